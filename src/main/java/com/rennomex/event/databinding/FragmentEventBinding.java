/*
 * Holds typed references to the views of the event screen layout, whose root is a
 * CoordinatorLayout. Callers get an instance through inflate or bind. bind looks up each child by
 * ID in a fixed order and either builds the binding or stops at the first view that is missing and
 * reports its ID. After construction the final fields are read directly and nothing is looked up
 * again.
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

public final class FragmentEventBinding implements ViewBinding {
  /**
   * The layout root, returned by getRoot. It is the same object as eventLayout.
   */
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout backButton;

  @NonNull
  public final ImageView backButtonImage;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  /**
   * Typed as a plain View because bind looks it up with no narrower type.
   */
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

  /**
   * Not found by ID. bind fills it by casting the root itself, so it always refers to the same
   * view as rootView.
   */
  @NonNull
  public final CoordinatorLayout eventLayout;

  @NonNull
  public final RelativeLayout eventLoading;

  @NonNull
  public final RecyclerView eventMediaRecyclerView;

  @NonNull
  public final TextView eventPostCount;

  @NonNull
  public final TextView eventTitle;

  @NonNull
  public final Toolbar eventToolbar;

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

  public FragmentEventBinding(@NonNull CoordinatorLayout rootView, @NonNull FrameLayout backButton,
      @NonNull ImageView backButtonImage, @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull View divider, @NonNull ConstraintLayout emptyContainer,
      @NonNull ImageView emptyImage, @NonNull TextView emptyText,
      @NonNull TextView emptyTextDescription, @NonNull AppBarLayout eventAppBarLayout,
      @NonNull RecyclerView eventContentRecyclerView, @NonNull CoordinatorLayout eventLayout,
      @NonNull RelativeLayout eventLoading, @NonNull RecyclerView eventMediaRecyclerView,
      @NonNull TextView eventPostCount, @NonNull TextView eventTitle, @NonNull Toolbar eventToolbar,
      @NonNull FrameLayout headerAutoPlayLayout, @NonNull TextView mediaCounter,
      @NonNull ImageView menuEvent, @NonNull ConstraintLayout menuEventContainer,
      @NonNull ImageView menuEventShare) {
    this.rootView = rootView;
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
    this.eventLayout = eventLayout;
    this.eventLoading = eventLoading;
    this.eventMediaRecyclerView = eventMediaRecyclerView;
    this.eventPostCount = eventPostCount;
    this.eventTitle = eventTitle;
    this.eventToolbar = eventToolbar;
    this.headerAutoPlayLayout = headerAutoPlayLayout;
    this.mediaCounter = mediaCounter;
    this.menuEvent = menuEvent;
    this.menuEventContainer = menuEventContainer;
    this.menuEventShare = menuEventShare;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no parent layout params and stays detached.
   */
  public static FragmentEventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the layout root, not the parent, so bind
    // receives the view it expects. The manual addView that follows needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches rootView's descendants for each required ID in field order. The first null result
   * breaks out of the labeled block, so later IDs are never checked and each call names only one
   * missing view.
   */
  public static FragmentEventBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the failure message can name the missing view.
    int id;
    // Finishing this block returns the binding. Breaking out of it skips that return and falls
    // through to the error path, with id still set to the lookup that failed.
    missingId: {
      id = R.id.backButton;
      FrameLayout backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.backButtonImage;
      ImageView backButtonImage = ViewBindings.findChildViewById(rootView, id);
      if (backButtonImage == null) {
        break missingId;
      }

      // The resource ID keeps the layout's snake_case name while the field uses camelCase. The
      // lookup goes by the ID, not the field name.
      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.divider;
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

      // findChildViewById searches only the root's children and their subtrees, never the root
      // itself, so the root view is taken by a cast instead. The cast throws ClassCastException if
      // the layout root is not a CoordinatorLayout.
      CoordinatorLayout eventLayout = (CoordinatorLayout) rootView;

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

      id = R.id.eventToolbar;
      Toolbar eventToolbar = ViewBindings.findChildViewById(rootView, id);
      if (eventToolbar == null) {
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

      // rootView is cast again here, so rootView and eventLayout in the new binding are the same
      // reference.
      return new FragmentEventBinding((CoordinatorLayout) rootView, backButton, backButtonImage,
          collapsingToolbar, divider, emptyContainer, emptyImage, emptyText, emptyTextDescription,
          eventAppBarLayout, eventContentRecyclerView, eventLayout, eventLoading,
          eventMediaRecyclerView, eventPostCount, eventTitle, eventToolbar, headerAutoPlayLayout,
          mediaCounter, menuEvent, menuEventContainer, menuEventShare);
    }
    // Example: if eventTitle is absent, every earlier lookup passed and id holds R.id.eventTitle.
    // getResourceName then gives a name of the form package:id/eventTitle, and the message becomes
    // "Missing required view with ID: " followed by that name.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrorReporter.report("Missing required view with ID: ".concat(missingId));
    // Null comes back only if report returns normally. Callers of bind and inflate must then cope
    // with having no binding.
    return null;
  }
}
