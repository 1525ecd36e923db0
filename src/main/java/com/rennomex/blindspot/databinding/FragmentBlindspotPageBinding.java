/*
 * Holds typed references to the views of the fragment_blindspot_page layout, whose root is a
 * SwipeRefreshLayout. The children include an auto-play container, an empty-state group with image
 * and two texts, an event RecyclerView and a ProgressBar. inflate builds the tree and hands its
 * root to bind, which looks up each child by id, throws naming the first one absent, and otherwise
 * builds the binding. The swipe-refresh field is not looked up but taken from the root, so it and
 * getRoot return the same object.
 */
package com.rennomex.blindspot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennomex.blindspot.R;

import vc.ucic.custom.UCICHorizontalAutoPlayLayout;

public final class FragmentBlindspotPageBinding implements ViewBinding {
  /**
   * Same instance as swipeRefreshContainer; both are set from the one root cast in bind.
   */
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final UCICHorizontalAutoPlayLayout autoPlayContainer;

  @NonNull
  public final ConstraintLayout emptyContainer;

  @NonNull
  public final ImageView emptyImage;

  @NonNull
  public final TextView emptySubText;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final RecyclerView eventRecycler;

  @NonNull
  public final ProgressBar loadingContainer;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshContainer;

  /**
   * Private so only bind creates instances; rootView and swipeRefreshContainer receive the same
   * object there.
   */
  private FragmentBlindspotPageBinding(SwipeRefreshLayout rootView,
      UCICHorizontalAutoPlayLayout autoPlayContainer, ConstraintLayout emptyContainer,
      ImageView emptyImage, TextView emptySubText, TextView emptyText,
      RecyclerView eventRecycler, ProgressBar loadingContainer,
      SwipeRefreshLayout swipeRefreshContainer) {
    this.rootView = rootView;
    this.autoPlayContainer = autoPlayContainer;
    this.emptyContainer = emptyContainer;
    this.emptyImage = emptyImage;
    this.emptySubText = emptySubText;
    this.emptyText = emptyText;
    this.eventRecycler = eventRecycler;
    this.loadingContainer = loadingContainer;
    this.swipeRefreshContainer = swipeRefreshContainer;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBlindspotPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBlindspotPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here; attaching happens separately below and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_blindspot_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBlindspotPageBinding bind(@NonNull View rootView) {
    int id;
    // A break from any lookup leaves id holding the first missing view's id, e.g. emptyText when
    // that text is absent, and jumps to the throw after the block.
    missingId: {
      id = R.id.autoPlayContainer;
      // The generic lookup is cast on assignment, so a view with this id but another class throws
      // ClassCastException rather than being treated as missing.
      UCICHorizontalAutoPlayLayout autoPlayContainer = ViewBindings.findChildViewById(rootView, id);
      if (autoPlayContainer == null) {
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

      id = R.id.emptySubText;
      TextView emptySubText = ViewBindings.findChildViewById(rootView, id);
      if (emptySubText == null) {
        break missingId;
      }

      id = R.id.emptyText;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.eventRecycler;
      RecyclerView eventRecycler = ViewBindings.findChildViewById(rootView, id);
      if (eventRecycler == null) {
        break missingId;
      }

      id = R.id.loadingContainer;
      ProgressBar loadingContainer = ViewBindings.findChildViewById(rootView, id);
      if (loadingContainer == null) {
        break missingId;
      }

      // The root view itself serves as the swipe-refresh container.
      SwipeRefreshLayout swipeRefreshContainer = (SwipeRefreshLayout) rootView;

      // This second cast of the same root cannot fail once the one above succeeded; if the root is
      // not a SwipeRefreshLayout, ClassCastException is thrown only after all seven children were
      // found.
      return new FragmentBlindspotPageBinding((SwipeRefreshLayout) rootView, autoPlayContainer,
          emptyContainer, emptyImage, emptySubText, emptyText, eventRecycler, loadingContainer,
          swipeRefreshContainer);
    }
    // getResourceName gives the id's package:type/entry name for the message; it is reached only
    // after a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
