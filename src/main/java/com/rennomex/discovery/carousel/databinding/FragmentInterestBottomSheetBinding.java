/*
 * Gives typed access to the two text views, openFeed and unfollow, in
 * fragment_interest_bottom_sheet under a ConstraintLayout root. inflate produces the view tree and
 * passes it to bind, which searches for openFeed first, then unfollow.
 */
package com.rennomex.discovery.carousel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennomex.discovery.carousel.R;

import unnamed.BindingErrorReporter;

public final class FragmentInterestBottomSheetBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView openFeed;

  @NonNull
  public final TextView unfollow;

  public FragmentInterestBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView openFeed, @NonNull TextView unfollow) {
    this.rootView = rootView;
    this.openFeed = openFeed;
    this.unfollow = unfollow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentInterestBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing false keeps the inflater from attaching; addView does that afterwards, so parent must
   * be non-null when attachToParent is true.
   */
  public static FragmentInterestBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_interest_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root is cast to ConstraintLayout only after both children are found. If openFeed is
   * present but unfollow is not, id is R.id.unfollow when the block exits, the report names it,
   * and the method returns null rather than a binding.
   */
  public static FragmentInterestBottomSheetBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.openFeed;
      TextView openFeed = ViewBindings.findChildViewById(rootView, id);
      if (openFeed == null) {
        break missingId;
      }

      id = R.id.unfollow;
      TextView unfollow = ViewBindings.findChildViewById(rootView, id);
      if (unfollow == null) {
        break missingId;
      }

      return new FragmentInterestBottomSheetBinding((ConstraintLayout) rootView, openFeed,
          unfollow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrorReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
