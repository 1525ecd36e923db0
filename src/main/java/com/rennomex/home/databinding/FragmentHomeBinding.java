/*
 * Wraps the fragment_home layout: inflate creates it from the resource, and bind finds its divider
 * View, homeTabs TabLayout and homeViewpager ViewPager2 beneath the LinearLayout root. An instance
 * exists only after all three lookups succeed, and its final fields then refer to views inside the
 * same root that getRoot returns.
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

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final TabLayout homeTabs;

  @NonNull
  public final ViewPager2 homeViewpager;

  public FragmentHomeBinding(@NonNull LinearLayout rootView, @NonNull View divider,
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
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the new root itself. Attaching, if asked
    // for, is done by hand afterwards, which means attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    int id;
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

      return new FragmentHomeBinding((LinearLayout) rootView, divider, homeTabs, homeViewpager);
    }
    // Reached only through a break. getResourceName turns the failing int id into its readable
    // resource name for the report, and the method then returns null instead of a binding.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrorReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
