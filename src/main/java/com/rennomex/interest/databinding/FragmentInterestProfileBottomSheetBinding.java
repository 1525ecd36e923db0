/*
 * Binds the four text options of the fragment_interest_profile_bottom_sheet layout to typed fields
 * under a ConstraintLayout root. inflate builds the tree and passes it to bind. bind looks up each
 * option by ID, stops at the first one absent and reports it, and otherwise returns a binding
 * whose getRoot gives back that root.
 */
package com.rennomex.interest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennomex.interest.R;

import unnamed.BindingErrorReporter;

public final class FragmentInterestProfileBottomSheetBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView less;

  @NonNull
  public final TextView reportIssue;

  @NonNull
  public final TextView share;

  @NonNull
  public final TextView unfollow;

  public FragmentInterestProfileBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView less, @NonNull TextView reportIssue, @NonNull TextView share,
      @NonNull TextView unfollow) {
    this.rootView = rootView;
    this.less = less;
    this.reportIssue = reportIssue;
    this.share = share;
    this.unfollow = unfollow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInterestProfileBottomSheetBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInterestProfileBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the interest binding, attachToRoot stays false so the inflater returns the layout
    // root; the addView below does the attaching.
    View root = inflater.inflate(R.layout.fragment_interest_profile_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInterestProfileBottomSheetBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first one missing aborts the bind.
    int id;
    missingId: {
      // Unlike the interest binding, the root is not cast before the lookups. A root that is not a
      // ConstraintLayout fails only at the constructor call below, after all four children were
      // found.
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

      id = R.id.share;
      TextView share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      id = R.id.unfollow;
      TextView unfollow = ViewBindings.findChildViewById(rootView, id);
      if (unfollow == null) {
        break missingId;
      }

      return new FragmentInterestProfileBottomSheetBinding((ConstraintLayout) rootView, less,
          reportIssue, share, unfollow);
    }
    // id still holds the ID of the first option not found; for example, it is R.id.share when less
    // and reportIssue exist but share does not.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrorReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
