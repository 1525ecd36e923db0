/*
 * View binding for the story_summary_item layout: it holds the root ConstraintLayout and 24 typed
 * child views, including three Barriers, two ComposeViews, text and image views, linear and frame
 * layouts and one plain View. Both inflate overloads go through the three-argument inflate, which
 * inflates the layout, may attach it, and then calls bind. bind looks up every required id in a
 * fixed order and builds the object through the private constructor only if all are found.
 * Otherwise it throws a NullPointerException naming the first id it could not find. All fields are
 * final and set once, so the binding keeps no state beyond these view references.
 */
package com.rennomex.event.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennomex.event.R;

public final class StorySummaryItemBinding implements ViewBinding {
  /**
   * The same view that was passed to bind, cast to ConstraintLayout, and returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrierBias;

  @NonNull
  public final Barrier barrierSwitch;

  @NonNull
  public final Barrier barrierTitle;

  @NonNull
  public final LinearLayout centerCoverage;

  @NonNull
  public final TextView centerCoverageText;

  @NonNull
  public final ImageView collapseIcon;

  @NonNull
  public final View delimiter;

  @NonNull
  public final ComposeView insightsContent;

  @NonNull
  public final LinearLayout insightsCoverage;

  @NonNull
  public final TextView insightsText;

  @NonNull
  public final LinearLayout leftCoverage;

  @NonNull
  public final TextView leftCoverageText;

  @NonNull
  public final LinearLayout rightCoverage;

  @NonNull
  public final TextView rightCoverageText;

  @NonNull
  public final FrameLayout storyDescription;

  @NonNull
  public final TextView storyDescriptionText;

  @NonNull
  public final TextView storyLocationAndTime;

  @NonNull
  public final ImageView storyMediaView;

  @NonNull
  public final TextView storySourceCount;

  @NonNull
  public final TextView storyTitle;

  @NonNull
  public final ComposeView summaryContent;

  @NonNull
  public final LinearLayout summaryCoverage;

  @NonNull
  public final TextView summaryText;

  @NonNull
  public final TextView summaryTitle;

  /**
   * Private, so bind is the only way to create an instance, and every argument has already passed
   * its null check there.
   */
  private StorySummaryItemBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrierBias,
      @NonNull Barrier barrierSwitch, @NonNull Barrier barrierTitle,
      @NonNull LinearLayout centerCoverage, @NonNull TextView centerCoverageText,
      @NonNull ImageView collapseIcon, @NonNull View delimiter,
      @NonNull ComposeView insightsContent, @NonNull LinearLayout insightsCoverage,
      @NonNull TextView insightsText, @NonNull LinearLayout leftCoverage,
      @NonNull TextView leftCoverageText, @NonNull LinearLayout rightCoverage,
      @NonNull TextView rightCoverageText, @NonNull FrameLayout storyDescription,
      @NonNull TextView storyDescriptionText, @NonNull TextView storyLocationAndTime,
      @NonNull ImageView storyMediaView, @NonNull TextView storySourceCount,
      @NonNull TextView storyTitle, @NonNull ComposeView summaryContent,
      @NonNull LinearLayout summaryCoverage, @NonNull TextView summaryText,
      @NonNull TextView summaryTitle) {
    this.rootView = rootView;
    this.barrierBias = barrierBias;
    this.barrierSwitch = barrierSwitch;
    this.barrierTitle = barrierTitle;
    this.centerCoverage = centerCoverage;
    this.centerCoverageText = centerCoverageText;
    this.collapseIcon = collapseIcon;
    this.delimiter = delimiter;
    this.insightsContent = insightsContent;
    this.insightsCoverage = insightsCoverage;
    this.insightsText = insightsText;
    this.leftCoverage = leftCoverage;
    this.leftCoverageText = leftCoverageText;
    this.rightCoverage = rightCoverage;
    this.rightCoverageText = rightCoverageText;
    this.storyDescription = storyDescription;
    this.storyDescriptionText = storyDescriptionText;
    this.storyLocationAndTime = storyLocationAndTime;
    this.storyMediaView = storyMediaView;
    this.storySourceCount = storySourceCount;
    this.storyTitle = storyTitle;
    this.summaryContent = summaryContent;
    this.summaryCoverage = summaryCoverage;
    this.summaryText = summaryText;
    this.summaryTitle = summaryTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StorySummaryItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attaching, the root is built without layout params from a parent, and
    // the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StorySummaryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, so the returned view is the layout's own root and
    // not the parent; otherwise bind would search the parent and cast it to ConstraintLayout.
    View root = inflater.inflate(R.layout.story_summary_item, parent, false);
    if (attachToParent) {
      // When attachToParent is true the parent must be non-null, or this line throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StorySummaryItemBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Any null result breaks out of this labeled block and skips the constructor call, leaving id
    // set to the lookup that failed.
    missingId: {
      id = R.id.barrierBias;
      // findChildViewById searches the descendants of rootView and is typed by the assignment, so
      // a view of another class under this id fails with a ClassCastException rather than yielding
      // null.
      Barrier barrierBias = ViewBindings.findChildViewById(rootView, id);
      if (barrierBias == null) {
        break missingId;
      }

      id = R.id.barrierSwitch;
      Barrier barrierSwitch = ViewBindings.findChildViewById(rootView, id);
      if (barrierSwitch == null) {
        break missingId;
      }

      id = R.id.barrierTitle;
      Barrier barrierTitle = ViewBindings.findChildViewById(rootView, id);
      if (barrierTitle == null) {
        break missingId;
      }

      id = R.id.centerCoverage;
      LinearLayout centerCoverage = ViewBindings.findChildViewById(rootView, id);
      if (centerCoverage == null) {
        break missingId;
      }

      id = R.id.centerCoverageText;
      TextView centerCoverageText = ViewBindings.findChildViewById(rootView, id);
      if (centerCoverageText == null) {
        break missingId;
      }

      id = R.id.collapseIcon;
      ImageView collapseIcon = ViewBindings.findChildViewById(rootView, id);
      if (collapseIcon == null) {
        break missingId;
      }

      id = R.id.delimiter;
      // Declared as a plain View, so any view class under this id is accepted.
      View delimiter = ViewBindings.findChildViewById(rootView, id);
      if (delimiter == null) {
        break missingId;
      }

      id = R.id.insightsContent;
      // One of the two ComposeViews; a matching id on a view of another class fails at this
      // assignment as well.
      ComposeView insightsContent = ViewBindings.findChildViewById(rootView, id);
      if (insightsContent == null) {
        break missingId;
      }

      id = R.id.insightsCoverage;
      LinearLayout insightsCoverage = ViewBindings.findChildViewById(rootView, id);
      if (insightsCoverage == null) {
        break missingId;
      }

      id = R.id.insightsText;
      TextView insightsText = ViewBindings.findChildViewById(rootView, id);
      if (insightsText == null) {
        break missingId;
      }

      id = R.id.leftCoverage;
      LinearLayout leftCoverage = ViewBindings.findChildViewById(rootView, id);
      if (leftCoverage == null) {
        break missingId;
      }

      id = R.id.leftCoverageText;
      TextView leftCoverageText = ViewBindings.findChildViewById(rootView, id);
      if (leftCoverageText == null) {
        break missingId;
      }

      id = R.id.rightCoverage;
      LinearLayout rightCoverage = ViewBindings.findChildViewById(rootView, id);
      if (rightCoverage == null) {
        break missingId;
      }

      id = R.id.rightCoverageText;
      TextView rightCoverageText = ViewBindings.findChildViewById(rootView, id);
      if (rightCoverageText == null) {
        break missingId;
      }

      id = R.id.storyDescription;
      FrameLayout storyDescription = ViewBindings.findChildViewById(rootView, id);
      if (storyDescription == null) {
        break missingId;
      }

      id = R.id.storyDescriptionText;
      TextView storyDescriptionText = ViewBindings.findChildViewById(rootView, id);
      if (storyDescriptionText == null) {
        break missingId;
      }

      id = R.id.storyLocationAndTime;
      TextView storyLocationAndTime = ViewBindings.findChildViewById(rootView, id);
      if (storyLocationAndTime == null) {
        break missingId;
      }

      id = R.id.storyMediaView;
      ImageView storyMediaView = ViewBindings.findChildViewById(rootView, id);
      if (storyMediaView == null) {
        break missingId;
      }

      id = R.id.storySourceCount;
      TextView storySourceCount = ViewBindings.findChildViewById(rootView, id);
      if (storySourceCount == null) {
        break missingId;
      }

      id = R.id.storyTitle;
      TextView storyTitle = ViewBindings.findChildViewById(rootView, id);
      if (storyTitle == null) {
        break missingId;
      }

      id = R.id.summaryContent;
      // Lookups run in declaration order, so if several views are missing the error names only the
      // earliest one checked.
      ComposeView summaryContent = ViewBindings.findChildViewById(rootView, id);
      if (summaryContent == null) {
        break missingId;
      }

      id = R.id.summaryCoverage;
      LinearLayout summaryCoverage = ViewBindings.findChildViewById(rootView, id);
      if (summaryCoverage == null) {
        break missingId;
      }

      id = R.id.summaryText;
      TextView summaryText = ViewBindings.findChildViewById(rootView, id);
      if (summaryText == null) {
        break missingId;
      }

      id = R.id.summaryTitle;
      TextView summaryTitle = ViewBindings.findChildViewById(rootView, id);
      if (summaryTitle == null) {
        break missingId;
      }

      // Reached only after all 24 lookups succeed; the root itself must also be a
      // ConstraintLayout, or this cast throws a ClassCastException.
      return new StorySummaryItemBinding((ConstraintLayout) rootView, barrierBias, barrierSwitch,
          barrierTitle, centerCoverage, centerCoverageText, collapseIcon, delimiter, insightsContent,
          insightsCoverage, insightsText, leftCoverage, leftCoverageText, rightCoverage,
          rightCoverageText, storyDescription, storyDescriptionText, storyLocationAndTime,
          storyMediaView, storySourceCount, storyTitle, summaryContent, summaryCoverage, summaryText,
          summaryTitle);
    }
    // Reached only through a break. For example, if barrierBias is found but barrierSwitch is not,
    // id still holds R.id.barrierSwitch, and getResourceName turns it into its full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as a NullPointerException rather than a layout-specific exception,
    // so callers that want to handle it must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
