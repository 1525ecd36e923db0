/*
 * Holds typed references to the views of the blindspot_event_item layout, whose root must be a
 * ConstraintLayout. inflate builds the view tree and hands it to bind. bind looks up each required
 * child by id in a fixed order and throws on the first one that is absent, naming its resource.
 * Otherwise it passes every view it found to the private constructor. All fields are final and set
 * once, so a binding keeps pointing at the views it was created with. Callers reach the root
 * through getRoot and reach the children through the public fields.
 */
package com.rennomex.blindspot.databinding;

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

import com.google.android.material.tabs.TabLayout;
import com.rennomex.blindspot.R;
import com.rennomex.core.ui.container.NestedScrollableHost;

public final class BlindspotEventItemBinding implements ViewBinding {
  /**
   * The root is kept private and exposed only through getRoot, which narrows the ViewBinding
   * return type to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as a plain View, so bind applies no cast and accepts any view type that carries this
   * id.
   */
  @NonNull
  public final View anchorMenu;

  /**
   * bind casts the looked-up view to NestedScrollableHost, so a view of another type with this id
   * fails with ClassCastException rather than the missing-view error.
   */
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

  /**
   * Cast to TabLayout in bind, so the view with this id in the layout must be a TabLayout or a
   * subclass of it.
   */
  @NonNull
  public final TabLayout pagerDots;

  @NonNull
  public final LinearLayout rightCoverage;

  @NonNull
  public final TextView rightCoverageText;

  /**
   * Private, so instances come only from bind, which passes an argument here only after it has
   * checked that the lookup was not null.
   */
  private BlindspotEventItemBinding(@NonNull ConstraintLayout rootView, @NonNull View anchorMenu,
      @NonNull NestedScrollableHost biasCarouselContainer,
      @NonNull RecyclerView biasCarouselPager, @NonNull ImageView blindspotIcon,
      @NonNull TextView blindspotIndicatorText, @NonNull TextView blindspotReport,
      @NonNull ImageView blindspotSourceIcon, @NonNull TextView blindspotSourceName,
      @NonNull TextView blindspotText, @NonNull TextView blindspotTextValues,
      @NonNull TextView blindspotTitle, @NonNull TextView cardCounter,
      @NonNull LinearLayout centerCoverage, @NonNull TextView centerCoverageText,
      @NonNull TextView eventBiasNotAvailable, @NonNull TextView eventDetails,
      @NonNull ImageView eventMediaView, @NonNull TextView eventMenuCounterIcon,
      @NonNull ImageView eventMenuIcon, @NonNull TextView eventSourceCount,
      @NonNull LinearLayout leftCoverage, @NonNull TextView leftCoverageText,
      @NonNull TabLayout pagerDots, @NonNull LinearLayout rightCoverage,
      @NonNull TextView rightCoverageText) {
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
    // Returns the same root that bind received, not a copy or a new inflation.
    return rootView;
  }

  @NonNull
  public static BlindspotEventItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout parameters from the XML are not resolved
    // against any container, and the view is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlindspotEventItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root rather than the
    // parent. Passing the parent still lets its layout parameters be generated for the root.
    View root = inflater.inflate(R.layout.blindspot_event_item, parent, false);
    // Attaching by hand keeps root pointing at the inflated layout. parent must be non-null when
    // attachToParent is true, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any view missing from the inflated tree surfaces here as the exception thrown by bind.
    return bind(root);
  }

  @NonNull
  public static BlindspotEventItemBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that, after a break, the code below the block
    // can still name the view that was not found.
    int id;
    // Each lookup breaks out of this labeled block on its first null result. Reaching the return
    // inside means every required view was found. The lookup order only decides which id is
    // reported when several views are missing.
    missingId: {
      id = R.id.anchorMenu;
      // The lookup starts from rootView; a null result means no view with this id was found from
      // there.
      View anchorMenu = ViewBindings.findChildViewById(rootView, id);
      if (anchorMenu == null) {
        break missingId;
      }

      id = R.id.biasCarouselContainer;
      // The cast runs only after the lookup. A null passes the cast and is then caught by the
      // check below, while a view of the wrong type throws ClassCastException.
      NestedScrollableHost biasCarouselContainer = (NestedScrollableHost) ViewBindings.findChildViewById(rootView, id);
      if (biasCarouselContainer == null) {
        break missingId;
      }

      id = R.id.biasCarouselPager;
      RecyclerView biasCarouselPager = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (biasCarouselPager == null) {
        break missingId;
      }

      id = R.id.blindspotIcon;
      ImageView blindspotIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (blindspotIcon == null) {
        break missingId;
      }

      id = R.id.blindspotIndicatorText;
      TextView blindspotIndicatorText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (blindspotIndicatorText == null) {
        break missingId;
      }

      id = R.id.blindspotReport;
      TextView blindspotReport = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (blindspotReport == null) {
        break missingId;
      }

      id = R.id.blindspotSourceIcon;
      ImageView blindspotSourceIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (blindspotSourceIcon == null) {
        break missingId;
      }

      id = R.id.blindspotSourceName;
      TextView blindspotSourceName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (blindspotSourceName == null) {
        break missingId;
      }

      id = R.id.blindspotText;
      TextView blindspotText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (blindspotText == null) {
        break missingId;
      }

      id = R.id.blindspotTextValues;
      TextView blindspotTextValues = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (blindspotTextValues == null) {
        break missingId;
      }

      id = R.id.blindspotTitle;
      TextView blindspotTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (blindspotTitle == null) {
        break missingId;
      }

      id = R.id.cardCounter;
      TextView cardCounter = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cardCounter == null) {
        break missingId;
      }

      id = R.id.centerCoverage;
      // centerCoverage, leftCoverage and rightCoverage must all be LinearLayouts, each paired with
      // its own coverage TextView looked up right after it.
      LinearLayout centerCoverage = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (centerCoverage == null) {
        break missingId;
      }

      id = R.id.centerCoverageText;
      TextView centerCoverageText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (centerCoverageText == null) {
        break missingId;
      }

      id = R.id.eventBiasNotAvailable;
      TextView eventBiasNotAvailable = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (eventBiasNotAvailable == null) {
        break missingId;
      }

      id = R.id.eventDetails;
      TextView eventDetails = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (eventDetails == null) {
        break missingId;
      }

      id = R.id.eventMediaView;
      ImageView eventMediaView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (eventMediaView == null) {
        break missingId;
      }

      id = R.id.eventMenuCounterIcon;
      // eventMenuCounterIcon is cast to TextView, not ImageView, so its view in the layout must be
      // a TextView or a subclass of it.
      TextView eventMenuCounterIcon = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (eventMenuCounterIcon == null) {
        break missingId;
      }

      id = R.id.eventMenuIcon;
      ImageView eventMenuIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (eventMenuIcon == null) {
        break missingId;
      }

      id = R.id.eventSourceCount;
      TextView eventSourceCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (eventSourceCount == null) {
        break missingId;
      }

      id = R.id.leftCoverage;
      LinearLayout leftCoverage = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (leftCoverage == null) {
        break missingId;
      }

      id = R.id.leftCoverageText;
      TextView leftCoverageText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (leftCoverageText == null) {
        break missingId;
      }

      id = R.id.pagerDots;
      // TabLayout comes from the Material components library, so that library must be on the
      // classpath for this cast and this class to load.
      TabLayout pagerDots = (TabLayout) ViewBindings.findChildViewById(rootView, id);
      if (pagerDots == null) {
        break missingId;
      }

      id = R.id.rightCoverage;
      LinearLayout rightCoverage = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (rightCoverage == null) {
        break missingId;
      }

      id = R.id.rightCoverageText;
      TextView rightCoverageText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rightCoverageText == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a ConstraintLayout. Any other root type
      // throws ClassCastException here, even when every child was found.
      return new BlindspotEventItemBinding((ConstraintLayout) rootView, anchorMenu,
          biasCarouselContainer, biasCarouselPager, blindspotIcon, blindspotIndicatorText,
          blindspotReport, blindspotSourceIcon, blindspotSourceName, blindspotText,
          blindspotTextValues, blindspotTitle, cardCounter, centerCoverage, centerCoverageText,
          eventBiasNotAvailable, eventDetails, eventMediaView, eventMenuCounterIcon, eventMenuIcon,
          eventSourceCount, leftCoverage, leftCoverageText, pagerDots, rightCoverage,
          rightCoverageText);
    }
    // This line is reached only through a break, with id still holding the view that failed.
    // getResourceName gives the name in package:type/entry form and throws
    // Resources.NotFoundException if the id cannot be resolved.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null means callers never receive a partially bound object,
    // and the message names the id that is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
