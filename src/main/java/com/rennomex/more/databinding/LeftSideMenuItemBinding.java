/*
 * Binds a menu item layout with an icon, a title text and a description under a ConstraintLayout
 * root. Both inflate overloads inflate the same layout and pass its root to bind. Bind resolves
 * the three children in order and either constructs the binding or throws with the first id not
 * found.
 */
package com.rennomex.more.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennomex.more.R;

public final class LeftSideMenuItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView leftMenuDescription;

  @NonNull
  public final ImageView leftMenuIcon;

  @NonNull
  public final TextView leftMenuText;

  private LeftSideMenuItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView leftMenuDescription, @NonNull ImageView leftMenuIcon,
      @NonNull TextView leftMenuText) {
    this.rootView = rootView;
    this.leftMenuDescription = leftMenuDescription;
    this.leftMenuIcon = leftMenuIcon;
    this.leftMenuText = leftMenuText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LeftSideMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment. The root comes back detached, so
    // the caller must add it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LeftSideMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the return value as the layout root, which bind needs. The
    // parent, if any, supplies layout params only.
    View root = inflater.inflate(R.layout.left_side_menu_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LeftSideMenuItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Follows the order of the constructor arguments. For example, if left_menu_description is
      // present but left_menu_icon is missing, the exception names left_menu_icon and
      // left_menu_text is never looked up.
      id = R.id.left_menu_description;
      TextView leftMenuDescription = ViewBindings.findChildViewById(rootView, id);
      if (leftMenuDescription == null) {
        break missingId;
      }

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

      return new LeftSideMenuItemBinding((ConstraintLayout) rootView, leftMenuDescription,
          leftMenuIcon, leftMenuText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
