/*
 * Binds the source sort and filter bottom sheet layout, giving typed access to its FrameLayout
 * root, its cancel and close text views, its sort list RecyclerView and its divider view. inflate
 * builds the tree and calls bind. bind finds the four children by id in order, and on the first
 * one missing it reports that id's resource name and returns null.
 */
package com.rennomex.event.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import unnamed.BindingErrorReporter;
import com.rennomex.event.R;

public final class FragmentSourceSortFilterBottomSheetBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView dialogCancel;

  @NonNull
  public final TextView dialogClose;

  @NonNull
  public final RecyclerView dialogSortList;

  @NonNull
  public final View divider;

  public FragmentSourceSortFilterBottomSheetBinding(@NonNull FrameLayout rootView,
      @NonNull TextView dialogCancel, @NonNull TextView dialogClose,
      @NonNull RecyclerView dialogSortList, @NonNull View divider) {
    this.rootView = rootView;
    this.dialogCancel = dialogCancel;
    this.dialogClose = dialogClose;
    this.dialogSortList = dialogSortList;
    this.divider = divider;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSourceSortFilterBottomSheetBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the inflater ignores the root's XML layout parameters; pass the eventual
    // container through the three-argument form to keep them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSourceSortFilterBottomSheetBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_source_sort_filter_bottom_sheet, parent, false);
    if (attachToParent) {
      // Attaching here rather than inside inflate keeps bind working on the layout root itself
      // rather than on the parent; a null parent with attachToParent true throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSourceSortFilterBottomSheetBinding bind(@NonNull View rootView) {
    // Each missing view breaks out to the error report below with its id.
    int id;
    missingId: {
      id = R.id.dialogCancel;
      TextView dialogCancel = ViewBindings.findChildViewById(rootView, id);
      if (dialogCancel == null) {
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

      id = R.id.divider;
      // The divider is looked up as a plain View, so any view type with this id satisfies the
      // check.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      return new FragmentSourceSortFilterBottomSheetBinding((FrameLayout) rootView, dialogCancel,
          dialogClose, dialogSortList, divider);
    }
    // id still holds the last id tried, so if dialogCancel and dialogClose are found but the list
    // is not, the report names dialogSortList.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrorReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
