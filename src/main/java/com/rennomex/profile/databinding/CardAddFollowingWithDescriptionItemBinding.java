/*
 * Binds the card_add_following_with_description_item layout to three required children under a
 * ConstraintLayout root. inflate loads the layout and delegates to bind. bind checks arrowView,
 * cardView and interestFollow in that order and reports the first one absent.
 */
package com.rennomex.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennomex.profile.R;

import unnamed.BindingErrorReporter;

public final class CardAddFollowingWithDescriptionItemBinding implements ViewBinding {
  public final ConstraintLayout root;

  public final ImageView arrowView;

  public final CardView cardView;

  public final ImageView interestFollow;

  public CardAddFollowingWithDescriptionItemBinding(ConstraintLayout root,
      ImageView arrowView, CardView cardView,
      ImageView interestFollow) {
    this.root = root;
    this.arrowView = arrowView;
    this.cardView = cardView;
    this.interestFollow = interestFollow;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Inflates without a parent. Use the three-argument form when the root needs layout parameters
   * from a container.
   */
  public static CardAddFollowingWithDescriptionItemBinding inflate(
      LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches; this method adds the root itself, so parent must be non-null
   * whenever attachToParent is true.
   */
  public static CardAddFollowingWithDescriptionItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.card_add_following_with_description_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each failed lookup breaks out with id set to that view, so a layout missing only cardView
   * reports cardView even though arrowView was found.
   */
  public static CardAddFollowingWithDescriptionItemBinding bind(View rootView) {
    // Leaving this block early means the view with this id is missing.
    int id;
    missingId: {
      id = R.id.arrowView;
      ImageView arrowView = ViewBindings.findChildViewById(rootView, id);
      if (arrowView == null) {
        break missingId;
      }

      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.interestFollow;
      ImageView interestFollow = ViewBindings.findChildViewById(rootView, id);
      if (interestFollow == null) {
        break missingId;
      }

      return new CardAddFollowingWithDescriptionItemBinding((ConstraintLayout) rootView, arrowView,
          cardView, interestFollow);
    }
    // Only the first missing id is reported, not all of them. The method returns null only if
    // report returns normally.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrorReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
