package com.rennomex.onboarding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennomex.onboarding.R;

import unnamed.BindingErrorReporter;

/**
 * The class you can use to access views and resources from generated binding.

 * <p>To get an instance of this class, call one of the {@code inflate} methods:

 * <ul>
 * <li>{@link #inflate(LayoutInflater)} to inflate the layout resource into a

 *         new view hierarchy.
 * <li>{@link #inflate(LayoutInflater, ViewGroup, boolean)} to inflate the

 *         layout resource into a provided view hierarchy.
 * </ul>
 */
public final class OnboardingBottomProfileItemBinding implements ViewBinding {
  /**
   * Binding for onboarding_bottom_profile_item. Its only required child is the screenDescription
   * TextView.
   */
  public final ConstraintLayout rootView;

  public final TextView screenDescription;

  public OnboardingBottomProfileItemBinding(ConstraintLayout rootView,
      TextView screenDescription) {
    this.rootView = rootView;
    this.screenDescription = screenDescription;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static OnboardingBottomProfileItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static OnboardingBottomProfileItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.onboarding_bottom_profile_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns null after reporting when screenDescription is absent, so callers must check the
   * result before using it.
   */
  public static OnboardingBottomProfileItemBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.screenDescription;
      TextView screenDescription = ViewBindings.findChildViewById(rootView, id);
      if (screenDescription == null) {
        break missingId;
      }

      // The ConstraintLayout cast throws if the layout root is some other view type. Only a
      // missing child is turned into a report.
      return new OnboardingBottomProfileItemBinding((ConstraintLayout) rootView,
          screenDescription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrorReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
