/*
 * Binds the event_filter_unavailable_item layout, whose fields match the filter item binding: a
 * ConstraintLayout root, an ImageView under optionCheck and a TextView under optionName. bind
 * checks only IDs and view classes, so it would accept any tree whose children match. Inflation
 * goes through bind, which reports the first missing ID instead of building a binding.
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

public final class EventFilterUnavailableItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView optionCheck;

  @NonNull
  public final TextView optionName;

  public EventFilterUnavailableItemBinding(@NonNull ConstraintLayout rootView,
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
  public static EventFilterUnavailableItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EventFilterUnavailableItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; it must be non-null when attachToParent is true, or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.event_filter_unavailable_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EventFilterUnavailableItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out
    // with its ID so it can be reported.
    int id;
    missingId: {
      // When both children are missing, this lookup breaks first, so the report names optionCheck.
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

      // Built only after both lookups succeed; the root cast throws ClassCastException for a root
      // that is not a ConstraintLayout.
      return new EventFilterUnavailableItemBinding((ConstraintLayout) rootView, optionCheck,
          optionName);
    }
    // getResourceName maps the stored ID to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrorReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
