/*
 * Wraps the root FrameLayout of interest_divider_item and keeps no child views, so the binding
 * holds only its root. The inflate methods inflate without attaching, add the root to the parent
 * by hand when asked, and pass it to bind.
 */
package com.rennomex.interest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rennomex.interest.R;

import unnamed.BindingErrorReporter;

public final class InterestDividerItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  public InterestDividerItemBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InterestDividerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InterestDividerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the divider's own root rather than the parent.
    View root = inflater.inflate(R.layout.interest_divider_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InterestDividerItemBinding bind(@NonNull View rootView) {
    // A null root is reported through BindingErrorReporter with the text rootView and gives null;
    // any other view is cast, which throws ClassCastException if it is not a FrameLayout.
    if (rootView == null) {
      BindingErrorReporter.reportError("rootView");
      return null;
    }

    return new InterestDividerItemBinding((FrameLayout) rootView);
  }
}
