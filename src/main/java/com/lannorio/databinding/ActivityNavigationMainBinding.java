/*
 * Binds the views of the activity_navigation_main layout into one object with a final field per
 * required view, so callers reach them without repeated lookups. Either inflate overload creates
 * the layout and passes its root to bind. bind looks each required child up by ID, stops at the
 * first one not found, reports its resource name and returns null; otherwise it builds the
 * binding. The root must be a ConstraintLayout, and mainScreenLayout is that same root object.
 */
package com.lannorio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lannorio.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import unnamed.BindingErrorReporter;

/**
 * View binding for the main navigation activity layout.
 */
public final class ActivityNavigationMainBinding implements ViewBinding {
    /**
     * The layout root that getRoot returns; bind also stores this same object in mainScreenLayout.
     */
    public final ConstraintLayout rootView;

    public final FrameLayout contentLayout;

    public final ComposeView digestAudioPlayer;

    public final View divider;

    public final ConstraintLayout mainScreenLayout;

    public final BottomNavigationView navigation;

    public final ComposeView subscriptionBanner;

    public ActivityNavigationMainBinding(ConstraintLayout rootView, FrameLayout contentLayout,
    ComposeView digestAudioPlayer, View divider, ConstraintLayout mainScreenLayout,
    BottomNavigationView navigation, ComposeView subscriptionBanner) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.digestAudioPlayer = digestAudioPlayer;
        this.divider = divider;
        this.mainScreenLayout = mainScreenLayout;
        this.navigation = navigation;
        this.subscriptionBanner = subscriptionBanner;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the root gets no parent layout params and is not attached
     * anywhere.
     */
    public static ActivityNavigationMainBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityNavigationMainBinding inflate(LayoutInflater inflater, ViewGroup parent,
    boolean attachToParent) {
        // The parent is passed only so layout params can be generated for the root, and attaching
        // is done separately below, so attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_navigation_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityNavigationMainBinding bind(View rootView) {
        int id;
        // Each failed lookup breaks out of this block with id still holding the ID that was not
        // found. For example, if digestAudioPlayer is absent, the contentLayout check has passed,
        // id equals R.id.digestAudioPlayer, and divider onward are never looked up, so at most one
        // missing view is reported.
        missingId: {
            id = R.id.contentLayout;
            FrameLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }
            id = R.id.digestAudioPlayer;
            ComposeView digestAudioPlayer = ViewBindings.findChildViewById(rootView, id);
            if (digestAudioPlayer == null) {
                break missingId;
            }
            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }
            // Not a lookup: the root itself fills this field, so this cast and the one at
            // construction throw ClassCastException if the root is not a ConstraintLayout.
            ConstraintLayout mainScreenLayout = (ConstraintLayout) rootView;
            id = R.id.navigation;
            BottomNavigationView navigation = ViewBindings.findChildViewById(rootView, id);
            if (navigation == null) {
                break missingId;
            }
            id = R.id.subscriptionBanner;
            ComposeView subscriptionBanner = ViewBindings.findChildViewById(rootView, id);
            if (subscriptionBanner == null) {
                break missingId;
            }
            return new ActivityNavigationMainBinding((ConstraintLayout) rootView, contentLayout,
                    digestAudioPlayer, divider, mainScreenLayout, navigation, subscriptionBanner);
        }
        String missingId = rootView.getResources().getResourceName(id);
        BindingErrorReporter.reportError("Missing required view with ID: ".concat(missingId));
        return null;
    }
}
