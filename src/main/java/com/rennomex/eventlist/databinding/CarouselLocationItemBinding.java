/*
 * Keeps ready references to ten child views of an inflated carousel_location_item layout. Its
 * inflate overloads inflate that layout and hand the root to bind. bind walks the required IDs in
 * a fixed sequence and builds the binding only when each view is found. The root is cast to
 * ConstraintLayout, so the layout must have one at its top.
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

public final class CarouselLocationItemBinding implements ViewBinding {
  /**
   * The inflated root, exposed through getRoot; bind found all the other fields among its
   * descendants.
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
   * Copies the arguments into fields and nothing more; only bind guarantees that they come from
   * one tree.
   */
  public CarouselLocationItemBinding(@NonNull ConstraintLayout rootView_,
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
  public static CarouselLocationItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent given, the root is inflated detached and without container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CarouselLocationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters, because an attaching inflate would return the
    // parent and bind needs the layout root. The addView below performs the attach instead, and it
    // fails when attachToParent is true but parent is null.
    View root = inflater.inflate(R.layout.carousel_location_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CarouselLocationItemBinding bind(@NonNull View rootView) {
    // Set just before each lookup, so that after a break it still names the view that could not be
    // found.
    int id;
    // Each null result breaks out of this labelled block past the constructor call, straight to
    // the error path.
    missingId: {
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

      // All ten views were found when control gets here; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new CarouselLocationItemBinding((ConstraintLayout) rootView, blindspotIndicatorText,
          carouselTitle, eventBiasNotAvailable, eventCarouselCount, eventCountryIcon,
          eventCountryName, locationIndicatorText, openArticleView, sourceIcon, sourceName);
    }
    // If locationIndicatorText were missing, id would hold R.id.locationIndicatorText, and the
    // message would carry its package:id/locationIndicatorText style name. Views later in the
    // order are not checked.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrorReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
