/*
 * Gives typed access to the views of the event_reply_header layout, so callers do not repeat id
 * lookups. Both inflate overloads turn the layout resource into a view tree and pass its root to
 * bind. bind looks up twelve child ids in a fixed order and hands the found views to the private
 * constructor. All fields are final and point into that one tree, whose root getRoot returns. If
 * any lookup finds nothing, bind throws a NullPointerException that names the missing id.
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

public final class EventReplyHeaderBinding implements ViewBinding {
  /**
   * Root of the bound tree. It is kept private and exposed only through getRoot, which returns it
   * typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView allReplies;

  @NonNull
  public final UserTappableView avatar;

  @NonNull
  public final View delimiter;

  @NonNull
  public final ImageView dislike;

  @NonNull
  public final TextView eventLocation;

  /**
   * Here headerLayout is a LinearLayout. The same-named field in the reply item binding is a
   * ConstraintLayout, so code shared between the two bindings cannot treat the field as one type.
   */
  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final ImageView like;

  @NonNull
  public final TextView likeCount;

  @NonNull
  public final TextView message;

  @NonNull
  public final ImageView overflowDots;

  @NonNull
  public final TextView replyCount;

  @NonNull
  public final TextView sender;

  private EventReplyHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull TextView allReplies,
      @NonNull UserTappableView avatar, @NonNull View delimiter, @NonNull ImageView dislike,
      @NonNull TextView eventLocation, @NonNull LinearLayout headerLayout,
      @NonNull ImageView like, @NonNull TextView likeCount, @NonNull TextView message,
      @NonNull ImageView overflowDots, @NonNull TextView replyCount, @NonNull TextView sender) {
    this.rootView = rootView;
    this.allReplies = allReplies;
    this.avatar = avatar;
    this.delimiter = delimiter;
    this.dislike = dislike;
    this.eventLocation = eventLocation;
    this.headerLayout = headerLayout;
    this.like = like;
    this.likeCount = likeCount;
    this.message = message;
    this.overflowDots = overflowDots;
    this.replyCount = replyCount;
    this.sender = sender;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EventReplyHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout_* attributes on the XML root are not resolved against
    // any container. The view is returned unattached, and the caller must add it somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EventReplyHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's layout params for
    // the parent's type. Attaching is left to the next step.
    View root = inflater.inflate(R.layout.event_reply_header, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EventReplyHeaderBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that after a break it still holds the id whose
    // lookup failed. The error message is built from it.
    int id;
    // Lookups run in the order written and break out at the first null. Only the first absent view
    // is reported: if both avatar and sender are missing, the message names avatar.
    missingId: {
      id = R.id.allReplies;
      TextView allReplies = ViewBindings.findChildViewById(rootView, id);
      if (allReplies == null) {
        break missingId;
      }

      id = R.id.avatar;
      UserTappableView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.delimiter;
      View delimiter = ViewBindings.findChildViewById(rootView, id);
      if (delimiter == null) {
        break missingId;
      }

      id = R.id.dislike;
      ImageView dislike = ViewBindings.findChildViewById(rootView, id);
      if (dislike == null) {
        break missingId;
      }

      id = R.id.eventLocation;
      TextView eventLocation = ViewBindings.findChildViewById(rootView, id);
      if (eventLocation == null) {
        break missingId;
      }

      id = R.id.headerLayout;
      LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.overflowDots;
      ImageView overflowDots = ViewBindings.findChildViewById(rootView, id);
      if (overflowDots == null) {
        break missingId;
      }

      id = R.id.replyCount;
      TextView replyCount = ViewBindings.findChildViewById(rootView, id);
      if (replyCount == null) {
        break missingId;
      }

      id = R.id.sender;
      TextView sender = ViewBindings.findChildViewById(rootView, id);
      if (sender == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout. Any other root type throws
      // ClassCastException here rather than the missing-id error.
      return new EventReplyHeaderBinding((ConstraintLayout) rootView, allReplies, avatar, delimiter,
          dislike, eventLocation, headerLayout, like, likeCount, message, overflowDots, replyCount,
          sender);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message shows
    // a readable id rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
