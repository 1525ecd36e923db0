/*
 * Wraps the activity_recommend_settings layout, exposing its root and seventeen child views as
 * typed final fields. Callers get an instance through inflate, which builds the tree and forwards
 * the root to bind, or by calling bind on a view that is already inflated. bind looks the views up
 * by id in a fixed sequence and gives up at the first one absent. Only when every lookup succeeds
 * does it build the binding with the root cast to ConstraintLayout; otherwise it reports the
 * missing resource name through BindingErrorReporter.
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
import com.rennomex.referral.R;

public final class ActivityRecommendSettingsBinding implements ViewBinding {
  /**
   * Must be a ConstraintLayout at run time, since bind casts the root to this type.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView activityTitle;

  @NonNull
  public final ImageView backButton;

  /**
   * Typed as plain View, so any widget class carrying the divider id satisfies bind.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView privacyButton;

  @NonNull
  public final TextView referralApp;

  /**
   * A LinearLayout looked up in this layout that has no counterpart among the fields of
   * ActivityRecommendBinding.
   */
  @NonNull
  public final LinearLayout referralCodeButton;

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

  public ActivityRecommendSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView activityTitle, @NonNull ImageView backButton, @NonNull View divider,
      @NonNull TextView privacyButton, @NonNull TextView referralApp,
      @NonNull LinearLayout referralCodeButton, @NonNull TextView referralCodeCopy,
      @NonNull FrameLayout referralCodeEditContainer, @NonNull TextView referralCodeShare,
      @NonNull TextView referralCodeValue, @NonNull LinearLayout referralContainer,
      @NonNull TextView referralNote, @NonNull TextView referralTitle,
      @NonNull ScrollView scrollView, @NonNull TextView termsButton,
      @NonNull LinearLayout termsConditionsButton, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.activityTitle = activityTitle;
    this.backButton = backButton;
    this.divider = divider;
    this.privacyButton = privacyButton;
    this.referralApp = referralApp;
    this.referralCodeButton = referralCodeButton;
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
   * Returns the root passed to bind, keeping its ConstraintLayout type.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): no parent and no attachment.
   */
  @NonNull
  public static ActivityRecommendSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecommendSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout's root instead of the parent, which is the
    // view bind needs. The parent argument still shapes the root's layout params.
    View root = inflater.inflate(R.layout.activity_recommend_settings, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent set to true makes this call throw NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Check order matters only for reporting. If both divider and toolbar are absent, the message
   * names divider because it is looked up first.
   */
  @NonNull
  public static ActivityRecommendSettingsBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a failed lookup can report it by name.
    int id;
    // Each failed check breaks out of this labeled block and skips the return, leaving id on the
    // view that was not found.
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
      // findChildViewById yields null when no view with this id exists under rootView.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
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

      id = R.id.referralCodeButton;
      LinearLayout referralCodeButton = ViewBindings.findChildViewById(rootView, id);
      if (referralCodeButton == null) {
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

      // Runs only when all seventeen views were found. A root of another type throws
      // ClassCastException here, outside the missing-view handling.
      return new ActivityRecommendSettingsBinding((ConstraintLayout) rootView, activityTitle,
          backButton, divider, privacyButton, referralApp, referralCodeButton, referralCodeCopy,
          referralCodeEditContainer, referralCodeShare, referralCodeValue, referralContainer,
          referralNote, referralTitle, scrollView, termsButton, termsConditionsButton, toolbar);
    }
    // getResourceName converts the numeric id into a readable package:type/name string for the
    // report.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrorReporter.report("Missing required view with ID: ".concat(missingId));
    // Reached only after a missing view, and only if report returns normally. Callers of bind and
    // inflate then receive null.
    return null;
  }
}
