/*
 * Holds typed references to the views of the activity_recent layout. inflate loads the layout and
 * hands its root to bind. bind looks up four required children in a fixed order and returns a
 * binding only when all four are present; otherwise it reports the first missing id.
 */
package com.rennomex.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennomex.profile.R;

import unnamed.BindingErrorReporter;

public final class ActivityRecentBinding implements ViewBinding {
  public final ConstraintLayout root;

  public final ImageView backFab;

  public final View divider;

  public final FrameLayout fragment;

  public final Toolbar toolbar;

  public ActivityRecentBinding(ConstraintLayout root, ImageView backFab,
      View divider, FrameLayout fragment, Toolbar toolbar) {
    this.root = root;
    this.backFab = backFab;
    this.divider = divider;
    this.fragment = fragment;
    this.toolbar = toolbar;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Passes a null parent and no attachment, so the returned root has no parent and no layout
   * parameters derived from one.
   */
  public static ActivityRecentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attaching is done by hand after inflation, never by the inflater. A null parent combined with
   * attachToParent true makes addView throw NullPointerException.
   */
  public static ActivityRecentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_recent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * On success the root is cast to ConstraintLayout, so binding any other root type throws
   * ClassCastException.
   */
  public static ActivityRecentBinding bind(View rootView) {
    // Leaving this block early means the view with this id is missing.
    int id;
    missingId: {
      id = R.id.backFab;
      ImageView backFab = ViewBindings.findChildViewById(rootView, id);
      if (backFab == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.fragment;
      FrameLayout fragment = ViewBindings.findChildViewById(rootView, id);
      if (fragment == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityRecentBinding((ConstraintLayout) rootView, backFab, divider, fragment,
          toolbar);
    }
    // Because lookups stop at the first miss, a layout lacking both divider and toolbar is
    // reported as missing divider only.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrorReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
