/*
 * Gives typed access to the fragment_comment_bottom_sheet layout: a ConstraintLayout root holding
 * four TextView children. inflate creates the tree and passes it to bind. bind looks up the
 * children in a fixed order and either builds the binding from them or throws a
 * NullPointerException naming the first id it could not find.
 */
package com.rennomex.event.comments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennomex.event.comments.R;

public final class FragmentCommentBottomSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView delete;

  @NonNull
  public final TextView reply;

  @NonNull
  public final TextView report;

  @NonNull
  public final TextView share;

  private FragmentCommentBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView delete, @NonNull TextView reply, @NonNull TextView report,
      @NonNull TextView share) {
    this.rootView = rootView;
    this.delete = delete;
    this.reply = reply;
    this.report = report;
    this.share = share;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCommentBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCommentBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that attaching stays under this method's control. Passing parent
    // still lets the root's layout params match the parent's type.
    View root = inflater.inflate(R.layout.fragment_comment_bottom_sheet, parent, false);
    // Calling with attachToParent true and a null parent fails here, since addView is called on
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCommentBottomSheetBinding bind(@NonNull View rootView) {
    // id tracks each lookup in turn. After a break it names the view that was not found.
    int id;
    missingId: {
      id = R.id.delete;
      TextView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.reply;
      TextView reply = ViewBindings.findChildViewById(rootView, id);
      if (reply == null) {
        break missingId;
      }

      id = R.id.report;
      TextView report = ViewBindings.findChildViewById(rootView, id);
      if (report == null) {
        break missingId;
      }

      id = R.id.share;
      TextView share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      // The cast needs a ConstraintLayout root; a different root type throws ClassCastException.
      return new FragmentCommentBottomSheetBinding((ConstraintLayout) rootView, delete, reply,
          report, share);
    }
    // The numeric id is turned into its resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
