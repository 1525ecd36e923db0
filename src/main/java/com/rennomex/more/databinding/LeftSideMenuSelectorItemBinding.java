/*
 * Binds a toggle-style menu item: a ConstraintLayout root with an indicator image, a lock icon, a
 * title, a description and a MaterialSwitch. Each inflate overload inflates the layout and passes
 * its root to bind. Bind resolves the five children in order and constructs the binding only when
 * none is missing. Listeners and switch state are not touched; the binding only exposes the views.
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

import com.google.android.material.materialswitch.MaterialSwitch;
import com.rennomex.more.R;

public final class LeftSideMenuSelectorItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView indicator;

  @NonNull
  public final TextView leftMenuDescription;

  /**
   * The view under left_menu_switch must be a MaterialSwitch or a subclass, or the typed
   * assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final MaterialSwitch leftMenuSwitch;

  @NonNull
  public final TextView leftMenuText;

  @NonNull
  public final ImageView lockMenuIcon;

  private LeftSideMenuSelectorItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView indicator, @NonNull TextView leftMenuDescription,
      @NonNull MaterialSwitch leftMenuSwitch, @NonNull TextView leftMenuText,
      @NonNull ImageView lockMenuIcon) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.leftMenuDescription = leftMenuDescription;
    this.leftMenuSwitch = leftMenuSwitch;
    this.leftMenuText = leftMenuText;
    this.lockMenuIcon = lockMenuIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LeftSideMenuSelectorItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the view with no parent and leaves it detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LeftSideMenuSelectorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, which keeps the returned view as the layout root.
    // parent.addView follows only when attachToParent is true, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.left_side_menu_selector_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LeftSideMenuSelectorItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.indicator;
      ImageView indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.left_menu_description;
      TextView leftMenuDescription = ViewBindings.findChildViewById(rootView, id);
      if (leftMenuDescription == null) {
        break missingId;
      }

      id = R.id.left_menu_switch;
      MaterialSwitch leftMenuSwitch = ViewBindings.findChildViewById(rootView, id);
      if (leftMenuSwitch == null) {
        break missingId;
      }

      id = R.id.left_menu_text;
      TextView leftMenuText = ViewBindings.findChildViewById(rootView, id);
      if (leftMenuText == null) {
        break missingId;
      }

      // lock_menu_icon is the last check, so it is reported only when the other four were all
      // found.
      id = R.id.lock_menu_icon;
      ImageView lockMenuIcon = ViewBindings.findChildViewById(rootView, id);
      if (lockMenuIcon == null) {
        break missingId;
      }

      return new LeftSideMenuSelectorItemBinding((ConstraintLayout) rootView, indicator,
          leftMenuDescription, leftMenuSwitch, leftMenuText, lockMenuIcon);
    }
    // Reached only by a break; id still holds the failing id, which is converted to a resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
