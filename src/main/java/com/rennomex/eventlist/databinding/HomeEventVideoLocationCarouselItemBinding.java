/*
 * Wraps one inflated video-and-location carousel cell and holds its nineteen child views as typed
 * final fields, so callers avoid repeated lookups. Both inflate overloads inflate the layout
 * without attaching it, optionally add it to the parent, and then hand the root to bind. bind
 * looks up every child ID in a fixed order and builds the binding only if all are found. Otherwise
 * it throws, naming the first ID that failed. Each field is set once in the private constructor,
 * so one binding always refers to the views of a single inflated tree.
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

/**
 * View binding for the video + location carousel cell.
 */
public final class HomeEventVideoLocationCarouselItemBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. bind's cast guarantees it is the
   * ConstraintLayout at the top of the tree that the other fields were found in.
   */
  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * Typed as plain View, so the lookup for this ID accepts any view class the layout uses.
   */
  @NonNull
  public final View anchorMenu;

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
  public final NestedScrollableHost locationCarouselContainer;

  @NonNull
  public final RecyclerView locationCarouselPager;

  @NonNull
  public final TabLayout pagerDots;

  @NonNull
  public final LinearLayout rightCoverage;

  @NonNull
  public final TextView rightCoverageText;

  /**
   * Private so that bind is the only way to create a binding, which means every field has passed
   * its null check first.
   */
  private HomeEventVideoLocationCarouselItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull View anchorMenu, @NonNull TextView cardCounter, @NonNull LinearLayout centerCoverage,
      @NonNull TextView centerCoverageText, @NonNull TextView eventBiasNotAvailable,
      @NonNull TextView eventDetails, @NonNull FrameLayout eventMediaContainer,
      @NonNull TextView eventMenuCounterIcon, @NonNull ImageView eventMenuIcon,
      @NonNull TextView eventSourceCount, @NonNull ImageButton eventVideoHint,
      @NonNull StreamPlayerView eventVideoView, @NonNull LinearLayout leftCoverage,
      @NonNull TextView leftCoverageText,
      @NonNull NestedScrollableHost locationCarouselContainer,
      @NonNull RecyclerView locationCarouselPager, @NonNull TabLayout pagerDots,
      @NonNull LinearLayout rightCoverage, @NonNull TextView rightCoverageText) {
    this.rootLayout = rootView;
    this.anchorMenu = anchorMenu;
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
    this.locationCarouselContainer = locationCarouselContainer;
    this.locationCarouselPager = locationCarouselPager;
    this.pagerDots = pagerDots;
    this.rightCoverage = rightCoverage;
    this.rightCoverageText = rightCoverageText;
  }

  /**
   * Returns the view to hand to a parent or adapter; the typed fields all sit somewhere beneath
   * it.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  /**
   * With no parent, the inflater has nothing to build layout params from, so the layout_*
   * attributes on the layout's root element are ignored until the view is added somewhere.
   */
  @NonNull
  public static HomeEventVideoLocationCarouselItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeEventVideoLocationCarouselItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout's own root rather than the parent, while a
    // non-null parent still supplies matching layout params for that root.
    View root = inflater.inflate(R.layout.home_event_video_location_carousel_item, parent, false);
    // If attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the root of this layout and a ConstraintLayout; any other class fails the
   * cast when the binding is built.
   */
  @NonNull
  public static HomeEventVideoLocationCarouselItemBinding bind(@NonNull View rootView) {
    // Always holds the ID being looked up, so after a break it names exactly the lookup that
    // failed.
    int id;
    // Any break out of this labeled block skips the successful return and falls through to the
    // throw below.
    missingId: {
      id = R.id.anchorMenu;
      // ViewBindings.findChildViewById searches the views beneath rootView and returns null when
      // no view has this ID.
      View anchorMenu = ViewBindings.findChildViewById(rootView, id);
      if (anchorMenu == null) {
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
      // The lookup's generic result is cast to the declared type on assignment, so a view of a
      // different class under this ID throws ClassCastException rather than breaking out.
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

      id = R.id.locationCarouselContainer;
      NestedScrollableHost locationCarouselContainer = ViewBindings.findChildViewById(rootView, id);
      if (locationCarouselContainer == null) {
        break missingId;
      }

      id = R.id.locationCarouselPager;
      RecyclerView locationCarouselPager = ViewBindings.findChildViewById(rootView, id);
      if (locationCarouselPager == null) {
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

      // Reached only when all nineteen lookups returned non-null, so every @NonNull field is
      // actually non-null.
      return new HomeEventVideoLocationCarouselItemBinding((ConstraintLayout) rootView, anchorMenu,
          cardCounter, centerCoverage, centerCoverageText, eventBiasNotAvailable, eventDetails,
          eventMediaContainer, eventMenuCounterIcon, eventMenuIcon, eventSourceCount,
          eventVideoHint, eventVideoView, leftCoverage, leftCoverageText, locationCarouselContainer,
          locationCarouselPager, pagerDots, rightCoverage, rightCoverageText);
    }
    // getResourceName gives the full "package:type/entry" form, for example ending in
    // ":id/cardCounter" when that lookup broke out. An ID that is not a resource makes this call
    // throw instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException, so callers see a missing view the same way as a null
    // dereference.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
