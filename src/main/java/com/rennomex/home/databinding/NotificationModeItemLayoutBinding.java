/*
 * Binds the notification_mode_item_layout resource, a ConstraintLayout with two ImageViews and a
 * TextView found beneath it by id. inflate builds the tree, optionally adds it to a parent and
 * passes the root to bind. bind checks indicator, modeImage and modeText in that order and
 * constructs the binding only when all three exist.
 */
package com.rennomex.home.databinding;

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

import com.rennomex.home.R;

import unnamed.BindingErrorReporter;

public final class NotificationModeItemLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView indicator;

  @NonNull
  public final ImageView modeImage;

  @NonNull
  public final TextView modeText;

  public NotificationModeItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView indicator, @NonNull ImageView modeImage, @NonNull TextView modeText) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.modeImage = modeImage;
    this.modeText = modeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationModeItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationModeItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.notification_mode_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationModeItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    // A missing view exits this block early, so id names the failing lookup. With indicator
    // present and modeImage absent, the report uses R.id.modeImage and modeText is never searched.
    missingId: {
      id = R.id.indicator;
      ImageView indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.modeImage;
      ImageView modeImage = ViewBindings.findChildViewById(rootView, id);
      if (modeImage == null) {
        break missingId;
      }

      id = R.id.modeText;
      TextView modeText = ViewBindings.findChildViewById(rootView, id);
      if (modeText == null) {
        break missingId;
      }

      // Casting the root to ConstraintLayout throws ClassCastException if the layout's top-level
      // view is of another type.
      return new NotificationModeItemLayoutBinding((ConstraintLayout) rootView, indicator,
          modeImage, modeText);
    }
    // The resource name goes into the message instead of the raw int so the missing view can be
    // identified; the method then returns null.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrorReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
