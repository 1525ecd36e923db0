/*
 * Binds the fragment_event_list_bottom_sheet layout to typed references: a ConstraintLayout root
 * and five TextViews. inflate builds the view tree, and bind looks up each child by id. bind
 * returns a binding only when all five are present.
 */
package com.rennomex.eventlist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennomex.eventlist.R;

import unnamed.BindingErrorReporter;

public final class FragmentEventListBottomSheetBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final TextView analysis;

  public final TextView less;

  public final TextView reportIssue;

  public final TextView save;

  public final TextView share;

  public FragmentEventListBottomSheetBinding(ConstraintLayout rootView,
      TextView analysis, TextView less, TextView reportIssue,
      TextView save, TextView share) {
    this.rootView = rootView;
    this.analysis = analysis;
    this.less = less;
    this.reportIssue = reportIssue;
    this.save = save;
    this.share = share;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentEventListBottomSheetBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentEventListBottomSheetBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent lets its layout params apply, while attachment is done by hand
    // below; with attachToParent true, parent must be non-null or addView fails.
    View root = inflater.inflate(R.layout.fragment_event_list_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentEventListBottomSheetBinding bind(View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in field order, so if both less and save are missing, id still holds R.id.less
      // when the block is left and the error names that view.
      id = R.id.analysis;
      TextView analysis = ViewBindings.findChildViewById(rootView, id);
      if (analysis == null) {
        break missingId;
      }

      id = R.id.less;
      TextView less = ViewBindings.findChildViewById(rootView, id);
      if (less == null) {
        break missingId;
      }

      id = R.id.reportIssue;
      TextView reportIssue = ViewBindings.findChildViewById(rootView, id);
      if (reportIssue == null) {
        break missingId;
      }

      id = R.id.save;
      TextView save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      id = R.id.share;
      TextView share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException if the layout's top view is not a
      // ConstraintLayout.
      return new FragmentEventListBottomSheetBinding((ConstraintLayout) rootView, analysis, less,
          reportIssue, save, share);
    }
    // Reached only through a break. getResourceName turns the stored id into its resource name for
    // the message, and if report returns, bind gives null, so callers must handle a null binding.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrorReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
