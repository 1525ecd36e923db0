/*
 * Wraps an inflated interest_ownership_item layout, whose root is a ConstraintLayout, and gives
 * typed references to six of its child views. Both inflate overloads end in bind. bind looks up
 * each child by resource ID and builds the binding only when all six are found. Otherwise it
 * reports the first missing ID by resource name and returns null.
 */
package com.rennomex.interest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennomex.interest.R;

import unnamed.BindingErrorReporter;

public final class InterestOwnershipItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ComposeView actualOwner;

  @NonNull
  public final ImageView collapseIcon;

  @NonNull
  public final ImageView lockButton;

  @NonNull
  public final ComposeView ownershipComposeView;

  @NonNull
  public final TextView ownershipLearnMore;

  @NonNull
  public final TextView title;

  public InterestOwnershipItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ComposeView actualOwner, @NonNull ImageView collapseIcon,
      @NonNull ImageView lockButton, @NonNull ComposeView ownershipComposeView,
      @NonNull TextView ownershipLearnMore, @NonNull TextView title) {
    this.rootView = rootView;
    this.actualOwner = actualOwner;
    this.collapseIcon = collapseIcon;
    this.lockButton = lockButton;
    this.ownershipComposeView = ownershipComposeView;
    this.ownershipLearnMore = ownershipLearnMore;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InterestOwnershipItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InterestOwnershipItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes attachToRoot false so the returned view is the layout's own root and not the
    // parent. bind searches under that root and casts it to ConstraintLayout. A non-null parent
    // still supplies layout params here, and attaching is done by hand on the next lines.
    View root = inflater.inflate(R.layout.interest_ownership_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static InterestOwnershipItemBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it holds the ID that was not found. Lookups
    // stop at the first miss: if lockButton and title are both absent, only lockButton is
    // reported.
    missingId: {
      id = R.id.actualOwner;
      ComposeView actualOwner = ViewBindings.findChildViewById(rootView, id);
      if (actualOwner == null) {
        break missingId;
      }

      id = R.id.collapseIcon;
      ImageView collapseIcon = ViewBindings.findChildViewById(rootView, id);
      if (collapseIcon == null) {
        break missingId;
      }

      id = R.id.lockButton;
      ImageView lockButton = ViewBindings.findChildViewById(rootView, id);
      if (lockButton == null) {
        break missingId;
      }

      id = R.id.ownershipComposeView;
      ComposeView ownershipComposeView = ViewBindings.findChildViewById(rootView, id);
      if (ownershipComposeView == null) {
        break missingId;
      }

      id = R.id.ownershipLearnMore;
      TextView ownershipLearnMore = ViewBindings.findChildViewById(rootView, id);
      if (ownershipLearnMore == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Casts the root view itself, so the layout's root must be a ConstraintLayout or this throws
      // ClassCastException.
      return new InterestOwnershipItemBinding((ConstraintLayout) rootView, actualOwner,
          collapseIcon, lockButton, ownershipComposeView, ownershipLearnMore, title);
    }
    // getResourceName turns the int ID into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrorReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
