/*
 * Inflates or wraps the onboarding_email_login view tree and keeps final references to its
 * ConstraintLayout root plus sixteen child views. Both inflate overloads finish in bind, which
 * looks up each required child by id in a fixed order. The constructor runs only after every
 * lookup succeeds, so a binding is never built with a view missing. When a child is absent, bind
 * reports the resource name of the first missing id and returns null. Fields are set once in the
 * constructor, so each inflated tree gets its own binding object.
 */
package com.rennomex.onboarding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.rennomex.onboarding.R;

import unnamed.BindingErrorReporter;

public final class OnboardingEmailLoginBinding implements ViewBinding {
  /**
   * Top-level view handed to bind and returned by getRoot; bind casts it to ConstraintLayout, so
   * the layout's root element must be of that type.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextInputLayout emailEditText;

  @NonNull
  public final TextView emailHintTextView;

  @NonNull
  public final TextView emailLoginTextView;

  @NonNull
  public final TextView loginForgotPassword;

  @NonNull
  public final TextView loginOrSignup;

  /**
   * Looked up by R.id.login_perform_sing_in; the snake_case id differs in spelling from this
   * camelCase field, and the layout must keep that exact id.
   */
  @NonNull
  public final LinearLayout loginPerformSingIn;

  @NonNull
  public final TextInputLayout password1EditText;

  @NonNull
  public final ImageButton password1SecureImageButton;

  @NonNull
  public final RelativeLayout password2ContainerView;

  @NonNull
  public final TextInputLayout password2EditText;

  @NonNull
  public final ImageButton password2SecureImageButton;

  @NonNull
  public final TextView privacyButton;

  @NonNull
  public final TextView termsButton;

  @NonNull
  public final LinearLayout termsConditionsButton;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Only stores references and does no null checks, so any caller besides bind must pass views
   * that really belong to this layout.
   */
  public OnboardingEmailLoginBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView back,
      @NonNull TextInputLayout emailEditText, @NonNull TextView emailHintTextView,
      @NonNull TextView emailLoginTextView, @NonNull TextView loginForgotPassword,
      @NonNull TextView loginOrSignup, @NonNull LinearLayout loginPerformSingIn,
      @NonNull TextInputLayout password1EditText, @NonNull ImageButton password1SecureImageButton,
      @NonNull RelativeLayout password2ContainerView, @NonNull TextInputLayout password2EditText,
      @NonNull ImageButton password2SecureImageButton, @NonNull TextView privacyButton,
      @NonNull TextView termsButton, @NonNull LinearLayout termsConditionsButton,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.back = back;
    this.emailEditText = emailEditText;
    this.emailHintTextView = emailHintTextView;
    this.emailLoginTextView = emailLoginTextView;
    this.loginForgotPassword = loginForgotPassword;
    this.loginOrSignup = loginOrSignup;
    this.loginPerformSingIn = loginPerformSingIn;
    this.password1EditText = password1EditText;
    this.password1SecureImageButton = password1SecureImageButton;
    this.password2ContainerView = password2ContainerView;
    this.password2EditText = password2EditText;
    this.password2SecureImageButton = password2SecureImageButton;
    this.privacyButton = privacyButton;
    this.termsButton = termsButton;
    this.termsConditionsButton = termsConditionsButton;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardingEmailLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no parent-derived LayoutParams and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnboardingEmailLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets LayoutInflater build LayoutParams from parent
    // while still returning the layout root rather than the parent; attaching happens separately
    // below.
    View root = inflater.inflate(R.layout.onboarding_email_login, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView, so a failed lookup can leave the root already added to
    // parent.
    return bind(root);
  }

  @NonNull
  public static OnboardingEmailLoginBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Any failed lookup breaks out of this block with id still set to the failing id. Example:
    // back found, emailEditText not, so id stays R.id.emailEditText and the fourteen lookups after
    // it never run.
    missingId: {
      id = R.id.back;
      // findChildViewById searches the root's descendants, so the root view itself is never
      // returned here.
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.emailEditText;
      TextInputLayout emailEditText = ViewBindings.findChildViewById(rootView, id);
      if (emailEditText == null) {
        break missingId;
      }

      id = R.id.emailHintTextView;
      TextView emailHintTextView = ViewBindings.findChildViewById(rootView, id);
      if (emailHintTextView == null) {
        break missingId;
      }

      id = R.id.emailLoginTextView;
      TextView emailLoginTextView = ViewBindings.findChildViewById(rootView, id);
      if (emailLoginTextView == null) {
        break missingId;
      }

      id = R.id.loginForgotPassword;
      TextView loginForgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (loginForgotPassword == null) {
        break missingId;
      }

      id = R.id.loginOrSignup;
      TextView loginOrSignup = ViewBindings.findChildViewById(rootView, id);
      if (loginOrSignup == null) {
        break missingId;
      }

      id = R.id.login_perform_sing_in;
      LinearLayout loginPerformSingIn = ViewBindings.findChildViewById(rootView, id);
      if (loginPerformSingIn == null) {
        break missingId;
      }

      id = R.id.password1EditText;
      TextInputLayout password1EditText = ViewBindings.findChildViewById(rootView, id);
      if (password1EditText == null) {
        break missingId;
      }

      id = R.id.password1SecureImageButton;
      ImageButton password1SecureImageButton = ViewBindings.findChildViewById(rootView, id);
      if (password1SecureImageButton == null) {
        break missingId;
      }

      id = R.id.password2ContainerView;
      RelativeLayout password2ContainerView = ViewBindings.findChildViewById(rootView, id);
      if (password2ContainerView == null) {
        break missingId;
      }

      id = R.id.password2EditText;
      TextInputLayout password2EditText = ViewBindings.findChildViewById(rootView, id);
      if (password2EditText == null) {
        break missingId;
      }

      id = R.id.password2SecureImageButton;
      ImageButton password2SecureImageButton = ViewBindings.findChildViewById(rootView, id);
      if (password2SecureImageButton == null) {
        break missingId;
      }

      id = R.id.privacyButton;
      TextView privacyButton = ViewBindings.findChildViewById(rootView, id);
      if (privacyButton == null) {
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

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout, even when
      // every child was found.
      return new OnboardingEmailLoginBinding((ConstraintLayout) rootView, back, emailEditText,
          emailHintTextView, emailLoginTextView, loginForgotPassword, loginOrSignup,
          loginPerformSingIn, password1EditText, password1SecureImageButton, password2ContainerView,
          password2EditText, password2SecureImageButton, privacyButton, termsButton,
          termsConditionsButton, toolbar);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrorReporter.report("Missing required view with ID: ".concat(missingId));
    // Callers receive null when report returns normally.
    return null;
  }
}
