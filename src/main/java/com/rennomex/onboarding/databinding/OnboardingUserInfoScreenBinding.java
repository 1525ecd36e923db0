/*
 * Binds the onboarding user-info layout to typed view references. inflate builds the view tree
 * from onboarding_user_info_screen and hands its root to bind. bind looks up eight views under the
 * root: two images, two text views, two linear layouts, a toolbar and the username edit text. It
 * wraps them with the ConstraintLayout root. Binding succeeds only if all eight are present;
 * otherwise a NullPointerException names the first one missing.
 */
package com.rennomex.onboarding.databinding;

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

import com.rennomex.onboarding.R;

public final class OnboardingUserInfoScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView avatarIcon;

  @NonNull
  public final ImageView back;

  @NonNull
  public final LinearLayout enterUserNameContainer;

  @NonNull
  public final TextView pickUserName;

  @NonNull
  public final TextView setUsername;

  @NonNull
  public final LinearLayout termsConditionsButton;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final EditText usernameEditText;

  private OnboardingUserInfoScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView avatarIcon, @NonNull ImageView back,
      @NonNull LinearLayout enterUserNameContainer, @NonNull TextView pickUserName,
      @NonNull TextView setUsername, @NonNull LinearLayout termsConditionsButton,
      @NonNull Toolbar toolbar, @NonNull EditText usernameEditText) {
    this.rootView = rootView;
    this.avatarIcon = avatarIcon;
    this.back = back;
    this.enterUserNameContainer = enterUserNameContainer;
    this.pickUserName = pickUserName;
    this.setUsername = setUsername;
    this.termsConditionsButton = termsConditionsButton;
    this.toolbar = toolbar;
    this.usernameEditText = usernameEditText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardingUserInfoScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent: the inflated view is neither attached nor given layout
    // params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnboardingUserInfoScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false in the inflate call; attaching happens by hand so that bind always
    // receives the inflated root itself, not the parent.
    View root = inflater.inflate(R.layout.onboarding_user_info_screen, parent, false);
    // With attachToParent true, parent must be non-null, or addView throws NullPointerException
    // before any binding happens.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardingUserInfoScreenBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup jump straight to the error path. Because id is
    // reassigned before each search, it always names the view that was not found.
    missingId: {
      // Lookups run in a fixed order: avatarIcon, back, enterUserNameContainer, pickUserName,
      // setUsername, termsConditionsButton, toolbar, usernameEditText. Only the first absent view
      // is reported; if back and toolbar are both missing, the message names back.
      id = R.id.avatarIcon;
      ImageView avatarIcon = ViewBindings.findChildViewById(rootView, id);
      if (avatarIcon == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.enterUserNameContainer;
      LinearLayout enterUserNameContainer = ViewBindings.findChildViewById(rootView, id);
      if (enterUserNameContainer == null) {
        break missingId;
      }

      id = R.id.pickUserName;
      TextView pickUserName = ViewBindings.findChildViewById(rootView, id);
      if (pickUserName == null) {
        break missingId;
      }

      id = R.id.setUsername;
      TextView setUsername = ViewBindings.findChildViewById(rootView, id);
      if (setUsername == null) {
        break missingId;
      }

      id = R.id.termsConditionsButton;
      LinearLayout termsConditionsButton = ViewBindings.findChildViewById(rootView, id);
      if (termsConditionsButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The search only looks under rootView, so a toolbar that exists only outside this layout
      // counts as missing.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.usernameEditText;
      EditText usernameEditText = ViewBindings.findChildViewById(rootView, id);
      if (usernameEditText == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed. The cast requires the inflated root to be a
      // ConstraintLayout, or it throws ClassCastException.
      return new OnboardingUserInfoScreenBinding((ConstraintLayout) rootView, avatarIcon, back,
          enterUserNameContainer, pickUserName, setUsername, termsConditionsButton, toolbar,
          usernameEditText);
    }
    // Turns the numeric id into its resource name, so the exception text reads as a readable view
    // id rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
