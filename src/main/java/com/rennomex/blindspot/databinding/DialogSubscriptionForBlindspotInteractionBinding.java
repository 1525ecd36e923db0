/*
 * Holds typed references to the subscription dialog's ConstraintLayout root and its four text
 * views: description, cancel, subscribe and title. Both inflate overloads build the view tree and
 * pass it to bind. bind looks up each child by id in a fixed order, and at the first one that is
 * absent it reports that id's resource name and returns null instead of a binding.
 */
package com.rennomex.blindspot.databinding;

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
import com.rennomex.blindspot.R;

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
    // With a null parent the inflater has no container to build layout params from, so the root's
    // own XML layout attributes are dropped and the view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSubscriptionForBlindspotInteractionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout params are resolved against it, and attaching is done by
    // hand below; when attachToParent is true the parent must be non-null or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.dialog_subscription_for_blindspot_interaction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSubscriptionForBlindspotInteractionBinding bind(@NonNull View rootView) {
    // Each missing view breaks out to the error report below with its id.
    int id;
    // id is set before each lookup, so after a break it names the view that failed: if description
    // is found but dialogCancel is not, the message names dialogCancel.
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

      // Reached only when all four lookups succeed; the cast throws ClassCastException if the
      // given root is not a ConstraintLayout.
      return new DialogSubscriptionForBlindspotInteractionBinding((ConstraintLayout) rootView,
          description, dialogCancel, dialogSubscribe, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrorReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
