/*
 * Wraps the onboarding_institutional_screen view tree. inflate builds it from that layout and
 * hands the root to bind. bind resolves sixteen required children by id and, only when all exist,
 * stores them with the ConstraintLayout root in one object. Lookups run in a fixed order and stop
 * at the first absent view; that view's resource name is reported before bind returns null. Fields
 * are public and final, so callers read views directly, and each inflate call yields a new tree
 * and a new binding.
 */
package com.rennomex.onboarding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennomex.onboarding.R;

import unnamed.BindingErrorReporter;

public final class OnboardingInstitutionalScreenBinding implements ViewBinding {
  /**
   * Returned by getRoot; this is the view given to bind, cast to ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView clearIcon;

  @NonNull
  public final TextView findInstitution;

  @NonNull
  public final EditText institutionEditText;

  @NonNull
  public final LinearLayout institutionNameContainer;

  @NonNull
  public final TextView institutionText;

  @NonNull
  public final LinearLayout loginButton;

  @NonNull
  public final TextView loginInstructions;

  @NonNull
  public final TextView loginTextView;

  @NonNull
  public final TextView privacyButton;

  @NonNull
  public final LinearLayout progressView;

  /**
   * Found by R.id.search_content, a snake_case id that this camelCase field name is derived from.
   */
  @NonNull
  public final FrameLayout searchContent;

  /**
   * bind only finds this view and sets no adapter or layout manager on it; the caller has to
   * supply those before the list can show items.
   */
  @NonNull
  public final RecyclerView searchRecycler;

  @NonNull
  public final TextView termsButton;

  @NonNull
  public final LinearLayout termsConditionsButton;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Parameter order must match the single positional call in bind, because several parameters
   * share a type.
   */
  public OnboardingInstitutionalScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView back, @NonNull ImageView clearIcon, @NonNull TextView findInstitution,
      @NonNull EditText institutionEditText, @NonNull LinearLayout institutionNameContainer,
      @NonNull TextView institutionText, @NonNull LinearLayout loginButton,
      @NonNull TextView loginInstructions, @NonNull TextView loginTextView,
      @NonNull TextView privacyButton, @NonNull LinearLayout progressView,
      @NonNull FrameLayout searchContent, @NonNull RecyclerView searchRecycler,
      @NonNull TextView termsButton, @NonNull LinearLayout termsConditionsButton,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.back = back;
    this.clearIcon = clearIcon;
    this.findInstitution = findInstitution;
    this.institutionEditText = institutionEditText;
    this.institutionNameContainer = institutionNameContainer;
    this.institutionText = institutionText;
    this.loginButton = loginButton;
    this.loginInstructions = loginInstructions;
    this.loginTextView = loginTextView;
    this.privacyButton = privacyButton;
    this.progressView = progressView;
    this.searchContent = searchContent;
    this.searchRecycler = searchRecycler;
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
  public static OnboardingInstitutionalScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the root gets no parent-derived LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnboardingInstitutionalScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root stays detached here; a non-null parent is still used to create matching
    // LayoutParams.
    View root = inflater.inflate(R.layout.onboarding_institutional_screen, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here with NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardingInstitutionalScreenBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // id is assigned before each lookup, so the code after the block knows which lookup failed.
    // Example: if clearIcon is absent, id holds R.id.clearIcon and findInstitution onward is never
    // looked up.
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.clearIcon;
      ImageView clearIcon = ViewBindings.findChildViewById(rootView, id);
      if (clearIcon == null) {
        break missingId;
      }

      id = R.id.findInstitution;
      TextView findInstitution = ViewBindings.findChildViewById(rootView, id);
      if (findInstitution == null) {
        break missingId;
      }

      id = R.id.institutionEditText;
      EditText institutionEditText = ViewBindings.findChildViewById(rootView, id);
      if (institutionEditText == null) {
        break missingId;
      }

      id = R.id.institutionNameContainer;
      LinearLayout institutionNameContainer = ViewBindings.findChildViewById(rootView, id);
      if (institutionNameContainer == null) {
        break missingId;
      }

      id = R.id.institutionText;
      TextView institutionText = ViewBindings.findChildViewById(rootView, id);
      if (institutionText == null) {
        break missingId;
      }

      id = R.id.loginButton;
      LinearLayout loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.loginInstructions;
      TextView loginInstructions = ViewBindings.findChildViewById(rootView, id);
      if (loginInstructions == null) {
        break missingId;
      }

      id = R.id.loginTextView;
      TextView loginTextView = ViewBindings.findChildViewById(rootView, id);
      if (loginTextView == null) {
        break missingId;
      }

      id = R.id.privacyButton;
      TextView privacyButton = ViewBindings.findChildViewById(rootView, id);
      if (privacyButton == null) {
        break missingId;
      }

      id = R.id.progressView;
      LinearLayout progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      // This lookup uses a snake_case id while its neighbours use camelCase ones; the id must
      // match the layout exactly.
      id = R.id.search_content;
      FrameLayout searchContent = ViewBindings.findChildViewById(rootView, id);
      if (searchContent == null) {
        break missingId;
      }

      id = R.id.searchRecycler;
      RecyclerView searchRecycler = ViewBindings.findChildViewById(rootView, id);
      if (searchRecycler == null) {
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

      // Arguments are positional: swapping back and clearIcon, both ImageViews, would still
      // compile but would bind the wrong widgets to the fields.
      return new OnboardingInstitutionalScreenBinding((ConstraintLayout) rootView, back, clearIcon,
          findInstitution, institutionEditText, institutionNameContainer, institutionText,
          loginButton, loginInstructions, loginTextView, privacyButton, progressView, searchContent,
          searchRecycler, termsButton, termsConditionsButton, toolbar);
    }
    // getResourceName gives the readable package:type/entry form of the failing id for the report
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrorReporter.report("Missing required view with ID: ".concat(missingId));
    // Callers receive null when report returns normally.
    return null;
  }
}
