/*
 * Binds the views of the home_event_item layout to typed fields. Compared with the compact item
 * binding in this document, it adds a media image and has no barrier. It also exposes the root a
 * second time as eventItemContainer. Both inflate overloads turn the layout resource into a view
 * tree and pass its root to bind. bind resolves each child id in a fixed order, reports the first
 * missing one by resource name, and otherwise builds the binding from final references into that
 * one tree.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import unnamed.BindingErrorReporter;
import com.rennomex.eventlist.R;

public final class HomeEventItemBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind passes the same root view here and to eventItemContainer, so the two
   * fields are one object.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final View anchorMenu;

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

  /**
   * Not looked up by id: bind casts the root to fill it, so it always equals rootLayout when the
   * binding comes from bind.
   */
  @NonNull
  public final ConstraintLayout eventItemContainer;

  @NonNull
  public final ImageView eventMediaView;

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
   * Takes the root and eventItemContainer as separate arguments and checks nothing; bind passes
   * the same view for both, and a direct caller must do likewise to keep the fields consistent.
   */
  public HomeEventItemBinding(@NonNull ConstraintLayout rootView, @NonNull View anchorMenu,
      @NonNull TextView blindspotIndicatorText, @NonNull FrameLayout centerCoverage,
      @NonNull View container, @NonNull TextView eventBiasNotAvailable,
      @NonNull ImageView eventCountryIcon, @NonNull TextView eventCountryName,
      @NonNull TextView eventDetails, @NonNull ConstraintLayout eventItemContainer,
      @NonNull ImageView eventMediaView, @NonNull TextView eventMenuCounterIcon,
      @NonNull ImageView eventMenuIcon, @NonNull TextView eventSourceCount,
      @NonNull ImageView eventSourceIcon, @NonNull TextView eventSourceName,
      @NonNull TextView eventTitle, @NonNull FrameLayout leftCoverage,
      @NonNull TextView locationIndicatorText, @NonNull TextView openArticleView,
      @NonNull FrameLayout rightCoverage) {
    this.rootLayout = rootView;
    this.anchorMenu = anchorMenu;
    this.blindspotIndicatorText = blindspotIndicatorText;
    this.centerCoverage = centerCoverage;
    this.container = container;
    this.eventBiasNotAvailable = eventBiasNotAvailable;
    this.eventCountryIcon = eventCountryIcon;
    this.eventCountryName = eventCountryName;
    this.eventDetails = eventDetails;
    this.eventItemContainer = eventItemContainer;
    this.eventMediaView = eventMediaView;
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
   * Inflates with no parent, so the root has no container layout params and stays detached until
   * someone adds it.
   */
  @NonNull
  public static HomeEventItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent, since addView is called on it after inflation.
   */
  @NonNull
  public static HomeEventItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so that inflate returns the item's own root instead of the parent, while the
    // parent, if given, still supplies the root's layout params.
    View root = inflater.inflate(R.layout.home_event_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any tree whose root is a ConstraintLayout and whose descendants carry all nineteen
   * looked-up ids.
   */
  @NonNull
  public static HomeEventItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    // Breaking out of this labelled block skips the return at its end, so control reaches the
    // report only when a lookup failed.
    missingId: {
      // Each id is stored before its lookup; for example, if every view up to eventDetails is
      // found but eventMediaView is not, the block is left with id equal to R.id.eventMediaView
      // and no later id is checked.
      id = R.id.anchorMenu;
      // findChildViewById looks only below rootView and returns null when no descendant has the
      // id.
      View anchorMenu = ViewBindings.findChildViewById(rootView, id);
      if (anchorMenu == null) {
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

      // The root layout is the event item container itself.
      ConstraintLayout eventItemContainer = (ConstraintLayout) rootView;

      // eventItemContainer was taken straight from rootView, because findChildViewById never
      // returns the root itself; that cast throws ClassCastException for a root of another type.
      id = R.id.eventMediaView;
      // Only null is checked, so a view with this id that is not an ImageView throws
      // ClassCastException at this assignment.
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

      // Reached only when all nineteen lookups succeeded; eventItemContainer fills both the root
      // parameter and its own one.
      return new HomeEventItemBinding(eventItemContainer, anchorMenu,
          blindspotIndicatorText, centerCoverage, container, eventBiasNotAvailable,
          eventCountryIcon, eventCountryName, eventDetails, eventItemContainer, eventMediaView,
          eventMenuCounterIcon, eventMenuIcon, eventSourceCount, eventSourceIcon, eventSourceName,
          eventTitle, leftCoverage, locationIndicatorText, openArticleView, rightCoverage);
    }
    // getResourceName gives the full name of the failed id, such as <package>:id/eventMediaView,
    // instead of the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The message names only the first missing id in lookup order.
    BindingErrorReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
