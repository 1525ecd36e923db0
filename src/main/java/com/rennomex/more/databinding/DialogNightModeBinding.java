/*
 * Binds the night mode dialog layout to its title text and its list of modes. inflate creates the
 * view tree from the layout resource and passes its ConstraintLayout root to bind. bind resolves
 * both required children by ID and keeps them in final fields, together with that root.
 */
package com.rennomex.more.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import unnamed.BindingErrorReporter;
import com.rennomex.more.R;

public final class DialogNightModeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView dialogModeList;

  @NonNull
  public final AppCompatTextView dialogTitle;

  public DialogNightModeBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView dialogModeList, @NonNull AppCompatTextView dialogTitle) {
    this.rootView = rootView;
    this.dialogModeList = dialogModeList;
    this.dialogTitle = dialogTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNightModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNightModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the inflated root itself. The parent argument only shapes its layout
    // params.
    View root = inflater.inflate(R.layout.dialog_night_mode, parent, false);
    if (attachToParent) {
      // Attaching here keeps root as the view that bind receives.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNightModeBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required child that is missing.
    int id;
    // Setting id before each lookup means a break leaves the missing child's ID in id.
    // dialogModeList is checked before dialogTitle.
    missingId: {
      id = R.id.dialogModeList;
      RecyclerView dialogModeList = ViewBindings.findChildViewById(rootView, id);
      if (dialogModeList == null) {
        break missingId;
      }

      id = R.id.dialogTitle;
      AppCompatTextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      // Only reached with both children found. The cast throws ClassCastException for a
      // non-ConstraintLayout root.
      return new DialogNightModeBinding((ConstraintLayout) rootView, dialogModeList, dialogTitle);
    }
    // Turns the numeric ID into a readable name for the report, after which the caller gets null.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrorReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
