/*
 * Binds a menu section layout: a LinearLayout root holding a section title, a separator
 * LinearLayout and a RecyclerView for sub-items. Both inflate overloads feed bind, which finds the
 * three children in a fixed order and throws, naming the first one absent.
 */
package com.rennomex.more.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennomex.more.R;

public final class LeftSideMenuSectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The section's nested list. Nothing here sets an adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView recyclerSubMenu;

  @NonNull
  public final TextView sectionMenuText;

  @NonNull
  public final LinearLayout sectionSeparator;

  private LeftSideMenuSectionBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerSubMenu, @NonNull TextView sectionMenuText,
      @NonNull LinearLayout sectionSeparator) {
    this.rootView = rootView;
    this.recyclerSubMenu = recyclerSubMenu;
    this.sectionMenuText = sectionMenuText;
    this.sectionSeparator = sectionSeparator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LeftSideMenuSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LeftSideMenuSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so the returned view is the section's own root. Attaching,
    // if asked, follows and requires a non-null parent.
    View root = inflater.inflate(R.layout.left_side_menu_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LeftSideMenuSectionBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // recycler_sub_menu is checked before the text and the separator, so a layout missing all
      // three reports recycler_sub_menu.
      id = R.id.recycler_sub_menu;
      RecyclerView recyclerSubMenu = ViewBindings.findChildViewById(rootView, id);
      if (recyclerSubMenu == null) {
        break missingId;
      }

      id = R.id.sectionMenuText;
      TextView sectionMenuText = ViewBindings.findChildViewById(rootView, id);
      if (sectionMenuText == null) {
        break missingId;
      }

      id = R.id.sectionSeparator;
      LinearLayout sectionSeparator = ViewBindings.findChildViewById(rootView, id);
      if (sectionSeparator == null) {
        break missingId;
      }

      // The root is cast to LinearLayout. A root of another type throws ClassCastException here
      // even though all children were found.
      return new LeftSideMenuSectionBinding((LinearLayout) rootView, recyclerSubMenu,
          sectionMenuText, sectionSeparator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
