package com.rennomex.event.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennomex.event.R;

import unnamed.BindingErrorReporter;

/**
 * Binds a sort item with a title text and a text for the current sort.
 */
public final class StorySourcesSortItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView sourceSort;

  @NonNull
  public final TextView sourceSortTitle;

  public StorySourcesSortItemBinding(@NonNull ConstraintLayout root,
      @NonNull TextView sourceSort, @NonNull TextView sourceSortTitle) {
    this.root = root;
    this.sourceSort = sourceSort;
    this.sourceSortTitle = sourceSortTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static StorySourcesSortItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StorySourcesSortItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned binding wraps the item root.
    View root = inflater.inflate(R.layout.story_sources_sort_item, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StorySourcesSortItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      // sourceSort is looked up before sourceSortTitle, so when both are missing only sourceSort
      // is reported.
      id = R.id.sourceSort;
      TextView sourceSort = ViewBindings.findChildViewById(rootView, id);
      if (sourceSort == null) {
        break missingId;
      }

      id = R.id.sourceSortTitle;
      TextView sourceSortTitle = ViewBindings.findChildViewById(rootView, id);
      if (sourceSortTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout.
      return new StorySourcesSortItemBinding((ConstraintLayout) rootView, sourceSort,
          sourceSortTitle);
    }
    // Reports the resource name of the missing view and returns null instead of a binding.
    BindingErrorReporter.report("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(id)));
    return null;
  }
}
