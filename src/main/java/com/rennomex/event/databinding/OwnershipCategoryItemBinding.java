/*
 * Wraps the ownership category item layout: a FrameLayout root whose one required child is a
 * ComposeView. Both inflate overloads create the layout detached, add it to the parent if asked,
 * and end in bind. bind finds the ComposeView by id among the root's descendants and either builds
 * the instance or reports the missing id.
 */
package com.rennomex.event.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennomex.event.R;

import unnamed.BindingErrorReporter;

public final class OwnershipCategoryItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final ComposeView ownershipComposeView;

  public OwnershipCategoryItemBinding(@NonNull FrameLayout root,
      @NonNull ComposeView ownershipComposeView) {
    this.root = root;
    this.ownershipComposeView = ownershipComposeView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static OwnershipCategoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OwnershipCategoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so the view is added at most once, by the following check;
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.ownership_category_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OwnershipCategoryItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      // With a single lookup, a failed bind always reports ownershipComposeView.
      id = R.id.ownershipComposeView;
      ComposeView ownershipComposeView = ViewBindings.findChildViewById(rootView, id);
      if (ownershipComposeView == null) {
        break missingId;
      }

      // The root must be a FrameLayout or the cast throws ClassCastException.
      return new OwnershipCategoryItemBinding((FrameLayout) rootView, ownershipComposeView);
    }
    BindingErrorReporter.report("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(id)));
    return null;
  }
}
