/*
 * Binds the source sort bottom sheet layout to eight typed fields: the ConstraintLayout root plus
 * a close icon, a spacer, a close text, a list, a title and two plain View dividers. Both inflate
 * overloads create the layout without attaching it, add it to the parent if asked, and pass it to
 * bind. Every instance therefore comes from bind. bind checks the seven children one by one and
 * returns a filled instance only when all of them are present; otherwise it reports the first id
 * it could not find.
 */
package com.rennomex.event.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennomex.event.R;

import unnamed.BindingErrorReporter;

public final class FragmentSourceSortBottomSheetBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final Space dialogBottomSpace;

  @NonNull
  public final TextView dialogClose;

  @NonNull
  public final RecyclerView dialogSortList;

  @NonNull
  public final AppCompatTextView dialogTitle;

  /**
   * Typed as plain View, so a widget of any class carrying this id satisfies the lookup.
   */
  @NonNull
  public final View divider;

  /**
   * Filled from the view with id divider_top; the field name drops the underscore, so search the
   * layout for divider_top, not dividerTop.
   */
  @NonNull
  public final View dividerTop;

  public FragmentSourceSortBottomSheetBinding(@NonNull ConstraintLayout root,
      @NonNull ImageView closeIcon, @NonNull Space dialogBottomSpace,
      @NonNull TextView dialogClose, @NonNull RecyclerView dialogSortList,
      @NonNull AppCompatTextView dialogTitle, @NonNull View divider,
      @NonNull View dividerTop) {
    this.root = root;
    this.closeIcon = closeIcon;
    this.dialogBottomSpace = dialogBottomSpace;
    this.dialogClose = dialogClose;
    this.dialogSortList = dialogSortList;
    this.dialogTitle = dialogTitle;
    this.divider = divider;
    this.dividerTop = dividerTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentSourceSortBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflater has no container from which to build the root's layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSourceSortBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so adding to the parent happens only in the next step and only
    // once; attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_source_sort_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSourceSortBottomSheetBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      // Lookups run in field order, and the first null breaks out with id still naming that view.
      // A layout missing both dialogTitle and divider reports only dialogTitle.
      id = R.id.closeIcon;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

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

      id = R.id.dialogTitle;
      AppCompatTextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.divider_top;
      View dividerTop = ViewBindings.findChildViewById(rootView, id);
      if (dividerTop == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new FragmentSourceSortBottomSheetBinding((ConstraintLayout) rootView, closeIcon,
          dialogBottomSpace, dialogClose, dialogSortList, dialogTitle, divider, dividerTop);
    }
    // Reached only through a break. report receives the full resource name of id, and null is
    // returned afterwards if report returns.
    BindingErrorReporter.report("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(id)));
    return null;
  }
}
