/*
 * Gives typed access to the icon, indicator, open button and text views of the
 * location_banner_item layout. inflate() creates the layout and hands its root to bind(). bind()
 * resolves the four children by ID in a fixed order and wraps them with the root ConstraintLayout.
 * The first missing child is reported by resource name, and null is returned in place of a
 * binding.
 */
package com.rennomex.location.banner.databinding;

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

import com.rennomex.location.banner.R;

import unnamed.BindingErrorReporter;

/**
 * A view binding class for the layout defined in location_banner_item.xml.
 */
public final class LocationBannerItemBinding implements ViewBinding {
  /**
   * The root element.
   */
  @NonNull
  public final ConstraintLayout rootElement;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView indicator;

  @NonNull
  public final ImageView openButton;

  @NonNull
  public final TextView text;

  public LocationBannerItemBinding(@NonNull ConstraintLayout rootElement, @NonNull ImageView icon,
      @NonNull ImageView indicator, @NonNull ImageView openButton, @NonNull TextView text) {
    this.rootElement = rootElement;
    this.icon = icon;
    this.indicator = indicator;
    this.openButton = openButton;
    this.text = text;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootElement;
  }

  @NonNull
  public static LocationBannerItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the XML layout params of the root are not applied; the caller attaches the
    // root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LocationBannerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root, which bind() requires;
    // attaching happens below.
    View root = inflater.inflate(R.layout.location_banner_item, parent, false);
    // Requires a non-null parent when true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LocationBannerItemBinding bind(@NonNull View rootView) {
    int id;
    // The order of lookups decides which ID is reported when several are missing; the first miss
    // ends the block.
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.indicator;
      ImageView indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.openButton;
      ImageView openButton = ViewBindings.findChildViewById(rootView, id);
      if (openButton == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout.
      return new LocationBannerItemBinding((ConstraintLayout) rootView, icon, indicator,
          openButton, text);
    }
    // id still holds the failed lookup's ID, turned here into its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrorReporter.report("Missing required view with ID: ".concat(missingId));
    // Reached only when a lookup failed.
    return null;
  }
}
