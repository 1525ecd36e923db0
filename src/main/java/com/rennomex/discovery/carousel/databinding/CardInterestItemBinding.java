/*
 * Holds typed references to the views of the card_interest_item layout, whose root is a CardView.
 * inflate turns the layout into a view tree and hands it to bind, which looks up the media image,
 * menu icon and title by id in that order. At the first id not found, bind reports its resource
 * name and returns null instead of a binding.
 */
package com.rennomex.discovery.carousel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennomex.discovery.carousel.R;

import unnamed.BindingErrorReporter;

public final class CardInterestItemBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final ImageView interestMedia;

  @NonNull
  public final ImageView interestMenuIcon;

  @NonNull
  public final TextView interestTitle;

  public CardInterestItemBinding(@NonNull CardView rootView, @NonNull ImageView interestMedia,
      @NonNull ImageView interestMenuIcon, @NonNull TextView interestTitle) {
    this.rootView = rootView;
    this.interestMedia = interestMedia;
    this.interestMenuIcon = interestMenuIcon;
    this.interestTitle = interestTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  public static CardInterestItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is given to the inflater with attach set to false, so it only supplies layout params,
   * and the view is added afterwards; when attachToParent is true, parent must be non-null.
   */
  public static CardInterestItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.card_interest_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a CardView or the cast at construction throws ClassCastException. For
   * example, if interestMedia and interestMenuIcon are found but interestTitle is not, id still
   * holds R.id.interestTitle when the block is left, and the report names that id.
   */
  public static CardInterestItemBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.interestMedia;
      ImageView interestMedia = ViewBindings.findChildViewById(rootView, id);
      if (interestMedia == null) {
        break missingId;
      }

      id = R.id.interestMenuIcon;
      ImageView interestMenuIcon = ViewBindings.findChildViewById(rootView, id);
      if (interestMenuIcon == null) {
        break missingId;
      }

      id = R.id.interestTitle;
      TextView interestTitle = ViewBindings.findChildViewById(rootView, id);
      if (interestTitle == null) {
        break missingId;
      }

      return new CardInterestItemBinding((CardView) rootView, interestMedia, interestMenuIcon,
          interestTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrorReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
