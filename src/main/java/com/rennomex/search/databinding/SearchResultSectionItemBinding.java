/*
 * Turns the search_result_section_item layout, whose root is a CardView, into a holder of two
 * typed child views. The inflate overloads build the tree, add it to a parent if asked, then call
 * bind. bind finds discovery_item_show_all and then search_item_recycler_view under the root. If
 * either is absent, bind reports its resource name and returns null.
 */
package com.rennomex.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennomex.search.R;

import unnamed.BindingErrorReporter;

public final class SearchResultSectionItemBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final LinearLayout discoveryItemShowAll;

  @NonNull
  public final RecyclerView searchItemRecyclerView;

  public SearchResultSectionItemBinding(@NonNull CardView rootView,
      @NonNull LinearLayout discoveryItemShowAll,
      @NonNull RecyclerView searchItemRecyclerView) {
    this.rootView = rootView;
    this.discoveryItemShowAll = discoveryItemShowAll;
    this.searchItemRecyclerView = searchItemRecyclerView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchResultSectionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchResultSectionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the inflated CardView rather than the parent; a true
    // attachToParent with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.search_result_section_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchResultSectionItemBinding bind(@NonNull View rootView) {
    // Stops at the first view not found; id then holds its resource id.
    int id;
    missingId: {
      // If both children are absent, only this first one is reported, because the block exits at
      // the first miss.
      id = R.id.discovery_item_show_all;
      LinearLayout discoveryItemShowAll = ViewBindings.findChildViewById(rootView, id);
      if (discoveryItemShowAll == null) {
        break missingId;
      }

      id = R.id.search_item_recycler_view;
      RecyclerView searchItemRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (searchItemRecyclerView == null) {
        break missingId;
      }

      // Fails with ClassCastException if the layout's root is not a CardView.
      return new SearchResultSectionItemBinding((CardView) rootView, discoveryItemShowAll,
          searchItemRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrorReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
