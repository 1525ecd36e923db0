/*
 * Wraps the onboarding_profile_item view tree, whose root is a CardView. bind takes the root
 * itself as profileCard, then finds four descendants by id. It reports the first missing one and
 * returns null. rootView and profileCard end up referring to the same CardView object.
 */
package com.rennomex.onboarding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennomex.onboarding.R;

import unnamed.BindingErrorReporter;

public final class OnboardingProfileItemBinding implements ViewBinding {
  /**
   * The same object as profileCard, because bind passes the cast root for both parameters.
   */
  @NonNull
  public final CardView rootView;

  /**
   * Not looked up by id; bind uses the root view itself, so changes made through this field also
   * affect rootView.
   */
  @NonNull
  public final CardView profileCard;

  @NonNull
  public final ConstraintLayout profileCardLayout;

  @NonNull
  public final TextView profileDescription;

  @NonNull
  public final ImageView profileIcon;

  @NonNull
  public final TextView profileName;

  public OnboardingProfileItemBinding(@NonNull CardView rootView, @NonNull CardView profileCard,
      @NonNull ConstraintLayout profileCardLayout, @NonNull TextView profileDescription,
      @NonNull ImageView profileIcon, @NonNull TextView profileName) {
    this.rootView = rootView;
    this.profileCard = profileCard;
    this.profileCardLayout = profileCardLayout;
    this.profileDescription = profileDescription;
    this.profileIcon = profileIcon;
    this.profileName = profileName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardingProfileItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnboardingProfileItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a parent and attachToRoot false, the card gets parent-derived LayoutParams without
    // being added.
    View root = inflater.inflate(R.layout.onboarding_profile_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardingProfileItemBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Example: profileIcon missing, so id holds R.id.profileIcon when the break fires and
    // profileName is never looked up.
    missingId: {
      // The cast runs before any lookup, so a root that is not a CardView throws
      // ClassCastException instead of reaching the report path.
      CardView profileCard = (CardView) rootView;

      id = R.id.profileCardLayout;
      ConstraintLayout profileCardLayout = ViewBindings.findChildViewById(rootView, id);
      if (profileCardLayout == null) {
        break missingId;
      }

      id = R.id.profileDescription;
      TextView profileDescription = ViewBindings.findChildViewById(rootView, id);
      if (profileDescription == null) {
        break missingId;
      }

      id = R.id.profileIcon;
      ImageView profileIcon = ViewBindings.findChildViewById(rootView, id);
      if (profileIcon == null) {
        break missingId;
      }

      id = R.id.profileName;
      TextView profileName = ViewBindings.findChildViewById(rootView, id);
      if (profileName == null) {
        break missingId;
      }

      // The root is cast a second time here; both casts yield the same reference.
      return new OnboardingProfileItemBinding((CardView) rootView, profileCard, profileCardLayout,
          profileDescription, profileIcon, profileName);
    }
    // Reached only through a break; getResourceName makes the failing id readable for the report.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrorReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
