/*
 * Binds the dialog_log_out_user layout, a LinearLayout root holding three TextViews: description,
 * dialogCancel and dialogDelete. Both inflate and bind end in bind, which returns a binding only
 * when all three views exist and throws otherwise.
 */
package com.rennomex.more.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennomex.more.R;

public final class DialogLogOutUserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView dialogCancel;

  @NonNull
  public final TextView dialogDelete;

  private DialogLogOutUserBinding(@NonNull LinearLayout rootView, @NonNull TextView description,
      @NonNull TextView dialogCancel, @NonNull TextView dialogDelete) {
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
  public static DialogLogOutUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLogOutUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done separately so the inflated
    // root, not the parent, reaches bind.
    View root = inflater.inflate(R.layout.dialog_log_out_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLogOutUserBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id, which is reported below.
    int id;
    // Each failed lookup breaks out of this block with id set to that view, so the first missing
    // view in the order description, dialogCancel, dialogDelete is the one reported.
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

      // The root must be a LinearLayout or this cast throws.
      return new DialogLogOutUserBinding((LinearLayout) rootView, description, dialogCancel,
          dialogDelete);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException carrying the resource name, for example
    // one ending in id/dialogCancel when that view is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
