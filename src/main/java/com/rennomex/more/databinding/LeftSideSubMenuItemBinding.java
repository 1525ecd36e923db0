/*
 * Binds a sub-menu row: a LinearLayout root with an icon and a text. Both inflate overloads
 * inflate the layout and call bind, which finds the two children in order and throws, naming the
 * first absent one.
 */
package com.rennomex.more.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennomex.more.R;

public final class LeftSideSubMenuItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView leftMenuIcon;

  @NonNull
  public final TextView leftMenuText;

  private LeftSideSubMenuItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView leftMenuIcon, @NonNull TextView leftMenuText) {
    this.rootView = rootView;
    this.leftMenuIcon = leftMenuIcon;
    this.leftMenuText = leftMenuText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LeftSideSubMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the row comes back detached and without
    // parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LeftSideSubMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the returned view is the row root that bind expects. With
    // attachToParent true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.left_side_sub_menu_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LeftSideSubMenuItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The icon is checked before the text, so a row missing both reports left_menu_icon.
      id = R.id.left_menu_icon;
      ImageView leftMenuIcon = ViewBindings.findChildViewById(rootView, id);
      if (leftMenuIcon == null) {
        break missingId;
      }

      id = R.id.left_menu_text;
      TextView leftMenuText = ViewBindings.findChildViewById(rootView, id);
      if (leftMenuText == null) {
        break missingId;
      }

      // Casts the root to LinearLayout, so a root of another type throws ClassCastException after
      // both children were found.
      return new LeftSideSubMenuItemBinding((LinearLayout) rootView, leftMenuIcon, leftMenuText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
