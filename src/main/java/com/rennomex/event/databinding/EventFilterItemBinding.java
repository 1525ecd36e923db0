/*
 * Binds the event_filter_item layout, a ConstraintLayout root with an ImageView under optionCheck
 * and a TextView under optionName. Both inflate overloads go through bind, which either fills both
 * fields or reports the first missing ID.
 */
package com.rennomex.event.databinding;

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

import com.rennomex.event.R;

import unnamed.BindingErrorReporter;

public final class EventFilterItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * An ImageView here, while the filter button binding reads the same ID as a MaterialSwitch; each
   * binding casts to the type in its own layout.
   */
  @NonNull
  public final ImageView optionCheck;

  @NonNull
  public final TextView optionName;

  public EventFilterItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView optionCheck, @NonNull TextView optionName) {
    this.rootView = rootView;
    this.optionCheck = optionCheck;
    this.optionName = optionName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EventFilterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EventFilterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, so addView runs only on request. A null parent
    // with attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.event_filter_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EventFilterItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out
    // with its ID so it can be reported.
    int id;
    missingId: {
      // optionCheck is looked up first, so when both children are missing the report names
      // optionCheck.
      id = R.id.optionCheck;
      ImageView optionCheck = ViewBindings.findChildViewById(rootView, id);
      if (optionCheck == null) {
        break missingId;
      }

      id = R.id.optionName;
      TextView optionName = ViewBindings.findChildViewById(rootView, id);
      if (optionName == null) {
        break missingId;
      }

      // Both lookups succeeded; the root cast here throws ClassCastException if the root is not a
      // ConstraintLayout.
      return new EventFilterItemBinding((ConstraintLayout) rootView, optionCheck, optionName);
    }
    // Only reached through a break, with id naming the child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrorReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
