/*
 * Holds typed references to the views of the fragment_blindspot layout: a LinearLayout root with a
 * TabLayout, a ViewPager2 and a plain divider view. The inflate overloads build the tree and pass
 * its root to bind. bind looks up the three children by id, throws naming the first absent one,
 * and otherwise returns the binding whose getRoot gives back the LinearLayout.
 */
package com.rennomex.blindspot.databinding;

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
import com.rennomex.blindspot.R;

public final class FragmentBlindspotBinding implements ViewBinding {
  private final LinearLayout rootView;

  @NonNull
  public final TabLayout blindspotTabs;

  @NonNull
  public final ViewPager2 blindspotViewpager;

  @NonNull
  public final View divider;

  private FragmentBlindspotBinding(LinearLayout rootView, TabLayout blindspotTabs,
      ViewPager2 blindspotViewpager, View divider) {
    this.rootView = rootView;
    this.blindspotTabs = blindspotTabs;
    this.blindspotViewpager = blindspotViewpager;
    this.divider = divider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBlindspotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBlindspotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets it shape the root's layout params while inflate still
    // returns the layout root; a true attachToParent then requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_blindspot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBlindspotBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break leaves the failing id for the message; order matters,
    // as only the first absent view among the tabs, the pager and the divider is reported.
    missingId: {
      id = R.id.blindspotTabs;
      TabLayout blindspotTabs = ViewBindings.findChildViewById(rootView, id);
      if (blindspotTabs == null) {
        break missingId;
      }

      id = R.id.blindspotViewpager;
      ViewPager2 blindspotViewpager = ViewBindings.findChildViewById(rootView, id);
      if (blindspotViewpager == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so binding a view of another class throws
      // ClassCastException after all three children were found.
      return new FragmentBlindspotBinding((LinearLayout) rootView, blindspotTabs,
          blindspotViewpager, divider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
