/*
 * Binds a profile layout that shows an avatar plus nine text views under a ConstraintLayout root.
 * Inflation goes through inflate into bind, which looks up all ten children one at a time. The
 * binding is constructed only when every lookup succeeds, and any gap throws with the first
 * missing id. The instance holds only final references, so each binding stays tied to the view
 * tree it was built from.
 */
package com.rennomex.more.databinding;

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

import com.rennomex.more.R;

public final class LeftSideMenuProfileItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView accountStatus;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final TextView joined;

  @NonNull
  public final TextView joinedDate;

  @NonNull
  public final TextView manageButton;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView subscribeButton;

  /**
   * userId and userid are separate fields bound to two distinct ids, R.id.userId and R.id.userid,
   * and both must be present.
   */
  @NonNull
  public final TextView userId;

  @NonNull
  public final TextView userid;

  /**
   * Parameter order matches the lookup order in bind. The constructor only stores references and
   * does no checks; being private, every instance passes through bind's checks.
   */
  private LeftSideMenuProfileItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView accountStatus, @NonNull ImageView avatar, @NonNull TextView joined,
      @NonNull TextView joinedDate, @NonNull TextView manageButton, @NonNull TextView name,
      @NonNull TextView status, @NonNull TextView subscribeButton, @NonNull TextView userId,
      @NonNull TextView userid) {
    this.rootView = rootView;
    this.accountStatus = accountStatus;
    this.avatar = avatar;
    this.joined = joined;
    this.joinedDate = joinedDate;
    this.manageButton = manageButton;
    this.name = name;
    this.status = status;
    this.subscribeButton = subscribeButton;
    this.userId = userId;
    this.userid = userid;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LeftSideMenuProfileItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LeftSideMenuProfileItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so bind receives the profile layout's root and not the parent. The parent
    // is added to only when attachToParent is set, and must be non-null in that case.
    View root = inflater.inflate(R.layout.left_side_menu_profile_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LeftSideMenuProfileItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Checks run in the order listed, so among ten required views the reported id is the
      // earliest absent one. If accountStatus and avatar exist but joined does not, the exception
      // names joined and the remaining seven are not searched.
      id = R.id.accountStatus;
      TextView accountStatus = ViewBindings.findChildViewById(rootView, id);
      if (accountStatus == null) {
        break missingId;
      }

      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.joined;
      TextView joined = ViewBindings.findChildViewById(rootView, id);
      if (joined == null) {
        break missingId;
      }

      id = R.id.joinedDate;
      TextView joinedDate = ViewBindings.findChildViewById(rootView, id);
      if (joinedDate == null) {
        break missingId;
      }

      id = R.id.manageButton;
      TextView manageButton = ViewBindings.findChildViewById(rootView, id);
      if (manageButton == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.subscribeButton;
      TextView subscribeButton = ViewBindings.findChildViewById(rootView, id);
      if (subscribeButton == null) {
        break missingId;
      }

      id = R.id.userId;
      TextView userId = ViewBindings.findChildViewById(rootView, id);
      if (userId == null) {
        break missingId;
      }

      // userid is checked after userId as a separate lookup, so a layout providing only one of the
      // two still fails, either here or just above.
      id = R.id.userid;
      TextView userid = ViewBindings.findChildViewById(rootView, id);
      if (userid == null) {
        break missingId;
      }

      return new LeftSideMenuProfileItemBinding((ConstraintLayout) rootView, accountStatus, avatar,
          joined, joinedDate, manageButton, name, status, subscribeButton, userId, userid);
    }
    // Runs only after a break. getResourceName turns the int id into a readable "package:id/name"
    // string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
