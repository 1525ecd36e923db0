/*
 * Binds the label-free source chip layout, a ConstraintLayout root with two ImageViews named
 * sourceIcon and sourcePaywall. inflate creates the view tree and delegates to bind, which finds
 * both children by ID. bind returns a holder with direct references to them, or reports the first
 * absent child and returns null.
 */
package com.rennomex.source.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennomex.source.R;

import unnamed.BindingErrorReporter;

public final class EventSourceChipWithoutLabelBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView sourceIcon;

  /**
   * This view is required just like sourceIcon. bind has no optional children, so removing either
   * view from the layout makes bind return null.
   */
  @NonNull
  public final ImageView sourcePaywall;

  public EventSourceChipWithoutLabelBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView sourceIcon, @NonNull ImageView sourcePaywall) {
    this.rootView = rootView;
    this.sourceIcon = sourceIcon;
    this.sourcePaywall = sourcePaywall;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @Nullable
  public static EventSourceChipWithoutLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @Nullable
  public static EventSourceChipWithoutLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens separately through addView, so the returned binding always wraps the
    // chip's own root and never the parent. A null parent is allowed only when attachToParent is
    // false.
    View root = inflater.inflate(R.layout.event_source_chip_without_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Nullable
  public static EventSourceChipWithoutLabelBinding bind(@NonNull View rootView) {
    // Looks up each required child; a missing one is reported and yields null.
    int id;
    // sourceIcon is looked up first. If it is missing, the break leaves id pointing at it and
    // sourcePaywall is never checked, so a layout missing both reports only sourceIcon.
    missingId: {
      id = R.id.sourceIcon;
      ImageView sourceIcon = ViewBindings.findChildViewById(rootView, id);
      if (sourceIcon == null) {
        break missingId;
      }

      id = R.id.sourcePaywall;
      ImageView sourcePaywall = ViewBindings.findChildViewById(rootView, id);
      if (sourcePaywall == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, which throws ClassCastException if the layout's root
      // is a different class.
      return new EventSourceChipWithoutLabelBinding((ConstraintLayout) rootView, sourceIcon,
          sourcePaywall);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrorReporter.reportError("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
