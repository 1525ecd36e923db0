/*
 * Binds the dialog_discard_suggestion layout: a LinearLayout root holding three TextViews with ids
 * description, dialogCancel and dialogDelete. Callers inflate through either overload or call bind
 * on an existing root. bind looks the three children up in that order and builds the binding only
 * if all are found. Otherwise it reports the first missing id by name.
 */
package com.rennomex.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennomex.search.R;

import unnamed.BindingErrorReporter;

public final class DialogDiscardSuggestionBinding implements ViewBinding {
  /**
   * getRoot returns this LinearLayout. A root of another type fails the cast in bind with
   * ClassCastException.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView dialogCancel;

  @NonNull
  public final TextView dialogDelete;

  public DialogDiscardSuggestionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView description, @NonNull TextView dialogCancel, @NonNull TextView dialogDelete) {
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
  public static DialogDiscardSuggestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDiscardSuggestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with parent only for layout params and never lets the inflater attach. Attaching
    // happens next, only when attachToParent is true, and then requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_discard_suggestion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDiscardSuggestionBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // Lookups run description, then dialogCancel, then dialogDelete, so if the last two are both
    // missing only dialogCancel is reported.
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

      // Reached only when all three TextViews were found under the root.
      return new DialogDiscardSuggestionBinding((LinearLayout) rootView, description, dialogCancel,
          dialogDelete);
    }
    // The numeric id becomes a package:id/name string, so the report shows which of the three
    // views is absent.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrorReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
