/*
 * Binds the activity_ground_onboarding layout. inflate builds the view tree and bind looks up its
 * single required child, the FrameLayout with id onboarding_fragment. The returned binding holds
 * that frame together with the LinearLayout root.
 */
package com.rennomex.onboarding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennomex.onboarding.R;

import unnamed.BindingErrorReporter;

public final class ActivityGroundOnboardingBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final FrameLayout onboardingFragment;

  public ActivityGroundOnboardingBinding(LinearLayout rootView,
      FrameLayout onboardingFragment) {
    this.rootView = rootView;
    this.onboardingFragment = onboardingFragment;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityGroundOnboardingBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityGroundOnboardingBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches manually below, so bind receives this layout's own root
    // rather than the parent. When attachToParent is true, parent must be non-null or addView
    // throws.
    View root = inflater.inflate(R.layout.activity_ground_onboarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityGroundOnboardingBinding bind(View rootView) {
    int id;
    // The labeled block lets a failed lookup jump straight to the error path while id still names
    // the view that was not found.
    missingId: {
      id = R.id.onboarding_fragment;
      FrameLayout onboardingFragment = ViewBindings.findChildViewById(rootView, id);
      if (onboardingFragment == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type throws a
      // ClassCastException here.
      return new ActivityGroundOnboardingBinding((LinearLayout) rootView, onboardingFragment);
    }
    // Turns the numeric id into its resource name for the error message. If report returns
    // normally, the caller receives null instead of a binding.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrorReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
