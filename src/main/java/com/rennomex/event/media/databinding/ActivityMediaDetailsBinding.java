/*
 * Binds the activity_media_details layout, whose root is a CustomFrameLayout that also serves as
 * mainFrame. inflate inflates the layout without attaching it, optionally adds it to parent, and
 * then hands the root to bind.
 */
package com.rennomex.event.media.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.rennomex.event.media.R;

import unnamed.BindingErrorReporter;

import vc.ucic.subviews.CustomFrameLayout;

public final class ActivityMediaDetailsBinding implements ViewBinding {
  public final CustomFrameLayout rootView;

  public final CustomFrameLayout mainFrame;

  public ActivityMediaDetailsBinding(CustomFrameLayout rootView,
      CustomFrameLayout mainFrame) {
    this.rootView = rootView;
    this.mainFrame = mainFrame;
  }

  @Override
  public CustomFrameLayout getRoot() {
    return rootView;
  }

  public static ActivityMediaDetailsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityMediaDetailsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the inflated root itself instead of the parent,
    // so bind always receives the layout's own root. Passing true for attachToParent requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_media_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With a null root, the name "rootView" is passed to BindingErrorReporter.reportError and null
   * is returned. Otherwise no child lookup is done.
   */
  public static ActivityMediaDetailsBinding bind(View rootView) {
    if (rootView == null) {
      BindingErrorReporter.reportError("rootView");
      return null;
    }
    // Both fields point to the same view. A root that is not a CustomFrameLayout throws
    // ClassCastException here.
    CustomFrameLayout mainFrame = (CustomFrameLayout) rootView;

    return new ActivityMediaDetailsBinding((CustomFrameLayout) rootView, mainFrame);
  }
}
