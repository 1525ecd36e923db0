/*
 * Binds the event_title_with_divider layout, a LinearLayout root with one TextView under
 * dividerHeader. The inflate overloads create the tree and pass it to bind, which finds that one
 * child. If the child is absent, bind reports its ID instead of building a binding.
 */
package com.rennomex.event.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennomex.event.R;

import unnamed.BindingErrorReporter;

public final class EventTitleWithDividerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView dividerHeader;

  public EventTitleWithDividerBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dividerHeader) {
    this.rootView = rootView;
    this.dividerHeader = dividerHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EventTitleWithDividerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EventTitleWithDividerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so parent only shapes the layout params; it must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.event_title_with_divider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EventTitleWithDividerBinding bind(@NonNull View rootView) {
    // The required child is looked up; if it is missing, its ID is reported.
    int id;
    missingId: {
      id = R.id.dividerHeader;
      TextView dividerHeader = ViewBindings.findChildViewById(rootView, id);
      if (dividerHeader == null) {
        break missingId;
      }

      // The root is cast only after the lookup, so a root that is not a LinearLayout throws
      // ClassCastException here.
      return new EventTitleWithDividerBinding((LinearLayout) rootView, dividerHeader);
    }
    // With a single lookup, id can only be R.id.dividerHeader when this line is reached.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrorReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
