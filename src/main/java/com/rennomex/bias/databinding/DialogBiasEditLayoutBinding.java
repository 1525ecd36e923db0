/*
 * Binds the dialog_bias_edit_layout view tree into typed fields: a ConstraintLayout root holding a
 * RecyclerView list, cancel and save TextViews, and title and description text views. inflate
 * builds the tree and hands it to bind. bind checks the five children in a fixed order and returns
 * a binding only if every one is present; otherwise it reports the first missing ID.
 */
package com.rennomex.bias.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennomex.bias.R;

import unnamed.BindingErrorReporter;

public final class DialogBiasEditLayoutBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final RecyclerView dialogBiasList;

  public final TextView dialogCancel;

  public final AppCompatTextView dialogDescription;

  public final TextView dialogSave;

  public final AppCompatTextView dialogTitle;

  public DialogBiasEditLayoutBinding(ConstraintLayout rootView,
      RecyclerView dialogBiasList, TextView dialogCancel,
      AppCompatTextView dialogDescription, TextView dialogSave,
      AppCompatTextView dialogTitle) {
    this.rootView = rootView;
    this.dialogBiasList = dialogBiasList;
    this.dialogCancel = dialogCancel;
    this.dialogDescription = dialogDescription;
    this.dialogSave = dialogSave;
    this.dialogTitle = dialogTitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent and without attaching, so the caller places the returned root.
   */
  public static DialogBiasEditLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogBiasEditLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_bias_edit_layout, parent, false);
    // Attaching is done here, not by the inflater. parent must be non-null when attachToParent is
    // true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogBiasEditLayoutBinding bind(View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still set to that view, so the
    // lookups after it are skipped. For example, a missing dialogSave stops the checks before
    // dialogTitle.
    missingId: {
      id = R.id.dialogBiasList;
      RecyclerView dialogBiasList = ViewBindings.findChildViewById(rootView, id);
      if (dialogBiasList == null) {
        break missingId;
      }

      id = R.id.dialogCancel;
      TextView dialogCancel = ViewBindings.findChildViewById(rootView, id);
      if (dialogCancel == null) {
        break missingId;
      }

      id = R.id.dialogDescription;
      AppCompatTextView dialogDescription = ViewBindings.findChildViewById(rootView, id);
      if (dialogDescription == null) {
        break missingId;
      }

      id = R.id.dialogSave;
      TextView dialogSave = ViewBindings.findChildViewById(rootView, id);
      if (dialogSave == null) {
        break missingId;
      }

      id = R.id.dialogTitle;
      AppCompatTextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      return new DialogBiasEditLayoutBinding((ConstraintLayout) rootView, dialogBiasList,
          dialogCancel, dialogDescription, dialogSave, dialogTitle);
    }
    // getResourceName turns the ID into its package:type/entry name for the message. The report
    // call is followed by a null return rather than a partial binding.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrorReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
