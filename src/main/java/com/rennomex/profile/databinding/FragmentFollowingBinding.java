/*
 * Holds typed references to the views of the fragment_following layout. inflate creates the layout
 * and passes its root to bind, which looks up seven views by id and throws if any is absent, so a
 * constructed binding has every field set. The root must be a ConstraintLayout, and getRoot
 * returns it.
 */
package com.rennomex.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.rennomex.profile.R;

public final class FragmentFollowingBinding implements ViewBinding {
  /**
   * Root of the inflated layout; the cast in bind requires it to be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView activityClose;

  @NonNull
  public final View divider;

  @NonNull
  public final TabLayout followTabs;

  @NonNull
  public final ViewPager2 followViewpager;

  @NonNull
  public final ImageView search;

  @NonNull
  public final LinearLayout tabContainer;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded.
   */
  private FragmentFollowingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView activityClose, @NonNull View divider, @NonNull TabLayout followTabs,
      @NonNull ViewPager2 followViewpager, @NonNull ImageView search,
      @NonNull LinearLayout tabContainer, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.activityClose = activityClose;
    this.divider = divider;
    this.followTabs = followTabs;
    this.followViewpager = followViewpager;
    this.search = search;
    this.tabContainer = tabContainer;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFollowingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFollowingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed with attach set to false so the root's layout params are resolved against
    // it; the root is then added by hand when asked. attachToParent set to true with a null parent
    // throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_following, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs whether or not the root was attached.
    return bind(root);
  }

  @NonNull
  public static FragmentFollowingBinding bind(@NonNull View rootView) {
    // On the first missing child view, leave the block and report its id.
    int id;
    // Lookups run in field order, so a layout missing both divider and toolbar reports divider.
    missingId: {
      id = R.id.activityClose;
      ImageView activityClose = ViewBindings.findChildViewById(rootView, id);
      if (activityClose == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.followTabs;
      TabLayout followTabs = ViewBindings.findChildViewById(rootView, id);
      if (followTabs == null) {
        break missingId;
      }

      id = R.id.followViewpager;
      ViewPager2 followViewpager = ViewBindings.findChildViewById(rootView, id);
      if (followViewpager == null) {
        break missingId;
      }

      id = R.id.search;
      ImageView search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      id = R.id.tabContainer;
      LinearLayout tabContainer = ViewBindings.findChildViewById(rootView, id);
      if (tabContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Throws ClassCastException here if the root view is not a ConstraintLayout.
      return new FragmentFollowingBinding((ConstraintLayout) rootView, activityClose, divider,
          followTabs, followViewpager, search, tabContainer, toolbar);
    }
    // id still holds the last value assigned, the one whose lookup failed, and its full resource
    // name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
