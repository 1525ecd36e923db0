/*
 * Binds the views of the fragment_interest layout to typed final fields, so callers can reach each
 * widget without their own ID lookups. The inflate overloads build the view tree from the layout
 * resource and hand it to bind. bind checks each required child by ID, stops at the first one
 * absent and reports its resource name, and otherwise builds the binding through the constructor.
 * Once built, the object holds only references into that one view tree and has no other state, and
 * getRoot returns the top of that tree.
 */
package com.rennomex.interest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.rennomex.customview.SubscriptionDialogCustomView;
import com.rennomex.interest.R;

import unnamed.BindingErrorReporter;

/**
 * Implements ViewBinding so generic code can ask for the root through getRoot; every field is
 * final and is set once by the constructor.
 */
public final class FragmentInterestBinding implements ViewBinding {
  /**
   * Top view of the inflated tree. When the binding comes from bind, this field and activityLayout
   * are filled from the same object, so both refer to one CoordinatorLayout.
   */
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final CoordinatorLayout activityLayout;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final FrameLayout autoPlayContainer;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final ConstraintLayout emptyContainer;

  @NonNull
  public final ImageView emptyImage;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final TextView emptyTextDescription;

  @NonNull
  public final RecyclerView eventRecycler;

  @NonNull
  public final FrameLayout followButton;

  @NonNull
  public final TextView followButtonText;

  @NonNull
  public final FrameLayout freeUserRestriction;

  /**
   * Looked up under the ID interest_top_layout, so searching the layout for the field name will
   * not find this view.
   */
  @NonNull
  public final ConstraintLayout interestTopLayout;

  @NonNull
  public final LinearLayout layoutButtons;

  @NonNull
  public final ProgressBar loadingContainer;

  @NonNull
  public final TextView profileAge;

  @NonNull
  public final ImageView profileBackToolbar;

  @NonNull
  public final ImageView profileDot;

  @NonNull
  public final ImageView profileImage;

  @NonNull
  public final ImageView profileImageInToolbar;

  @NonNull
  public final ImageView profileImagePaywall;

  @NonNull
  public final ConstraintLayout profileInfo;

  @NonNull
  public final TextView profileLocation;

  @NonNull
  public final LinearLayout profileLocationLayout;

  @NonNull
  public final ImageView profileMenu;

  @NonNull
  public final FrameLayout profileMenuToolbarButton;

  @NonNull
  public final TextView profileName;

  @NonNull
  public final TextView profileNameToolbar;

  @NonNull
  public final ImageView profileNotifications;

  @NonNull
  public final FrameLayout profileNotificationsToolbarButton;

  @NonNull
  public final TextView profileRaised;

  /**
   * The layout must declare this exact custom view class under scrollLimitView, or the cast made
   * at lookup fails.
   */
  @NonNull
  public final SubscriptionDialogCustomView scrollLimitView;

  @NonNull
  public final FrameLayout shareButton;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshContainer;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView twitterButton;

  @NonNull
  public final ImageView webButton;

  @NonNull
  public final ImageView wikipediaButton;

  public FragmentInterestBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout activityLayout, @NonNull AppBarLayout appbar,
      @NonNull FrameLayout autoPlayContainer, @NonNull Barrier barrier,
      @NonNull ConstraintLayout emptyContainer, @NonNull ImageView emptyImage,
      @NonNull TextView emptyText, @NonNull TextView emptyTextDescription,
      @NonNull RecyclerView eventRecycler, @NonNull FrameLayout followButton,
      @NonNull TextView followButtonText, @NonNull FrameLayout freeUserRestriction,
      @NonNull ConstraintLayout interestTopLayout, @NonNull LinearLayout layoutButtons,
      @NonNull ProgressBar loadingContainer, @NonNull TextView profileAge,
      @NonNull ImageView profileBackToolbar, @NonNull ImageView profileDot,
      @NonNull ImageView profileImage, @NonNull ImageView profileImageInToolbar,
      @NonNull ImageView profileImagePaywall, @NonNull ConstraintLayout profileInfo,
      @NonNull TextView profileLocation, @NonNull LinearLayout profileLocationLayout,
      @NonNull ImageView profileMenu, @NonNull FrameLayout profileMenuToolbarButton,
      @NonNull TextView profileName, @NonNull TextView profileNameToolbar,
      @NonNull ImageView profileNotifications,
      @NonNull FrameLayout profileNotificationsToolbarButton, @NonNull TextView profileRaised,
      @NonNull SubscriptionDialogCustomView scrollLimitView, @NonNull FrameLayout shareButton,
      @NonNull SwipeRefreshLayout swipeRefreshContainer, @NonNull Toolbar toolbar,
      @NonNull ImageView twitterButton, @NonNull ImageView webButton,
      @NonNull ImageView wikipediaButton) {
    this.rootView = rootView;
    this.activityLayout = activityLayout;
    this.appbar = appbar;
    this.autoPlayContainer = autoPlayContainer;
    this.barrier = barrier;
    this.emptyContainer = emptyContainer;
    this.emptyImage = emptyImage;
    this.emptyText = emptyText;
    this.emptyTextDescription = emptyTextDescription;
    this.eventRecycler = eventRecycler;
    this.followButton = followButton;
    this.followButtonText = followButtonText;
    this.freeUserRestriction = freeUserRestriction;
    this.interestTopLayout = interestTopLayout;
    this.layoutButtons = layoutButtons;
    this.loadingContainer = loadingContainer;
    this.profileAge = profileAge;
    this.profileBackToolbar = profileBackToolbar;
    this.profileDot = profileDot;
    this.profileImage = profileImage;
    this.profileImageInToolbar = profileImageInToolbar;
    this.profileImagePaywall = profileImagePaywall;
    this.profileInfo = profileInfo;
    this.profileLocation = profileLocation;
    this.profileLocationLayout = profileLocationLayout;
    this.profileMenu = profileMenu;
    this.profileMenuToolbarButton = profileMenuToolbarButton;
    this.profileName = profileName;
    this.profileNameToolbar = profileNameToolbar;
    this.profileNotifications = profileNotifications;
    this.profileNotificationsToolbarButton = profileNotificationsToolbarButton;
    this.profileRaised = profileRaised;
    this.scrollLimitView = scrollLimitView;
    this.shareButton = shareButton;
    this.swipeRefreshContainer = swipeRefreshContainer;
    this.toolbar = toolbar;
    this.twitterButton = twitterButton;
    this.webButton = webButton;
    this.wikipediaButton = wikipediaButton;
  }

  /**
   * Returns the stored root unchanged, typed as CoordinatorLayout rather than View so callers need
   * no cast.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no parent-derived layout params and stays detached
   * until the caller adds it.
   */
  @NonNull
  public static FragmentInterestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInterestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching is asked for. Passing parent still lets
    // the inflater build layout params suited to that parent. Attaching here in the same call
    // would make inflate return the parent instead of the layout root, which is what bind needs;
    // the addView below attaches it instead.
    View root = inflater.inflate(R.layout.fragment_interest, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The tree is bound after attaching, so when a view is missing it is reported with the root
    // already inside parent.
    return bind(root);
  }

  /**
   * Checks that rootView is a CoordinatorLayout and that every required child exists, then wraps
   * them. rootView may come from inflate or be a tree inflated elsewhere from the same layout.
   */
  @NonNull
  public static FragmentInterestBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first one missing aborts the bind.
    int id;
    // The labeled block acts as a forward jump: any break skips the constructor call and lands on
    // the error path below, where id still holds the ID whose lookup failed.
    missingId: {
      // This cast runs before any lookup, so a root that is not a CoordinatorLayout fails with
      // ClassCastException rather than the missing-ID report. The root itself serves as
      // activityLayout, which is why that view has no lookup of its own.
      CoordinatorLayout activityLayout = (CoordinatorLayout) rootView;

      // id is set before each lookup so the error path can name it. The result is cast to the
      // variable's type at assignment, so a child with this ID but another view class throws
      // ClassCastException instead of breaking out.
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      // Example: if appbar is present but autoPlayContainer is not, id equals
      // R.id.autoPlayContainer when the break fires. Only that name is reported, and later views
      // such as barrier are never looked up.
      id = R.id.autoPlayContainer;
      FrameLayout autoPlayContainer = ViewBindings.findChildViewById(rootView, id);
      if (autoPlayContainer == null) {
        break missingId;
      }

      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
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
      RecyclerView eventRecycler = ViewBindings.findChildViewById(rootView, id);
      if (eventRecycler == null) {
        break missingId;
      }

      id = R.id.followButton;
      FrameLayout followButton = ViewBindings.findChildViewById(rootView, id);
      if (followButton == null) {
        break missingId;
      }

      id = R.id.followButtonText;
      TextView followButtonText = ViewBindings.findChildViewById(rootView, id);
      if (followButtonText == null) {
        break missingId;
      }

      id = R.id.freeUserRestriction;
      FrameLayout freeUserRestriction = ViewBindings.findChildViewById(rootView, id);
      if (freeUserRestriction == null) {
        break missingId;
      }

      // The ID is spelled interest_top_layout, unlike the camel-case IDs around it; the field
      // keeps the camel-case name.
      id = R.id.interest_top_layout;
      ConstraintLayout interestTopLayout = ViewBindings.findChildViewById(rootView, id);
      if (interestTopLayout == null) {
        break missingId;
      }

      id = R.id.layoutButtons;
      LinearLayout layoutButtons = ViewBindings.findChildViewById(rootView, id);
      if (layoutButtons == null) {
        break missingId;
      }

      id = R.id.loadingContainer;
      ProgressBar loadingContainer = ViewBindings.findChildViewById(rootView, id);
      if (loadingContainer == null) {
        break missingId;
      }

      id = R.id.profileAge;
      TextView profileAge = ViewBindings.findChildViewById(rootView, id);
      if (profileAge == null) {
        break missingId;
      }

      id = R.id.profileBackToolbar;
      ImageView profileBackToolbar = ViewBindings.findChildViewById(rootView, id);
      if (profileBackToolbar == null) {
        break missingId;
      }

      id = R.id.profileDot;
      ImageView profileDot = ViewBindings.findChildViewById(rootView, id);
      if (profileDot == null) {
        break missingId;
      }

      id = R.id.profileImage;
      ImageView profileImage = ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
        break missingId;
      }

      id = R.id.profileImageInToolbar;
      ImageView profileImageInToolbar = ViewBindings.findChildViewById(rootView, id);
      if (profileImageInToolbar == null) {
        break missingId;
      }

      id = R.id.profileImagePaywall;
      ImageView profileImagePaywall = ViewBindings.findChildViewById(rootView, id);
      if (profileImagePaywall == null) {
        break missingId;
      }

      id = R.id.profileInfo;
      ConstraintLayout profileInfo = ViewBindings.findChildViewById(rootView, id);
      if (profileInfo == null) {
        break missingId;
      }

      id = R.id.profileLocation;
      TextView profileLocation = ViewBindings.findChildViewById(rootView, id);
      if (profileLocation == null) {
        break missingId;
      }

      id = R.id.profileLocationLayout;
      LinearLayout profileLocationLayout = ViewBindings.findChildViewById(rootView, id);
      if (profileLocationLayout == null) {
        break missingId;
      }

      id = R.id.profileMenu;
      ImageView profileMenu = ViewBindings.findChildViewById(rootView, id);
      if (profileMenu == null) {
        break missingId;
      }

      id = R.id.profileMenuToolbarButton;
      FrameLayout profileMenuToolbarButton = ViewBindings.findChildViewById(rootView, id);
      if (profileMenuToolbarButton == null) {
        break missingId;
      }

      id = R.id.profileName;
      TextView profileName = ViewBindings.findChildViewById(rootView, id);
      if (profileName == null) {
        break missingId;
      }

      id = R.id.profileNameToolbar;
      TextView profileNameToolbar = ViewBindings.findChildViewById(rootView, id);
      if (profileNameToolbar == null) {
        break missingId;
      }

      id = R.id.profileNotifications;
      ImageView profileNotifications = ViewBindings.findChildViewById(rootView, id);
      if (profileNotifications == null) {
        break missingId;
      }

      id = R.id.profileNotificationsToolbarButton;
      FrameLayout profileNotificationsToolbarButton = ViewBindings.findChildViewById(rootView, id);
      if (profileNotificationsToolbarButton == null) {
        break missingId;
      }

      id = R.id.profileRaised;
      TextView profileRaised = ViewBindings.findChildViewById(rootView, id);
      if (profileRaised == null) {
        break missingId;
      }

      id = R.id.scrollLimitView;
      SubscriptionDialogCustomView scrollLimitView = ViewBindings.findChildViewById(rootView, id);
      if (scrollLimitView == null) {
        break missingId;
      }

      id = R.id.shareButton;
      FrameLayout shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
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

      id = R.id.twitterButton;
      ImageView twitterButton = ViewBindings.findChildViewById(rootView, id);
      if (twitterButton == null) {
        break missingId;
      }

      id = R.id.webButton;
      ImageView webButton = ViewBindings.findChildViewById(rootView, id);
      if (webButton == null) {
        break missingId;
      }

      id = R.id.wikipediaButton;
      ImageView wikipediaButton = ViewBindings.findChildViewById(rootView, id);
      if (wikipediaButton == null) {
        break missingId;
      }

      // Reached only when all 37 child lookups succeeded. The root is cast again for the rootView
      // slot, so the first two arguments are the same object.
      return new FragmentInterestBinding((CoordinatorLayout) rootView, activityLayout, appbar,
          autoPlayContainer, barrier, emptyContainer, emptyImage, emptyText, emptyTextDescription,
          eventRecycler, followButton, followButtonText, freeUserRestriction, interestTopLayout,
          layoutButtons, loadingContainer, profileAge, profileBackToolbar, profileDot, profileImage,
          profileImageInToolbar, profileImagePaywall, profileInfo, profileLocation,
          profileLocationLayout, profileMenu, profileMenuToolbarButton, profileName,
          profileNameToolbar, profileNotifications, profileNotificationsToolbarButton,
          profileRaised, scrollLimitView, shareButton, swipeRefreshContainer, toolbar, twitterButton,
          webButton, wikipediaButton);
    }
    // Turns the failing integer ID into its readable resource name, in package:type/entry form,
    // using the root's resources, so the message names the exact view missing from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries only the first missing ID, since the search stops there; null is
    // returned once the reporter call comes back.
    BindingErrorReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
