/*
 * Gives typed access to the three required views of the source_recycler_item layout, whose root is
 * a ConstraintLayout. inflate builds the tree from that layout and hands it to bind. bind resolves
 * the IDs under the root in a fixed order and stops at the first absent one. The binding is built
 * only when all three are found; otherwise the missing ID is reported.
 */
package com.rennomex.source.remove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennomex.source.remove.R;

import unnamed.BindingErrorReporter;

public final class SourceRecyclerItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView sourceAction;

  @NonNull
  public final ImageView sourceMedia;

  @NonNull
  public final TextView sourceTitle;

  public SourceRecyclerItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView sourceAction, @NonNull ImageView sourceMedia,
      @NonNull TextView sourceTitle) {
    this.rootView = rootView;
    this.sourceAction = sourceAction;
    this.sourceMedia = sourceMedia;
    this.sourceTitle = sourceTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SourceRecyclerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SourceRecyclerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only so the root receives layout parameters. Attaching happens through
    // addView, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.source_recycler_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SourceRecyclerItemBinding bind(@NonNull View rootView) {
    // Assigned before each lookup. If sourceAction is missing, id stays R.id.sourceAction and the
    // two later IDs are never searched.
    int id;
    missingId: {
      id = R.id.sourceAction;
      ImageView sourceAction = ViewBindings.findChildViewById(rootView, id);
      if (sourceAction == null) {
        break missingId;
      }

      id = R.id.sourceMedia;
      ImageView sourceMedia = ViewBindings.findChildViewById(rootView, id);
      if (sourceMedia == null) {
        break missingId;
      }

      id = R.id.sourceTitle;
      TextView sourceTitle = ViewBindings.findChildViewById(rootView, id);
      if (sourceTitle == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout and throws ClassCastException
      // otherwise.
      return new SourceRecyclerItemBinding((ConstraintLayout) rootView, sourceAction, sourceMedia,
          sourceTitle);
    }
    // Reports the missing ID by its full resource name. If report returns, the method returns
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrorReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
