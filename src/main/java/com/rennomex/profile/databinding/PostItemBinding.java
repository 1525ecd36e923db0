/*
 * Holds typed references to the views of the post_item layout, so callers reach them without
 * repeated id lookups. A caller either inflates the layout through one of the inflate methods,
 * which hand the new root to bind, or passes an already inflated root straight to bind. bind looks
 * up nine required children by id in a fixed order and builds the binding only when all of them
 * are found. Otherwise it throws, naming the first id it could not find.
 */
package com.rennomex.profile.databinding;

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

import com.rennomex.profile.R;

import vc.ucic.custom.UserTappableView;

public final class PostItemBinding implements ViewBinding {
  /**
   * Kept private and reachable only through getRoot; it is the same view given to bind, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final UserTappableView avatar;

  @NonNull
  public final TextView eventDetails;

  @NonNull
  public final ImageView eventMediaView;

  @NonNull
  public final TextView eventTitle;

  @NonNull
  public final TextView message;

  @NonNull
  public final ImageView overflowDots;

  @NonNull
  public final TextView placeLocation;

  @NonNull
  public final TextView sender;

  /**
   * Looked up under the layout id story_layout, while every other field here has an id spelled
   * like its name.
   */
  @NonNull
  public final ConstraintLayout storyLayout;

  private PostItemBinding(@NonNull ConstraintLayout rootView, @NonNull UserTappableView avatar,
      @NonNull TextView eventDetails, @NonNull ImageView eventMediaView,
      @NonNull TextView eventTitle, @NonNull TextView message, @NonNull ImageView overflowDots,
      @NonNull TextView placeLocation, @NonNull TextView sender,
      @NonNull ConstraintLayout storyLayout) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.eventDetails = eventDetails;
    this.eventMediaView = eventMediaView;
    this.eventTitle = eventTitle;
    this.message = message;
    this.overflowDots = overflowDots;
    this.placeLocation = placeLocation;
    this.sender = sender;
    this.storyLayout = storyLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PostItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PostItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and adds the view by hand, so the parent only supplies
    // layout params. When attachToParent is true the parent must not be null, or addView throws.
    View root = inflater.inflate(R.layout.post_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PostItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // The lookups run in this order, so when several views are absent only the first one's id
      // reaches the error. For example, if avatar exists but eventDetails and message do not, id
      // ends as R.id.eventDetails.
      id = R.id.avatar;
      UserTappableView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.eventDetails;
      TextView eventDetails = ViewBindings.findChildViewById(rootView, id);
      if (eventDetails == null) {
        break missingId;
      }

      id = R.id.eventMediaView;
      ImageView eventMediaView = ViewBindings.findChildViewById(rootView, id);
      if (eventMediaView == null) {
        break missingId;
      }

      id = R.id.eventTitle;
      TextView eventTitle = ViewBindings.findChildViewById(rootView, id);
      if (eventTitle == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.overflowDots;
      ImageView overflowDots = ViewBindings.findChildViewById(rootView, id);
      if (overflowDots == null) {
        break missingId;
      }

      id = R.id.placeLocation;
      TextView placeLocation = ViewBindings.findChildViewById(rootView, id);
      if (placeLocation == null) {
        break missingId;
      }

      id = R.id.sender;
      TextView sender = ViewBindings.findChildViewById(rootView, id);
      if (sender == null) {
        break missingId;
      }

      id = R.id.story_layout;
      ConstraintLayout storyLayout = ViewBindings.findChildViewById(rootView, id);
      if (storyLayout == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed; the cast requires the root itself to be a
      // ConstraintLayout, otherwise a ClassCastException is thrown.
      return new PostItemBinding((ConstraintLayout) rootView, avatar, eventDetails, eventMediaView,
          eventTitle, message, overflowDots, placeLocation, sender, storyLayout);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message shows
    // a readable id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
