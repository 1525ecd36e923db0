/*
 * Gives typed access to ten child views of an inflated carousel_blindspot_item layout: two image
 * views and eight text views. The inflate overloads create the tree from the layout resource and
 * always hand its root to bind. bind resolves each child by ID, one after another, and returns a
 * binding only once every lookup has succeeded. bind casts the root to ConstraintLayout, so the
 * layout's top element must be one.
 */
package com.rennomex.eventlist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import unnamed.BindingErrorReporter;
import com.rennomex.eventlist.R;

public final class CarouselBlindspotItemBinding implements ViewBinding {
  /**
   * Top of the inflated tree, returned by getRoot; the ten view fields all sit inside it.
   */
  @NonNull
  public final ConstraintLayout rootView_;

  @NonNull
  public final TextView blindspotIndicatorText;

  @NonNull
  public final TextView carouselTitle;

  @NonNull
  public final TextView eventBiasNotAvailable;

  @NonNull
  public final TextView eventCarouselCount;

  @NonNull
  public final ImageView eventCountryIcon;

  @NonNull
  public final TextView eventCountryName;

  @NonNull
  public final TextView locationIndicatorText;

  @NonNull
  public final TextView openArticleView;

  @NonNull
  public final ImageView sourceIcon;

  @NonNull
  public final TextView sourceName;

  /**
   * Only assigns fields; it does not check that the views come from the same layout, which bind
   * ensures by finding them under one root.
   */
  public CarouselBlindspotItemBinding(@NonNull ConstraintLayout rootView_,
      @NonNull TextView blindspotIndicatorText, @NonNull TextView carouselTitle,
      @NonNull TextView eventBiasNotAvailable, @NonNull TextView eventCarouselCount,
      @NonNull ImageView eventCountryIcon, @NonNull TextView eventCountryName,
      @NonNull TextView locationIndicatorText, @NonNull TextView openArticleView,
      @NonNull ImageView sourceIcon, @NonNull TextView sourceName) {
    this.rootView_ = rootView_;
    this.blindspotIndicatorText = blindspotIndicatorText;
    this.carouselTitle = carouselTitle;
    this.eventBiasNotAvailable = eventBiasNotAvailable;
    this.eventCarouselCount = eventCarouselCount;
    this.eventCountryIcon = eventCountryIcon;
    this.eventCountryName = eventCountryName;
    this.locationIndicatorText = locationIndicatorText;
    this.openArticleView = openArticleView;
    this.sourceIcon = sourceIcon;
    this.sourceName = sourceName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static CarouselBlindspotItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, so the root receives no parent layout parameters and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CarouselBlindspotItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the inflater from returning the parent instead of the inflated root.
    // Any attaching is done through addView below, and a true attachToParent with a null parent
    // fails there.
    View root = inflater.inflate(R.layout.carousel_blindspot_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CarouselBlindspotItemBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so at the error path it holds exactly the ID whose lookup
    // returned null.
    int id;
    missingId: {
      // Children are searched in this fixed order, and the first one missing ends the search, so
      // only the earliest gap is reported.
      id = R.id.blindspotIndicatorText;
      TextView blindspotIndicatorText = ViewBindings.findChildViewById(rootView, id);
      if (blindspotIndicatorText == null) {
        break missingId;
      }

      id = R.id.carouselTitle;
      TextView carouselTitle = ViewBindings.findChildViewById(rootView, id);
      if (carouselTitle == null) {
        break missingId;
      }

      id = R.id.eventBiasNotAvailable;
      TextView eventBiasNotAvailable = ViewBindings.findChildViewById(rootView, id);
      if (eventBiasNotAvailable == null) {
        break missingId;
      }

      id = R.id.eventCarouselCount;
      TextView eventCarouselCount = ViewBindings.findChildViewById(rootView, id);
      if (eventCarouselCount == null) {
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

      id = R.id.sourceIcon;
      ImageView sourceIcon = ViewBindings.findChildViewById(rootView, id);
      if (sourceIcon == null) {
        break missingId;
      }

      id = R.id.sourceName;
      TextView sourceName = ViewBindings.findChildViewById(rootView, id);
      if (sourceName == null) {
        break missingId;
      }

      // Runs only after all ten lookups succeed; the cast throws ClassCastException if the root is
      // not a ConstraintLayout.
      return new CarouselBlindspotItemBinding((ConstraintLayout) rootView, blindspotIndicatorText,
          carouselTitle, eventBiasNotAvailable, eventCarouselCount, eventCountryIcon,
          eventCountryName, locationIndicatorText, openArticleView, sourceIcon, sourceName);
    }
    // For example, a missing sourceIcon leaves id at R.id.sourceIcon, and getResourceName turns it
    // into a package:id/sourceIcon style name that is appended to the message passed to
    // BindingErrorReporter.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrorReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
