/*
 * Holds typed references to the nine child views of the fragment_home_events_page layout under a
 * FrameLayout root. The children cover the auto-play strip, the empty-state group, the event list,
 * the progress bar and the pull-to-refresh wrapper. inflate always passes through bind, which
 * resolves each id in alphabetical order. bind builds the binding only when all nine views are
 * found. Otherwise it throws a NullPointerException naming the first missing id.
 */
package com.rennomex.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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

import com.rennomex.home.R;

import vc.ucic.custom.UCICHorizontalAutoPlayLayout;

/**
 * A view binding class for the layout {@link R.layout#fragment_home_events_page}.
 */
public final class FragmentHomeEventsPageBinding implements ViewBinding {
  /**
   * Returned by getRoot as its concrete FrameLayout type.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Auto-play container.
   */
  @NonNull
  public final UCICHorizontalAutoPlayLayout autoPlayContainer;

  /**
   * Like every view field, it is guaranteed non-null because bind refuses to build the binding
   * without it.
   */
  @NonNull
  public final ConstraintLayout emptyContainer;

  @NonNull
  public final ImageView emptyImage;

  /**
   * Empty list message.
   */
  @NonNull
  public final TextView emptyText;

  @NonNull
  public final TextView emptyTextDescription;

  /**
   * Recycler container.
   */
  @NonNull
  public final RecyclerView eventRecycler;

  /**
   * A TextView, not a Button, so click handling is set on the TextView.
   */
  @NonNull
  public final TextView getStartedButton;

  /**
   * Loading indicator.
   */
  @NonNull
  public final ProgressBar loadingContainer;

  /**
   * Pull to refresh container.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshContainer;

  /**
   * Private, so instances come only from bind, after all nine lookups succeed.
   */
  private FragmentHomeEventsPageBinding(@NonNull FrameLayout rootView,
      @NonNull UCICHorizontalAutoPlayLayout autoPlayContainer,
      @NonNull ConstraintLayout emptyContainer, @NonNull ImageView emptyImage,
      @NonNull TextView emptyText, @NonNull TextView emptyTextDescription,
      @NonNull RecyclerView eventRecycler, @NonNull TextView getStartedButton,
      @NonNull ProgressBar loadingContainer,
      @NonNull SwipeRefreshLayout swipeRefreshContainer) {
    this.rootView = rootView;
    this.autoPlayContainer = autoPlayContainer;
    this.emptyContainer = emptyContainer;
    this.emptyImage = emptyImage;
    this.emptyText = emptyText;
    this.emptyTextDescription = emptyTextDescription;
    this.eventRecycler = eventRecycler;
    this.getStartedButton = getStartedButton;
    this.loadingContainer = loadingContainer;
    this.swipeRefreshContainer = swipeRefreshContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeEventsPageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout params from the XML are dropped and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeEventsPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root, while the parent, if any,
    // still supplies layout params.
    View root = inflater.inflate(R.layout.fragment_home_events_page, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeEventsPageBinding bind(@NonNull View rootView) {
    // id holds the first view id that is not found, for the error message.
    int id;
    // Each id is stored before its lookup, so breaking out leaves id naming the missing view.
    // Lookups run alphabetically, so if emptyText and swipeRefreshContainer are both absent,
    // emptyText is the one reported.
    missingId: {
      id = R.id.autoPlayContainer;
      // findChildViewById is generic, so a view with this id but another type fails with
      // ClassCastException at this assignment rather than returning null.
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

      id = R.id.eventRecycler;
      // A missing RecyclerView stops binding here, and the later lookups are not run.
      RecyclerView eventRecycler = ViewBindings.findChildViewById(rootView, id);
      if (eventRecycler == null) {
        break missingId;
      }

      id = R.id.getStartedButton;
      TextView getStartedButton = ViewBindings.findChildViewById(rootView, id);
      if (getStartedButton == null) {
        break missingId;
      }

      id = R.id.loadingContainer;
      ProgressBar loadingContainer = ViewBindings.findChildViewById(rootView, id);
      if (loadingContainer == null) {
        break missingId;
      }

      id = R.id.swipeRefreshContainer;
      SwipeRefreshLayout swipeRefreshContainer = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshContainer == null) {
        break missingId;
      }

      // Throws ClassCastException if the view passed in is not a FrameLayout.
      return new FragmentHomeEventsPageBinding((FrameLayout) rootView, autoPlayContainer,
          emptyContainer, emptyImage, emptyText, emptyTextDescription, eventRecycler,
          getStartedButton, loadingContainer, swipeRefreshContainer);
    }
    // getResourceName turns the int id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
