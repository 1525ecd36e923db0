/*
 * Binds the post options bottom sheet, a ConstraintLayout root with two text views for delete and
 * share. inflate produces the tree from R.layout.fragment_posts_bottom_sheet, and bind resolves
 * both children by ID before constructing the holder.
 */
package com.rennomex.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennomex.profile.R;

import unnamed.BindingErrorReporter;

public final class FragmentPostsBottomSheetBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView delete;

  @NonNull
  public final TextView share;

  public FragmentPostsBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView delete, @NonNull TextView share) {
    this.rootView = rootView;
    this.delete = delete;
    this.share = share;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPostsBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPostsBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; with attachToParent true the root is added
    // to parent afterwards, so parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_posts_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPostsBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    // If delete is missing, share is never looked up, and id still names delete for the report
    // below.
    missingId: {
      id = R.id.delete;
      TextView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.share;
      TextView share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new FragmentPostsBottomSheetBinding((ConstraintLayout) rootView, delete, share);
    }
    // On a missing view the report goes to BindingErrorReporter, and null is returned rather than
    // a binding.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrorReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
