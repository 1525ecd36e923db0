/*
 * Binds the dialog_remove_alerts layout, a LinearLayout root with a description text view and
 * cancel and delete text views. inflate produces the root, and bind confirms each of the three
 * children exists by ID before building the binding, reporting the first missing one otherwise.
 */
package com.rennomex.alerts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennomex.alerts.R;

import unnamed.Failures;

public final class DialogRemoveAlertsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView dialogCancel;

  @NonNull
  public final TextView dialogDelete;

  public DialogRemoveAlertsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView description, @NonNull TextView dialogCancel,
      @NonNull TextView dialogDelete) {
    this.rootView = rootView;
    this.description = description;
    this.dialogCancel = dialogCancel;
    this.dialogDelete = dialogDelete;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRemoveAlertsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRemoveAlertsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflation, so bind always receives the dialog's
    // root; with a null parent only the false case works.
    View root = inflater.inflate(R.layout.dialog_remove_alerts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRemoveAlertsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go description, dialogCancel, dialogDelete. id is updated before each one, so a
    // break out of this block carries the missing view's ID to the error message.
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

      id = R.id.dialogDelete;
      TextView dialogDelete = ViewBindings.findChildViewById(rootView, id);
      if (dialogDelete == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all children are found; a root of another type
      // throws ClassCastException here.
      return new DialogRemoveAlertsBinding((LinearLayout) rootView, description, dialogCancel,
          dialogDelete);
    }
    String missingId = rootView.getResources().getResourceName(id);
    Failures.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
