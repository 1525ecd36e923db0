/*
 * Holds typed references to the three SortSimpleButtonView children of the
 * event_premium_sort_buttons_item layout. Each inflate overload inflates that layout and passes
 * the view to bind. bind looks the buttons up by ID, fails on the first absent one, and otherwise
 * builds the binding through the private constructor.
 */
package com.rennomex.event.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennomex.event.R;
import com.rennomex.event.customview.SortSimpleButtonView;

public final class EventPremiumSortButtonsItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SortSimpleButtonView sortBias;

  @NonNull
  public final SortSimpleButtonView sortLocation;

  @NonNull
  public final SortSimpleButtonView sortTime;

  private EventPremiumSortButtonsItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull SortSimpleButtonView sortBias, @NonNull SortSimpleButtonView sortLocation,
      @NonNull SortSimpleButtonView sortTime) {
    this.rootView = rootView;
    this.sortBias = sortBias;
    this.sortLocation = sortLocation;
    this.sortTime = sortTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EventPremiumSortButtonsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false. The layout is inflated unattached and
   * then added by hand, so root stays the layout's own ConstraintLayout.
   */
  @NonNull
  public static EventPremiumSortButtonsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.event_premium_sort_buttons_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EventPremiumSortButtonsItemBinding bind(@NonNull View rootView) {
    int id;
    // If any button is missing, control breaks out here with id still set to that button's ID. For
    // example, a missing sortLocation means sortTime is never looked up and the message names
    // sortLocation.
    missingId: {
      id = R.id.sortBias;
      SortSimpleButtonView sortBias = ViewBindings.findChildViewById(rootView, id);
      if (sortBias == null) {
        break missingId;
      }

      id = R.id.sortLocation;
      SortSimpleButtonView sortLocation = ViewBindings.findChildViewById(rootView, id);
      if (sortLocation == null) {
        break missingId;
      }

      id = R.id.sortTime;
      SortSimpleButtonView sortTime = ViewBindings.findChildViewById(rootView, id);
      if (sortTime == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new EventPremiumSortButtonsItemBinding((ConstraintLayout) rootView, sortBias,
          sortLocation, sortTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
