/*
 * Gives typed references to the ten named child views of the event_post_item layout and its
 * ConstraintLayout root. Its ids overlap with the media item binding, but it has no dislike count
 * or media and image containers, and its header is a ConstraintLayout, not a LinearLayout. inflate
 * inflates the layout and passes the root to bind. bind resolves each id in order and throws on
 * the first that is absent, so every returned binding has all fields non-null.
 */
package com.rennomex.event.comments.databinding;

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

import com.rennomex.event.comments.R;

import vc.ucic.custom.UserTappableView;

public final class EventPostItemBinding implements ViewBinding {
  /**
   * Private; getRoot hands it out typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final UserTappableView avatar;

  @NonNull
  public final ImageView dislike;

  @NonNull
  public final TextView eventLocation;

  /**
   * Typed ConstraintLayout here, so a header_layout of any other class makes bind throw
   * ClassCastException.
   */
  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final ImageView like;

  @NonNull
  public final TextView likeCount;

  @NonNull
  public final TextView message;

  @NonNull
  public final ImageView overflowDots;

  @NonNull
  public final TextView replies;

  @NonNull
  public final TextView sender;

  /**
   * Only bind creates instances, after every view has been found.
   */
  private EventPostItemBinding(@NonNull ConstraintLayout rootView, @NonNull UserTappableView avatar,
      @NonNull ImageView dislike, @NonNull TextView eventLocation,
      @NonNull ConstraintLayout headerLayout, @NonNull ImageView like,
      @NonNull TextView likeCount, @NonNull TextView message, @NonNull ImageView overflowDots,
      @NonNull TextView replies, @NonNull TextView sender) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.dislike = dislike;
    this.eventLocation = eventLocation;
    this.headerLayout = headerLayout;
    this.like = like;
    this.likeCount = likeCount;
    this.message = message;
    this.overflowDots = overflowDots;
    this.replies = replies;
    this.sender = sender;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EventPostItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EventPostItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach. A non-null parent only shapes the layout params, and
    // the returned view is the layout's own root.
    View root = inflater.inflate(R.layout.event_post_item, parent, false);
    // A true attachToParent needs a non-null parent; otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EventPostItemBinding bind(@NonNull View rootView) {
    // Set before each of the ten lookups, so after a break it names the view that could not be
    // found; with several missing, the earliest in the order from avatar to sender is reported.
    int id;
    missingId: {
      id = R.id.avatar;
      UserTappableView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.dislike;
      ImageView dislike = ViewBindings.findChildViewById(rootView, id);
      if (dislike == null) {
        break missingId;
      }

      id = R.id.event_location;
      TextView eventLocation = ViewBindings.findChildViewById(rootView, id);
      if (eventLocation == null) {
        break missingId;
      }

      id = R.id.header_layout;
      ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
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

      // Runs only when all ten lookups succeeded; a root that is not a ConstraintLayout throws
      // ClassCastException at this cast.
      return new EventPostItemBinding((ConstraintLayout) rootView, avatar, dislike, eventLocation,
          headerLayout, like, likeCount, message, overflowDots, replies, sender);
    }
    // For a layout lacking overflow_dots, id is R.id.overflow_dots and the NullPointerException
    // message ends with that id's resource name in package:id/overflow_dots form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
