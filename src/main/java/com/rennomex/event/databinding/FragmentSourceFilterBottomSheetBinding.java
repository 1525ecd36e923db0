/*
 * Holds typed references to the views of the source filter bottom sheet: a spacer, a close text
 * and a list inside a ConstraintLayout root. Callers either inflate the layout through one of the
 * two inflate methods, both of which end in bind, or pass an existing view tree to bind directly.
 * bind looks up each child by id in a fixed order. It builds the object only when all three are
 * found; otherwise it reports the resource name of the first id it could not find.
 */
package com.rennomex.event.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennomex.event.R;

import unnamed.BindingErrorReporter;

public final class FragmentSourceFilterBottomSheetBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final Space dialogBottomSpace;

  @NonNull
  public final TextView dialogClose;

  @NonNull
  public final RecyclerView dialogSortList;

  public FragmentSourceFilterBottomSheetBinding(@NonNull ConstraintLayout root,
      @NonNull Space dialogBottomSpace, @NonNull TextView dialogClose,
      @NonNull RecyclerView dialogSortList) {
    this.root = root;
    this.dialogBottomSpace = dialogBottomSpace;
    this.dialogClose = dialogClose;
    this.dialogSortList = dialogSortList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentSourceFilterBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSourceFilterBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout parameters, with attach set to false, so
    // the view is added at most once, by the check below. Passing attachToParent true with a null
    // parent throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_source_filter_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSourceFilterBottomSheetBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      // id is set before each lookup so that after a break it still holds the id that failed. For
      // example, if the spacer and close text are found but the list is not, the report names
      // dialogSortList.
      id = R.id.dialogBottomSpace;
      Space dialogBottomSpace = ViewBindings.findChildViewById(rootView, id);
      if (dialogBottomSpace == null) {
        break missingId;
      }

      id = R.id.dialogClose;
      TextView dialogClose = ViewBindings.findChildViewById(rootView, id);
      if (dialogClose == null) {
        break missingId;
      }

      id = R.id.dialogSortList;
      RecyclerView dialogSortList = ViewBindings.findChildViewById(rootView, id);
      if (dialogSortList == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a ConstraintLayout; any other root type
      // throws ClassCastException here.
      return new FragmentSourceFilterBottomSheetBinding((ConstraintLayout) rootView,
          dialogBottomSpace, dialogClose, dialogSortList);
    }
    BindingErrorReporter.report("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(id)));
    return null;
  }
}
