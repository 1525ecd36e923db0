/*
 * Binds the discovery screen layout, whose root is a SwipeRefreshLayout holding a recycler, an
 * empty-state group and a progress view. inflate builds the tree from R.layout.fragment_discovery
 * and passes the root to bind. bind resolves six children by ID in a fixed order and stops at the
 * first one missing. The root does double duty: rootView and swipeRefreshContainer are filled from
 * the same object, so refresh calls on either reach the same widget.
 */
package com.rennomex.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennomex.profile.R;

import unnamed.BindingErrorReporter;

public final class FragmentDiscoveryBinding implements ViewBinding {
  @NonNull
  public final SwipeRefreshLayout rootView;

  @NonNull
  public final RecyclerView discoverRecycler;

  @NonNull
  public final ConstraintLayout emptyContainer;

  @NonNull
  public final ImageView emptyImage;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final TextView emptyTextDescription;

  @NonNull
  public final LinearLayout progressView;

  /**
   * Same instance as rootView; it is taken from the root rather than found among the children.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshContainer;

  public FragmentDiscoveryBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull RecyclerView discoverRecycler, @NonNull ConstraintLayout emptyContainer,
      @NonNull ImageView emptyImage, @NonNull TextView emptyText,
      @NonNull TextView emptyTextDescription, @NonNull LinearLayout progressView,
      @NonNull SwipeRefreshLayout swipeRefreshContainer) {
    this.rootView = rootView;
    this.discoverRecycler = discoverRecycler;
    this.emptyContainer = emptyContainer;
    this.emptyImage = emptyImage;
    this.emptyText = emptyText;
    this.emptyTextDescription = emptyTextDescription;
    this.progressView = progressView;
    this.swipeRefreshContainer = swipeRefreshContainer;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDiscoveryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDiscoveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached even when attachToParent is true, and the parent only
    // supplies layout params. addView below does the attaching, so it needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_discovery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDiscoveryBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its ID in id. If emptyImage is absent after discoverRecycler and
    // emptyContainer resolve, the break leaves id at R.id.emptyImage, and only that name is
    // reported even if later views are also missing.
    missingId: {
      id = R.id.discoverRecycler;
      RecyclerView discoverRecycler = ViewBindings.findChildViewById(rootView, id);
      if (discoverRecycler == null) {
        break missingId;
      }

      id = R.id.emptyContainer;
      ConstraintLayout emptyContainer = ViewBindings.findChildViewById(rootView, id);
      if (emptyContainer == null) {
        break missingId;
      }

      id = R.id.emptyImage;
      ImageView emptyImage = ViewBindings.findChildViewById(rootView, id);
      if (emptyImage == null) {
        break missingId;
      }

      id = R.id.emptyText;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.emptyTextDescription;
      TextView emptyTextDescription = ViewBindings.findChildViewById(rootView, id);
      if (emptyTextDescription == null) {
        break missingId;
      }

      id = R.id.progressView;
      LinearLayout progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      // No lookup is made for this view because the root itself is used. Both casts here require
      // the root to be a SwipeRefreshLayout, or ClassCastException is thrown.
      SwipeRefreshLayout swipeRefreshContainer = (SwipeRefreshLayout) rootView;

      return new FragmentDiscoveryBinding((SwipeRefreshLayout) rootView, discoverRecycler,
          emptyContainer, emptyImage, emptyText, emptyTextDescription, progressView,
          swipeRefreshContainer);
    }
    // On the failure path, getResourceName turns the stored ID into its package:type/entry name
    // for the message, and then null is returned.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrorReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
