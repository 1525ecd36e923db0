/*
 * Gives typed references to the fourteen named child views of the event_media_item layout, whose
 * root is a ConstraintLayout. inflate creates the tree and passes its root to bind; callers
 * holding an inflated item view can call bind directly. bind finds each id in a fixed order and
 * either builds a fully populated binding or throws on the first missing id. imageContainer and
 * mediaContainer are typed as plain View, so any view class with those ids binds. The other fields
 * require their declared classes.
 */
package com.rennomex.event.comments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennomex.event.comments.R;

import vc.ucic.custom.UserTappableView;

public final class EventMediaItemBinding implements ViewBinding {
  /**
   * Only reachable through getRoot, which returns it as the ConstraintLayout that bind casts the
   * root to.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final UserTappableView avatar;

  @NonNull
  public final ImageView dislike;

  @NonNull
  public final TextView dislikeCount;

  @NonNull
  public final TextView eventLocation;

  @NonNull
  public final LinearLayout headerLayout;

  /**
   * Declared as View, so bind accepts whatever view class carries this id; callers must cast it
   * themselves to reach anything beyond View.
   */
  @NonNull
  public final View imageContainer;

  @NonNull
  public final ImageView like;

  @NonNull
  public final TextView likeCount;

  @NonNull
  public final View mediaContainer;

  @NonNull
  public final TextView message;

  @NonNull
  public final ImageView overflowDots;

  @NonNull
  public final LinearLayout post;

  @NonNull
  public final TextView replies;

  @NonNull
  public final TextView sender;

  /**
   * Private; bind is the only caller and passes only views it has already checked for null.
   */
  private EventMediaItemBinding(@NonNull ConstraintLayout rootView, @NonNull UserTappableView avatar,
      @NonNull ImageView dislike, @NonNull TextView dislikeCount,
      @NonNull TextView eventLocation, @NonNull LinearLayout headerLayout,
      @NonNull View imageContainer, @NonNull ImageView like, @NonNull TextView likeCount,
      @NonNull View mediaContainer, @NonNull TextView message, @NonNull ImageView overflowDots,
      @NonNull LinearLayout post, @NonNull TextView replies, @NonNull TextView sender) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.dislike = dislike;
    this.dislikeCount = dislikeCount;
    this.eventLocation = eventLocation;
    this.headerLayout = headerLayout;
    this.imageContainer = imageContainer;
    this.like = like;
    this.likeCount = likeCount;
    this.mediaContainer = mediaContainer;
    this.message = message;
    this.overflowDots = overflowDots;
    this.post = post;
    this.replies = replies;
    this.sender = sender;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EventMediaItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate: with no parent, the root's layout_ attributes are not turned into layout
    // params until it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EventMediaItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return this layout's root even when a parent is given; the
    // parent then only decides the type of layout params created.
    View root = inflater.inflate(R.layout.event_media_item, parent, false);
    // Attaching happens here, not in the inflater. attachToParent true with a null parent throws a
    // NullPointerException, so attaching callers must pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EventMediaItemBinding bind(@NonNull View rootView) {
    // Updated before every lookup so that, after a break, it holds the first missing id; checks
    // run from avatar through sender, and that order decides which id is reported.
    int id;
    missingId: {
      id = R.id.avatar;
      // The generic lookup casts to the declared type, so an avatar id bound to some other view
      // class throws ClassCastException here.
      UserTappableView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.dislike;
      ImageView dislike = ViewBindings.findChildViewById(rootView, id);
      if (dislike == null) {
        break missingId;
      }

      id = R.id.dislikeCount;
      TextView dislikeCount = ViewBindings.findChildViewById(rootView, id);
      if (dislikeCount == null) {
        break missingId;
      }

      id = R.id.event_location;
      TextView eventLocation = ViewBindings.findChildViewById(rootView, id);
      if (eventLocation == null) {
        break missingId;
      }

      id = R.id.header_layout;
      LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.image_container;
      // Being typed as View, this lookup never fails on the class of the view, only on its
      // absence.
      View imageContainer = ViewBindings.findChildViewById(rootView, id);
      if (imageContainer == null) {
        break missingId;
      }

      id = R.id.like;
      ImageView like = ViewBindings.findChildViewById(rootView, id);
      if (like == null) {
        break missingId;
      }

      id = R.id.likeCount;
      TextView likeCount = ViewBindings.findChildViewById(rootView, id);
      if (likeCount == null) {
        break missingId;
      }

      id = R.id.media_container;
      View mediaContainer = ViewBindings.findChildViewById(rootView, id);
      if (mediaContainer == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.overflow_dots;
      ImageView overflowDots = ViewBindings.findChildViewById(rootView, id);
      if (overflowDots == null) {
        break missingId;
      }

      id = R.id.post;
      LinearLayout post = ViewBindings.findChildViewById(rootView, id);
      if (post == null) {
        break missingId;
      }

      id = R.id.replies;
      TextView replies = ViewBindings.findChildViewById(rootView, id);
      if (replies == null) {
        break missingId;
      }

      id = R.id.sender;
      TextView sender = ViewBindings.findChildViewById(rootView, id);
      if (sender == null) {
        break missingId;
      }

      // All fourteen views were found. The root must be a ConstraintLayout, or this cast throws
      // ClassCastException.
      return new EventMediaItemBinding((ConstraintLayout) rootView, avatar, dislike, dislikeCount,
          eventLocation, headerLayout, imageContainer, like, likeCount, mediaContainer, message,
          overflowDots, post, replies, sender);
    }
    // If everything up to likeCount exists but media_container does not, id is
    // R.id.media_container and the message reports that resource's full name. An id unknown to
    // these resources makes getResourceName throw Resources.NotFoundException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
