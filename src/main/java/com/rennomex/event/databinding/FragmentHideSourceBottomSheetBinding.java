/*
 * Holds typed references to the three TextViews of a bottom sheet layout whose root is a
 * LinearLayout. inflate inflates the layout and passes the root to bind. bind finds each TextView
 * by ID, or stops at the first missing one and reports it.
 */
package com.rennomex.event.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennomex.event.R;

import unnamed.BindingErrorReporter;

public final class FragmentHideSourceBottomSheetBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView dialogCancel;

  @NonNull
  public final TextView dialogRemove;

  public FragmentHideSourceBottomSheetBinding(@NonNull LinearLayout rootView,
      @NonNull TextView description, @NonNull TextView dialogCancel,
      @NonNull TextView dialogRemove) {
    this.rootView = rootView;
    this.description = description;
    this.dialogCancel = dialogCancel;
    this.dialogRemove = dialogRemove;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no parent layout params and stays detached.
   */
  public static FragmentHideSourceBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentHideSourceBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the sheet's root rather than the parent, which bind needs. Attaching
    // by hand requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_hide_source_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentHideSourceBottomSheetBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the failure message can name the missing view.
    int id;
    // The first null lookup breaks to the error path, so only one missing ID is named per call.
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

      id = R.id.dialogRemove;
      TextView dialogRemove = ViewBindings.findChildViewById(rootView, id);
      if (dialogRemove == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the layout root is a LinearLayout.
      return new FragmentHideSourceBottomSheetBinding((LinearLayout) rootView, description,
          dialogCancel, dialogRemove);
    }
    // Example: if only dialogRemove is missing, id holds R.id.dialogRemove and the message ends
    // with a name of the form package:id/dialogRemove.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrorReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
