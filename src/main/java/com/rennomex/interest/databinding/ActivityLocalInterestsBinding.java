/*
 * Binds the activity_local_interests layout to typed view references. The inflate overloads build
 * the view tree and hand its root to bind. bind looks up each required child by id, then either
 * returns a binding holding them all or reports the first missing id and returns null. Every field
 * is final and is set only by the constructor, which bind calls with views it has already found.
 * Callers reach the widgets through the public fields and the whole tree through getRoot.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.rennomex.interest.R;

import unnamed.BindingErrorReporter;

/**
 * Implements ViewBinding so that generic code can reach the root through getRoot without knowing
 * the concrete layout type.
 */
public final class ActivityLocalInterestsBinding implements ViewBinding {
    /**
     * Root of the inflated tree. bind casts the view it is given to CoordinatorLayout, so a layout
     * whose root is any other type fails there with ClassCastException.
     */
    @NonNull
    public final CoordinatorLayout rootView;

    /**
     * This is the same object as rootView, because bind passes the root view for both arguments; a
     * change made through either reference affects the one layout.
     */
    @NonNull
    public final CoordinatorLayout activityLayout;

    @NonNull
    public final AppBarLayout appbar;

    @NonNull
    public final FrameLayout autoPlayContainer;

    @NonNull
    public final FrameLayout emptyContainer;

    @NonNull
    public final ImageView emptyImage;

    @NonNull
    public final TextView emptyText;

    @NonNull
    public final RecyclerView eventRecycler;

    @NonNull
    public final ProgressBar loadingContainer;

    @NonNull
    public final TextView permissionButton;

    @NonNull
    public final ConstraintLayout permissionContainer;

    @NonNull
    public final ImageView permissionImage;

    @NonNull
    public final ImageView profileBackToolbar;

    @NonNull
    public final ImageView profileFollow;

    @NonNull
    public final TextView profileFollowText;

    @NonNull
    public final LinearLayout profileFollowToolbarButton;

    @NonNull
    public final ImageView profileImage;

    @NonNull
    public final ImageView profileImageInToolbar;

    @NonNull
    public final ImageView profileMenu;

    @NonNull
    public final LinearLayout profileMenuToolbarButton;

    @NonNull
    public final TextView profileName;

    @NonNull
    public final TextView profileNameToolbar;

    @NonNull
    public final TextView profileTag;

    @NonNull
    public final SwipeRefreshLayout swipeRefreshContainer;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final ImageView twitterButton;

    @NonNull
    public final ImageView wikipediaButton;

    public ActivityLocalInterestsBinding(@NonNull CoordinatorLayout rootView,
            @NonNull CoordinatorLayout activityLayout, @NonNull AppBarLayout appbar,
            @NonNull FrameLayout autoPlayContainer, @NonNull FrameLayout emptyContainer,
            @NonNull ImageView emptyImage, @NonNull TextView emptyText,
            @NonNull RecyclerView eventRecycler, @NonNull ProgressBar loadingContainer,
            @NonNull TextView permissionButton, @NonNull ConstraintLayout permissionContainer,
            @NonNull ImageView permissionImage, @NonNull ImageView profileBackToolbar,
            @NonNull ImageView profileFollow, @NonNull TextView profileFollowText,
            @NonNull LinearLayout profileFollowToolbarButton, @NonNull ImageView profileImage,
            @NonNull ImageView profileImageInToolbar, @NonNull ImageView profileMenu,
            @NonNull LinearLayout profileMenuToolbarButton, @NonNull TextView profileName,
            @NonNull TextView profileNameToolbar, @NonNull TextView profileTag,
            @NonNull SwipeRefreshLayout swipeRefreshContainer, @NonNull Toolbar toolbar,
            @NonNull ImageView twitterButton, @NonNull ImageView wikipediaButton) {
        this.rootView = rootView;
        this.activityLayout = activityLayout;
        this.appbar = appbar;
        this.autoPlayContainer = autoPlayContainer;
        this.emptyContainer = emptyContainer;
        this.emptyImage = emptyImage;
        this.emptyText = emptyText;
        this.eventRecycler = eventRecycler;
        this.loadingContainer = loadingContainer;
        this.permissionButton = permissionButton;
        this.permissionContainer = permissionContainer;
        this.permissionImage = permissionImage;
        this.profileBackToolbar = profileBackToolbar;
        this.profileFollow = profileFollow;
        this.profileFollowText = profileFollowText;
        this.profileFollowToolbarButton = profileFollowToolbarButton;
        this.profileImage = profileImage;
        this.profileImageInToolbar = profileImageInToolbar;
        this.profileMenu = profileMenu;
        this.profileMenuToolbarButton = profileMenuToolbarButton;
        this.profileName = profileName;
        this.profileNameToolbar = profileNameToolbar;
        this.profileTag = profileTag;
        this.swipeRefreshContainer = swipeRefreshContainer;
        this.toolbar = toolbar;
        this.twitterButton = twitterButton;
        this.wikipediaButton = wikipediaButton;
    }

    /**
     * Returns the root stored by the constructor, typed as CoordinatorLayout rather than plain
     * View.
     */
    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attachment, so the root gets no layout params from a parent.
     * The caller must add it to a window or view itself, for example through setContentView.
     */
    @NonNull
    public static ActivityLocalInterestsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null because it is dereferenced. With a null
     * parent and false, this behaves like the single-argument overload.
     */
    @NonNull
    public static ActivityLocalInterestsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false lets the inflater build layout params from the
        // parent. The branch below does the adding, so the view is attached exactly once.
        View root = inflater.inflate(R.layout.activity_local_interests, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The result comes straight from bind, so a missing required child reaches the caller here
        // the same way as in a direct bind call.
        return bind(root);
    }

    /**
     * bind works on any view, not only one made by inflate, such as a view already set as an
     * activity's content. All twenty-five children must be found before any binding object is
     * created.
     */
    @NonNull
    public static ActivityLocalInterestsBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        // id is assigned just before each lookup, so at any break it still holds the id that
        // failed. The checks run in a fixed order and stop at the first miss, so only one missing
        // view is reported even when several are absent.
        missingId: {
            id = R.id.appbar;
            // findChildViewById returns null when no view with this id is found under the root.
            // The generic result is cast to the local's type, so a view with the right id but a
            // different class fails with ClassCastException instead of giving null.
            AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
            if (appbar == null) {
                break missingId;
            }

            id = R.id.autoPlayContainer;
            FrameLayout autoPlayContainer = ViewBindings.findChildViewById(rootView, id);
            if (autoPlayContainer == null) {
                break missingId;
            }

            id = R.id.emptyContainer;
            FrameLayout emptyContainer = ViewBindings.findChildViewById(rootView, id);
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

            id = R.id.permissionButton;
            TextView permissionButton = ViewBindings.findChildViewById(rootView, id);
            if (permissionButton == null) {
                break missingId;
            }

            id = R.id.permissionContainer;
            ConstraintLayout permissionContainer = ViewBindings.findChildViewById(rootView, id);
            if (permissionContainer == null) {
                break missingId;
            }

            id = R.id.permissionImage;
            ImageView permissionImage = ViewBindings.findChildViewById(rootView, id);
            if (permissionImage == null) {
                break missingId;
            }

            id = R.id.profileBackToolbar;
            ImageView profileBackToolbar = ViewBindings.findChildViewById(rootView, id);
            if (profileBackToolbar == null) {
                break missingId;
            }

            id = R.id.profileFollow;
            ImageView profileFollow = ViewBindings.findChildViewById(rootView, id);
            if (profileFollow == null) {
                break missingId;
            }

            id = R.id.profileFollowText;
            TextView profileFollowText = ViewBindings.findChildViewById(rootView, id);
            if (profileFollowText == null) {
                break missingId;
            }

            id = R.id.profileFollowToolbarButton;
            LinearLayout profileFollowToolbarButton = ViewBindings.findChildViewById(rootView, id);
            if (profileFollowToolbarButton == null) {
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

            id = R.id.profileMenu;
            ImageView profileMenu = ViewBindings.findChildViewById(rootView, id);
            if (profileMenu == null) {
                break missingId;
            }

            id = R.id.profileMenuToolbarButton;
            LinearLayout profileMenuToolbarButton = ViewBindings.findChildViewById(rootView, id);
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

            id = R.id.profileTag;
            TextView profileTag = ViewBindings.findChildViewById(rootView, id);
            if (profileTag == null) {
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

            // This is the last of the required lookups, so reaching the return below means every
            // id resolved.
            id = R.id.wikipediaButton;
            ImageView wikipediaButton = ViewBindings.findChildViewById(rootView, id);
            if (wikipediaButton == null) {
                break missingId;
            }

            // rootView is passed twice, filling both rootView and activityLayout, and is cast to
            // CoordinatorLayout each time.
            return new ActivityLocalInterestsBinding((CoordinatorLayout) rootView,
                    (CoordinatorLayout) rootView, appbar, autoPlayContainer, emptyContainer,
                    emptyImage, emptyText, eventRecycler, loadingContainer, permissionButton,
                    permissionContainer, permissionImage, profileBackToolbar, profileFollow,
                    profileFollowText, profileFollowToolbarButton, profileImage,
                    profileImageInToolbar, profileMenu, profileMenuToolbarButton, profileName,
                    profileNameToolbar, profileTag, swipeRefreshContainer, toolbar, twitterButton,
                    wikipediaButton);
        }
        // Example: if appbar and autoPlayContainer are present but emptyContainer is absent, the
        // break leaves id equal to R.id.emptyContainer. getResourceName then turns that id into a
        // package:id/emptyContainer style name for the message.
        BindingErrorReporter.report("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        // This is reached only if the report call returns, and callers of bind and inflate then
        // receive null instead of a binding.
        return null;
    }
}
