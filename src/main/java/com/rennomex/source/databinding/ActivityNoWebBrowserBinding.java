/*
 * Binds the activity layout shown when no web browser is available. inflate builds the view tree
 * from the layout resource and hands it to bind, which finds the two required TextViews under a
 * ConstraintLayout root. bind returns a holder with direct references to them, or null when a
 * child is absent. Callers use getRoot as the content view and the public fields for the message
 * text and the close control.
 */
package com.rennomex.source.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennomex.source.R;

import unnamed.BindingErrorReporter;

public final class ActivityNoWebBrowserBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView browserNotAvailableText;

  @NonNull
  public final TextView popupCloseButton;

  public ActivityNoWebBrowserBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView browserNotAvailableText, @NonNull TextView popupCloseButton) {
    this.rootView = rootView;
    this.browserNotAvailableText = browserNotAvailableText;
    this.popupCloseButton = popupCloseButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @Nullable
  public static ActivityNoWebBrowserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @Nullable
  public static ActivityNoWebBrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attach set to false and then attached by addView, so the value
    // passed to bind is the layout's own root and not the parent. parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_no_web_browser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Nullable
  public static ActivityNoWebBrowserBinding bind(@NonNull View rootView) {
    // Looks up each required child; a missing one is reported and yields null.
    int id;
    // When the block is left by break, id still holds the ID of the lookup that failed, so the
    // message names that exact child. If both children are missing, only browserNotAvailableText
    // is reported.
    missingId: {
      id = R.id.browserNotAvailableText;
      TextView browserNotAvailableText = ViewBindings.findChildViewById(rootView, id);
      if (browserNotAvailableText == null) {
        break missingId;
      }

      id = R.id.popupCloseButton;
      TextView popupCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (popupCloseButton == null) {
        break missingId;
      }

      // The layout's root must itself be a ConstraintLayout, or this cast throws
      // ClassCastException.
      return new ActivityNoWebBrowserBinding((ConstraintLayout) rootView, browserNotAvailableText,
          popupCloseButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrorReporter.reportError("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
