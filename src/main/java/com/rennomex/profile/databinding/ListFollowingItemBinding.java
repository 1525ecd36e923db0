/*
 * Binds one row of the following list, a ConstraintLayout holding a card, a follow image, a media
 * image and a title. inflate builds the row from R.layout.list_following_item, and passing the
 * list as parent with attachToParent false gives the row the parent's layout params without adding
 * it. bind can also wrap a row that is already inflated, resolving its four children by ID before
 * constructing the holder.
 */
package com.rennomex.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennomex.profile.R;

import unnamed.BindingErrorReporter;

public final class ListFollowingItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Typed as CardView; the view found under R.id.interestCardImage is assigned to this type in
   * bind, so it must be one.
   */
  @NonNull
  public final CardView interestCardImage;

  @NonNull
  public final ImageView interestFollow;

  @NonNull
  public final ImageView interestMedia;

  @NonNull
  public final TextView interestTitle;

  public ListFollowingItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView interestCardImage, @NonNull ImageView interestFollow,
      @NonNull ImageView interestMedia, @NonNull TextView interestTitle) {
    this.rootView = rootView;
    this.interestCardImage = interestCardImage;
    this.interestFollow = interestFollow;
    this.interestMedia = interestMedia;
    this.interestTitle = interestTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListFollowingItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListFollowingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached; the manual addView below runs only for attachToParent true and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.list_following_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListFollowingItemBinding bind(@NonNull View rootView) {
    int id;
    // Four lookups run in order: card, follow, media, title. id tracks the current one, so a break
    // reports exactly the first missing view, for example R.id.interestMedia when only the card
    // and follow image are found.
    missingId: {
      id = R.id.interestCardImage;
      CardView interestCardImage = ViewBindings.findChildViewById(rootView, id);
      if (interestCardImage == null) {
        break missingId;
      }

      id = R.id.interestFollow;
      ImageView interestFollow = ViewBindings.findChildViewById(rootView, id);
      if (interestFollow == null) {
        break missingId;
      }

      id = R.id.interestMedia;
      ImageView interestMedia = ViewBindings.findChildViewById(rootView, id);
      if (interestMedia == null) {
        break missingId;
      }

      id = R.id.interestTitle;
      TextView interestTitle = ViewBindings.findChildViewById(rootView, id);
      if (interestTitle == null) {
        break missingId;
      }

      // The row root must be a ConstraintLayout for this cast to succeed.
      return new ListFollowingItemBinding((ConstraintLayout) rootView, interestCardImage,
          interestFollow, interestMedia, interestTitle);
    }
    // Reports the missing view's resource name and returns null, so no partial binding is ever
    // built.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrorReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
