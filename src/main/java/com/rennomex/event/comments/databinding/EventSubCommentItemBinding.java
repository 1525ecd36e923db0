/*
 * Gives typed access to the event_sub_comment_item layout, whose root is a RelativeLayout, and
 * five of its child views. inflate creates the tree and delegates to bind. bind searches each id
 * in order and passes the results to the private constructor. If any id is absent, bind throws a
 * NullPointerException naming the first missing one, and no binding is created.
 */
package com.rennomex.event.comments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennomex.event.comments.R;

import vc.ucic.custom.UserTappableView;

public final class EventSubCommentItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final UserTappableView avatar;

  @NonNull
  public final ImageView badge;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView sender;

  @NonNull
  public final ImageView translateMessage;

  private EventSubCommentItemBinding(@NonNull RelativeLayout rootView,
      @NonNull UserTappableView avatar, @NonNull ImageView badge, @NonNull TextView message,
      @NonNull TextView sender, @NonNull ImageView translateMessage) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.badge = badge;
    this.message = message;
    this.sender = sender;
    this.translateMessage = translateMessage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EventSubCommentItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EventSubCommentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives parent only to shape the root's layout params. The view is attached
    // separately below when requested.
    View root = inflater.inflate(R.layout.event_sub_comment_item, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EventSubCommentItemBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so its last assigned value, the id that failed, survives the
    // break.
    int id;
    missingId: {
      id = R.id.avatar;
      UserTappableView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.badge;
      ImageView badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.sender;
      TextView sender = ViewBindings.findChildViewById(rootView, id);
      if (sender == null) {
        break missingId;
      }

      id = R.id.translateMessage;
      ImageView translateMessage = ViewBindings.findChildViewById(rootView, id);
      if (translateMessage == null) {
        break missingId;
      }

      // The layout root has to be a RelativeLayout for this cast to succeed; otherwise it throws
      // ClassCastException.
      return new EventSubCommentItemBinding((RelativeLayout) rootView, avatar, badge, message,
          sender, translateMessage);
    }
    // Converts the failed id to its resource name so the exception reports which view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
