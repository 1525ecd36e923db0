/*
 * Holds typed references to the views of the activity_alerts layout: a close button, a toolbar, a
 * list, two progress bars, delete-all and manage icons, a divider, and an empty-state block with
 * an image and a title. inflate creates the layout and hands its root to bind. bind looks up each
 * child by ID and builds the binding only if every one is present; otherwise it reports the first
 * missing ID through Failures.fail. Callers reach the views through the public final fields and
 * the root through getRoot.
 */
package com.rennomex.alerts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennomex.alerts.R;

import unnamed.Failures;

public final class ActivityAlertsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView activityClose;

  /**
   * Not a child view: bind fills it with the root view itself, so it and rootView are the same
   * object.
   */
  @NonNull
  public final ConstraintLayout activityLayout;

  @NonNull
  public final ProgressBar alertsProgressIndicator;

  @NonNull
  public final RecyclerView alertsRecycler;

  @NonNull
  public final ImageView deleteAllAlerts;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView emptyAlertsTitle;

  @NonNull
  public final ConstraintLayout emptyAlertsView;

  @NonNull
  public final ImageView emptyImage;

  @NonNull
  public final ImageView manageAlerts;

  @NonNull
  public final ProgressBar refreshIndicator;

  @NonNull
  public final Toolbar toolbar;

  public ActivityAlertsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView activityClose, @NonNull ConstraintLayout activityLayout,
      @NonNull ProgressBar alertsProgressIndicator, @NonNull RecyclerView alertsRecycler,
      @NonNull ImageView deleteAllAlerts, @NonNull View divider,
      @NonNull TextView emptyAlertsTitle, @NonNull ConstraintLayout emptyAlertsView,
      @NonNull ImageView emptyImage, @NonNull ImageView manageAlerts,
      @NonNull ProgressBar refreshIndicator, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.activityClose = activityClose;
    this.activityLayout = activityLayout;
    this.alertsProgressIndicator = alertsProgressIndicator;
    this.alertsRecycler = alertsRecycler;
    this.deleteAllAlerts = deleteAllAlerts;
    this.divider = divider;
    this.emptyAlertsTitle = emptyAlertsTitle;
    this.emptyAlertsView = emptyAlertsView;
    this.emptyImage = emptyImage;
    this.manageAlerts = manageAlerts;
    this.refreshIndicator = refreshIndicator;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout parameters from the XML are not resolved against
   * any container and the view stays detached.
   */
  @NonNull
  public static ActivityAlertsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAlertsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout's own root rather than
    // the parent; attaching is then done by hand. Setting attachToParent to true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.activity_alerts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAlertsBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the ID in id before the lookup. When a lookup returns null and breaks out
    // of this labelled block, id still names the missing view, so the error below can report it.
    // Lookups run in a fixed order and stop at the first missing view.
    missingId: {
      id = R.id.activityClose;
      ImageView activityClose = ViewBindings.findChildViewById(rootView, id);
      if (activityClose == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
      // ClassCastException here rather than taking the missing-ID path.
      ConstraintLayout activityLayout = (ConstraintLayout) rootView;

      id = R.id.alertsProgressIndicator;
      ProgressBar alertsProgressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (alertsProgressIndicator == null) {
        break missingId;
      }

      id = R.id.alertsRecycler;
      RecyclerView alertsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (alertsRecycler == null) {
        break missingId;
      }

      id = R.id.deleteAllAlerts;
      ImageView deleteAllAlerts = ViewBindings.findChildViewById(rootView, id);
      if (deleteAllAlerts == null) {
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

      id = R.id.manageAlerts;
      ImageView manageAlerts = ViewBindings.findChildViewById(rootView, id);
      if (manageAlerts == null) {
        break missingId;
      }

      id = R.id.refreshIndicator;
      ProgressBar refreshIndicator = ViewBindings.findChildViewById(rootView, id);
      if (refreshIndicator == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityAlertsBinding((ConstraintLayout) rootView, activityClose, activityLayout,
          alertsProgressIndicator, alertsRecycler, deleteAllAlerts, divider, emptyAlertsTitle,
          emptyAlertsView, emptyImage, manageAlerts, refreshIndicator, toolbar);
    }
    // Reached only by a break, so id is the ID whose lookup failed; getResourceName turns it into
    // its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    Failures.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
