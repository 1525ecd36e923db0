/*
 * Binds the views of the activity_saved_events layout to typed fields. inflate builds the layout
 * and passes its root to bind, which looks up each required child by ID and constructs the binding
 * only when all ten are found. Otherwise it reports the resource name of the first missing ID and
 * returns null. The root view also serves as activityLayout.
 */
package com.rennomex.follow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennomex.follow.R;

import unnamed.BindingErrorReporter;

public final class ActivitySavedEventsBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  /**
   * Same object as rootView: bind casts the root view itself into this field rather than looking
   * up a child.
   */
  public final ConstraintLayout activityLayout;

  public final FrameLayout autoPlayContainer;

  public final View divider;

  public final RelativeLayout emptyContainer;

  public final ImageView emptyImage;

  public final TextView emptyText;

  public final ConstraintLayout loadingContainer;

  public final ImageView savedEventsBackInToolbar;

  public final RecyclerView savedEventsRecycler;

  public final SwipeRefreshLayout swipeRefreshContainer;

  public final Toolbar toolbar;

  public ActivitySavedEventsBinding(ConstraintLayout rootView,
      ConstraintLayout activityLayout, FrameLayout autoPlayContainer,
      View divider, RelativeLayout emptyContainer, ImageView emptyImage,
      TextView emptyText, ConstraintLayout loadingContainer,
      ImageView savedEventsBackInToolbar, RecyclerView savedEventsRecycler,
      SwipeRefreshLayout swipeRefreshContainer, Toolbar toolbar) {
    this.rootView = rootView;
    this.activityLayout = activityLayout;
    this.autoPlayContainer = autoPlayContainer;
    this.divider = divider;
    this.emptyContainer = emptyContainer;
    this.emptyImage = emptyImage;
    this.emptyText = emptyText;
    this.loadingContainer = loadingContainer;
    this.savedEventsBackInToolbar = savedEventsBackInToolbar;
    this.savedEventsRecycler = savedEventsRecycler;
    this.swipeRefreshContainer = swipeRefreshContainer;
    this.toolbar = toolbar;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root element's layout parameters are not resolved against
   * any container.
   */
  public static ActivitySavedEventsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivitySavedEventsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false and attaches manually afterwards, so bind receives
    // the layout's own root rather than the parent that LayoutInflater returns when it attaches.
    View root = inflater.inflate(R.layout.activity_saved_events, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivitySavedEventsBinding bind(View rootView) {
    int id;
    // Labelled block: each failed lookup breaks out with id still holding the ID that failed, and
    // the code after the block turns it into a name. Lookups run in a fixed order, so if both
    // emptyImage and toolbar are absent, only emptyImage is reported.
    missingId: {
      // Throws ClassCastException if the root is not a ConstraintLayout; that failure does not go
      // through the missing-ID report.
      ConstraintLayout activityLayout = (ConstraintLayout) rootView;

      id = R.id.autoPlayContainer;
      // A view found under this ID but of another class fails the assignment with
      // ClassCastException rather than breaking out of the block.
      FrameLayout autoPlayContainer = ViewBindings.findChildViewById(rootView, id);
      if (autoPlayContainer == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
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

      id = R.id.loadingContainer;
      ConstraintLayout loadingContainer = ViewBindings.findChildViewById(rootView, id);
      if (loadingContainer == null) {
        break missingId;
      }

      id = R.id.savedEventsBackInToolbar;
      ImageView savedEventsBackInToolbar = ViewBindings.findChildViewById(rootView, id);
      if (savedEventsBackInToolbar == null) {
        break missingId;
      }

      id = R.id.savedEventsRecycler;
      RecyclerView savedEventsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (savedEventsRecycler == null) {
        break missingId;
      }

      id = R.id.swipeRefreshContainer;
      SwipeRefreshLayout swipeRefreshContainer = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded.
      return new ActivitySavedEventsBinding((ConstraintLayout) rootView, activityLayout,
          autoPlayContainer, divider, emptyContainer, emptyImage, emptyText, loadingContainer,
          savedEventsBackInToolbar, savedEventsRecycler, swipeRefreshContainer, toolbar);
    }
    // getResourceName turns the numeric ID into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrorReporter.report("Missing required view with ID: ".concat(missingId));
    // If report returns, callers receive null and must handle it.
    return null;
  }
}
