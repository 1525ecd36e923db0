/*
 * Wraps the onboarding_login_screen view tree, whose root is a LinearLayout rather than a
 * ConstraintLayout. inflate builds the tree, bind resolves thirteen children by id in a fixed
 * order, and the constructor stores them with the root. The first missing child's resource name is
 * reported and bind returns null, so no partial binding is ever built. Six of the children are
 * LinearLayouts found through other_login_with_* ids. The positional constructor call in bind is
 * therefore where a mix-up among them would go unnoticed by the compiler.
 */
package com.rennomex.onboarding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennomex.onboarding.R;

import unnamed.BindingErrorReporter;

public final class OnboardingLoginScreenBinding implements ViewBinding {
  /**
   * Must be a LinearLayout because bind casts the root to that type; getRoot returns it unchanged.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final LinearLayout buttonContainer;

  @NonNull
  public final TextView otherLoginText;

  /**
   * The first of six LinearLayout fields found through other_login_with_* ids; each is a required
   * lookup, so every one must exist in the layout.
   */
  @NonNull
  public final LinearLayout otherLoginWithApple;

  @NonNull
  public final LinearLayout otherLoginWithEmail;

  @NonNull
  public final LinearLayout otherLoginWithFacebook;

  @NonNull
  public final LinearLayout otherLoginWithGoogle;

  @NonNull
  public final LinearLayout otherLoginWithInstitutional;

  @NonNull
  public final LinearLayout otherLoginWithTwitter;

  @NonNull
  public final TextView privacyButton;

  @NonNull
  public final TextView termsButton;

  @NonNull
  public final LinearLayout termsConditionsButton;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Takes already resolved views in declaration order; bind is the only shown caller.
   */
  public OnboardingLoginScreenBinding(@NonNull LinearLayout rootView, @NonNull ImageView back,
      @NonNull LinearLayout buttonContainer, @NonNull TextView otherLoginText,
      @NonNull LinearLayout otherLoginWithApple, @NonNull LinearLayout otherLoginWithEmail,
      @NonNull LinearLayout otherLoginWithFacebook, @NonNull LinearLayout otherLoginWithGoogle,
      @NonNull LinearLayout otherLoginWithInstitutional, @NonNull LinearLayout otherLoginWithTwitter,
      @NonNull TextView privacyButton, @NonNull TextView termsButton,
      @NonNull LinearLayout termsConditionsButton, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.back = back;
    this.buttonContainer = buttonContainer;
    this.otherLoginText = otherLoginText;
    this.otherLoginWithApple = otherLoginWithApple;
    this.otherLoginWithEmail = otherLoginWithEmail;
    this.otherLoginWithFacebook = otherLoginWithFacebook;
    this.otherLoginWithGoogle = otherLoginWithGoogle;
    this.otherLoginWithInstitutional = otherLoginWithInstitutional;
    this.otherLoginWithTwitter = otherLoginWithTwitter;
    this.privacyButton = privacyButton;
    this.termsButton = termsButton;
    this.termsConditionsButton = termsConditionsButton;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardingLoginScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given parent-derived LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnboardingLoginScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the returned View is the layout root and never the
    // parent.
    View root = inflater.inflate(R.layout.onboarding_login_screen, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardingLoginScreenBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // A break leaves id holding the failing lookup. Example: other_login_with_apple found,
    // other_login_with_email not, so the email id is reported and the facebook lookup and
    // everything after it never run.
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.buttonContainer;
      LinearLayout buttonContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }

      // Snake_case ids map to camelCase fields, for example other_login_text to otherLoginText.
      id = R.id.other_login_text;
      TextView otherLoginText = ViewBindings.findChildViewById(rootView, id);
      if (otherLoginText == null) {
        break missingId;
      }

      id = R.id.other_login_with_apple;
      LinearLayout otherLoginWithApple = ViewBindings.findChildViewById(rootView, id);
      if (otherLoginWithApple == null) {
        break missingId;
      }

      id = R.id.other_login_with_email;
      LinearLayout otherLoginWithEmail = ViewBindings.findChildViewById(rootView, id);
      if (otherLoginWithEmail == null) {
        break missingId;
      }

      id = R.id.other_login_with_facebook;
      LinearLayout otherLoginWithFacebook = ViewBindings.findChildViewById(rootView, id);
      if (otherLoginWithFacebook == null) {
        break missingId;
      }

      id = R.id.other_login_with_google;
      LinearLayout otherLoginWithGoogle = ViewBindings.findChildViewById(rootView, id);
      if (otherLoginWithGoogle == null) {
        break missingId;
      }

      id = R.id.other_login_with_institutional;
      LinearLayout otherLoginWithInstitutional = ViewBindings.findChildViewById(rootView, id);
      if (otherLoginWithInstitutional == null) {
        break missingId;
      }

      id = R.id.other_login_with_twitter;
      LinearLayout otherLoginWithTwitter = ViewBindings.findChildViewById(rootView, id);
      if (otherLoginWithTwitter == null) {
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

      // The cast throws ClassCastException if the layout root is not a LinearLayout, even after
      // all children were found.
      return new OnboardingLoginScreenBinding((LinearLayout) rootView, back, buttonContainer,
          otherLoginText, otherLoginWithApple, otherLoginWithEmail, otherLoginWithFacebook,
          otherLoginWithGoogle, otherLoginWithInstitutional, otherLoginWithTwitter, privacyButton,
          termsButton, termsConditionsButton, toolbar);
    }
    // Reached only through a break; the numeric id is turned into its package:type/entry name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrorReporter.report("Missing required view with ID: ".concat(missingId));
    // Callers receive null when report returns normally.
    return null;
  }
}
