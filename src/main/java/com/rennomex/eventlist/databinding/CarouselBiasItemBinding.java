/*
 * Holds direct references to ten child views of an inflated carousel_bias_item layout, so callers
 * reach them without repeated lookups. Both inflate overloads build the view tree from that layout
 * and pass its root to bind. bind looks up each required child by ID in a fixed order and
 * constructs the binding only when all ten are found. The root must be a ConstraintLayout, since
 * bind casts it to that type.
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

public final class CarouselBiasItemBinding implements ViewBinding {
  /**
   * Root of the layout tree and the value getRoot returns; every other field is a descendant that
   * bind found under it.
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
   * Stores the views as given, with no lookup or check, so a direct caller must supply views that
   * belong to the same tree.
   */
  public CarouselBiasItemBinding(@NonNull ConstraintLayout rootView_,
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
  public static CarouselBiasItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CarouselBiasItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, because it would then return the parent rather than
    // the layout root. The parent only lends layout parameters here, and the addView below
    // attaches by hand so that bind still gets the root.
    View root = inflater.inflate(R.layout.carousel_bias_item, parent, false);
    // Passing true with a null parent fails at addView, so attaching requires a container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CarouselBiasItemBinding bind(@NonNull View rootView) {
    // Keeps the ID of the lookup in progress, so the error path after the block can name the view
    // that was missing.
    int id;
    // Any failed lookup breaks out of this labelled block and skips construction. Java keeps
    // labels apart from variables, so the string of the same name below does not clash.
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

      return new CarouselBiasItemBinding((ConstraintLayout) rootView, blindspotIndicatorText,
          carouselTitle, eventBiasNotAvailable, eventCarouselCount, eventCountryIcon,
          eventCountryName, locationIndicatorText, openArticleView, sourceIcon, sourceName);
    }
    // If carouselTitle were absent, id would still hold R.id.carouselTitle here, and
    // getResourceName would give a name of the form package:id/carouselTitle for the message.
    // Lookups stop at the first gap, so only one ID is ever reported.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrorReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
