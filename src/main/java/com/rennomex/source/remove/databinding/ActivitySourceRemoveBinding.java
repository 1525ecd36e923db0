/*
 * Gives typed access to the views of the activity_source_remove layout. inflate builds the view
 * tree from that layout and hands it to bind, and bind can also be called on a tree inflated
 * elsewhere. bind looks up nine required child views by ID in a fixed order. It builds the binding
 * only when all nine are present; otherwise it reports the first missing ID. Every field is final
 * and is set once by the constructor.
 */
package com.rennomex.source.remove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.rennomex.core.ui.container.NestedScrollableHost;
import com.rennomex.source.remove.R;

import unnamed.BindingErrorReporter;

public final class ActivitySourceRemoveBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final ImageView back;

  @NonNull
  public final View divider;

  @NonNull
  public final NestedScrollableHost locationCarouselContainer;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final ProgressBar refreshIndicator;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Bound from R.id.user_list_title; the field name is the camel-case form of that ID.
   */
  @NonNull
  public final TextView userListTitle;

  /**
   * Performs no lookup or check of its own, so the non-null promise on the fields rests on the
   * caller, such as bind.
   */
  public ActivitySourceRemoveBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull ImageView back, @NonNull View divider,
      @NonNull NestedScrollableHost locationCarouselContainer, @NonNull ViewPager2 pager,
      @NonNull ProgressBar refreshIndicator, @NonNull TabLayout tabs, @NonNull Toolbar toolbar,
      @NonNull TextView userListTitle) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.back = back;
    this.divider = divider;
    this.locationCarouselContainer = locationCarouselContainer;
    this.pager = pager;
    this.refreshIndicator = refreshIndicator;
    this.tabs = tabs;
    this.toolbar = toolbar;
    this.userListTitle = userListTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySourceRemoveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySourceRemoveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot set to false lets the inflater build layout parameters for
    // the root without attaching it. The root is attached only by the addView below, when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_source_remove, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySourceRemoveBinding bind(@NonNull View rootView) {
    // Assigned before every lookup, so after a break it still holds the ID that failed. If appbar
    // is found but back is not, id is R.id.back and the report names back.
    int id;
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.locationCarouselContainer;
      NestedScrollableHost locationCarouselContainer = ViewBindings.findChildViewById(rootView, id);
      if (locationCarouselContainer == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.refreshIndicator;
      ProgressBar refreshIndicator = ViewBindings.findChildViewById(rootView, id);
      if (refreshIndicator == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.user_list_title;
      TextView userListTitle = ViewBindings.findChildViewById(rootView, id);
      if (userListTitle == null) {
        break missingId;
      }

      // Reached only when all nine lookups found a view. The cast throws ClassCastException if the
      // layout's root is not a ConstraintLayout.
      return new ActivitySourceRemoveBinding((ConstraintLayout) rootView, appbar, back, divider,
          locationCarouselContainer, pager, refreshIndicator, tabs, toolbar, userListTitle);
    }
    // getResourceName expands the numeric ID into its full resource name for the message. If
    // report returns, the method returns null instead of a binding.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrorReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
