/*
 * Binds the views of the activity_institution_onboarding layout to typed fields for the activity
 * that uses it. Both inflate methods build the view tree and pass its root to bind. bind finds
 * eight required children by ID in a fixed order, from image through topImage. It returns a
 * binding holding them and the ConstraintLayout root, or throws an exception naming the first ID
 * that is absent.
 */
package com.rennomex.onboarding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennomex.onboarding.R;

public final class ActivityInstitutionOnboardingBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. It is the view the caller sets as content or adds to a parent.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView mainActionButton;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final FrameLayout registrationFragment;

  @NonNull
  public final TextView secondActionButton;

  @NonNull
  public final TextView textAction;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final ImageView topImage;

  private ActivityInstitutionOnboardingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView image, @NonNull TextView mainActionButton, @NonNull ProgressBar progress,
      @NonNull FrameLayout registrationFragment, @NonNull TextView secondActionButton,
      @NonNull TextView textAction, @NonNull TextView textTitle, @NonNull ImageView topImage) {
    this.rootView = rootView;
    this.image = image;
    this.mainActionButton = mainActionButton;
    this.progress = progress;
    this.registrationFragment = registrationFragment;
    this.secondActionButton = secondActionButton;
    this.textAction = textAction;
    this.textTitle = textTitle;
    this.topImage = topImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInstitutionOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root comes back detached and without
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInstitutionOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is always false, so the returned View is the layout root itself. The parent
    // is still used to build layout params, and attaching happens below.
    View root = inflater.inflate(R.layout.activity_institution_onboarding, parent, false);
    // A true attachToParent with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInstitutionOnboardingBinding bind(@NonNull View rootView) {
    // Records the ID being checked, so it still names the missing view after a break.
    int id;
    // Any null lookup breaks out of this block to the throw below. Only a tree containing all
    // eight IDs reaches the constructor.
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.mainActionButton;
      TextView mainActionButton = ViewBindings.findChildViewById(rootView, id);
      if (mainActionButton == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // The resource ID is registration_fragment, while the field uses the camel-case name
      // registrationFragment.
      id = R.id.registration_fragment;
      FrameLayout registrationFragment = ViewBindings.findChildViewById(rootView, id);
      if (registrationFragment == null) {
        break missingId;
      }

      id = R.id.secondActionButton;
      TextView secondActionButton = ViewBindings.findChildViewById(rootView, id);
      if (secondActionButton == null) {
        break missingId;
      }

      id = R.id.textAction;
      TextView textAction = ViewBindings.findChildViewById(rootView, id);
      if (textAction == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.topImage;
      ImageView topImage = ViewBindings.findChildViewById(rootView, id);
      if (topImage == null) {
        break missingId;
      }

      // Throws ClassCastException if the view given to bind is not a ConstraintLayout.
      return new ActivityInstitutionOnboardingBinding((ConstraintLayout) rootView, image,
          mainActionButton, progress, registrationFragment, secondActionButton, textAction,
          textTitle, topImage);
    }
    // For example, if image, mainActionButton and progress are found but registration_fragment is
    // not, id still equals R.id.registration_fragment. The message then names that resource in
    // package:type/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
