/*
 * Binds the views of the home_event_compact_item layout to typed fields, so callers can reach each
 * child without repeated lookups. Both inflate overloads turn the layout resource into a view tree
 * and pass its root to bind. bind is the one place that resolves every child id and builds the
 * object. It looks the ids up in a fixed order, stops at the first one it cannot find, and reports
 * that id by its resource name instead of building a partial binding. All fields are final, so a
 * binding always points at the tree it was bound to.
 */
package com.rennomex.eventlist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import unnamed.BindingErrorReporter;
import com.rennomex.eventlist.R;

public final class HomeEventCompactItemBinding implements ViewBinding {
  /**
   * Root of the bound tree and the value getRoot returns; bind fills it by casting the view it was
   * given, so that view must itself be a ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final View anchorMenu;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final TextView blindspotIndicatorText;

  @NonNull
  public final FrameLayout centerCoverage;

  @NonNull
  public final View container;

  @NonNull
  public final TextView eventBiasNotAvailable;

  @NonNull
  public final ImageView eventCountryIcon;

  @NonNull
  public final TextView eventCountryName;

  @NonNull
  public final TextView eventDetails;

  @NonNull
  public final TextView eventMenuCounterIcon;

  @NonNull
  public final ImageView eventMenuIcon;

  @NonNull
  public final TextView eventSourceCount;

  @NonNull
  public final ImageView eventSourceIcon;

  @NonNull
  public final TextView eventSourceName;

  @NonNull
  public final TextView eventTitle;

  @NonNull
  public final FrameLayout leftCoverage;

  @NonNull
  public final TextView locationIndicatorText;

  @NonNull
  public final TextView openArticleView;

  @NonNull
  public final FrameLayout rightCoverage;

  /**
   * Stores each view exactly as passed and checks nothing, so only bind ensures the fields come
   * from one tree; a direct caller must supply views from the same inflated layout.
   */
  public HomeEventCompactItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull View anchorMenu, @NonNull Barrier barrier,
      @NonNull TextView blindspotIndicatorText, @NonNull FrameLayout centerCoverage,
      @NonNull View container, @NonNull TextView eventBiasNotAvailable,
      @NonNull ImageView eventCountryIcon, @NonNull TextView eventCountryName,
      @NonNull TextView eventDetails, @NonNull TextView eventMenuCounterIcon,
      @NonNull ImageView eventMenuIcon, @NonNull TextView eventSourceCount,
      @NonNull ImageView eventSourceIcon, @NonNull TextView eventSourceName,
      @NonNull TextView eventTitle, @NonNull FrameLayout leftCoverage,
      @NonNull TextView locationIndicatorText, @NonNull TextView openArticleView,
      @NonNull FrameLayout rightCoverage) {
    this.rootLayout = rootView;
    this.anchorMenu = anchorMenu;
    this.barrier = barrier;
    this.blindspotIndicatorText = blindspotIndicatorText;
    this.centerCoverage = centerCoverage;
    this.container = container;
    this.eventBiasNotAvailable = eventBiasNotAvailable;
    this.eventCountryIcon = eventCountryIcon;
    this.eventCountryName = eventCountryName;
    this.eventDetails = eventDetails;
    this.eventMenuCounterIcon = eventMenuCounterIcon;
    this.eventMenuIcon = eventMenuIcon;
    this.eventSourceCount = eventSourceCount;
    this.eventSourceIcon = eventSourceIcon;
    this.eventSourceName = eventSourceName;
    this.eventTitle = eventTitle;
    this.leftCoverage = leftCoverage;
    this.locationIndicatorText = locationIndicatorText;
    this.openArticleView = openArticleView;
    this.rightCoverage = rightCoverage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached; whoever adds it later must supply them.
   */
  @NonNull
  public static HomeEventCompactItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since the new view is added to it with
   * addView after inflation.
   */
  @NonNull
  public static HomeEventCompactItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching: the parent still shapes the root's layout params, and
    // inflate then returns the layout's own root rather than the parent, which is the view bind
    // needs.
    View root = inflater.inflate(R.layout.home_event_compact_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on a tree inflated anywhere, as long as its root is a ConstraintLayout and all nineteen
   * child ids are present below it.
   */
  @NonNull
  public static HomeEventCompactItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    // A lookup that returns null breaks out of this labelled block, which skips the return at its
    // end and falls through to the reporting code below.
    missingId: {
      // id is set before every lookup, so after a break it still holds the failing id; for
      // example, if anchorMenu and barrier exist but blindspotIndicatorText does not, id ends as
      // R.id.blindspotIndicatorText and no later id is checked.
      id = R.id.anchorMenu;
      // findChildViewById searches the descendants of rootView, not rootView itself, and yields
      // null when none carries the id.
      View anchorMenu = ViewBindings.findChildViewById(rootView, id);
      if (anchorMenu == null) {
        break missingId;
      }

      id = R.id.barrier;
      // Only null is checked, so a view with this id that is not a Barrier makes the assignment
      // throw ClassCastException instead of breaking out.
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.blindspotIndicatorText;
      TextView blindspotIndicatorText = ViewBindings.findChildViewById(rootView, id);
      if (blindspotIndicatorText == null) {
        break missingId;
      }

      id = R.id.centerCoverage;
      FrameLayout centerCoverage = ViewBindings.findChildViewById(rootView, id);
      if (centerCoverage == null) {
        break missingId;
      }

      id = R.id.container;
      View container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.eventBiasNotAvailable;
      TextView eventBiasNotAvailable = ViewBindings.findChildViewById(rootView, id);
      if (eventBiasNotAvailable == null) {
        break missingId;
      }

      id = R.id.eventCountryIcon;
      ImageView eventCountryIcon = ViewBindings.findChildViewById(rootView, id);
      if (eventCountryIcon == null) {
        break missingId;
      }

      id = R.id.eventCountryName;
      TextView eventCountryName = ViewBindings.findChildViewById(rootView, id);
      if (eventCountryName == null) {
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
      TextView eventSourceCount = ViewBindings.findChildViewById(rootView, id);
      if (eventSourceCount == null) {
        break missingId;
      }

      id = R.id.eventSourceIcon;
      ImageView eventSourceIcon = ViewBindings.findChildViewById(rootView, id);
      if (eventSourceIcon == null) {
        break missingId;
      }

      id = R.id.eventSourceName;
      TextView eventSourceName = ViewBindings.findChildViewById(rootView, id);
      if (eventSourceName == null) {
        break missingId;
      }

      id = R.id.eventTitle;
      TextView eventTitle = ViewBindings.findChildViewById(rootView, id);
      if (eventTitle == null) {
        break missingId;
      }

      id = R.id.leftCoverage;
      FrameLayout leftCoverage = ViewBindings.findChildViewById(rootView, id);
      if (leftCoverage == null) {
        break missingId;
      }

      id = R.id.locationIndicatorText;
      TextView locationIndicatorText = ViewBindings.findChildViewById(rootView, id);
      if (locationIndicatorText == null) {
        break missingId;
      }

      id = R.id.openArticleView;
      TextView openArticleView = ViewBindings.findChildViewById(rootView, id);
      if (openArticleView == null) {
        break missingId;
      }

      id = R.id.rightCoverage;
      FrameLayout rightCoverage = ViewBindings.findChildViewById(rootView, id);
      if (rightCoverage == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is another kind of view; it is reached only
      // when all nineteen lookups returned views.
      return new HomeEventCompactItemBinding((ConstraintLayout) rootView, anchorMenu, barrier,
          blindspotIndicatorText, centerCoverage, container, eventBiasNotAvailable,
          eventCountryIcon, eventCountryName, eventDetails, eventMenuCounterIcon, eventMenuIcon,
          eventSourceCount, eventSourceIcon, eventSourceName, eventTitle, leftCoverage,
          locationIndicatorText, openArticleView, rightCoverage);
    }
    // getResourceName turns the failed integer id into its full name, for example
    // <package>:id/barrier, so the report is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id is named; once it is fixed, the next bind may report a later one.
    BindingErrorReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
