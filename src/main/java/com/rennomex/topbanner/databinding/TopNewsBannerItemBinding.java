/*
 * Binds the views of the top_news_banner_item layout: a recycler list wrapped in a
 * NestedScrollableHost, tab-style pager dots, a title, a counter, a close image and an inner
 * constraint container. inflate creates the layout from the inflater and hands its root to bind.
 * bind resolves all seven child views by id in a fixed order and builds the binding only when
 * every one is found. The resulting fields are final and non-null, so callers can use them without
 * checks for the life of the binding.
 */
package com.rennomex.topbanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.rennomex.core.ui.container.NestedScrollableHost;
import com.rennomex.topbanner.R;

public final class TopNewsBannerItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView bannerRecycler;

  @NonNull
  public final NestedScrollableHost bannerRecyclerContainer;

  @NonNull
  public final TextView bannerTitle;

  @NonNull
  public final ImageView closeAll;

  @NonNull
  public final TabLayout pagerDots;

  /**
   * This is distinct from the root: a ConstraintLayout found by id inside it, not the view
   * returned by getRoot().
   */
  @NonNull
  public final ConstraintLayout topContainer;

  @NonNull
  public final TextView topCounter;

  private TopNewsBannerItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView bannerRecycler,
      @NonNull NestedScrollableHost bannerRecyclerContainer, @NonNull TextView bannerTitle,
      @NonNull ImageView closeAll, @NonNull TabLayout pagerDots,
      @NonNull ConstraintLayout topContainer, @NonNull TextView topCounter) {
    this.rootView = rootView;
    this.bannerRecycler = bannerRecycler;
    this.bannerRecyclerContainer = bannerRecyclerContainer;
    this.bannerTitle = bannerTitle;
    this.closeAll = closeAll;
    this.pagerDots = pagerDots;
    this.topContainer = topContainer;
    this.topCounter = topCounter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopNewsBannerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopNewsBannerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout params come from it. Attaching stays false here and
    // happens below when asked, which in that case requires a non-null parent.
    View root = inflater.inflate(R.layout.top_news_banner_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopNewsBannerItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order of the fields, and the first null leaves its id in id and jumps
    // past the return. Only that one view is named even if several are missing; with pagerDots and
    // topCounter both absent, the message names pagerDots.
    missingId: {
      id = R.id.bannerRecycler;
      RecyclerView bannerRecycler = ViewBindings.findChildViewById(rootView, id);
      if (bannerRecycler == null) {
        break missingId;
      }

      id = R.id.bannerRecyclerContainer;
      NestedScrollableHost bannerRecyclerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerRecyclerContainer == null) {
        break missingId;
      }

      id = R.id.bannerTitle;
      TextView bannerTitle = ViewBindings.findChildViewById(rootView, id);
      if (bannerTitle == null) {
        break missingId;
      }

      id = R.id.closeAll;
      ImageView closeAll = ViewBindings.findChildViewById(rootView, id);
      if (closeAll == null) {
        break missingId;
      }

      id = R.id.pagerDots;
      // findChildViewById returns a generic type that is cast on assignment, so a view of another
      // type under this id throws ClassCastException rather than being skipped.
      TabLayout pagerDots = ViewBindings.findChildViewById(rootView, id);
      if (pagerDots == null) {
        break missingId;
      }

      id = R.id.topContainer;
      ConstraintLayout topContainer = ViewBindings.findChildViewById(rootView, id);
      if (topContainer == null) {
        break missingId;
      }

      id = R.id.topCounter;
      TextView topCounter = ViewBindings.findChildViewById(rootView, id);
      if (topCounter == null) {
        break missingId;
      }

      // rootView itself must be a ConstraintLayout, or this cast fails after all seven children
      // were already found.
      return new TopNewsBannerItemBinding((ConstraintLayout) rootView, bannerRecycler,
          bannerRecyclerContainer, bannerTitle, closeAll, pagerDots, topContainer, topCounter);
    }
    // Built from the id left by the failed lookup, so the message points at exactly one missing
    // view in package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
