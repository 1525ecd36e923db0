/*
 * Binds the card_user_following_item layout, which has the same three required children as
 * card_following_item, under a LinearLayout root. bind returns a binding only when all three
 * children are present; otherwise it reports the first missing id.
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

public final class CardUserFollowingItemBinding implements ViewBinding {
  public final LinearLayout root;

  public final ImageView interestMedia;

  public final ImageButton interestMenuIcon;

  public final TextView interestTitle;

  public CardUserFollowingItemBinding(LinearLayout root,
      ImageView interestMedia, ImageButton interestMenuIcon,
      TextView interestTitle) {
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
   * Inflates without a parent, leaving the root detached.
   */
  public static CardUserFollowingItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates unattached and then adds the root to parent only on request. parent must be non-null
   * when attachToParent is true.
   */
  public static CardUserFollowingItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.card_user_following_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks media, menu icon and title in that order. Reaching the constructor means all three were
   * found, and the root is cast to LinearLayout.
   */
  public static CardUserFollowingItemBinding bind(View rootView) {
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

      return new CardUserFollowingItemBinding((LinearLayout) rootView, interestMedia,
          interestMenuIcon, interestTitle);
    }
    // If the media view is present but the menu icon is not, the report names interestMenuIcon,
    // and title is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrorReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
