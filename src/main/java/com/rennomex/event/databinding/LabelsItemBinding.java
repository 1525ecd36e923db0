/*
 * Wraps the labels item layout, whose FrameLayout root holds a single ComposeView, so callers
 * reach that Compose host without a manual lookup. inflate builds the layout detached, adds it to
 * the parent when asked, and hands it to bind. bind checks for the ComposeView and reports its id
 * if it is absent.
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

public final class LabelsItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final ComposeView labelsComposeView;

  public LabelsItemBinding(@NonNull FrameLayout root, @NonNull ComposeView labelsComposeView) {
    this.root = root;
    this.labelsComposeView = labelsComposeView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static LabelsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LabelsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the view is added at most once, by the check below; attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.labels_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LabelsItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      // Only one view is required, so any error report from this method names labelsComposeView.
      id = R.id.labelsComposeView;
      ComposeView labelsComposeView = ViewBindings.findChildViewById(rootView, id);
      if (labelsComposeView == null) {
        break missingId;
      }

      // Casting requires the root to be a FrameLayout; a different top-level type throws
      // ClassCastException.
      return new LabelsItemBinding((FrameLayout) rootView, labelsComposeView);
    }
    BindingErrorReporter.report("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(id)));
    return null;
  }
}
