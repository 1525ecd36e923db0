/*
 * Holds typed references to the five TextViews of a bottom sheet layout whose root is a
 * ConstraintLayout. inflate inflates the layout and passes the root to bind. bind finds each
 * TextView by ID in field order and builds the binding, or stops at the first missing one and
 * reports its ID.
 */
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

public final class FragmentEventInterestBottomSheetBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView changeBias;

  @NonNull
  public final TextView openProfile;

  @NonNull
  public final TextView removeInterest;

  @NonNull
  public final TextView reportIssue;

  @NonNull
  public final TextView shareStory;

  /**
   * Stores the views without checking them. bind only calls this once every lookup has returned
   * non-null.
   */
  public FragmentEventInterestBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView changeBias, @NonNull TextView openProfile,
      @NonNull TextView removeInterest, @NonNull TextView reportIssue,
      @NonNull TextView shareStory) {
    this.rootView = rootView;
    this.changeBias = changeBias;
    this.openProfile = openProfile;
    this.removeInterest = removeInterest;
    this.reportIssue = reportIssue;
    this.shareStory = shareStory;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentEventInterestBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentEventInterestBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the sheet's root, not the parent, so bind gets the right view. A true
    // attachToParent then needs a non-null parent for the addView call.
    View root = inflater.inflate(R.layout.fragment_event_interest_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentEventInterestBottomSheetBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the failure message can name the missing view.
    int id;
    // Any break jumps past the return to the error path with id still holding the failed lookup's
    // ID. Later lookups do not run.
    missingId: {
      id = R.id.changeBias;
      TextView changeBias = ViewBindings.findChildViewById(rootView, id);
      if (changeBias == null) {
        break missingId;
      }

      id = R.id.openProfile;
      TextView openProfile = ViewBindings.findChildViewById(rootView, id);
      if (openProfile == null) {
        break missingId;
      }

      id = R.id.removeInterest;
      TextView removeInterest = ViewBindings.findChildViewById(rootView, id);
      if (removeInterest == null) {
        break missingId;
      }

      id = R.id.reportIssue;
      TextView reportIssue = ViewBindings.findChildViewById(rootView, id);
      if (reportIssue == null) {
        break missingId;
      }

      id = R.id.shareStory;
      TextView shareStory = ViewBindings.findChildViewById(rootView, id);
      if (shareStory == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout and throws ClassCastException
      // otherwise.
      return new FragmentEventInterestBottomSheetBinding((ConstraintLayout) rootView, changeBias,
          openProfile, removeInterest, reportIssue, shareStory);
    }
    // Example: if reportIssue is absent, id holds R.id.reportIssue and the message ends with a
    // name of the form package:id/reportIssue. If report returns, the method returns null.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrorReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
