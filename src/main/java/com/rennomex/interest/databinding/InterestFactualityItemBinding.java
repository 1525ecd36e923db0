/*
 * Binds the views of the interest_factuality_item layout to typed final fields, so callers reach
 * each view without searching the tree. The inflate methods inflate the layout without attaching
 * it, add it to the parent by hand when asked, and give the root to bind. bind looks up seventeen
 * child views in a fixed order and stops at the first one missing; only a complete set reaches the
 * constructor, which stores the views as they are.
 */
package com.rennomex.interest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennomex.interest.R;

import unnamed.BindingErrorReporter;

public final class InterestFactualityItemBinding implements ViewBinding {
  /**
   * The layout's root, returned by getRoot as a ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView averageRating;

  @NonNull
  public final ImageView collapseIcon;

  @NonNull
  public final TextView factualityLearnMore;

  @NonNull
  public final ImageView interestFactualityImage1;

  @NonNull
  public final ImageView interestFactualityImage2;

  @NonNull
  public final ImageView interestFactualityImage3;

  @NonNull
  public final TextView interestFactualityProvider1;

  @NonNull
  public final TextView interestFactualityProvider2;

  @NonNull
  public final TextView interestFactualityProvider3;

  @NonNull
  public final TextView interestFactualityTitle1;

  @NonNull
  public final TextView interestFactualityTitle2;

  @NonNull
  public final TextView interestFactualityTitle3;

  @NonNull
  public final LinearLayout interestRating1;

  @NonNull
  public final LinearLayout interestRating2;

  @NonNull
  public final LinearLayout interestRating3;

  @NonNull
  public final ImageView lockButton;

  @NonNull
  public final TextView title;

  /**
   * Assigns each view as given, with no checks; bind is the path that first proves every view
   * exists.
   */
  public InterestFactualityItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView averageRating, @NonNull ImageView collapseIcon,
      @NonNull TextView factualityLearnMore, @NonNull ImageView interestFactualityImage1,
      @NonNull ImageView interestFactualityImage2, @NonNull ImageView interestFactualityImage3,
      @NonNull TextView interestFactualityProvider1, @NonNull TextView interestFactualityProvider2,
      @NonNull TextView interestFactualityProvider3, @NonNull TextView interestFactualityTitle1,
      @NonNull TextView interestFactualityTitle2, @NonNull TextView interestFactualityTitle3,
      @NonNull LinearLayout interestRating1, @NonNull LinearLayout interestRating2,
      @NonNull LinearLayout interestRating3, @NonNull ImageView lockButton,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.averageRating = averageRating;
    this.collapseIcon = collapseIcon;
    this.factualityLearnMore = factualityLearnMore;
    this.interestFactualityImage1 = interestFactualityImage1;
    this.interestFactualityImage2 = interestFactualityImage2;
    this.interestFactualityImage3 = interestFactualityImage3;
    this.interestFactualityProvider1 = interestFactualityProvider1;
    this.interestFactualityProvider2 = interestFactualityProvider2;
    this.interestFactualityProvider3 = interestFactualityProvider3;
    this.interestFactualityTitle1 = interestFactualityTitle1;
    this.interestFactualityTitle2 = interestFactualityTitle2;
    this.interestFactualityTitle3 = interestFactualityTitle3;
    this.interestRating1 = interestRating1;
    this.interestRating2 = interestRating2;
    this.interestRating3 = interestRating3;
    this.lockButton = lockButton;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the item keeps no container layout parameters and stays detached.
   */
  @NonNull
  public static InterestFactualityItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InterestFactualityItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the item's root itself, never the parent, while a
    // non-null parent still shapes the layout parameters.
    View root = inflater.inflate(R.layout.interest_factuality_item, parent, false);
    // The root is attached only here, after inflation, so attachToParent set to true needs a
    // non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InterestFactualityItemBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so after a break it names the view that failed.
    int id;
    // Lookup order runs averageRating, collapseIcon, factualityLearnMore, the three images,
    // providers, titles and ratings, then lockButton and title; for example, if the first fifteen
    // are found but lockButton is not, id is left as R.id.lockButton and title is never looked up.
    missingId: {
      id = R.id.averageRating;
      TextView averageRating = ViewBindings.findChildViewById(rootView, id);
      if (averageRating == null) {
        break missingId;
      }

      id = R.id.collapseIcon;
      ImageView collapseIcon = ViewBindings.findChildViewById(rootView, id);
      if (collapseIcon == null) {
        break missingId;
      }

      id = R.id.factualityLearnMore;
      TextView factualityLearnMore = ViewBindings.findChildViewById(rootView, id);
      if (factualityLearnMore == null) {
        break missingId;
      }

      id = R.id.interestFactualityImage1;
      ImageView interestFactualityImage1 = ViewBindings.findChildViewById(rootView, id);
      if (interestFactualityImage1 == null) {
        break missingId;
      }

      id = R.id.interestFactualityImage2;
      ImageView interestFactualityImage2 = ViewBindings.findChildViewById(rootView, id);
      if (interestFactualityImage2 == null) {
        break missingId;
      }

      id = R.id.interestFactualityImage3;
      ImageView interestFactualityImage3 = ViewBindings.findChildViewById(rootView, id);
      if (interestFactualityImage3 == null) {
        break missingId;
      }

      id = R.id.interestFactualityProvider1;
      TextView interestFactualityProvider1 = ViewBindings.findChildViewById(rootView, id);
      if (interestFactualityProvider1 == null) {
        break missingId;
      }

      id = R.id.interestFactualityProvider2;
      TextView interestFactualityProvider2 = ViewBindings.findChildViewById(rootView, id);
      if (interestFactualityProvider2 == null) {
        break missingId;
      }

      id = R.id.interestFactualityProvider3;
      TextView interestFactualityProvider3 = ViewBindings.findChildViewById(rootView, id);
      if (interestFactualityProvider3 == null) {
        break missingId;
      }

      id = R.id.interestFactualityTitle1;
      TextView interestFactualityTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (interestFactualityTitle1 == null) {
        break missingId;
      }

      id = R.id.interestFactualityTitle2;
      TextView interestFactualityTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (interestFactualityTitle2 == null) {
        break missingId;
      }

      id = R.id.interestFactualityTitle3;
      TextView interestFactualityTitle3 = ViewBindings.findChildViewById(rootView, id);
      if (interestFactualityTitle3 == null) {
        break missingId;
      }

      id = R.id.interestRating1;
      // The generic lookup is cast to LinearLayout on assignment, so a view of another type under
      // this ID throws ClassCastException rather than reaching the error report.
      LinearLayout interestRating1 = ViewBindings.findChildViewById(rootView, id);
      if (interestRating1 == null) {
        break missingId;
      }

      id = R.id.interestRating2;
      LinearLayout interestRating2 = ViewBindings.findChildViewById(rootView, id);
      if (interestRating2 == null) {
        break missingId;
      }

      id = R.id.interestRating3;
      LinearLayout interestRating3 = ViewBindings.findChildViewById(rootView, id);
      if (interestRating3 == null) {
        break missingId;
      }

      id = R.id.lockButton;
      ImageView lockButton = ViewBindings.findChildViewById(rootView, id);
      if (lockButton == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only after all seventeen views are found; the cast of the root throws
      // ClassCastException if it is not a ConstraintLayout.
      return new InterestFactualityItemBinding((ConstraintLayout) rootView, averageRating,
          collapseIcon, factualityLearnMore, interestFactualityImage1, interestFactualityImage2,
          interestFactualityImage3, interestFactualityProvider1, interestFactualityProvider2,
          interestFactualityProvider3, interestFactualityTitle1, interestFactualityTitle2,
          interestFactualityTitle3, interestRating1, interestRating2, interestRating3, lockButton,
          title);
    }
    // The ID is resolved to its full resource name, such as package:id/entry, and added to the
    // message passed to BindingErrorReporter; the method then returns null rather than a binding.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrorReporter.reportError("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
