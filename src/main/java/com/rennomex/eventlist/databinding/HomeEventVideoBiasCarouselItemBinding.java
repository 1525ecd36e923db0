/*
 * Holds typed references to the eighteen child views of the home_event_video_bias_carousel_item
 * layout, whose root is a ConstraintLayout. Both inflate overloads inflate that layout and pass
 * its root to bind, which is the only place the private constructor is called. Bind either returns
 * a binding whose fields are all set, or throws, naming the first id it could not resolve. The
 * binding does no wiring of its own between the RecyclerView, the TabLayout or any other view; it
 * only hands them to callers as found.
 */
package com.rennomex.eventlist.databinding;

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
import com.rennomex.core.ui.container.NestedScrollableHost;
import com.rennomex.eventlist.R;

import vc.ucic.custom.StreamPlayerView;

public final class HomeEventVideoBiasCarouselItemBinding implements ViewBinding {
  /**
   * Private and exposed through getRoot, which narrows the type to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View anchorMenu;

  /**
   * The container and the RecyclerView below are found by separate id lookups anywhere beneath the
   * root. Nothing here checks that one sits inside the other.
   */
  @NonNull
  public final NestedScrollableHost biasCarouselContainer;

  @NonNull
  public final RecyclerView biasCarouselPager;

  @NonNull
  public final TextView cardCounter;

  /**
   * Each coverage LinearLayout and its matching coverage TextView is looked up on its own. As a
   * result, the text view is not required to be inside the layout of the same side.
   */
  @NonNull
  public final LinearLayout centerCoverage;

  @NonNull
  public final TextView centerCoverageText;

  @NonNull
  public final TextView eventDetails;

  @NonNull
  public final FrameLayout eventMediaContainer;

  /**
   * Typed as TextView despite the Icon suffix, and the cast in bind enforces that class.
   */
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
   * Private, so bind is the only caller, and it calls this only after all eighteen lookups have
   * returned non-null. That is what backs the NonNull annotations on the fields.
   */
  private HomeEventVideoBiasCarouselItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull View anchorMenu, @NonNull NestedScrollableHost biasCarouselContainer,
      @NonNull RecyclerView biasCarouselPager, @NonNull TextView cardCounter,
      @NonNull LinearLayout centerCoverage, @NonNull TextView centerCoverageText,
      @NonNull TextView eventDetails, @NonNull FrameLayout eventMediaContainer,
      @NonNull TextView eventMenuCounterIcon, @NonNull ImageView eventMenuIcon,
      @NonNull TextView eventSourceCount, @NonNull ImageButton eventVideoHint,
      @NonNull StreamPlayerView eventVideoView, @NonNull LinearLayout leftCoverage,
      @NonNull TextView leftCoverageText, @NonNull TabLayout pagerDots,
      @NonNull LinearLayout rightCoverage, @NonNull TextView rightCoverageText) {
    this.rootView = rootView;
    this.anchorMenu = anchorMenu;
    this.biasCarouselContainer = biasCarouselContainer;
    this.biasCarouselPager = biasCarouselPager;
    this.cardCounter = cardCounter;
    this.centerCoverage = centerCoverage;
    this.centerCoverageText = centerCoverageText;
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
  public static HomeEventVideoBiasCarouselItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root is neither attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeEventVideoBiasCarouselItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes this return the layout root, not parent. That root
    // is what bind needs, whether or not it is added to parent next.
    View root = inflater.inflate(R.layout.home_event_video_bias_carousel_item, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeEventVideoBiasCarouselItemBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so the value left after a break is the id that failed.
    int id;
    // Every failed check jumps to just past this block. The block itself always ends in the
    // return, so the throw below runs only after a break.
    missingId: {
      id = R.id.anchorMenu;
      View anchorMenu = ViewBindings.findChildViewById(rootView, id);
      if (anchorMenu == null) {
        break missingId;
      }

      id = R.id.biasCarouselContainer;
      // The generic lookup casts to the declared type, so an id that resolves to a view of another
      // class throws a ClassCastException instead of being reported as missing.
      NestedScrollableHost biasCarouselContainer = ViewBindings.findChildViewById(rootView, id);
      if (biasCarouselContainer == null) {
        break missingId;
      }

      id = R.id.biasCarouselPager;
      RecyclerView biasCarouselPager = ViewBindings.findChildViewById(rootView, id);
      if (biasCarouselPager == null) {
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

      // Checks follow the alphabetical order of the id names. For example, if both pagerDots and
      // rightCoverage are absent, only pagerDots is reported.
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

      // Reached only when all eighteen views were found. The cast requires the root to be a
      // ConstraintLayout, so binding a view from a layout with a different root class fails here.
      return new HomeEventVideoBiasCarouselItemBinding((ConstraintLayout) rootView, anchorMenu,
          biasCarouselContainer, biasCarouselPager, cardCounter, centerCoverage, centerCoverageText,
          eventDetails, eventMediaContainer, eventMenuCounterIcon, eventMenuIcon, eventSourceCount,
          eventVideoHint, eventVideoView, leftCoverage, leftCoverageText, pagerDots, rightCoverage,
          rightCoverageText);
    }
    // getResourceName turns the int id into the full resource name. For a missing pagerDots, the
    // message ends with <package>:id/pagerDots.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
