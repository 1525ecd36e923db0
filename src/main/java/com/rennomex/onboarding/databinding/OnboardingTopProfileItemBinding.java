/*
 * Wraps the onboarding_top_profile_item view tree: a ConstraintLayout root with two required
 * TextViews. inflate builds the tree and passes it to bind. bind looks up sectionDescription and
 * then sectionTitle, reports the first missing id and returns null, or else stores both views with
 * the root.
 */
package com.rennomex.onboarding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennomex.onboarding.R;

import unnamed.BindingErrorReporter;

public final class OnboardingTopProfileItemBinding implements ViewBinding {
  /**
   * bind casts the root to ConstraintLayout, so the layout root must have that type.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView sectionDescription;

  @NonNull
  public final TextView sectionTitle;

  /**
   * Only assigns fields; bind is the only shown caller, and it passes views it has already found.
   */
  public OnboardingTopProfileItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView sectionDescription, @NonNull TextView sectionTitle) {
    this.rootView = rootView;
    this.sectionDescription = sectionDescription;
    this.sectionTitle = sectionTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardingTopProfileItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnboardingTopProfileItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the layout root is returned and attaching is left to the check
    // below.
    View root = inflater.inflate(R.layout.onboarding_top_profile_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardingTopProfileItemBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Lookup order decides the report: if both views are missing, only R.id.sectionDescription is
    // reported, because the block exits before sectionTitle is checked.
    missingId: {
      id = R.id.sectionDescription;
      TextView sectionDescription = ViewBindings.findChildViewById(rootView, id);
      if (sectionDescription == null) {
        break missingId;
      }

      id = R.id.sectionTitle;
      TextView sectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (sectionTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new OnboardingTopProfileItemBinding((ConstraintLayout) rootView, sectionDescription,
          sectionTitle);
    }
    // Reached only through a break; callers then receive null when report returns normally.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrorReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
