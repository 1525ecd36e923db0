/*
 * Connects the home_event_small_item layout to final, typed references for its root
 * ConstraintLayout, the nine views found by id, and eventItemContainer, which is the root itself.
 * Both inflate overloads end in bind, which finds the views in a fixed order and builds the
 * binding, or reports the first missing id and returns null.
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

public final class HomeEventSmallItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View anchorMenu;

  @NonNull
  public final TextView eventDetails;

  /**
   * Holds the same object as rootView, because bind takes it from the root rather than by an id
   * lookup.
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

  public HomeEventSmallItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull View anchorMenu, @NonNull TextView eventDetails,
      @NonNull ConstraintLayout eventItemContainer, @NonNull ImageView eventMediaView,
      @NonNull TextView eventMenuCounterIcon, @NonNull ImageView eventMenuIcon,
      @NonNull TextView eventSourceCount, @NonNull ImageView eventSourceIcon,
      @NonNull TextView eventSourceName, @NonNull TextView eventTitle) {
    this.rootView = rootView;
    this.anchorMenu = anchorMenu;
    this.eventDetails = eventDetails;
    this.eventItemContainer = eventItemContainer;
    this.eventMediaView = eventMediaView;
    this.eventMenuCounterIcon = eventMenuCounterIcon;
    this.eventMenuIcon = eventMenuIcon;
    this.eventSourceCount = eventSourceCount;
    this.eventSourceIcon = eventSourceIcon;
    this.eventSourceName = eventSourceName;
    this.eventTitle = eventTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no container layout params and stays unattached.
   */
  @NonNull
  public static HomeEventSmallItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeEventSmallItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params while attachment stays manual. With
    // attachToParent true, parent has to be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.home_event_small_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Reports only the first view missing in lookup order. For example, with eventDetails and
   * eventTitle both absent, only eventDetails is named.
   */
  @NonNull
  public static HomeEventSmallItemBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that could not be found.
    int id;
    missingId: {
      id = R.id.anchorMenu;
      View anchorMenu = ViewBindings.findChildViewById(rootView, id);
      if (anchorMenu == null) {
        break missingId;
      }

      id = R.id.eventDetails;
      TextView eventDetails = ViewBindings.findChildViewById(rootView, id);
      if (eventDetails == null) {
        break missingId;
      }

      // Does no lookup and no null check, because the root itself serves as the container, so this
      // step is never the one reported. A root that is not a ConstraintLayout throws
      // ClassCastException here, before the remaining lookups run.
      ConstraintLayout eventItemContainer = (ConstraintLayout) rootView;

      id = R.id.eventMediaView;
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

      return new HomeEventSmallItemBinding((ConstraintLayout) rootView, anchorMenu, eventDetails,
          eventItemContainer, eventMediaView, eventMenuCounterIcon, eventMenuIcon, eventSourceCount,
          eventSourceIcon, eventSourceName, eventTitle);
    }
    // id still names the last lookup tried, which is the one that came back null.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrorReporter.report("Missing required view with ID: ".concat(missingId));
    // Returns null once the report call returns, so callers binding a layout that may lack these
    // views have to check the result.
    return null;
  }
}
