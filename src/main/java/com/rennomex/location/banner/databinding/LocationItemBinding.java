/*
 * Gives typed access to the details, icon and title views of the location_item layout. inflate()
 * creates the layout and hands its root to bind(). bind() finds the three children by ID in a
 * fixed order and wraps them with the root ConstraintLayout. At the first missing child it reports
 * that ID's resource name and returns null.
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
 * A view binding class for the layout defined in location_item.xml.
 */
public final class LocationItemBinding implements ViewBinding {
  /**
   * The root element.
   */
  @NonNull
  public final ConstraintLayout rootElement;

  @NonNull
  public final TextView itemDetails;

  @NonNull
  public final ImageView itemIcon;

  @NonNull
  public final TextView itemTitle;

  public LocationItemBinding(@NonNull ConstraintLayout rootElement, @NonNull TextView itemDetails,
      @NonNull ImageView itemIcon, @NonNull TextView itemTitle) {
    this.rootElement = rootElement;
    this.itemDetails = itemDetails;
    this.itemIcon = itemIcon;
    this.itemTitle = itemTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootElement;
  }

  @NonNull
  public static LocationItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the XML layout params of the root are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LocationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root that bind() needs;
    // attaching happens below.
    View root = inflater.inflate(R.layout.location_item, parent, false);
    // Requires a non-null parent when true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LocationItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run details, icon, title; a miss leaves the block with the failing ID kept in id.
    missingId: {
      id = R.id.item_details;
      TextView itemDetails = ViewBindings.findChildViewById(rootView, id);
      if (itemDetails == null) {
        break missingId;
      }

      id = R.id.item_icon;
      ImageView itemIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemIcon == null) {
        break missingId;
      }

      // The same ID name that LocationInfoItemBinding looks up, resolved here within this layout's
      // root.
      id = R.id.item_title;
      TextView itemTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout.
      return new LocationItemBinding((ConstraintLayout) rootView, itemDetails, itemIcon, itemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrorReporter.report("Missing required view with ID: ".concat(missingId));
    // Reached only when a lookup failed.
    return null;
  }
}
