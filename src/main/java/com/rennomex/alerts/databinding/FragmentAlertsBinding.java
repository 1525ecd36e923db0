/*
 * Binds the fragment_alerts layout: a list, a loading indicator wrapped in a RelativeLayout, a
 * divider, and an empty-state block with an image and a title. It mirrors ActivityAlertsBinding
 * without the toolbar, close, delete-all, manage and refresh views, and exposes the root both as
 * rootView and as activityLayout. inflate creates the layout, and bind resolves each child by ID,
 * failing with the resource name of the first missing ID.
 */
package com.rennomex.alerts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennomex.alerts.R;

import unnamed.Failures;

public final class FragmentAlertsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout activityLayout;

  /**
   * Unlike the activity binding, this indicator is a RelativeLayout container, not a ProgressBar,
   * so code moved between the two must not assume ProgressBar methods.
   */
  @NonNull
  public final RelativeLayout alertsProgressIndicator;

  @NonNull
  public final RecyclerView alertsRecycler;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView emptyAlertsTitle;

  @NonNull
  public final ConstraintLayout emptyAlertsView;

  @NonNull
  public final ImageView emptyImage;

  public FragmentAlertsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout activityLayout, @NonNull RelativeLayout alertsProgressIndicator,
      @NonNull RecyclerView alertsRecycler, @NonNull View divider,
      @NonNull TextView emptyAlertsTitle, @NonNull ConstraintLayout emptyAlertsView,
      @NonNull ImageView emptyImage) {
    this.rootView = rootView;
    this.activityLayout = activityLayout;
    this.alertsProgressIndicator = alertsProgressIndicator;
    this.alertsRecycler = alertsRecycler;
    this.divider = divider;
    this.emptyAlertsTitle = emptyAlertsTitle;
    this.emptyAlertsView = emptyAlertsView;
    this.emptyImage = emptyImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAlertsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAlertsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and attached by hand when asked, so bind always gets the layout's own
    // root; attaching needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_alerts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAlertsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root cast runs first, before id is assigned. It needs no lookup and cannot break out,
      // and a root that is not a ConstraintLayout throws ClassCastException instead of reaching
      // the missing-ID report.
      ConstraintLayout activityLayout = (ConstraintLayout) rootView;

      // From here each lookup records its ID in id first, so any break leaves id set to the
      // missing view's ID.
      id = R.id.alertsProgressIndicator;
      RelativeLayout alertsProgressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (alertsProgressIndicator == null) {
        break missingId;
      }

      id = R.id.alertsRecycler;
      RecyclerView alertsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (alertsRecycler == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.empty_alerts_title;
      TextView emptyAlertsTitle = ViewBindings.findChildViewById(rootView, id);
      if (emptyAlertsTitle == null) {
        break missingId;
      }

      id = R.id.emptyAlertsView;
      ConstraintLayout emptyAlertsView = ViewBindings.findChildViewById(rootView, id);
      if (emptyAlertsView == null) {
        break missingId;
      }

      id = R.id.emptyImage;
      ImageView emptyImage = ViewBindings.findChildViewById(rootView, id);
      if (emptyImage == null) {
        break missingId;
      }

      return new FragmentAlertsBinding((ConstraintLayout) rootView, activityLayout,
          alertsProgressIndicator, alertsRecycler, divider, emptyAlertsTitle, emptyAlertsView,
          emptyImage);
    }
    // Only reachable through a break, which always follows an assignment to id, so id is defined
    // and names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    Failures.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
