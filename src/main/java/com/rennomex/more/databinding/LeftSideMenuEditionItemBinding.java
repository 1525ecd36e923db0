/*
 * Binds a menu item layout holding an indicator image, an icon, a text and a description under a
 * ConstraintLayout root. Both inflate overloads end in bind. Bind looks up the four children in a
 * fixed order and builds the instance only when every one exists; otherwise it throws, naming the
 * first missing id.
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

public final class LeftSideMenuEditionItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView indicator;

  @NonNull
  public final TextView leftMenuDescription;

  @NonNull
  public final ImageView leftMenuIcon;

  @NonNull
  public final TextView leftMenuText;

  private LeftSideMenuEditionItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView indicator, @NonNull TextView leftMenuDescription,
      @NonNull ImageView leftMenuIcon, @NonNull TextView leftMenuText) {
    this.rootView = rootView;
    this.indicator = indicator;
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
  public static LeftSideMenuEditionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LeftSideMenuEditionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is deferred so the view handed to bind is always the inflated root, even when a
    // parent is given for layout params.
    View root = inflater.inflate(R.layout.left_side_menu_edition_item, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true with a null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LeftSideMenuEditionItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookup order decides which id is reported. Indicator is checked first, so a layout missing
      // both indicator and left_menu_text reports indicator.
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

      // The cast assumes a ConstraintLayout root and throws ClassCastException otherwise.
      return new LeftSideMenuEditionItemBinding((ConstraintLayout) rootView, indicator,
          leftMenuDescription, leftMenuIcon, leftMenuText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
