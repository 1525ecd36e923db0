/*
 * Holds typed references to the views of the blindspot_event_video_item layout, so callers can
 * reach each child without repeated lookups. Both inflate overloads build the view tree from that
 * layout and hand its root to bind. bind looks up every required child by id, stops at the first
 * one it cannot find and throws with that id's resource name, and otherwise passes the root and
 * all children to the private constructor. Every field is final and set once, and getRoot returns
 * the ConstraintLayout root for placing in a parent.
 */
package com.rennomex.blindspot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.rennomex.blindspot.R;
import com.rennomex.core.ui.container.NestedScrollableHost;

import vc.ucic.custom.StreamPlayerView;

/**
 * Implements ViewBinding so code written against any binding can still reach the root through
 * getRoot, while the narrower ConstraintLayout return type spares callers of this class a cast.
 */
public final class BlindspotEventVideoItemBinding implements ViewBinding {
  /**
   * Root of the inflated tree; unlike the child fields it is private and reachable only through
   * getRoot.
   */
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View anchorMenu;

  @NonNull
  public final NestedScrollableHost biasCarouselContainer;

  @NonNull
  public final RecyclerView biasCarouselPager;

  @NonNull
  public final ImageView blindspotIcon;

  @NonNull
  public final TextView blindspotIndicatorText;

  @NonNull
  public final TextView blindspotReport;

  @NonNull
  public final ImageView blindspotSourceIcon;

  @NonNull
  public final TextView blindspotSourceName;

  @NonNull
  public final TextView blindspotText;

  @NonNull
  public final TextView blindspotTextValues;

  @NonNull
  public final TextView blindspotTitle;

  @NonNull
  public final TextView cardCounter;

  @NonNull
  public final LinearLayout centerCoverage;

  @NonNull
  public final TextView centerCoverageText;

  @NonNull
  public final TextView eventBiasNotAvailable;

  @NonNull
  public final TextView eventDetails;

  @NonNull
  public final FrameLayout eventMediaContainer;

  @NonNull
  public final TextView eventMenuCounterIcon;

  @NonNull
  public final ImageView eventMenuIcon;

  @NonNull
  public final TextView eventSourceCount;

  @NonNull
  public final ImageButton eventVideoHint;

  @NonNull
  public final StreamPlayerView eventVideoView;

  @NonNull
  public final LinearLayout leftCoverage;

  @NonNull
  public final TextView leftCoverageText;

  @NonNull
  public final TabLayout pagerDots;

  @NonNull
  public final LinearLayout rightCoverage;

  @NonNull
  public final TextView rightCoverageText;

  /**
   * Private so instances come only from bind, which passes a non-null view for every parameter;
   * many parameters share the TextView type, so the argument order in bind must match this order
   * or fields silently get the wrong views.
   */
  private BlindspotEventVideoItemBinding(ConstraintLayout rootView, View anchorMenu,
      NestedScrollableHost biasCarouselContainer, RecyclerView biasCarouselPager,
      ImageView blindspotIcon, TextView blindspotIndicatorText, TextView blindspotReport,
      ImageView blindspotSourceIcon, TextView blindspotSourceName, TextView blindspotText,
      TextView blindspotTextValues, TextView blindspotTitle, TextView cardCounter,
      LinearLayout centerCoverage, TextView centerCoverageText, TextView eventBiasNotAvailable,
      TextView eventDetails, FrameLayout eventMediaContainer, TextView eventMenuCounterIcon,
      ImageView eventMenuIcon, TextView eventSourceCount, ImageButton eventVideoHint,
      StreamPlayerView eventVideoView, LinearLayout leftCoverage, TextView leftCoverageText,
      TabLayout pagerDots, LinearLayout rightCoverage, TextView rightCoverageText) {
    this.rootView = rootView;
    this.anchorMenu = anchorMenu;
    this.biasCarouselContainer = biasCarouselContainer;
    this.biasCarouselPager = biasCarouselPager;
    this.blindspotIcon = blindspotIcon;
    this.blindspotIndicatorText = blindspotIndicatorText;
    this.blindspotReport = blindspotReport;
    this.blindspotSourceIcon = blindspotSourceIcon;
    this.blindspotSourceName = blindspotSourceName;
    this.blindspotText = blindspotText;
    this.blindspotTextValues = blindspotTextValues;
    this.blindspotTitle = blindspotTitle;
    this.cardCounter = cardCounter;
    this.centerCoverage = centerCoverage;
    this.centerCoverageText = centerCoverageText;
    this.eventBiasNotAvailable = eventBiasNotAvailable;
    this.eventDetails = eventDetails;
    this.eventMediaContainer = eventMediaContainer;
    this.eventMenuCounterIcon = eventMenuCounterIcon;
    this.eventMenuIcon = eventMenuIcon;
    this.eventSourceCount = eventSourceCount;
    this.eventVideoHint = eventVideoHint;
    this.eventVideoView = eventVideoView;
    this.leftCoverage = leftCoverage;
    this.leftCoverageText = leftCoverageText;
    this.pagerDots = pagerDots;
    this.rightCoverage = rightCoverage;
    this.rightCoverageText = rightCoverageText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlindspotEventVideoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlindspotEventVideoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params suited to it; passing
    // false keeps inflate returning the layout's own root rather than the parent, which bind
    // needs.
    View root = inflater.inflate(R.layout.blindspot_event_video_item, parent, false);
    // When attaching, parent must be non-null, since addView is called on it directly; the root
    // keeps the layout params created during inflation.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlindspotEventVideoItemBinding bind(@NonNull View rootView) {
    // Assigned before each lookup so that after a break it still holds the id that failed, which
    // the error message after the block reads.
    int id;
    // Labeled block: any missing view breaks out to the throw after it, and only the return at its
    // end skips that throw. Views are checked in the order shown, so only the first missing id is
    // reported; for example, if both blindspotTitle and pagerDots are absent, the message names
    // blindspotTitle.
    missingId: {
      id = R.id.anchorMenu;
      // findChildViewById searches the views under rootView for this id; its generic result is
      // cast on assignment, so a view with the right id but a different class throws
      // ClassCastException here instead of reaching the null check.
      View anchorMenu = ViewBindings.findChildViewById(rootView, id);
      if (anchorMenu == null) {
        break missingId;
      }

      id = R.id.biasCarouselContainer;
      NestedScrollableHost biasCarouselContainer = ViewBindings.findChildViewById(rootView, id);
      if (biasCarouselContainer == null) {
        break missingId;
      }

      id = R.id.biasCarouselPager;
      RecyclerView biasCarouselPager = ViewBindings.findChildViewById(rootView, id);
      if (biasCarouselPager == null) {
        break missingId;
      }

      id = R.id.blindspotIcon;
      ImageView blindspotIcon = ViewBindings.findChildViewById(rootView, id);
      if (blindspotIcon == null) {
        break missingId;
      }

      id = R.id.blindspotIndicatorText;
      TextView blindspotIndicatorText = ViewBindings.findChildViewById(rootView, id);
      if (blindspotIndicatorText == null) {
        break missingId;
      }

      id = R.id.blindspotReport;
      TextView blindspotReport = ViewBindings.findChildViewById(rootView, id);
      if (blindspotReport == null) {
        break missingId;
      }

      id = R.id.blindspotSourceIcon;
      ImageView blindspotSourceIcon = ViewBindings.findChildViewById(rootView, id);
      if (blindspotSourceIcon == null) {
        break missingId;
      }

      id = R.id.blindspotSourceName;
      TextView blindspotSourceName = ViewBindings.findChildViewById(rootView, id);
      if (blindspotSourceName == null) {
        break missingId;
      }

      id = R.id.blindspotText;
      TextView blindspotText = ViewBindings.findChildViewById(rootView, id);
      if (blindspotText == null) {
        break missingId;
      }

      id = R.id.blindspotTextValues;
      TextView blindspotTextValues = ViewBindings.findChildViewById(rootView, id);
      if (blindspotTextValues == null) {
        break missingId;
      }

      id = R.id.blindspotTitle;
      TextView blindspotTitle = ViewBindings.findChildViewById(rootView, id);
      if (blindspotTitle == null) {
        break missingId;
      }

      id = R.id.cardCounter;
      TextView cardCounter = ViewBindings.findChildViewById(rootView, id);
      if (cardCounter == null) {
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

      id = R.id.eventBiasNotAvailable;
      TextView eventBiasNotAvailable = ViewBindings.findChildViewById(rootView, id);
      if (eventBiasNotAvailable == null) {
        break missingId;
      }

      id = R.id.eventDetails;
      TextView eventDetails = ViewBindings.findChildViewById(rootView, id);
      if (eventDetails == null) {
        break missingId;
      }

      id = R.id.eventMediaContainer;
      FrameLayout eventMediaContainer = ViewBindings.findChildViewById(rootView, id);
      if (eventMediaContainer == null) {
        break missingId;
      }

      id = R.id.eventMenuCounterIcon;
      TextView eventMenuCounterIcon = ViewBindings.findChildViewById(rootView, id);
      if (eventMenuCounterIcon == null) {
        break missingId;
      }

      id = R.id.eventMenuIcon;
      ImageView eventMenuIcon = ViewBindings.findChildViewById(rootView, id);
      if (eventMenuIcon == null) {
        break missingId;
      }

      id = R.id.eventSourceCount;
      TextView eventSourceCount = ViewBindings.findChildViewById(rootView, id);
      if (eventSourceCount == null) {
        break missingId;
      }

      id = R.id.eventVideoHint;
      ImageButton eventVideoHint = ViewBindings.findChildViewById(rootView, id);
      if (eventVideoHint == null) {
        break missingId;
      }

      id = R.id.eventVideoView;
      StreamPlayerView eventVideoView = ViewBindings.findChildViewById(rootView, id);
      if (eventVideoView == null) {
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

      id = R.id.pagerDots;
      TabLayout pagerDots = ViewBindings.findChildViewById(rootView, id);
      if (pagerDots == null) {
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

      // The root itself is cast to ConstraintLayout, so a root of another type fails with
      // ClassCastException only after all 27 children were found.
      return new BlindspotEventVideoItemBinding((ConstraintLayout) rootView, anchorMenu,
          biasCarouselContainer, biasCarouselPager, blindspotIcon, blindspotIndicatorText,
          blindspotReport, blindspotSourceIcon, blindspotSourceName, blindspotText,
          blindspotTextValues, blindspotTitle, cardCounter, centerCoverage, centerCoverageText,
          eventBiasNotAvailable, eventDetails, eventMediaContainer, eventMenuCounterIcon,
          eventMenuIcon, eventSourceCount, eventVideoHint, eventVideoView, leftCoverage,
          leftCoverageText, pagerDots, rightCoverage, rightCoverageText);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/entry name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so callers catching only other exception types will not
    // intercept a layout that lacks a required view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
