/*
 * Binds the event_source_chip layout, a ConstraintLayout root holding an icon and a paywall image.
 * The root itself is exposed both as rootView and as sourceLayout. Inflation goes through bind,
 * which finds the two image children by ID and reports the first one missing.
 */
package com.rennomex.event.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennomex.event.R;

import unnamed.BindingErrorReporter;

public final class EventSourceChipBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView sourceIcon;

  /**
   * Not looked up by ID; bind stores the root here, so it is the same object as rootView.
   */
  @NonNull
  public final ConstraintLayout sourceLayout;

  @NonNull
  public final ImageView sourcePaywall;

  public EventSourceChipBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView sourceIcon,
      @NonNull ConstraintLayout sourceLayout, @NonNull ImageView sourcePaywall) {
    this.rootView = rootView;
    this.sourceIcon = sourceIcon;
    this.sourceLayout = sourceLayout;
    this.sourcePaywall = sourcePaywall;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EventSourceChipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EventSourceChipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.event_source_chip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EventSourceChipBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out
    // with its ID so it can be reported.
    int id;
    missingId: {
      // sourceIcon is checked first, so if both images are missing the report names sourceIcon.
      id = R.id.sourceIcon;
      ImageView sourceIcon = ViewBindings.findChildViewById(rootView, id);
      if (sourceIcon == null) {
        break missingId;
      }

      // The cast sits between the two lookups. A root that is not a ConstraintLayout therefore
      // throws ClassCastException only after sourceIcon was found, and before sourcePaywall is
      // searched.
      ConstraintLayout sourceLayout = (ConstraintLayout) rootView;

      // An ImageView here, while the source info item binding reads the same ID as a TextView.
      id = R.id.sourcePaywall;
      ImageView sourcePaywall = ViewBindings.findChildViewById(rootView, id);
      if (sourcePaywall == null) {
        break missingId;
      }

      // Both lookups succeeded; the root is passed twice, as rootView and as sourceLayout.
      return new EventSourceChipBinding((ConstraintLayout) rootView, sourceIcon, sourceLayout,
          sourcePaywall);
    }
    // id holds whichever of the two IDs failed, since the root cast needs no ID.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrorReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
