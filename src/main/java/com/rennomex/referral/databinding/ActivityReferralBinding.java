/*
 * Gives typed references to the views of the activity_referral layout, so callers need no per-view
 * lookups. Both inflate overloads end in bind, which looks up ten views inside the root. A binding
 * is created only when all ten are found; otherwise an exception names the first missing id.
 * getRoot returns that same root, which must be a ConstraintLayout.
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

import com.google.android.material.appbar.AppBarLayout;
import com.rennomex.referral.R;

public final class ActivityReferralBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. It is the View passed to bind, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public view field is set once in the constructor from the lookups in bind and is final,
   * so a binding stays tied to the views of a single inflation.
   */
  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView privacyButton;

  @NonNull
  public final EditText referralCodeEdit;

  @NonNull
  public final TextView referralCodeSubmit;

  @NonNull
  public final LinearLayout referralCodeSubmitContainer;

  @NonNull
  public final TextView referralTitle;

  @NonNull
  public final TextView termsButton;

  @NonNull
  public final LinearLayout termsConditionsButton;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so bind, directly or through inflate, is the only way to get a binding.
   */
  private ActivityReferralBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull ImageView backButton, @NonNull TextView privacyButton,
      @NonNull EditText referralCodeEdit, @NonNull TextView referralCodeSubmit,
      @NonNull LinearLayout referralCodeSubmitContainer, @NonNull TextView referralTitle,
      @NonNull TextView termsButton, @NonNull LinearLayout termsConditionsButton,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.backButton = backButton;
    this.privacyButton = privacyButton;
    this.referralCodeEdit = referralCodeEdit;
    this.referralCodeSubmit = referralCodeSubmit;
    this.referralCodeSubmitContainer = referralCodeSubmitContainer;
    this.referralTitle = referralTitle;
    this.termsButton = termsButton;
    this.termsConditionsButton = termsConditionsButton;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root gets no layout params from a parent and is not attached
   * anywhere.
   */
  @NonNull
  public static ActivityReferralBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReferralBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attaching and adds the view by hand afterwards. A non-null
    // parent still supplies the layout params for the root.
    View root = inflater.inflate(R.layout.activity_referral, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReferralBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the first missing view can be reported below.
    int id;
    // Any failed lookup breaks out of this labeled block to the error path, skipping the
    // constructor call. Lookups run in field order, so if both backButton and toolbar were
    // missing, id would hold R.id.backButton and only that id would be reported.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.backButton;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.privacyButton;
      TextView privacyButton = ViewBindings.findChildViewById(rootView, id);
      if (privacyButton == null) {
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

      id = R.id.termsButton;
      TextView termsButton = ViewBindings.findChildViewById(rootView, id);
      if (termsButton == null) {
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

      // Reached only when all ten lookups succeed. The cast throws a ClassCastException if the
      // layout's root view is not a ConstraintLayout.
      return new ActivityReferralBinding((ConstraintLayout) rootView, appbar, backButton,
          privacyButton, referralCodeEdit, referralCodeSubmit, referralCodeSubmitContainer,
          referralTitle, termsButton, termsConditionsButton, toolbar);
    }
    // getResourceName turns the numeric id into its full resource name for the message, and it
    // throws Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
