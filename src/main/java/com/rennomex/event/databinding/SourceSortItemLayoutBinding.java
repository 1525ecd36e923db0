/*
 * Holds the views of one sort option row: a ConstraintLayout root with an image, a restriction
 * text and a sort label. Both inflate overloads create the row detached, add it to the parent when
 * asked and hand it to bind. bind resolves the three children in order and returns an instance
 * only when all are present; otherwise it reports the first id it could not find.
 */
package com.rennomex.event.databinding;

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

import com.rennomex.event.R;

import unnamed.BindingErrorReporter;

public final class SourceSortItemLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView sortImage;

  @NonNull
  public final TextView sortRestrictionText;

  @NonNull
  public final TextView sortText;

  public SourceSortItemLayoutBinding(@NonNull ConstraintLayout root,
      @NonNull ImageView sortImage, @NonNull TextView sortRestrictionText,
      @NonNull TextView sortText) {
    this.root = root;
    this.sortImage = sortImage;
    this.sortRestrictionText = sortRestrictionText;
    this.sortText = sortText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static SourceSortItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SourceSortItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; attaching happens once, in the next step, and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.source_sort_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SourceSortItemLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      // Lookup order is sortImage, sortRestrictionText, sortText. If only sortText is missing, the
      // first two lookups succeed and id ends as sortText for the report.
      id = R.id.sortImage;
      ImageView sortImage = ViewBindings.findChildViewById(rootView, id);
      if (sortImage == null) {
        break missingId;
      }

      id = R.id.sortRestrictionText;
      TextView sortRestrictionText = ViewBindings.findChildViewById(rootView, id);
      if (sortRestrictionText == null) {
        break missingId;
      }

      id = R.id.sortText;
      TextView sortText = ViewBindings.findChildViewById(rootView, id);
      if (sortText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new SourceSortItemLayoutBinding((ConstraintLayout) rootView, sortImage,
          sortRestrictionText, sortText);
    }
    // Reached only through a break. The message carries the full resource name of id, and null
    // follows if report returns.
    BindingErrorReporter.report("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(id)));
    return null;
  }
}
