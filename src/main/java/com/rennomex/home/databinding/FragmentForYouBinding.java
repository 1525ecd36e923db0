/*
 * Binds the fragment_for_you layout, whose root is cast to LinearLayout, to three child views: a
 * plain View, a TabLayout and a ViewPager2. Both inflate overloads end in bind, which can also be
 * used on a root inflated elsewhere. bind resolves the ids in the order divider, homeTabs,
 * homeViewpager and builds the object only when none is missing.
 */
package com.rennomex.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.rennomex.home.R;

import unnamed.BindingErrorReporter;

public final class FragmentForYouBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final TabLayout homeTabs;

  @NonNull
  public final ViewPager2 homeViewpager;

  public FragmentForYouBinding(@NonNull LinearLayout rootView, @NonNull View divider,
      @NonNull TabLayout homeTabs, @NonNull ViewPager2 homeViewpager) {
    this.rootView = rootView;
    this.divider = divider;
    this.homeTabs = homeTabs;
    this.homeViewpager = homeViewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentForYouBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent: the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentForYouBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_for_you, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentForYouBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run inside a labeled block. A null result breaks out with id left at the failing
    // lookup, for example R.id.homeTabs if divider exists but homeTabs does not.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.homeTabs;
      TabLayout homeTabs = ViewBindings.findChildViewById(rootView, id);
      if (homeTabs == null) {
        break missingId;
      }

      id = R.id.homeViewpager;
      ViewPager2 homeViewpager = ViewBindings.findChildViewById(rootView, id);
      if (homeViewpager == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new FragmentForYouBinding((LinearLayout) rootView, divider, homeTabs, homeViewpager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrorReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
