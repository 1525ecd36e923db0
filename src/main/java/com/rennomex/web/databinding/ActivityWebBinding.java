/*
 * Binds the views of the activity_web layout to typed fields so code can reach the toolbar, title,
 * back and share controls and the web view without its own lookups. The inflate methods inflate
 * the layout and pass the root to bind. bind finds every required child by ID and builds the
 * binding, or reports the first missing ID and returns null.
 */
package com.rennomex.web.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennomex.web.R;

import unnamed.BindingErrorReporter;

import vc.ucic.custom.BaseWebView;

public final class ActivityWebBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final View divider;

  public final ImageButton shareActionButton;

  public final Toolbar toolbar;

  public final ImageView webBack;

  public final TextView webTitle;

  public final BaseWebView webView;

  public ActivityWebBinding(ConstraintLayout rootView, View divider,
      ImageButton shareActionButton, Toolbar toolbar, ImageView webBack,
      TextView webTitle, BaseWebView webView) {
    this.rootView = rootView;
    this.divider = divider;
    this.shareActionButton = shareActionButton;
    this.toolbar = toolbar;
    this.webBack = webBack;
    this.webTitle = webTitle;
    this.webView = webView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and without attaching, so the root is not added to any
   * view.
   */
  public static ActivityWebBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityWebBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and adds the root by hand afterwards. When
    // attachToParent is true, parent must not be null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityWebBinding bind(View rootView) {
    // Looks up each child view in turn; the first missing one is reported by its resource name.
    int id;
    // Each failed lookup breaks out of this block past the return. At that point id still holds
    // the ID of the view that was not found. For example, if toolbar is missing, id is
    // R.id.toolbar, and the views after it are never looked up.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.shareActionButton;
      ImageButton shareActionButton = ViewBindings.findChildViewById(rootView, id);
      if (shareActionButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.webBack;
      ImageView webBack = ViewBindings.findChildViewById(rootView, id);
      if (webBack == null) {
        break missingId;
      }

      id = R.id.webTitle;
      TextView webTitle = ViewBindings.findChildViewById(rootView, id);
      if (webTitle == null) {
        break missingId;
      }

      id = R.id.webView;
      BaseWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout, so binding a root of any other view type throws a
      // ClassCastException even when all six children are present.
      return new ActivityWebBinding((ConstraintLayout) rootView, divider, shareActionButton,
          toolbar, webBack, webTitle, webView);
    }
    // Turns the numeric ID into its resource name so the report names the missing view. The method
    // then returns null, so callers of bind and inflate must handle a null binding.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrorReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
