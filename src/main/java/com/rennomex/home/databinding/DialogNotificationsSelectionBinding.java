/*
 * Holds typed references to the views of the dialog_notifications_selection layout. inflate builds
 * that layout and hands its root to bind, which looks up each required child by id; only when all
 * five are found does it wrap them, with the root, in an instance. Fields are final and set once
 * in the constructor, so an instance never changes which views it points to.
 */
package com.rennomex.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennomex.home.R;

import unnamed.BindingErrorReporter;

public final class DialogNotificationsSelectionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView dialogDescription;

  @NonNull
  public final AppCompatTextView dialogDescriptionBottom;

  @NonNull
  public final RecyclerView dialogNotificationsList;

  @NonNull
  public final TextView dialogSave;

  @NonNull
  public final AppCompatTextView dialogTitle;

  public DialogNotificationsSelectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView dialogDescription,
      @NonNull AppCompatTextView dialogDescriptionBottom,
      @NonNull RecyclerView dialogNotificationsList, @NonNull TextView dialogSave,
      @NonNull AppCompatTextView dialogTitle) {
    this.rootView = rootView;
    this.dialogDescription = dialogDescription;
    this.dialogDescriptionBottom = dialogDescriptionBottom;
    this.dialogNotificationsList = dialogNotificationsList;
    this.dialogSave = dialogSave;
    this.dialogTitle = dialogTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNotificationsSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNotificationsSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here, even when attaching, makes the inflater return the layout's own root
    // rather than parent, so bind always gets the view it must cast; parent is still used to build
    // the root's layout params.
    View root = inflater.inflate(R.layout.dialog_notifications_selection, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNotificationsSelectionBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the id just tried,
    // so the code after the block knows which view was absent.
    missingId: {
      id = R.id.dialogDescription;
      AppCompatTextView dialogDescription = ViewBindings.findChildViewById(rootView, id);
      if (dialogDescription == null) {
        break missingId;
      }

      id = R.id.dialogDescriptionBottom;
      AppCompatTextView dialogDescriptionBottom = ViewBindings.findChildViewById(rootView, id);
      if (dialogDescriptionBottom == null) {
        break missingId;
      }

      id = R.id.dialogNotificationsList;
      RecyclerView dialogNotificationsList = ViewBindings.findChildViewById(rootView, id);
      if (dialogNotificationsList == null) {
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

      return new DialogNotificationsSelectionBinding((ConstraintLayout) rootView, dialogDescription,
          dialogDescriptionBottom, dialogNotificationsList, dialogSave, dialogTitle);
    }
    // Example: if dialogDescription is found but dialogDescriptionBottom is not, id is
    // R.id.dialogDescriptionBottom here and the message ends with that id's full resource name.
    // Lookups stop at the first miss, so later ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrorReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
