/*
 * Binds the card_add_following_item layout, whose root must be a LinearLayout, to its single
 * required child. bind returns a binding only when that child is found; otherwise it reports the
 * id.
 */
package com.rennomex.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennomex.profile.R;

import unnamed.BindingErrorReporter;

public final class CardAddFollowingItemBinding implements ViewBinding {
  public final LinearLayout root;

  public final ImageView interestFollow;

  public CardAddFollowingItemBinding(LinearLayout root,
      ImageView interestFollow) {
    this.root = root;
    this.interestFollow = interestFollow;
  }

  @Override
  public LinearLayout getRoot() {
    return root;
  }

  public static CardAddFollowingItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching, then adds the root to parent only when asked. parent is required
   * in that case.
   */
  public static CardAddFollowingItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.card_add_following_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * There is one lookup, so the only id that can be reported is interestFollow.
   */
  public static CardAddFollowingItemBinding bind(View rootView) {
    // Leaving this block early means the view with this id is missing.
    int id;
    missingId: {
      id = R.id.interestFollow;
      ImageView interestFollow = ViewBindings.findChildViewById(rootView, id);
      if (interestFollow == null) {
        break missingId;
      }

      return new CardAddFollowingItemBinding((LinearLayout) rootView, interestFollow);
    }
    // The resource name is resolved from the root's resources. null follows only if report returns
    // normally.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrorReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
