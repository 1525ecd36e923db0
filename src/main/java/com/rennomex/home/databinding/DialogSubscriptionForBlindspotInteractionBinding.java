/*
 * Binds the subscription dialog layout to typed references for its title, description and two
 * action texts. Either inflate the layout resource, or call bind on an existing view. Both paths
 * end in bind, which resolves each required child by ID and builds an immutable holder around the
 * ConstraintLayout root.
 */
package com.rennomex.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import unnamed.BindingErrorReporter;
import com.rennomex.home.R;

public final class DialogSubscriptionForBlindspotInteractionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView dialogCancel;

  @NonNull
  public final TextView dialogSubscribe;

  @NonNull
  public final TextView title;

  public DialogSubscriptionForBlindspotInteractionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView description, @NonNull TextView dialogCancel,
      @NonNull TextView dialogSubscribe, @NonNull TextView title) {
    this.rootView = rootView;
    this.description = description;
    this.dialogCancel = dialogCancel;
    this.dialogSubscribe = dialogSubscribe;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSubscriptionForBlindspotInteractionBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSubscriptionForBlindspotInteractionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the new root itself. Passing parent still gives it
    // layout params suited to that parent.
    View root = inflater.inflate(R.layout.dialog_subscription_for_blindspot_interaction, parent, false);
    if (attachToParent) {
      // Adding the view by hand attaches it while root stays the inflated layout root.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSubscriptionForBlindspotInteractionBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required child that is missing.
    int id;
    // Each ID is written to id before its lookup, so a break leaves the failing ID in id for the
    // message. The lookups run in field order: description, dialogCancel, dialogSubscribe, then
    // title.
    missingId: {
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.dialogCancel;
      TextView dialogCancel = ViewBindings.findChildViewById(rootView, id);
      if (dialogCancel == null) {
        break missingId;
      }

      id = R.id.dialogSubscribe;
      TextView dialogSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (dialogSubscribe == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Built only once all four children exist. Casting throws ClassCastException when the root
      // is some other view type.
      return new DialogSubscriptionForBlindspotInteractionBinding((ConstraintLayout) rootView,
          description, dialogCancel, dialogSubscribe, title);
    }
    // The numeric ID becomes a readable resource name for the message. After the report, the
    // method returns null.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrorReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
