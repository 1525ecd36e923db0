/*
 * Gives typed access to the root and fifteen required children of the
 * home_event_compact_carousel_item resource. Inflation goes through either inflate overload to
 * bind, which searches for each child by ID in a fixed order and, once all are found, passes them
 * to the constructor for storage in public final fields. A missing child stops the search at that
 * point and is reported by resource name instead of producing a binding.
 */
package com.rennomex.eventlist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import unnamed.BindingErrorReporter;
import com.google.android.material.tabs.TabLayout;
import com.rennomex.core.ui.container.NestedScrollableHost;
import com.rennomex.eventlist.R;

public final class HomeEventCompactCarouselItemBinding implements ViewBinding {
  @NonNull public final ConstraintLayout rootView;

  /**
   * Held as plain View, so only View methods apply without a cast.
   */
  @NonNull public final View anchorMenu;

  /**
   * A ConstraintLayout Barrier is a helper view that draws nothing, yet it is still found and
   * required like the other children.
   */
  @NonNull public final Barrier barrier;

  @NonNull public final NestedScrollableHost biasCarouselContainer;

  /**
   * Typed RecyclerView; the binding attaches no adapter or layout manager, so the caller must set
   * them.
   */
  @NonNull public final RecyclerView biasCarouselPager;

  @NonNull public final LinearLayout centerCoverage;

  @NonNull public final TextView centerCoverageText;

  @NonNull public final TextView eventDetails;

  @NonNull public final TextView eventMenuCounterIcon;

  @NonNull public final ImageView eventMenuIcon;

  @NonNull public final TextView eventSourceCount;

  @NonNull public final LinearLayout leftCoverage;

  @NonNull public final TextView leftCoverageText;

  @NonNull public final TabLayout pagerDots;

  @NonNull public final LinearLayout rightCoverage;

  @NonNull public final TextView rightCoverageText;

  /**
   * Assigns each argument to its field with no checks; bind is the path that verifies every view
   * exists.
   */
  public HomeEventCompactCarouselItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull View anchorMenu, @NonNull Barrier barrier,
      @NonNull NestedScrollableHost biasCarouselContainer, @NonNull RecyclerView biasCarouselPager,
      @NonNull LinearLayout centerCoverage, @NonNull TextView centerCoverageText,
      @NonNull TextView eventDetails, @NonNull TextView eventMenuCounterIcon,
      @NonNull ImageView eventMenuIcon, @NonNull TextView eventSourceCount,
      @NonNull LinearLayout leftCoverage, @NonNull TextView leftCoverageText,
      @NonNull TabLayout pagerDots, @NonNull LinearLayout rightCoverage,
      @NonNull TextView rightCoverageText) {
    this.rootView = rootView;
    this.anchorMenu = anchorMenu;
    this.barrier = barrier;
    this.biasCarouselContainer = biasCarouselContainer;
    this.biasCarouselPager = biasCarouselPager;
    this.centerCoverage = centerCoverage;
    this.centerCoverageText = centerCoverageText;
    this.eventDetails = eventDetails;
    this.eventMenuCounterIcon = eventMenuCounterIcon;
    this.eventMenuIcon = eventMenuIcon;
    this.eventSourceCount = eventSourceCount;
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
  public static HomeEventCompactCarouselItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attaching, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeEventCompactCarouselItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned view is this layout's root; parent is used
    // only for layout params, and when attachToParent is true the root is added below, which needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.home_event_compact_carousel_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeEventCompactCarouselItemBinding bind(@NonNull View rootView) {
    // Looks up every required child view; leaves the block at the first one that is missing.
    int id;
    missingId: {
      // id is assigned ahead of every lookup so it holds whichever ID failed when control breaks
      // out of the block.
      id = R.id.anchorMenu;
      View anchorMenu = ViewBindings.findChildViewById(rootView, id);
      if (anchorMenu == null) {
        break missingId;
      }

      id = R.id.barrier;
      // Typed Barrier on assignment; a view with this ID of another class throws
      // ClassCastException rather than counting as missing.
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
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
      // Lookup order only matters on failure: with eventSourceCount and pagerDots both absent, the
      // break happens here and pagerDots is never checked or reported.
      TextView eventSourceCount = ViewBindings.findChildViewById(rootView, id);
      if (eventSourceCount == null) {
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

      // Reached only when all fifteen lookups succeed; the cast requires rootView to be a
      // ConstraintLayout, else ClassCastException.
      return new HomeEventCompactCarouselItemBinding((ConstraintLayout) rootView, anchorMenu,
          barrier, biasCarouselContainer, biasCarouselPager, centerCoverage, centerCoverageText,
          eventDetails, eventMenuCounterIcon, eventMenuIcon, eventSourceCount, leftCoverage,
          leftCoverageText, pagerDots, rightCoverage, rightCoverageText);
    }
    // Reached only through a break; getResourceName expands the saved ID into its
    // package-qualified resource name for the message, and after the report call null is returned.
    BindingErrorReporter.report("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    return null;
  }
}
