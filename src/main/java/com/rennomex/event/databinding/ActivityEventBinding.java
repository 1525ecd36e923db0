/*
 * Holds typed references to the views of the activity_event layout, so callers can reach them
 * without repeated lookups. Either inflate overload creates the view tree and hands it to bind,
 * and bind can also be called directly on a tree inflated elsewhere. bind finds each required
 * child by ID, and if any is absent it reports the missing ID and builds no binding. The root
 * CoordinatorLayout is stored twice, as rootView and as activityLayout. All fields are final and
 * set once by the constructor, so a binding never changes which views it points to.
 */
package com.rennomex.event.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.rennomex.event.R;

import unnamed.BindingErrorReporter;

public final class ActivityEventBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; it is the same object as activityLayout.
   */
  @NonNull
  public final CoordinatorLayout rootView;

  /**
   * Not looked up by ID: bind casts the root itself into this field, so this field and rootView
   * always refer to one view.
   */
  @NonNull
  public final CoordinatorLayout activityLayout;

  @NonNull
  public final FrameLayout backButton;

  @NonNull
  public final ImageView backButtonImage;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final View divider;

  @NonNull
  public final ConstraintLayout emptyContainer;

  @NonNull
  public final ImageView emptyImage;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final TextView emptyTextDescription;

  @NonNull
  public final AppBarLayout eventAppBarLayout;

  @NonNull
  public final RecyclerView eventContentRecyclerView;

  @NonNull
  public final RelativeLayout eventLoading;

  @NonNull
  public final RecyclerView eventMediaRecyclerView;

  @NonNull
  public final TextView eventPostCount;

  @NonNull
  public final TextView eventTitle;

  @NonNull
  public final FrameLayout headerAutoPlayLayout;

  @NonNull
  public final TextView mediaCounter;

  @NonNull
  public final ImageView menuEvent;

  @NonNull
  public final ConstraintLayout menuEventContainer;

  @NonNull
  public final ImageView menuEventShare;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Stores each view as given, with no checks of its own; bind calls this only after every lookup
   * has returned non-null.
   */
  public ActivityEventBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout activityLayout, @NonNull FrameLayout backButton,
      @NonNull ImageView backButtonImage, @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull View divider, @NonNull ConstraintLayout emptyContainer,
      @NonNull ImageView emptyImage, @NonNull TextView emptyText,
      @NonNull TextView emptyTextDescription, @NonNull AppBarLayout eventAppBarLayout,
      @NonNull RecyclerView eventContentRecyclerView, @NonNull RelativeLayout eventLoading,
      @NonNull RecyclerView eventMediaRecyclerView, @NonNull TextView eventPostCount,
      @NonNull TextView eventTitle, @NonNull FrameLayout headerAutoPlayLayout,
      @NonNull TextView mediaCounter, @NonNull ImageView menuEvent,
      @NonNull ConstraintLayout menuEventContainer, @NonNull ImageView menuEventShare,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.activityLayout = activityLayout;
    this.backButton = backButton;
    this.backButtonImage = backButtonImage;
    this.collapsingToolbar = collapsingToolbar;
    this.divider = divider;
    this.emptyContainer = emptyContainer;
    this.emptyImage = emptyImage;
    this.emptyText = emptyText;
    this.emptyTextDescription = emptyTextDescription;
    this.eventAppBarLayout = eventAppBarLayout;
    this.eventContentRecyclerView = eventContentRecyclerView;
    this.eventLoading = eventLoading;
    this.eventMediaRecyclerView = eventMediaRecyclerView;
    this.eventPostCount = eventPostCount;
    this.eventTitle = eventTitle;
    this.headerAutoPlayLayout = headerAutoPlayLayout;
    this.mediaCounter = mediaCounter;
    this.menuEvent = menuEvent;
    this.menuEventContainer = menuEventContainer;
    this.menuEventShare = menuEventShare;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Satisfies ViewBinding by returning the stored root; nothing is inflated or looked up on each
    // call.
    return rootView;
  }

  /**
   * Delegates with no parent and no attachment, so the inflater has no container from which to
   * build layout params for the root.
   */
  @NonNull
  public static ActivityEventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is given to the inflater only so the root gets layout params that suit that parent.
   * Attachment there is always false, and the view is added by hand below. parent must be non-null
   * whenever attachToParent is true, or addView throws a NullPointerException.
   */
  @NonNull
  public static ActivityEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so the lookups see the same tree whether or not the root was
    // attached.
    return bind(root);
  }

  /**
   * rootView must be a CoordinatorLayout, or the first cast throws ClassCastException before any
   * lookup runs.
   */
  @NonNull
  public static ActivityEventBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out
    // with its ID so it can be reported.
    int id;
    missingId: {
      // The root needs no lookup; it is cast and reused as activityLayout, and again as rootView
      // in the constructor call.
      CoordinatorLayout activityLayout = (CoordinatorLayout) rootView;

      // id is set before each search so that, on a break, it still names the view that was not
      // found. For example, if only eventTitle is missing, the fourteenth lookup breaks with id
      // equal to R.id.eventTitle and the six later lookups never run.
      id = R.id.backButton;
      // findChildViewById infers its result type from the variable. A view with this ID but of
      // another class therefore throws ClassCastException here instead of yielding null.
      FrameLayout backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.backButtonImage;
      ImageView backButtonImage = ViewBindings.findChildViewById(rootView, id);
      if (backButtonImage == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.divider;
      // Typed as a plain View, so any view class carrying this ID passes.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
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

      id = R.id.eventAppBarLayout;
      AppBarLayout eventAppBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (eventAppBarLayout == null) {
        break missingId;
      }

      id = R.id.eventContentRecyclerView;
      RecyclerView eventContentRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (eventContentRecyclerView == null) {
        break missingId;
      }

      id = R.id.eventLoading;
      RelativeLayout eventLoading = ViewBindings.findChildViewById(rootView, id);
      if (eventLoading == null) {
        break missingId;
      }

      id = R.id.eventMediaRecyclerView;
      RecyclerView eventMediaRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (eventMediaRecyclerView == null) {
        break missingId;
      }

      id = R.id.eventPostCount;
      TextView eventPostCount = ViewBindings.findChildViewById(rootView, id);
      if (eventPostCount == null) {
        break missingId;
      }

      id = R.id.eventTitle;
      TextView eventTitle = ViewBindings.findChildViewById(rootView, id);
      if (eventTitle == null) {
        break missingId;
      }

      id = R.id.headerAutoPlayLayout;
      FrameLayout headerAutoPlayLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerAutoPlayLayout == null) {
        break missingId;
      }

      id = R.id.mediaCounter;
      TextView mediaCounter = ViewBindings.findChildViewById(rootView, id);
      if (mediaCounter == null) {
        break missingId;
      }

      id = R.id.menuEvent;
      ImageView menuEvent = ViewBindings.findChildViewById(rootView, id);
      if (menuEvent == null) {
        break missingId;
      }

      id = R.id.menuEventContainer;
      ConstraintLayout menuEventContainer = ViewBindings.findChildViewById(rootView, id);
      if (menuEventContainer == null) {
        break missingId;
      }

      id = R.id.menuEventShare;
      ImageView menuEventShare = ViewBindings.findChildViewById(rootView, id);
      if (menuEventShare == null) {
        break missingId;
      }

      // Lookups run in alphabetical order of ID name. When several views are missing, only the
      // first in this order is reported.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all twenty lookups found a view; rootView is passed both as the root and
      // as activityLayout.
      return new ActivityEventBinding((CoordinatorLayout) rootView, activityLayout, backButton,
          backButtonImage, collapsingToolbar, divider, emptyContainer, emptyImage, emptyText,
          emptyTextDescription, eventAppBarLayout, eventContentRecyclerView, eventLoading,
          eventMediaRecyclerView, eventPostCount, eventTitle, headerAutoPlayLayout, mediaCounter,
          menuEvent, menuEventContainer, menuEventShare, toolbar);
    }
    // Reached only through a break, so id holds the first ID whose lookup returned null.
    // getResourceName turns it into the package:type/entry form for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrorReporter.report("Missing required view with ID: ".concat(missingId));
    // If report returns normally, bind ends here with null and no binding is built.
    return null;
  }
}
