/*
 * Binds the fragment_subscription_registration_intro layout for the registration intro screen: a
 * ConstraintLayout root, a toolbar, a plan text view, and several login-option and terms
 * containers, each held as a typed final field. inflate builds the view tree and hands it to bind,
 * which looks up ten children by id in a fixed order. If one is missing, the resource name of the
 * first missing id is reported through BindingErrorReporter and null is returned.
 */
package com.rennomex.subscription.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennomex.subscription.R;

import unnamed.BindingErrorReporter;

/**
 * The login options are exposed as LinearLayout fields. bind requires every one of them to exist,
 * so a layout without one of these login containers cannot be bound.
 */
public final class FragmentSubscriptionRegistrationIntroBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout buttonsContainer;

  @NonNull
  public final LinearLayout emailLoginButton;

  @NonNull
  public final LinearLayout facebookLoginButton;

  @NonNull
  public final LinearLayout googleLoginButton;

  @NonNull
  public final LinearLayout otherLoginWithApple;

  @NonNull
  public final LinearLayout otherLoginWithInstitutional;

  @NonNull
  public final TextView subscriptionPlan;

  @NonNull
  public final LinearLayout termsConditionsButton;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final LinearLayout twitterLoginButton;

  /**
   * Stores the views as given. bind calls it only after every lookup has returned a view.
   */
  public FragmentSubscriptionRegistrationIntroBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout buttonsContainer, @NonNull LinearLayout emailLoginButton,
      @NonNull LinearLayout facebookLoginButton, @NonNull LinearLayout googleLoginButton,
      @NonNull LinearLayout otherLoginWithApple,
      @NonNull LinearLayout otherLoginWithInstitutional, @NonNull TextView subscriptionPlan,
      @NonNull LinearLayout termsConditionsButton, @NonNull Toolbar toolbar,
      @NonNull LinearLayout twitterLoginButton) {
    this.rootView = rootView;
    this.buttonsContainer = buttonsContainer;
    this.emailLoginButton = emailLoginButton;
    this.facebookLoginButton = facebookLoginButton;
    this.googleLoginButton = googleLoginButton;
    this.otherLoginWithApple = otherLoginWithApple;
    this.otherLoginWithInstitutional = otherLoginWithInstitutional;
    this.subscriptionPlan = subscriptionPlan;
    this.termsConditionsButton = termsConditionsButton;
    this.toolbar = toolbar;
    this.twitterLoginButton = twitterLoginButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSubscriptionRegistrationIntroBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSubscriptionRegistrationIntroBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. When attachToParent is true, the root is added to parent by
    // hand, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_subscription_registration_intro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSubscriptionRegistrationIntroBinding bind(@NonNull View rootView) {
    // Breaks out of the block as soon as a required view is missing.
    int id;
    // The order matters for reporting: the first missing id in this sequence is the one named, and
    // later ids are not checked.
    missingId: {
      id = R.id.buttonsContainer;
      LinearLayout buttonsContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonsContainer == null) {
        break missingId;
      }

      id = R.id.emailLoginButton;
      LinearLayout emailLoginButton = ViewBindings.findChildViewById(rootView, id);
      if (emailLoginButton == null) {
        break missingId;
      }

      id = R.id.facebookLoginButton;
      LinearLayout facebookLoginButton = ViewBindings.findChildViewById(rootView, id);
      if (facebookLoginButton == null) {
        break missingId;
      }

      id = R.id.googleLoginButton;
      LinearLayout googleLoginButton = ViewBindings.findChildViewById(rootView, id);
      if (googleLoginButton == null) {
        break missingId;
      }

      // The R.id constants here use snake_case (other_login_with_apple,
      // other_login_with_institutional) while the fields are camelCase. Renaming these ids in the
      // layout changes the constant names used here.
      id = R.id.other_login_with_apple;
      LinearLayout otherLoginWithApple = ViewBindings.findChildViewById(rootView, id);
      if (otherLoginWithApple == null) {
        break missingId;
      }

      id = R.id.other_login_with_institutional;
      LinearLayout otherLoginWithInstitutional = ViewBindings.findChildViewById(rootView, id);
      if (otherLoginWithInstitutional == null) {
        break missingId;
      }

      id = R.id.subscriptionPlan;
      TextView subscriptionPlan = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionPlan == null) {
        break missingId;
      }

      id = R.id.termsConditionsButton;
      LinearLayout termsConditionsButton = ViewBindings.findChildViewById(rootView, id);
      if (termsConditionsButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Toolbar is the AndroidX appcompat type. If the view with this id is of an unrelated class,
      // the assignment throws ClassCastException rather than taking the missing-view path.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.twitterLoginButton;
      LinearLayout twitterLoginButton = ViewBindings.findChildViewById(rootView, id);
      if (twitterLoginButton == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after all ten lookups have succeeded.
      return new FragmentSubscriptionRegistrationIntroBinding((ConstraintLayout) rootView,
          buttonsContainer, emailLoginButton, facebookLoginButton, googleLoginButton,
          otherLoginWithApple, otherLoginWithInstitutional, subscriptionPlan, termsConditionsButton,
          toolbar, twitterLoginButton);
    }
    // For example, with twitterLoginButton absent and all other views present, id is
    // R.id.twitterLoginButton and the message ends with that view's resource name; null is then
    // returned.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrorReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
