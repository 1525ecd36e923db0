/*
 * Holds typed references to the views of the gms_fragment_world layout, so callers can reach them
 * without repeated lookups. A caller either inflates the layout through one of the inflate
 * overloads, both of which end in bind, or passes an already inflated root straight to bind. bind
 * resolves each required child by id in a fixed order and hands the bottomLayout subtree to
 * GmsWorldBottomSheetBinding.bind. It builds an instance only when every lookup succeeds. All
 * fields are final and set once in the constructor, so each binding reflects the single view tree
 * it was built from.
 */
package com.rennomex.explore.gms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennomex.explore.gms.R;

import unnamed.BindingErrorReporter;

public final class GmsFragmentWorldBinding implements ViewBinding {
  /**
   * Root of the inflated tree and the value getRoot returns; bind gets it by casting the view it
   * is given, so the layout's root must be a ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Nested binding for the included bottom sheet, built by GmsWorldBottomSheetBinding.bind on the
   * view found under R.id.bottomLayout rather than held as a plain view.
   */
  @NonNull
  public final GmsWorldBottomSheetBinding bottomLayout;

  @NonNull
  public final LinearLayout bottomSheet;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView mapClose;

  @NonNull
  public final LinearLayout mapPillsView;

  @NonNull
  public final ImageView mapSearch;

  @NonNull
  public final TextView mapTitle;

  @NonNull
  public final FrameLayout progressBar;

  @NonNull
  public final RecyclerView recyclerPillsView;

  @NonNull
  public final ImageView searchIndicator;

  @NonNull
  public final Toolbar toolbar;

  public GmsFragmentWorldBinding(@NonNull ConstraintLayout rootView,
      @NonNull GmsWorldBottomSheetBinding bottomLayout, @NonNull LinearLayout bottomSheet,
      @NonNull View divider, @NonNull ImageView mapClose, @NonNull LinearLayout mapPillsView,
      @NonNull ImageView mapSearch, @NonNull TextView mapTitle, @NonNull FrameLayout progressBar,
      @NonNull RecyclerView recyclerPillsView, @NonNull ImageView searchIndicator,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.bottomSheet = bottomSheet;
    this.divider = divider;
    this.mapClose = mapClose;
    this.mapPillsView = mapPillsView;
    this.mapSearch = mapSearch;
    this.mapTitle = mapTitle;
    this.progressBar = progressBar;
    this.recyclerPillsView = recyclerPillsView;
    this.searchIndicator = searchIndicator;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GmsFragmentWorldBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no layout params from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GmsFragmentWorldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; when attaching is wanted the root is added with addView
    // afterwards. This way bind always receives the layout's own root rather than the parent,
    // while parent is still passed so the inflater can create layout params for it.
    View root = inflater.inflate(R.layout.gms_fragment_world, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GmsFragmentWorldBinding bind(@NonNull View rootView) {
    int id;
    // Each step assigns id before searching, so leaving this labeled block keeps id naming the
    // first view that was not found; the checks run in this order and stop at the first miss.
    missingId: {
      id = R.id.bottomLayout;
      View bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }
      // Binds the bottom sheet's own children as soon as its container is found, before the
      // remaining views of this layout are looked up.
      GmsWorldBottomSheetBinding bindingBottomLayout = GmsWorldBottomSheetBinding.bind(bottomLayout);

      id = R.id.bottomSheet;
      LinearLayout bottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheet == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.mapClose;
      ImageView mapClose = ViewBindings.findChildViewById(rootView, id);
      if (mapClose == null) {
        break missingId;
      }

      id = R.id.mapPillsView;
      LinearLayout mapPillsView = ViewBindings.findChildViewById(rootView, id);
      if (mapPillsView == null) {
        break missingId;
      }

      id = R.id.mapSearch;
      ImageView mapSearch = ViewBindings.findChildViewById(rootView, id);
      if (mapSearch == null) {
        break missingId;
      }

      id = R.id.mapTitle;
      TextView mapTitle = ViewBindings.findChildViewById(rootView, id);
      if (mapTitle == null) {
        break missingId;
      }

      id = R.id.progressBar;
      FrameLayout progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerPillsView;
      RecyclerView recyclerPillsView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerPillsView == null) {
        break missingId;
      }

      id = R.id.searchIndicator;
      ImageView searchIndicator = ViewBindings.findChildViewById(rootView, id);
      if (searchIndicator == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast succeeds only when the view passed in is a ConstraintLayout; otherwise a
      // ClassCastException is thrown even though every child was found.
      return new GmsFragmentWorldBinding((ConstraintLayout) rootView, bindingBottomLayout,
          bottomSheet, divider, mapClose, mapPillsView, mapSearch, mapTitle, progressBar,
          recyclerPillsView, searchIndicator, toolbar);
    }
    // Turns the numeric id into its full resource name in package:type/entry form, ending in
    // id/toolbar when the toolbar lookup failed, so the message can name the view.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrorReporter.report("Missing required view with ID: ".concat(missingId));
    // Reached only when a required view is absent; after the report the caller gets null instead
    // of a binding.
    return null;
  }
}
