/*
 * Gives typed access to the fragment_delete_comment_bottom_sheet layout: a LinearLayout root with
 * three TextView children. inflate creates the tree and hands it to bind. bind looks up each child
 * by id in order and either returns the filled binding or throws a NullPointerException naming the
 * first absent id.
 */
package com.rennomex.event.comments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennomex.event.comments.R;

public final class FragmentDeleteCommentBottomSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView dialogCancel;

  @NonNull
  public final TextView dialogDelete;

  private FragmentDeleteCommentBottomSheetBinding(@NonNull LinearLayout rootView,
      @NonNull TextView description, @NonNull TextView dialogCancel,
      @NonNull TextView dialogDelete) {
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
  public static FragmentDeleteCommentBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeleteCommentBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only informs layout-param creation for the root here; attaching is done on the
    // following line when asked.
    View root = inflater.inflate(R.layout.fragment_delete_comment_bottom_sheet, parent, false);
    // Requires a non-null parent when attachToParent is true, as addView is called on parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeleteCommentBottomSheetBinding bind(@NonNull View rootView) {
    // Declared before the block so the id of a failed lookup is still available for the message
    // after the break.
    int id;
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

      // The root must be a LinearLayout for this cast; any other type throws ClassCastException.
      return new FragmentDeleteCommentBottomSheetBinding((LinearLayout) rootView, description,
          dialogCancel, dialogDelete);
    }
    // Resolves the failed id to its resource name so the exception identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
