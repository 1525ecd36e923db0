/*
 * Holds direct references to the views of the interest_bias_item layout, so callers can fill them
 * in without repeated lookups. A caller either inflates the layout through one of the two inflate
 * methods, which hand the new root to bind, or calls bind on a view that is already inflated. bind
 * looks up all eighteen child views by resource ID and builds the binding only when every one is
 * found, casting the root to ConstraintLayout. Every field is final and set once in the
 * constructor, so a binding stays tied to the one view tree it was made from.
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

public final class InterestBiasItemBinding implements ViewBinding {
  /**
   * Root of the inflated layout; getRoot returns it typed as ConstraintLayout, so callers get that
   * type without casting.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView averageRating;

  @NonNull
  public final ImageView collapseIcon;

  @NonNull
  public final ImageView editButton;

  @NonNull
  public final ImageView interestBiasImage1;

  @NonNull
  public final ImageView interestBiasImage2;

  @NonNull
  public final ImageView interestBiasImage3;

  @NonNull
  public final TextView interestBiasProvider1;

  @NonNull
  public final TextView interestBiasProvider2;

  @NonNull
  public final TextView interestBiasProvider3;

  @NonNull
  public final TextView interestBiasTitle1;

  @NonNull
  public final TextView interestBiasTitle2;

  @NonNull
  public final TextView interestBiasTitle3;

  @NonNull
  public final LinearLayout interestRating1;

  @NonNull
  public final LinearLayout interestRating2;

  @NonNull
  public final LinearLayout interestRating3;

  @NonNull
  public final TextView ratingDescription;

  @NonNull
  public final TextView ratingLearnMore;

  @NonNull
  public final TextView title;

  /**
   * Stores the views exactly as given, with no lookups or checks; bind checks that each one exists
   * before calling this, so any other caller must pass matching views itself.
   */
  public InterestBiasItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView averageRating, @NonNull ImageView collapseIcon,
      @NonNull ImageView editButton, @NonNull ImageView interestBiasImage1,
      @NonNull ImageView interestBiasImage2, @NonNull ImageView interestBiasImage3,
      @NonNull TextView interestBiasProvider1, @NonNull TextView interestBiasProvider2,
      @NonNull TextView interestBiasProvider3, @NonNull TextView interestBiasTitle1,
      @NonNull TextView interestBiasTitle2, @NonNull TextView interestBiasTitle3,
      @NonNull LinearLayout interestRating1, @NonNull LinearLayout interestRating2,
      @NonNull LinearLayout interestRating3, @NonNull TextView ratingDescription,
      @NonNull TextView ratingLearnMore, @NonNull TextView title) {
    this.rootView = rootView;
    this.averageRating = averageRating;
    this.collapseIcon = collapseIcon;
    this.editButton = editButton;
    this.interestBiasImage1 = interestBiasImage1;
    this.interestBiasImage2 = interestBiasImage2;
    this.interestBiasImage3 = interestBiasImage3;
    this.interestBiasProvider1 = interestBiasProvider1;
    this.interestBiasProvider2 = interestBiasProvider2;
    this.interestBiasProvider3 = interestBiasProvider3;
    this.interestBiasTitle1 = interestBiasTitle1;
    this.interestBiasTitle2 = interestBiasTitle2;
    this.interestBiasTitle3 = interestBiasTitle3;
    this.interestRating1 = interestRating1;
    this.interestRating2 = interestRating2;
    this.interestRating3 = interestRating3;
    this.ratingDescription = ratingDescription;
    this.ratingLearnMore = ratingLearnMore;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static InterestBiasItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InterestBiasItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true: with false, inflate returns the
    // layout's own root rather than the parent, and a non-null parent still supplies layout
    // parameters, so bind always receives the item's root.
    View root = inflater.inflate(R.layout.interest_bias_item, parent, false);
    // Attaching is done here by hand after inflation, so parent has to be non-null whenever
    // attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InterestBiasItemBinding bind(@NonNull View rootView) {
    // id is written just before each lookup, so when the labeled block is left by break it still
    // holds the ID of the first view that was not found.
    int id;
    // Lookups run in a fixed order and stop at the first missing view; for example, if
    // averageRating and collapseIcon are found but editButton is not, the break leaves id equal to
    // R.id.editButton and the remaining fifteen lookups never run.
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

      id = R.id.editButton;
      ImageView editButton = ViewBindings.findChildViewById(rootView, id);
      if (editButton == null) {
        break missingId;
      }

      id = R.id.interestBiasImage1;
      ImageView interestBiasImage1 = ViewBindings.findChildViewById(rootView, id);
      if (interestBiasImage1 == null) {
        break missingId;
      }

      id = R.id.interestBiasImage2;
      ImageView interestBiasImage2 = ViewBindings.findChildViewById(rootView, id);
      if (interestBiasImage2 == null) {
        break missingId;
      }

      id = R.id.interestBiasImage3;
      ImageView interestBiasImage3 = ViewBindings.findChildViewById(rootView, id);
      if (interestBiasImage3 == null) {
        break missingId;
      }

      id = R.id.interestBiasProvider1;
      TextView interestBiasProvider1 = ViewBindings.findChildViewById(rootView, id);
      if (interestBiasProvider1 == null) {
        break missingId;
      }

      id = R.id.interestBiasProvider2;
      TextView interestBiasProvider2 = ViewBindings.findChildViewById(rootView, id);
      if (interestBiasProvider2 == null) {
        break missingId;
      }

      id = R.id.interestBiasProvider3;
      TextView interestBiasProvider3 = ViewBindings.findChildViewById(rootView, id);
      if (interestBiasProvider3 == null) {
        break missingId;
      }

      id = R.id.interestBiasTitle1;
      TextView interestBiasTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (interestBiasTitle1 == null) {
        break missingId;
      }

      id = R.id.interestBiasTitle2;
      TextView interestBiasTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (interestBiasTitle2 == null) {
        break missingId;
      }

      id = R.id.interestBiasTitle3;
      TextView interestBiasTitle3 = ViewBindings.findChildViewById(rootView, id);
      if (interestBiasTitle3 == null) {
        break missingId;
      }

      // findChildViewById is generic, so the cast to LinearLayout happens at this assignment; a
      // view of another type with this ID throws ClassCastException instead of taking the break
      // path.
      id = R.id.interestRating1;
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

      id = R.id.ratingDescription;
      TextView ratingDescription = ViewBindings.findChildViewById(rootView, id);
      if (ratingDescription == null) {
        break missingId;
      }

      id = R.id.ratingLearnMore;
      TextView ratingLearnMore = ViewBindings.findChildViewById(rootView, id);
      if (ratingLearnMore == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeed; the cast throws ClassCastException if the
      // given root is not a ConstraintLayout.
      return new InterestBiasItemBinding((ConstraintLayout) rootView, averageRating, collapseIcon,
          editButton, interestBiasImage1, interestBiasImage2, interestBiasImage3,
          interestBiasProvider1, interestBiasProvider2, interestBiasProvider3, interestBiasTitle1,
          interestBiasTitle2, interestBiasTitle3, interestRating1, interestRating2, interestRating3,
          ratingDescription, ratingLearnMore, title);
    }
    // getResourceName turns the numeric ID into its full name of the form package:type/entry, so
    // the message names the missing view rather than a number; the error goes to
    // BindingErrorReporter and the method then returns null instead of a binding.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrorReporter.reportError("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
