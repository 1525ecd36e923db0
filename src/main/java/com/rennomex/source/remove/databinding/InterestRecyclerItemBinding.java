/*
 * Gives typed access to the three required views of the interest_recycler_item layout, whose root
 * is a ConstraintLayout. inflate builds the tree from that layout and binds it, and bind can also
 * wrap a tree inflated elsewhere. The binding is constructed only when all three IDs resolve under
 * the root. Otherwise the first ID that does not resolve is reported and no binding is returned.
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

public final class InterestRecyclerItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView interestAction;

  @NonNull
  public final ImageView interestMedia;

  @NonNull
  public final TextView interestTitle;

  public InterestRecyclerItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView interestAction, @NonNull ImageView interestMedia,
      @NonNull TextView interestTitle) {
    this.rootView = rootView;
    this.interestAction = interestAction;
    this.interestMedia = interestMedia;
    this.interestTitle = interestTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InterestRecyclerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InterestRecyclerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching lets the inflater give the root layout parameters from
    // that parent. When attachToParent is true, the root is added with addView.
    View root = inflater.inflate(R.layout.interest_recycler_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InterestRecyclerItemBinding bind(@NonNull View rootView) {
    // Set before each lookup. If interestAction and interestMedia resolve but interestTitle does
    // not, the break leaves id at R.id.interestTitle for the report.
    int id;
    missingId: {
      id = R.id.interestAction;
      ImageView interestAction = ViewBindings.findChildViewById(rootView, id);
      if (interestAction == null) {
        break missingId;
      }

      id = R.id.interestMedia;
      ImageView interestMedia = ViewBindings.findChildViewById(rootView, id);
      if (interestMedia == null) {
        break missingId;
      }

      id = R.id.interestTitle;
      TextView interestTitle = ViewBindings.findChildViewById(rootView, id);
      if (interestTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the layout's root is not a ConstraintLayout.
      return new InterestRecyclerItemBinding((ConstraintLayout) rootView, interestAction,
          interestMedia, interestTitle);
    }
    // Reports the full resource name of the missing ID, then returns null if report returns.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrorReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
