/*
 * Binds the free_source_popup_layout tree to a typed object holding its root and two required text
 * views. inflate creates the tree and passes it to bind. bind looks up the explanation text and
 * then the close button, and builds the object only when both exist; otherwise it reports the
 * resource name of the first missing id.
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

public final class FreeSourcePopupLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView logoTextExplanation;

  @NonNull
  public final TextView popupCloseButton;

  public FreeSourcePopupLayoutBinding(@NonNull ConstraintLayout rootView,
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
  public static FreeSourcePopupLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FreeSourcePopupLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done by the addView below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.free_source_popup_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FreeSourcePopupLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id being checked, so after a break it names the missing view; if
    // logoTextExplanation is absent, popupCloseButton is never looked up.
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

      // The root is cast, so the view given to bind must itself be the layout's ConstraintLayout
      // root.
      return new FreeSourcePopupLayoutBinding((ConstraintLayout) rootView, logoTextExplanation,
          popupCloseButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrorReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
