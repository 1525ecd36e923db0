/*
 * Gives typed access to the three text views of the dialog_change_location layout. inflate()
 * creates the layout and passes its root to bind(). bind() finds description, dialogCancel and
 * dialogDelete by ID and wraps them with the root LinearLayout. If one is missing, the first
 * missing ID is reported by resource name and null is returned.
 */
package com.rennomex.location.banner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennomex.location.banner.R;

import unnamed.BindingErrorReporter;

/**
 * A view binding class for the layout defined in dialog_change_location.xml.
 */
public final class DialogChangeLocationBinding implements ViewBinding {
  /**
   * The root element.
   */
  @NonNull
  public final LinearLayout rootElement;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView dialogCancel;

  @NonNull
  public final TextView dialogDelete;

  public DialogChangeLocationBinding(@NonNull LinearLayout rootElement,
      @NonNull TextView description, @NonNull TextView dialogCancel,
      @NonNull TextView dialogDelete) {
    this.rootElement = rootElement;
    this.description = description;
    this.dialogCancel = dialogCancel;
    this.dialogDelete = dialogDelete;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootElement;
  }

  @NonNull
  public static DialogChangeLocationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the XML layout params of the root are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChangeLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so bind() gets the layout root and not the parent; attaching
    // happens below.
    View root = inflater.inflate(R.layout.dialog_change_location, parent, false);
    // Requires a non-null parent when true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChangeLocationBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order and leave the block at the first miss, leaving its ID in id.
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

      // The cast requires the layout's root to be a LinearLayout.
      return new DialogChangeLocationBinding((LinearLayout) rootView, description, dialogCancel,
          dialogDelete);
    }
    // Turns the failed ID into its full resource name for the report.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrorReporter.report("Missing required view with ID: ".concat(missingId));
    // Reached only when a lookup failed.
    return null;
  }
}
