/*
 * Binds the event_filter_button layout, a ConstraintLayout root holding a MaterialSwitch, a view
 * under the optionDisabledCheck ID and a text label. The inflate overloads create the tree and
 * pass it to bind. bind looks up the three children in order and builds the binding only when all
 * are found; otherwise it reports the first missing ID.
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

import com.google.android.material.materialswitch.MaterialSwitch;
import com.rennomex.event.R;

import unnamed.BindingErrorReporter;

public final class EventFilterButtonBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialSwitch optionCheck;

  /**
   * Held as a plain View, so bind accepts any view class with this ID.
   */
  @NonNull
  public final View optionDisabledCheck;

  @NonNull
  public final TextView optionName;

  public EventFilterButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialSwitch optionCheck, @NonNull View optionDisabledCheck,
      @NonNull TextView optionName) {
    this.rootView = rootView;
    this.optionCheck = optionCheck;
    this.optionDisabledCheck = optionDisabledCheck;
    this.optionName = optionName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EventFilterButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EventFilterButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater uses parent only for layout params. Adding to parent
    // is done separately when attachToParent is set, and parent must then be non-null.
    View root = inflater.inflate(R.layout.event_filter_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EventFilterButtonBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out
    // with its ID so it can be reported.
    int id;
    missingId: {
      id = R.id.optionCheck;
      MaterialSwitch optionCheck = ViewBindings.findChildViewById(rootView, id);
      if (optionCheck == null) {
        break missingId;
      }

      id = R.id.optionDisabledCheck;
      View optionDisabledCheck = ViewBindings.findChildViewById(rootView, id);
      if (optionDisabledCheck == null) {
        break missingId;
      }

      id = R.id.optionName;
      TextView optionName = ViewBindings.findChildViewById(rootView, id);
      if (optionName == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups, so a root that is not a ConstraintLayout
      // throws ClassCastException only once every child was found.
      return new EventFilterButtonBinding((ConstraintLayout) rootView, optionCheck,
          optionDisabledCheck, optionName);
    }
    // id still holds the ID whose lookup returned null, for example R.id.optionName when only the
    // label is missing.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrorReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
