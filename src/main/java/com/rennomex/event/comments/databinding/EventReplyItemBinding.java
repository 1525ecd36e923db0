/*
 * Gives typed access to the views of the event_reply_item layout. inflate builds the tree from the
 * layout resource and delegates to bind. bind finds nine child views by id in a fixed order, and
 * the private constructor stores them in final fields next to the ConstraintLayout root. A caller
 * may also pass an already-inflated view straight to bind. The first id not found stops bind with
 * a NullPointerException that names that id.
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

public final class EventReplyItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final UserTappableView avatar;

  @NonNull
  public final ImageView dislike;

  @NonNull
  public final TextView eventLocation;

  /**
   * This headerLayout is a ConstraintLayout found under the header_layout id. The header binding's
   * field of the same name is a LinearLayout.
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
  public final TextView sender;

  private EventReplyItemBinding(@NonNull ConstraintLayout rootView, @NonNull UserTappableView avatar,
      @NonNull ImageView dislike, @NonNull TextView eventLocation,
      @NonNull ConstraintLayout headerLayout, @NonNull ImageView like, @NonNull TextView likeCount,
      @NonNull TextView message, @NonNull ImageView overflowDots, @NonNull TextView sender) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.dislike = dislike;
    this.eventLocation = eventLocation;
    this.headerLayout = headerLayout;
    this.like = like;
    this.likeCount = likeCount;
    this.message = message;
    this.overflowDots = overflowDots;
    this.sender = sender;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EventReplyItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EventReplyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given for layout-param resolution only; attaching, if requested, happens on
    // the next line.
    View root = inflater.inflate(R.layout.event_reply_item, parent, false);
    // A true attachToParent needs a non-null parent, since addView is invoked on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EventReplyItemBinding bind(@NonNull View rootView) {
    int id;
    // The first lookup to return null breaks out with id still set to that lookup's id. Later
    // views are not searched, so only that one id is reported.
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

      // This layout uses the snake_case ids event_location, header_layout and overflow_dots, while
      // the fields stay camelCase. The header binding reads camelCase ids for the same names, so
      // neither binding can bind the other's layout.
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

      id = R.id.sender;
      TextView sender = ViewBindings.findChildViewById(rootView, id);
      if (sender == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new EventReplyItemBinding((ConstraintLayout) rootView, avatar, dislike, eventLocation,
          headerLayout, like, likeCount, message, overflowDots, sender);
    }
    // The resource name of the failed id is resolved here, so the exception text identifies the
    // view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
