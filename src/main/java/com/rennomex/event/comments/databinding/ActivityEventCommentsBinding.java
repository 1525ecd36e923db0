/*
 * Gives typed access to the twelve named child views of the activity_event_comments layout and to
 * its LinearLayout root, so callers need no lookups of their own. Both inflate overloads build the
 * view tree and pass it to bind, and bind can also be called on a tree built elsewhere. bind finds
 * every required id in a fixed order. It either returns a binding with all fields set or throws at
 * the first id it cannot find, so no instance ever holds a null view.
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

public final class ActivityEventCommentsBinding implements ViewBinding {
  /**
   * Private, and reached only through getRoot, which returns it typed as LinearLayout rather than
   * as a plain View.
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
   * Private, so instances come only from bind, which has already checked every argument for null;
   * the constructor just stores the references.
   */
  private ActivityEventCommentsBinding(@NonNull LinearLayout rootView, @NonNull ImageView avatar,
      @NonNull ImageView back, @NonNull TextView charLimit, @NonNull RecyclerView commentList,
      @NonNull TextView eventTitle, @NonNull LinearLayout eventTypeContainer,
      @NonNull LinearLayout prePostVerifyShield, @NonNull LinearLayout sendBackground,
      @NonNull TextView sendMessage, @NonNull Toolbar toolbar,
      @NonNull LinearLayout typeBackground, @NonNull UcicMultilineEditText typeMessage) {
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
  public static ActivityEventCommentsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build layout params from, so the root's
    // layout_ attributes are not applied until it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEventCommentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater even when attaching, so the call returns the inflated root and
    // not the parent; a non-null parent is used only to create matching layout params.
    View root = inflater.inflate(R.layout.activity_event_comments, parent, false);
    // Attaching is done by hand after inflating. If attachToParent is true, parent must not be
    // null, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so if an id is missing the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityEventCommentsBinding bind(@NonNull View rootView) {
    // Set before each lookup and declared outside the labeled block, so after a break it still
    // holds the id that failed; when several ids are missing, the lookup order decides which one
    // is reported.
    int id;
    missingId: {
      id = R.id.avatar;
      // findChildViewById returns a generic type, so a view with this id but of another class
      // fails here with a ClassCastException, not with the missing-id error.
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

      // Reached only when all twelve lookups succeed. The cast requires the root passed to bind to
      // be a LinearLayout; any other root throws ClassCastException.
      return new ActivityEventCommentsBinding((LinearLayout) rootView, avatar, back, charLimit,
          commentList, eventTitle, eventTypeContainer, prePostVerifyShield, sendBackground,
          sendMessage, toolbar, typeBackground, typeMessage);
    }
    // Example: if avatar and back are found but charLimit is not, id holds R.id.charLimit and the
    // message ends with that id's full resource name in package:id/charLimit form. getResourceName
    // throws Resources.NotFoundException for an id these resources do not know.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
