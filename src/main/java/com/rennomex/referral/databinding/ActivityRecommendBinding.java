/*
 * Wraps the activity_recommend layout so callers reach its views through typed final fields
 * instead of repeated lookups. inflate builds the view tree, optionally adds it to a parent, and
 * hands the root to bind. bind finds each of the fifteen required child views by id, stopping at
 * the first absent one, and only when all are present does it construct the binding with the root
 * cast to ConstraintLayout. A failed lookup is turned into a message naming the missing resource,
 * which is passed to BindingErrorReporter.
 */
package com.rennomex.referral.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import unnamed.BindingErrorReporter;
import com.google.android.material.appbar.AppBarLayout;
import com.rennomex.referral.R;

public final class ActivityRecommendBinding implements ViewBinding {
  /**
   * bind casts the given root to this type, so the layout's top element must be a
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView privacyButton;

  @NonNull
  public final TextView referralApp;

  @NonNull
  public final TextView referralCodeCopy;

  @NonNull
  public final FrameLayout referralCodeEditContainer;

  @NonNull
  public final TextView referralCodeShare;

  @NonNull
  public final TextView referralCodeValue;

  @NonNull
  public final LinearLayout referralContainer;

  @NonNull
  public final TextView referralNote;

  @NonNull
  public final TextView referralTitle;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView termsButton;

  @NonNull
  public final LinearLayout termsConditionsButton;

  @NonNull
  public final Toolbar toolbar;

  public ActivityRecommendBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull ImageView backButton,
      @NonNull TextView privacyButton, @NonNull TextView referralApp,
      @NonNull TextView referralCodeCopy, @NonNull FrameLayout referralCodeEditContainer,
      @NonNull TextView referralCodeShare, @NonNull TextView referralCodeValue,
      @NonNull LinearLayout referralContainer, @NonNull TextView referralNote,
      @NonNull TextView referralTitle, @NonNull ScrollView scrollView,
      @NonNull TextView termsButton, @NonNull LinearLayout termsConditionsButton,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.backButton = backButton;
    this.privacyButton = privacyButton;
    this.referralApp = referralApp;
    this.referralCodeCopy = referralCodeCopy;
    this.referralCodeEditContainer = referralCodeEditContainer;
    this.referralCodeShare = referralCodeShare;
    this.referralCodeValue = referralCodeValue;
    this.referralContainer = referralContainer;
    this.referralNote = referralNote;
    this.referralTitle = referralTitle;
    this.scrollView = scrollView;
    this.termsButton = termsButton;
    this.termsConditionsButton = termsConditionsButton;
    this.toolbar = toolbar;
  }

  /**
   * Returns the root passed to bind, typed as ConstraintLayout rather than plain View.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attachment.
   */
  @NonNull
  public static ActivityRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout's own root rather than
    // the parent. The parent is still passed so that the root's layout params are built for it.
    View root = inflater.inflate(R.layout.activity_recommend, parent, false);
    // When attachToParent is true the parent must be non-null, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every lookup goes through findChildViewById on rootView. The order of the checks decides which
   * id is reported when several views are absent.
   */
  @NonNull
  public static ActivityRecommendBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a failed lookup can report it by name.
    int id;
    // break missingId skips the constructor call and lands after the block with id still holding
    // the failing lookup. For example, if appbar is found but backButton is not, id is
    // R.id.backButton and the message names backButton.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      // findChildViewById returns null when no child has this id, and null is the only failure
      // signal checked.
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

      id = R.id.referralApp;
      TextView referralApp = ViewBindings.findChildViewById(rootView, id);
      if (referralApp == null) {
        break missingId;
      }

      id = R.id.referralCodeCopy;
      TextView referralCodeCopy = ViewBindings.findChildViewById(rootView, id);
      if (referralCodeCopy == null) {
        break missingId;
      }

      id = R.id.referralCodeEditContainer;
      FrameLayout referralCodeEditContainer = ViewBindings.findChildViewById(rootView, id);
      if (referralCodeEditContainer == null) {
        break missingId;
      }

      id = R.id.referralCodeShare;
      TextView referralCodeShare = ViewBindings.findChildViewById(rootView, id);
      if (referralCodeShare == null) {
        break missingId;
      }

      id = R.id.referralCodeValue;
      TextView referralCodeValue = ViewBindings.findChildViewById(rootView, id);
      if (referralCodeValue == null) {
        break missingId;
      }

      id = R.id.referralContainer;
      LinearLayout referralContainer = ViewBindings.findChildViewById(rootView, id);
      if (referralContainer == null) {
        break missingId;
      }

      id = R.id.referralNote;
      TextView referralNote = ViewBindings.findChildViewById(rootView, id);
      if (referralNote == null) {
        break missingId;
      }

      id = R.id.referralTitle;
      TextView referralTitle = ViewBindings.findChildViewById(rootView, id);
      if (referralTitle == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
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

      // Reached only after all fifteen lookups succeed. A root that is not a ConstraintLayout
      // throws ClassCastException here instead of taking the missing-view path.
      return new ActivityRecommendBinding((ConstraintLayout) rootView, appbar, backButton,
          privacyButton, referralApp, referralCodeCopy, referralCodeEditContainer,
          referralCodeShare, referralCodeValue, referralContainer, referralNote, referralTitle,
          scrollView, termsButton, termsConditionsButton, toolbar);
    }
    // getResourceName turns the numeric id into its full package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrorReporter.report("Missing required view with ID: ".concat(missingId));
    // Reached after a failed lookup if report returns normally, so bind and both inflate overloads
    // then yield null.
    return null;
  }
}
