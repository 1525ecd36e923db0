/*
 * Binds the activity_subscription_registration layout. inflate() turns the layout into views, and
 * bind() finds the registration_fragment FrameLayout inside it. Both are wrapped in an immutable
 * holder whose getRoot() returns the root LinearLayout.
 */
package com.rennomex.subscription.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennomex.subscription.R;

import unnamed.Failures;

public final class ActivitySubscriptionRegistrationBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout registrationFragment;

  public ActivitySubscriptionRegistrationBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout registrationFragment) {
    this.rootView = rootView;
    this.registrationFragment = registrationFragment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySubscriptionRegistrationBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the view stays detached and no container layout parameters are
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySubscriptionRegistrationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attachToRoot false and added afterwards. This way inflate()
    // returns the layout root itself, not the parent.
    View root = inflater.inflate(R.layout.activity_subscription_registration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySubscriptionRegistrationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id stays set after the block, so the error path below can name the view that was not
      // found.
      id = R.id.registration_fragment;
      FrameLayout registrationFragment = ViewBindings.findChildViewById(rootView, id);
      if (registrationFragment == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type throws ClassCastException here.
      return new ActivitySubscriptionRegistrationBinding((LinearLayout) rootView,
          registrationFragment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    Failures.fail("Missing required view with ID: ".concat(missingId));
    // Reached only if Failures.fail returns normally.
    return null;
  }
}
