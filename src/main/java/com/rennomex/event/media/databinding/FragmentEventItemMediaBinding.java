/*
 * Binds the fragment_event_item_media layout, a LinearLayout that holds a toolbar, navigation
 * images, a name label, a recycler, an auto-play frame and a placement container. inflate creates
 * the root and optionally attaches it, then bind looks up all nine child views and returns either
 * a complete binding or null with a reported error.
 */
package com.rennomex.event.media.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennomex.event.media.R;

import unnamed.BindingErrorReporter;

/**
 * Every field is final and non-null in a binding returned by bind, because bind returns null if
 * any lookup fails.
 */
public final class FragmentEventItemMediaBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final FrameLayout autoPlayLayout;

  public final RecyclerView genericRecycler;

  public final ImageView leftShevron;

  public final ImageView mediaDetailsBack;

  public final ImageView mediaDetailsDropdown;

  public final TextView mediaDetailsName;

  public final LinearLayout placementContainer;

  public final ImageView rightShevron;

  public final Toolbar toolbar;

  public FragmentEventItemMediaBinding(LinearLayout rootView,
      FrameLayout autoPlayLayout, RecyclerView genericRecycler,
      ImageView leftShevron, ImageView mediaDetailsBack,
      ImageView mediaDetailsDropdown, TextView mediaDetailsName,
      LinearLayout placementContainer, ImageView rightShevron,
      Toolbar toolbar) {
    this.rootView = rootView;
    this.autoPlayLayout = autoPlayLayout;
    this.genericRecycler = genericRecycler;
    this.leftShevron = leftShevron;
    this.mediaDetailsBack = mediaDetailsBack;
    this.mediaDetailsDropdown = mediaDetailsDropdown;
    this.mediaDetailsName = mediaDetailsName;
    this.placementContainer = placementContainer;
    this.rightShevron = rightShevron;
    this.toolbar = toolbar;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentEventItemMediaBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentEventItemMediaBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and attached by hand afterwards, so bind gets the layout
    // root and not the parent.
    View root = inflater.inflate(R.layout.fragment_event_item_media, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The nine lookups run in declaration order, and the first one that fails ends the search. For
   * example, if left_shevron and toolbar are both absent, only left_shevron is reported, because
   * the block is left before toolbar is looked up.
   */
  public static FragmentEventItemMediaBinding bind(View rootView) {
    int id;
    missingId: {
      // Before each lookup, id is set to the view being searched for. That makes it double as the
      // record of which view failed.
      id = R.id.auto_play_layout;
      // The lookup searches the descendants of rootView, so a view nested deeper in the layout is
      // still found.
      FrameLayout autoPlayLayout = ViewBindings.findChildViewById(rootView, id);
      if (autoPlayLayout == null) {
        break missingId;
      }

      id = R.id.generic_recycler;
      RecyclerView genericRecycler = ViewBindings.findChildViewById(rootView, id);
      if (genericRecycler == null) {
        break missingId;
      }

      id = R.id.left_shevron;
      ImageView leftShevron = ViewBindings.findChildViewById(rootView, id);
      if (leftShevron == null) {
        break missingId;
      }

      id = R.id.media_details_back;
      ImageView mediaDetailsBack = ViewBindings.findChildViewById(rootView, id);
      if (mediaDetailsBack == null) {
        break missingId;
      }

      id = R.id.media_details_dropdown;
      ImageView mediaDetailsDropdown = ViewBindings.findChildViewById(rootView, id);
      if (mediaDetailsDropdown == null) {
        break missingId;
      }

      id = R.id.media_details_name;
      TextView mediaDetailsName = ViewBindings.findChildViewById(rootView, id);
      if (mediaDetailsName == null) {
        break missingId;
      }

      id = R.id.placement_container;
      LinearLayout placementContainer = ViewBindings.findChildViewById(rootView, id);
      if (placementContainer == null) {
        break missingId;
      }

      id = R.id.right_shevron;
      ImageView rightShevron = ViewBindings.findChildViewById(rootView, id);
      if (rightShevron == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only once all nine views are found. A different root type
      // throws ClassCastException here.
      return new FragmentEventItemMediaBinding((LinearLayout) rootView, autoPlayLayout,
          genericRecycler, leftShevron, mediaDetailsBack, mediaDetailsDropdown, mediaDetailsName,
          placementContainer, rightShevron, toolbar);
    }
    // The error message joins a fixed prefix with the resource name of the failed ID, and null is
    // returned to the caller.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrorReporter.reportError("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
