/*
 * Binds the source_popup_layout tree to a typed object exposing its ConstraintLayout root, an
 * explanation text and a close button. inflate creates the tree, optionally attaches it and passes
 * it to bind. bind resolves both ids in order and constructs the object only when both are
 * present; otherwise it reports the first missing id by resource name.
 */
package com.rennomex.source.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennomex.source.R;

import unnamed.BindingErrorReporter;

public final class SourcePopupLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView logoTextExplanation;

  @NonNull
  public final TextView popupCloseButton;

  public SourcePopupLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView logoTextExplanation, @NonNull TextView popupCloseButton) {
    this.rootView = rootView;
    this.logoTextExplanation = logoTextExplanation;
    this.popupCloseButton = popupCloseButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SourcePopupLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since addView is invoked on it after
   * inflation.
   */
  @NonNull
  public static SourcePopupLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.source_popup_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SourcePopupLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Setting id before every lookup keeps it equal to the view that failed, so the resource name
    // read after the block is the first missing one.
    missingId: {
      id = R.id.logoTextExplanation;
      TextView logoTextExplanation = ViewBindings.findChildViewById(rootView, id);
      if (logoTextExplanation == null) {
        break missingId;
      }

      id = R.id.popupCloseButton;
      TextView popupCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (popupCloseButton == null) {
        break missingId;
      }

      return new SourcePopupLayoutBinding((ConstraintLayout) rootView, logoTextExplanation,
          popupCloseButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrorReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
