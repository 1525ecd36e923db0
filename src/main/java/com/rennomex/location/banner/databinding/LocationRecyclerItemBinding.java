/*
 * Wraps the root ConstraintLayout of the location_recycler_item layout; the layout has no child
 * views to bind. inflate() creates the layout and passes its root to bind(), which checks only the
 * root itself.
 */
package com.rennomex.location.banner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.rennomex.location.banner.R;

import unnamed.BindingErrorReporter;

/**
 * A view binding class for the layout defined in location_recycler_item.xml.
 */
public final class LocationRecyclerItemBinding implements ViewBinding {
  /**
   * The root element.
   */
  @NonNull
  public final ConstraintLayout rootElement;

  public LocationRecyclerItemBinding(@NonNull ConstraintLayout rootElement) {
    this.rootElement = rootElement;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootElement;
  }

  @NonNull
  public static LocationRecyclerItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the XML layout params of the root are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LocationRecyclerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind() gets the layout root and not the parent.
    View root = inflater.inflate(R.layout.location_recycler_item, parent, false);
    // Requires a non-null parent when true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LocationRecyclerItemBinding bind(@NonNull View rootView) {
    // No child lookups exist, so a null root is the only failure reported here.
    if (rootView == null) {
      BindingErrorReporter.report("rootView");
      return null;
    }

    // The cast requires the root to be a ConstraintLayout.
    return new LocationRecyclerItemBinding((ConstraintLayout) rootView);
  }
}
