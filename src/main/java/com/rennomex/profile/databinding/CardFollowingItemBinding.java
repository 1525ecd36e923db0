/*
 * Binds the card_following_item layout to its media image, menu button and title under a
 * LinearLayout root. inflate delegates to bind. bind requires all three children and reports the
 * first one it cannot find.
 */
package com.rennomex.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennomex.profile.R;

import unnamed.BindingErrorReporter;

public final class CardFollowingItemBinding implements ViewBinding {
  public final LinearLayout root;

  public final ImageView interestMedia;

  public final ImageButton interestMenuIcon;

  public final TextView interestTitle;

  public CardFollowingItemBinding(LinearLayout root, ImageView interestMedia,
      ImageButton interestMenuIcon, TextView interestTitle) {
    this.root = root;
    this.interestMedia = interestMedia;
    this.interestMenuIcon = interestMenuIcon;
    this.interestTitle = interestTitle;
  }

  @Override
  public LinearLayout getRoot() {
    return root;
  }

  /**
   * Inflates with a null parent and no attachment.
   */
  public static CardFollowingItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation itself never attaches, and the root is added to parent afterwards only when
   * attachToParent is true. A null parent in that case throws NullPointerException.
   */
  public static CardFollowingItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.card_following_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run media, menu icon, then title. The first null ends the block with id naming that
   * view, and the success cast requires a LinearLayout root.
   */
  public static CardFollowingItemBinding bind(View rootView) {
    // Leaving this block early means the view with this id is missing.
    int id;
    missingId: {
      id = R.id.interestMedia;
      ImageView interestMedia = ViewBindings.findChildViewById(rootView, id);
      if (interestMedia == null) {
        break missingId;
      }

      id = R.id.interestMenuIcon;
      ImageButton interestMenuIcon = ViewBindings.findChildViewById(rootView, id);
      if (interestMenuIcon == null) {
        break missingId;
      }

      id = R.id.interestTitle;
      TextView interestTitle = ViewBindings.findChildViewById(rootView, id);
      if (interestTitle == null) {
        break missingId;
      }

      return new CardFollowingItemBinding((LinearLayout) rootView, interestMedia, interestMenuIcon,
          interestTitle);
    }
    // A missing title alone is reported as interestTitle. The method returns null only if report
    // returns normally.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrorReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
