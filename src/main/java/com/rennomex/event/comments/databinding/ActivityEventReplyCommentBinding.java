/*
 * Binds the same twelve ids, with the same view types, as the event comments binding, but against
 * the activity_event_reply_comment layout with a LinearLayout root. Callers get it from inflate,
 * which inflates that layout and forwards the root to bind, or from bind on a root they already
 * hold. bind checks each id in turn and throws on the first missing one, so a returned binding
 * always has every field filled. The fields are final and public, and the root stays private
 * behind getRoot.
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
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennomex.core.ui.views.UcicMultilineEditText;
import com.rennomex.event.comments.R;

public final class ActivityEventReplyCommentBinding implements ViewBinding {
  /**
   * Returned by getRoot as a LinearLayout, which callers can pass to setContentView or add to a
   * container.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView charLimit;

  @NonNull
  public final RecyclerView commentList;

  @NonNull
  public final TextView eventTitle;

  @NonNull
  public final LinearLayout eventTypeContainer;

  @NonNull
  public final LinearLayout prePostVerifyShield;

  @NonNull
  public final LinearLayout sendBackground;

  @NonNull
  public final TextView sendMessage;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final LinearLayout typeBackground;

  @NonNull
  public final UcicMultilineEditText typeMessage;

  /**
   * Only bind calls this, after every lookup has returned a non-null view; no checks are repeated
   * here.
   */
  private ActivityEventReplyCommentBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView avatar, @NonNull ImageView back, @NonNull TextView charLimit,
      @NonNull RecyclerView commentList, @NonNull TextView eventTitle,
      @NonNull LinearLayout eventTypeContainer, @NonNull LinearLayout prePostVerifyShield,
      @NonNull LinearLayout sendBackground, @NonNull TextView sendMessage,
      @NonNull Toolbar toolbar, @NonNull LinearLayout typeBackground,
      @NonNull UcicMultilineEditText typeMessage) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.back = back;
    this.charLimit = charLimit;
    this.commentList = commentList;
    this.eventTitle = eventTitle;
    this.eventTypeContainer = eventTypeContainer;
    this.prePostVerifyShield = prePostVerifyShield;
    this.sendBackground = sendBackground;
    this.sendMessage = sendMessage;
    this.toolbar = toolbar;
    this.typeBackground = typeBackground;
    this.typeMessage = typeMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEventReplyCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument inflate with a null parent and false, so the returned
    // root is detached and carries no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEventReplyCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument keeps the inflater from attaching, so it returns the layout's own root; a
    // given parent still shapes the layout params created for that root.
    View root = inflater.inflate(R.layout.activity_event_reply_comment, parent, false);
    // Attaching manually means a true flag with a null parent throws a NullPointerException at
    // addView, so any caller that attaches must supply the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEventReplyCommentBinding bind(@NonNull View rootView) {
    // Records the id being looked up before each search, so the code after the labeled block knows
    // which one was missing without tracking anything else.
    int id;
    missingId: {
      id = R.id.avatar;
      // Each result is assigned to a typed local, so a view found with the right id but a
      // different class throws ClassCastException at that assignment.
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.charLimit;
      TextView charLimit = ViewBindings.findChildViewById(rootView, id);
      if (charLimit == null) {
        break missingId;
      }

      id = R.id.commentList;
      RecyclerView commentList = ViewBindings.findChildViewById(rootView, id);
      if (commentList == null) {
        break missingId;
      }

      id = R.id.eventTitle;
      TextView eventTitle = ViewBindings.findChildViewById(rootView, id);
      if (eventTitle == null) {
        break missingId;
      }

      id = R.id.eventTypeContainer;
      LinearLayout eventTypeContainer = ViewBindings.findChildViewById(rootView, id);
      if (eventTypeContainer == null) {
        break missingId;
      }

      id = R.id.prePostVerifyShield;
      LinearLayout prePostVerifyShield = ViewBindings.findChildViewById(rootView, id);
      if (prePostVerifyShield == null) {
        break missingId;
      }

      id = R.id.sendBackground;
      LinearLayout sendBackground = ViewBindings.findChildViewById(rootView, id);
      if (sendBackground == null) {
        break missingId;
      }

      id = R.id.sendMessage;
      TextView sendMessage = ViewBindings.findChildViewById(rootView, id);
      if (sendMessage == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.typeBackground;
      LinearLayout typeBackground = ViewBindings.findChildViewById(rootView, id);
      if (typeBackground == null) {
        break missingId;
      }

      id = R.id.typeMessage;
      UcicMultilineEditText typeMessage = ViewBindings.findChildViewById(rootView, id);
      if (typeMessage == null) {
        break missingId;
      }

      // The root cast assumes a LinearLayout; binding any other root view type fails here with
      // ClassCastException once all the child lookups have passed.
      return new ActivityEventReplyCommentBinding((LinearLayout) rootView, avatar, back, charLimit,
          commentList, eventTitle, eventTypeContainer, prePostVerifyShield, sendBackground,
          sendMessage, toolbar, typeBackground, typeMessage);
    }
    // Turns the numeric id into its resource name, in package:id/entry form, so the
    // NullPointerException names the view. For example, a layout without typeMessage yields a
    // message ending in id/typeMessage.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
