/*
 * Gives typed access to the four required views of the personalized_source_recycler_item layout,
 * whose root is a ConstraintLayout. inflate builds the tree and passes it to bind, which resolves
 * the four IDs under the root in a fixed order. Besides the views that the source item binding
 * also has, it binds a TextView from R.id.sourceBias. A binding exists only if every ID resolves;
 * otherwise the first missing one is reported.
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

public final class PersonalizedSourceRecyclerItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView sourceAction;

  @NonNull
  public final TextView sourceBias;

  @NonNull
  public final ImageView sourceMedia;

  @NonNull
  public final TextView sourceTitle;

  public PersonalizedSourceRecyclerItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView sourceAction, @NonNull TextView sourceBias,
      @NonNull ImageView sourceMedia, @NonNull TextView sourceTitle) {
    this.rootView = rootView;
    this.sourceAction = sourceAction;
    this.sourceBias = sourceBias;
    this.sourceMedia = sourceMedia;
    this.sourceTitle = sourceTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonalizedSourceRecyclerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonalizedSourceRecyclerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root matching layout parameters. The
    // root is attached only by addView, when attachToParent is true.
    View root = inflater.inflate(R.layout.personalized_source_recycler_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonalizedSourceRecyclerItemBinding bind(@NonNull View rootView) {
    // Tracks the ID of the current lookup. If sourceAction is found but sourceBias is not, the
    // break leaves R.id.sourceBias here, and sourceMedia and sourceTitle are never searched.
    int id;
    missingId: {
      id = R.id.sourceAction;
      ImageView sourceAction = ViewBindings.findChildViewById(rootView, id);
      if (sourceAction == null) {
        break missingId;
      }

      id = R.id.sourceBias;
      TextView sourceBias = ViewBindings.findChildViewById(rootView, id);
      if (sourceBias == null) {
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

      // Reached only after all four lookups succeed. The cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new PersonalizedSourceRecyclerItemBinding((ConstraintLayout) rootView, sourceAction,
          sourceBias, sourceMedia, sourceTitle);
    }
    // Turns the missing ID into its full resource name for the report. If report returns, the
    // method returns null.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrorReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
