/*
 * Keeps typed references to the views of the activity_referral_settings layout so callers avoid
 * repeated lookups. inflate builds the view tree and hands it to bind, which looks up nine
 * required children by ID in a fixed order. Only when all nine are found does bind wrap them with
 * the root in a new binding. The first missing child stops the lookup; its resource name is
 * reported and bind returns null instead of a binding.
 */
package com.rennomex.referral.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennomex.referral.R;

import unnamed.BindingErrorReporter;

public final class ActivityReferralSettingsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView activityTitle;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final View divider;

  @NonNull
  public final EditText referralCodeEdit;

  @NonNull
  public final TextView referralCodeSubmit;

  @NonNull
  public final LinearLayout referralCodeSubmitContainer;

  @NonNull
  public final TextView referralTitle;

  @NonNull
  public final LinearLayout termsConditionsButton;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Stores the given views unchanged; callers normally reach it through bind, which has already
   * located each one.
   */
  public ActivityReferralSettingsBinding(@NonNull ConstraintLayout root,
      @NonNull TextView activityTitle, @NonNull ImageView backButton, @NonNull View divider,
      @NonNull EditText referralCodeEdit, @NonNull TextView referralCodeSubmit,
      @NonNull LinearLayout referralCodeSubmitContainer, @NonNull TextView referralTitle,
      @NonNull LinearLayout termsConditionsButton, @NonNull Toolbar toolbar) {
    this.root = root;
    this.activityTitle = activityTitle;
    this.backButton = backButton;
    this.divider = divider;
    this.referralCodeEdit = referralCodeEdit;
    this.referralCodeSubmit = referralCodeSubmit;
    this.referralCodeSubmitContainer = referralCodeSubmitContainer;
    this.referralTitle = referralTitle;
    this.termsConditionsButton = termsConditionsButton;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityReferralSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReferralSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false and adds the view afterwards, because inflating with
    // true would return the parent instead of the layout's own top view, and bind needs that top
    // view to be a ConstraintLayout.
    View root = inflater.inflate(R.layout.activity_referral_settings, parent, false);
    // When attachToParent is true, parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReferralSettingsBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that, after a break, it still holds the ID of the view that
    // was not found.
    int id;
    // Any break from this labelled block skips the return inside it and falls through to the error
    // path below.
    missingId: {
      id = R.id.activityTitle;
      TextView activityTitle = ViewBindings.findChildViewById(rootView, id);
      if (activityTitle == null) {
        break missingId;
      }

      id = R.id.backButton;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.referralCodeEdit;
      EditText referralCodeEdit = ViewBindings.findChildViewById(rootView, id);
      if (referralCodeEdit == null) {
        break missingId;
      }

      id = R.id.referralCodeSubmit;
      TextView referralCodeSubmit = ViewBindings.findChildViewById(rootView, id);
      if (referralCodeSubmit == null) {
        break missingId;
      }

      id = R.id.referralCodeSubmitContainer;
      LinearLayout referralCodeSubmitContainer = ViewBindings.findChildViewById(rootView, id);
      if (referralCodeSubmitContainer == null) {
        break missingId;
      }

      id = R.id.referralTitle;
      TextView referralTitle = ViewBindings.findChildViewById(rootView, id);
      if (referralTitle == null) {
        break missingId;
      }

      id = R.id.termsConditionsButton;
      LinearLayout termsConditionsButton = ViewBindings.findChildViewById(rootView, id);
      if (termsConditionsButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the cast requires the root view to be a
      // ConstraintLayout, otherwise a ClassCastException is thrown.
      return new ActivityReferralSettingsBinding((ConstraintLayout) rootView, activityTitle,
          backButton, divider, referralCodeEdit, referralCodeSubmit, referralCodeSubmitContainer,
          referralTitle, termsConditionsButton, toolbar);
    }
    // For example, if backButton is absent, id still holds R.id.backButton, so the message ends
    // with that view's full resource name in package:id/backButton form.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrorReporter.report("Missing required view with ID: ".concat(missingId));
    // Reached only if report returns; callers then get null instead of a binding.
    return null;
  }
}
