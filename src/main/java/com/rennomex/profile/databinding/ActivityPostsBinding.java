/*
 * Holds typed references to the views of the activity_posts layout. inflate loads the layout and
 * passes its root to bind. bind looks up five required children by id in a fixed order and either
 * returns a binding holding all of them or reports the first id it could not find.
 */
package com.rennomex.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennomex.profile.R;

import unnamed.BindingErrorReporter;

public final class ActivityPostsBinding implements ViewBinding {
  public final ConstraintLayout root;

  public final ImageView backFab;

  public final View divider;

  public final FrameLayout fragment;

  public final TextView titleView;

  public final Toolbar toolbar;

  public ActivityPostsBinding(ConstraintLayout root, ImageView backFab,
      View divider, FrameLayout fragment, TextView titleView,
      Toolbar toolbar) {
    this.root = root;
    this.backFab = backFab;
    this.divider = divider;
    this.fragment = fragment;
    this.titleView = titleView;
    this.toolbar = toolbar;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Inflates with no parent, so the root is left unattached and no parent-derived layout
   * parameters are applied.
   */
  public static ActivityPostsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToParent false and adds the root itself, while the parent still
   * shapes the root's layout parameters. When attachToParent is true, parent must be non-null or
   * addView throws NullPointerException.
   */
  public static ActivityPostsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_posts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a ConstraintLayout, because the success path casts it to one.
   */
  public static ActivityPostsBinding bind(View rootView) {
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

      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityPostsBinding((ConstraintLayout) rootView, backFab, divider, fragment,
          titleView, toolbar);
    }
    // id still holds the last id tried. If backFab and divider are found but fragment is not, the
    // message names the fragment id. null is returned only if report returns normally.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrorReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
