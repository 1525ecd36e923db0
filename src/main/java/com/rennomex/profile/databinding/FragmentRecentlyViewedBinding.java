/*
 * Binds the recently viewed layout: a FrameLayout root containing an auto-play container,
 * empty-state views, a progress view, a recycler and a swipe-refresh container. inflate builds the
 * tree from R.layout.fragment_recently_viewed, and bind collects all seven children by ID before
 * constructing the holder. The SwipeRefreshLayout here is a child found by lookup, so it is a
 * separate object from rootView.
 */
package com.rennomex.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennomex.profile.R;

import unnamed.BindingErrorReporter;

public final class FragmentRecentlyViewedBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout autoPlayContainer;

  @NonNull
  public final RelativeLayout emptyContainer;

  @NonNull
  public final ImageView emptyImage;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final LinearLayout progressView;

  @NonNull
  public final RecyclerView recentRecycler;

  /**
   * A descendant of rootView found by ID, not the root itself.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshContainer;

  public FragmentRecentlyViewedBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout autoPlayContainer, @NonNull RelativeLayout emptyContainer,
      @NonNull ImageView emptyImage, @NonNull TextView emptyText,
      @NonNull LinearLayout progressView, @NonNull RecyclerView recentRecycler,
      @NonNull SwipeRefreshLayout swipeRefreshContainer) {
    this.rootView = rootView;
    this.autoPlayContainer = autoPlayContainer;
    this.emptyContainer = emptyContainer;
    this.emptyImage = emptyImage;
    this.emptyText = emptyText;
    this.progressView = progressView;
    this.recentRecycler = recentRecycler;
    this.swipeRefreshContainer = swipeRefreshContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecentlyViewedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecentlyViewedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives parent only for layout params; attachment happens in the branch below
    // when requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_recently_viewed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecentlyViewedBinding bind(@NonNull View rootView) {
    int id;
    // Seven lookups share id, and each assigns it before searching, so a break reports the first
    // absent view in this order. For example, with autoPlayContainer and emptyContainer present
    // but emptyImage missing, id ends at R.id.emptyImage and the later lookups never run.
    missingId: {
      id = R.id.autoPlayContainer;
      FrameLayout autoPlayContainer = ViewBindings.findChildViewById(rootView, id);
      if (autoPlayContainer == null) {
        break missingId;
      }

      id = R.id.emptyContainer;
      RelativeLayout emptyContainer = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.progressView;
      LinearLayout progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.recentRecycler;
      RecyclerView recentRecycler = ViewBindings.findChildViewById(rootView, id);
      if (recentRecycler == null) {
        break missingId;
      }

      // A missing refresh container fails the whole bind even when every other view resolved.
      id = R.id.swipeRefreshContainer;
      SwipeRefreshLayout swipeRefreshContainer = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshContainer == null) {
        break missingId;
      }

      // This cast requires the inflated root to be a FrameLayout.
      return new FragmentRecentlyViewedBinding((FrameLayout) rootView, autoPlayContainer,
          emptyContainer, emptyImage, emptyText, progressView, recentRecycler,
          swipeRefreshContainer);
    }
    // On the failure path, the message names the missing view by its full resource name, and null
    // comes back to the caller.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrorReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
