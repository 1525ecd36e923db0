/*
 * Gives typed access to the root and sixteen required child views of the
 * home_event_bias_carousel_item resource. The inflate overloads create the tree and pass its root
 * to bind; bind finds each child by ID, stops at the first one absent, and otherwise builds the
 * binding through the constructor, which just stores the references. Fields are public and final,
 * so callers read views straight from them and the set cannot change after construction.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import unnamed.BindingErrorReporter;
import com.google.android.material.tabs.TabLayout;
import com.rennomex.core.ui.container.NestedScrollableHost;
import com.rennomex.eventlist.R;

/**
 * Implements ViewBinding, so code written against that interface can reach the item's root through
 * getRoot without knowing the concrete class.
 */
public final class HomeEventBiasCarouselItemBinding implements ViewBinding {
  @NonNull public final ConstraintLayout rootView;

  /**
   * Declared as plain View, so only View methods are available on it without a cast.
   */
  @NonNull public final View anchorMenu;

  @NonNull public final NestedScrollableHost biasCarouselContainer;

  @NonNull public final RecyclerView biasCarouselPager;

  @NonNull public final TextView cardCounter;

  @NonNull public final LinearLayout centerCoverage;

  @NonNull public final TextView centerCoverageText;

  @NonNull public final TextView eventDetails;

  @NonNull public final ImageView eventMediaView;

  @NonNull public final TextView eventMenuCounterIcon;

  @NonNull public final ImageView eventMenuIcon;

  @NonNull public final TextView eventSourceCount;

  @NonNull public final LinearLayout leftCoverage;

  @NonNull public final TextView leftCoverageText;

  @NonNull public final TabLayout pagerDots;

  @NonNull public final LinearLayout rightCoverage;

  @NonNull public final TextView rightCoverageText;

  /**
   * Stores the arguments in order and checks nothing; callers that bypass bind must supply the
   * matching views themselves.
   */
  public HomeEventBiasCarouselItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull View anchorMenu, @NonNull NestedScrollableHost biasCarouselContainer,
      @NonNull RecyclerView biasCarouselPager, @NonNull TextView cardCounter,
      @NonNull LinearLayout centerCoverage, @NonNull TextView centerCoverageText,
      @NonNull TextView eventDetails, @NonNull ImageView eventMediaView,
      @NonNull TextView eventMenuCounterIcon, @NonNull ImageView eventMenuIcon,
      @NonNull TextView eventSourceCount, @NonNull LinearLayout leftCoverage,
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
    this.eventMediaView = eventMediaView;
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
  public static HomeEventBiasCarouselItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeEventBiasCarouselItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; parent only supplies layout params, and attaching happens
    // below so that bind receives this layout's root, not the parent. With attachToParent true,
    // parent must be non-null.
    View root = inflater.inflate(R.layout.home_event_bias_carousel_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeEventBiasCarouselItemBinding bind(@NonNull View rootView) {
    // Looks up every required child view; leaves the block at the first one that is missing.
    int id;
    missingId: {
      // Each step stores the ID in id before searching, so when a lookup comes back null and
      // breaks out, id still names the missing view for the report.
      id = R.id.anchorMenu;
      View anchorMenu = ViewBindings.findChildViewById(rootView, id);
      if (anchorMenu == null) {
        break missingId;
      }

      id = R.id.biasCarouselContainer;
      // The found view is cast to NestedScrollableHost on assignment; a child of another class
      // with this ID throws ClassCastException instead of being reported as missing.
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

      id = R.id.eventMediaView;
      ImageView eventMediaView = ViewBindings.findChildViewById(rootView, id);
      if (eventMediaView == null) {
        break missingId;
      }

      id = R.id.eventMenuCounterIcon;
      // The ID is read as a TextView, so the layout must declare this child as a TextView or a
      // subclass of it.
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
      // Checked before rightCoverage and rightCoverageText; if this and a later view are both
      // missing, only pagerDots is named.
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

      // Reached only when all sixteen lookups succeed; rootView must itself be a ConstraintLayout
      // for the cast to pass.
      return new HomeEventBiasCarouselItemBinding((ConstraintLayout) rootView, anchorMenu,
          biasCarouselContainer, biasCarouselPager, cardCounter, centerCoverage, centerCoverageText,
          eventDetails, eventMediaView, eventMenuCounterIcon, eventMenuIcon, eventSourceCount,
          leftCoverage, leftCoverageText, pagerDots, rightCoverage, rightCoverageText);
    }
    // Runs only after a break; getResourceName turns the stored ID into a full resource name for
    // the message, and null is returned after the report call.
    BindingErrorReporter.report("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    return null;
  }
}
