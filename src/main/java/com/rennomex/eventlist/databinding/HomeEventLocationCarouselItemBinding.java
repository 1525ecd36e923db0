/*
 * Connects the home_event_location_carousel_item layout to typed, final references for its root
 * ConstraintLayout and sixteen child views. Both inflate overloads end in bind, and callers
 * holding a view already inflated from this layout can call bind directly. bind looks up each
 * child in a fixed order and passes the found views to the constructor. If a lookup fails, it
 * reports the id of the first missing view and returns null instead of a binding.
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
 * bind reaches the constructor only after all sixteen lookups succeed, so every binding it returns
 * has non-null fields. The fields are final, so they keep pointing at the same views for the
 * binding's lifetime.
 */
public final class HomeEventLocationCarouselItemBinding implements ViewBinding {
  /**
   * The top view of the inflated layout. bind casts the view it receives to ConstraintLayout, so a
   * root of any other type fails with ClassCastException before a binding exists.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View anchorMenu;

  @NonNull
  public final TextView cardCounter;

  @NonNull
  public final LinearLayout centerCoverage;

  @NonNull
  public final TextView centerCoverageText;

  @NonNull
  public final TextView eventDetails;

  @NonNull
  public final ImageView eventMediaView;

  @NonNull
  public final TextView eventMenuCounterIcon;

  @NonNull
  public final ImageView eventMenuIcon;

  @NonNull
  public final TextView eventSourceCount;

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
   * Stores the given views as they are and checks nothing. bind is the path that makes sure each
   * view was found, so direct callers have to supply views from this layout themselves.
   */
  public HomeEventLocationCarouselItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull View anchorMenu, @NonNull TextView cardCounter, @NonNull LinearLayout centerCoverage,
      @NonNull TextView centerCoverageText, @NonNull TextView eventDetails,
      @NonNull ImageView eventMediaView, @NonNull TextView eventMenuCounterIcon,
      @NonNull ImageView eventMenuIcon, @NonNull TextView eventSourceCount,
      @NonNull LinearLayout leftCoverage, @NonNull TextView leftCoverageText,
      @NonNull NestedScrollableHost locationCarouselContainer,
      @NonNull RecyclerView locationCarouselPager, @NonNull TabLayout pagerDots,
      @NonNull LinearLayout rightCoverage, @NonNull TextView rightCoverageText) {
    this.rootView = rootView;
    this.anchorMenu = anchorMenu;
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
    this.locationCarouselContainer = locationCarouselContainer;
    this.locationCarouselPager = locationCarouselPager;
    this.pagerDots = pagerDots;
    this.rightCoverage = rightCoverage;
    this.rightCoverageText = rightCoverageText;
  }

  /**
   * Returns the same view object that bind received, which is what a parent holds once the layout
   * is attached.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static HomeEventLocationCarouselItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeEventLocationCarouselItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build layout params for the root. Attachment is
    // always false here and is done by addView below, so attachToParent true with a null parent
    // throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.home_event_location_carousel_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attachment, so a layout with a missing view is reported while its
    // root is already in the parent.
    return bind(root);
  }

  /**
   * Walks the children in declaration order, and when several are missing only the first is
   * reported. For example, with cardCounter and pagerDots both absent, id holds R.id.cardCounter
   * when the block is left.
   */
  @NonNull
  public static HomeEventLocationCarouselItemBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that could not be found.
    int id;
    missingId: {
      id = R.id.anchorMenu;
      // findChildViewById returns null when no view with this id is found under rootView. That
      // null is the only sign of a missing view here.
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

      // The cast is the only check on the root's type. It runs after every lookup, so a root of
      // the wrong type whose children are all present throws ClassCastException at this point.
      return new HomeEventLocationCarouselItemBinding((ConstraintLayout) rootView, anchorMenu,
          cardCounter, centerCoverage, centerCoverageText, eventDetails, eventMediaView,
          eventMenuCounterIcon, eventMenuIcon, eventSourceCount, leftCoverage, leftCoverageText,
          locationCarouselContainer, locationCarouselPager, pagerDots, rightCoverage,
          rightCoverageText);
    }
    // Reached only through a break, so id always holds the failed lookup's id; it is turned into
    // the full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrorReporter.report("Missing required view with ID: ".concat(missingId));
    // Returns null once the report call returns, so a caller binding a layout that may lack one of
    // these views has to check the result.
    return null;
  }
}
