/*
 * Binds the filter_dialog_title layout to a delimiter row and a title text under a
 * ConstraintLayout root. inflate hands the root to bind, which requires both children and reports
 * the first one missing.
 */
package com.rennomex.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennomex.profile.R;

import unnamed.BindingErrorReporter;

public final class FilterDialogTitleBinding implements ViewBinding {
  public final ConstraintLayout root;

  public final LinearLayout sortDelimiter;

  public final TextView sortTitle;

  public FilterDialogTitleBinding(ConstraintLayout root,
      LinearLayout sortDelimiter, TextView sortTitle) {
    this.root = root;
    this.sortDelimiter = sortDelimiter;
    this.sortTitle = sortTitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Inflates with no parent and no attachment.
   */
  public static FilterDialogTitleBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attaches by hand only when attachToParent is true, which requires a non-null parent.
   */
  public static FilterDialogTitleBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.filter_dialog_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks sortDelimiter before sortTitle. On success the root is cast to ConstraintLayout.
   */
  public static FilterDialogTitleBinding bind(View rootView) {
    // Leaving this block early means the view with this id is missing.
    int id;
    missingId: {
      id = R.id.sortDelimiter;
      LinearLayout sortDelimiter = ViewBindings.findChildViewById(rootView, id);
      if (sortDelimiter == null) {
        break missingId;
      }

      id = R.id.sortTitle;
      TextView sortTitle = ViewBindings.findChildViewById(rootView, id);
      if (sortTitle == null) {
        break missingId;
      }

      return new FilterDialogTitleBinding((ConstraintLayout) rootView, sortDelimiter, sortTitle);
    }
    // If both children are absent, only sortDelimiter is named, because the first miss ends the
    // lookups.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrorReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
