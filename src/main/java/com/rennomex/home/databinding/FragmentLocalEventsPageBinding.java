/*
 * Holds typed references to the eleven child views of the fragment_local_events_page layout under
 * a FrameLayout root. Besides the auto-play strip, empty-state group, list, progress bar and
 * refresh wrapper, it has a permission group of container and image. Both inflate overloads lead
 * to bind, which looks up each id alphabetically. bind returns the binding only when every lookup
 * succeeds and otherwise throws a NullPointerException naming the first id not found.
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
 * A view binding class for the layout {@link R.layout#fragment_local_events_page}.
 */
public final class FragmentLocalEventsPageBinding implements ViewBinding {
  /**
   * Exposed by getRoot with its FrameLayout type.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Auto-play container.
   */
  @NonNull
  public final UCICHorizontalAutoPlayLayout autoPlayContainer;

  @NonNull
  public final ConstraintLayout emptyContainer;

  @NonNull
  public final ImageView emptyImage;

  /**
   * Found before emptyText because lookups follow alphabetical id order.
   */
  @NonNull
  public final TextView emptySubText;

  /**
   * Empty list message.
   */
  @NonNull
  public final TextView emptyText;

  /**
   * Recycler container.
   */
  @NonNull
  public final RecyclerView eventRecycler;

  @NonNull
  public final TextView getStartedButton;

  /**
   * Loading indicator.
   */
  @NonNull
  public final ProgressBar loadingContainer;

  /**
   * Required like the other views, so bind fails if the layout lacks this id even when the
   * permission group is never shown.
   */
  @NonNull
  public final ConstraintLayout permissionContainer;

  @NonNull
  public final ImageView permissionImage;

  /**
   * Pull to refresh container.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshContainer;

  /**
   * Only bind calls this, once all eleven views are found, so every field is non-null.
   */
  private FragmentLocalEventsPageBinding(@NonNull FrameLayout rootView,
      @NonNull UCICHorizontalAutoPlayLayout autoPlayContainer,
      @NonNull ConstraintLayout emptyContainer, @NonNull ImageView emptyImage,
      @NonNull TextView emptySubText, @NonNull TextView emptyText,
      @NonNull RecyclerView eventRecycler, @NonNull TextView getStartedButton,
      @NonNull ProgressBar loadingContainer, @NonNull ConstraintLayout permissionContainer,
      @NonNull ImageView permissionImage, @NonNull SwipeRefreshLayout swipeRefreshContainer) {
    this.rootView = rootView;
    this.autoPlayContainer = autoPlayContainer;
    this.emptyContainer = emptyContainer;
    this.emptyImage = emptyImage;
    this.emptySubText = emptySubText;
    this.emptyText = emptyText;
    this.eventRecycler = eventRecycler;
    this.getStartedButton = getStartedButton;
    this.loadingContainer = loadingContainer;
    this.permissionContainer = permissionContainer;
    this.permissionImage = permissionImage;
    this.swipeRefreshContainer = swipeRefreshContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLocalEventsPageBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root's own XML layout params are dropped and the view is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLocalEventsPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself, and any parent still
    // shapes its layout params.
    View root = inflater.inflate(R.layout.fragment_local_events_page, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if parent is null while attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLocalEventsPageBinding bind(@NonNull View rootView) {
    // id holds the first view id that is not found, for the error message.
    int id;
    // id is set before each lookup, so a break leaves the missing view's id in it. With
    // emptySubText and permissionImage both absent, emptySubText is reported because it is checked
    // earlier.
    missingId: {
      id = R.id.autoPlayContainer;
      // The generic lookup casts on assignment, so a view with this id but a different class
      // throws ClassCastException instead of being treated as missing.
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

      id = R.id.permissionContainer;
      // Shares the ConstraintLayout type with emptyContainer, but each is matched by its own id.
      ConstraintLayout permissionContainer = ViewBindings.findChildViewById(rootView, id);
      if (permissionContainer == null) {
        break missingId;
      }

      id = R.id.permissionImage;
      ImageView permissionImage = ViewBindings.findChildViewById(rootView, id);
      if (permissionImage == null) {
        break missingId;
      }

      id = R.id.swipeRefreshContainer;
      SwipeRefreshLayout swipeRefreshContainer = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshContainer == null) {
        break missingId;
      }

      // Throws ClassCastException if the supplied root is not a FrameLayout.
      return new FragmentLocalEventsPageBinding((FrameLayout) rootView, autoPlayContainer,
          emptyContainer, emptyImage, emptySubText, emptyText, eventRecycler, getStartedButton,
          loadingContainer, permissionContainer, permissionImage, swipeRefreshContainer);
    }
    // Converts the int id to its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
