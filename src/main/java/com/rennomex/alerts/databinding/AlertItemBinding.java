/*
 * Binds the alert_item layout, a ConstraintLayout root holding an alert's date text, media image
 * and body text. bind checks all three children by ID and builds the binding only when each one
 * exists; otherwise it reports the first missing ID.
 */
package com.rennomex.alerts.databinding;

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

import com.rennomex.alerts.R;

import unnamed.Failures;

public final class AlertItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView alertDate;

  @NonNull
  public final ImageView alertMedia;

  @NonNull
  public final TextView alertText;

  public AlertItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView alertDate,
      @NonNull ImageView alertMedia, @NonNull TextView alertText) {
    this.rootView = rootView;
    this.alertDate = alertDate;
    this.alertMedia = alertMedia;
    this.alertText = alertText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, so the returned view is the item root itself. It is added to parent only
    // when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.alert_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertItemBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup, so a break leaves it holding the missing view's ID. The order
    // is alertDate, alertMedia, alertText, and only the first missing one is reported.
    missingId: {
      id = R.id.alertDate;
      TextView alertDate = ViewBindings.findChildViewById(rootView, id);
      if (alertDate == null) {
        break missingId;
      }

      id = R.id.alertMedia;
      ImageView alertMedia = ViewBindings.findChildViewById(rootView, id);
      if (alertMedia == null) {
        break missingId;
      }

      id = R.id.alertText;
      TextView alertText = ViewBindings.findChildViewById(rootView, id);
      if (alertText == null) {
        break missingId;
      }

      return new AlertItemBinding((ConstraintLayout) rootView, alertDate, alertMedia, alertText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    Failures.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
