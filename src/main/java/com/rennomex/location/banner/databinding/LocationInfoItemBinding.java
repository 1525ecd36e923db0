/*
 * Gives typed access to the single title view of the location_info_item layout. inflate() creates
 * the layout and passes its root to bind(). bind() looks up the child with ID item_title and
 * either wraps it with the root ConstraintLayout or reports that ID and returns null.
 */
package com.rennomex.location.banner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennomex.location.banner.R;

import unnamed.BindingErrorReporter;

/**
 * A view binding class for the layout defined in location_info_item.xml.
 */
public final class LocationInfoItemBinding implements ViewBinding {
  /**
   * The root element.
   */
  @NonNull
  public final ConstraintLayout rootElement;

  @NonNull
  public final TextView itemTitle;

  public LocationInfoItemBinding(@NonNull ConstraintLayout rootElement,
      @NonNull TextView itemTitle) {
    this.rootElement = rootElement;
    this.itemTitle = itemTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootElement;
  }

  @NonNull
  public static LocationInfoItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the XML layout params of the root are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LocationInfoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind() gets the layout root; attaching is done by hand below.
    View root = inflater.inflate(R.layout.location_info_item, parent, false);
    // Requires a non-null parent when true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LocationInfoItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The only lookup, so a failed bind always names this ID.
      id = R.id.item_title;
      TextView itemTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout.
      return new LocationInfoItemBinding((ConstraintLayout) rootView, itemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrorReporter.report("Missing required view with ID: ".concat(missingId));
    // Reached only when item_title is absent.
    return null;
  }
}
