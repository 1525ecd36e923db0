/*
 * Binds the reader_popup_layout tree to a typed object with its root and three required text
 * views: a title alongside the explanation text and the close button. Both inflate paths hand the
 * new tree to bind. bind checks the three ids in a fixed order and builds the object only when all
 * are found; otherwise it reports the resource name of the first missing one.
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

public final class ReaderPopupLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView logoTextExplanation;

  @NonNull
  public final TextView popupCloseButton;

  @NonNull
  public final TextView readerTextTitle;

  public ReaderPopupLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView logoTextExplanation, @NonNull TextView popupCloseButton,
      @NonNull TextView readerTextTitle) {
    this.rootView = rootView;
    this.logoTextExplanation = logoTextExplanation;
    this.popupCloseButton = popupCloseButton;
    this.readerTextTitle = readerTextTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReaderPopupLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReaderPopupLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater only takes layout params from parent; the explicit
    // addView then attaches the tree, which requires parent to be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.reader_popup_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReaderPopupLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Because id is assigned before each lookup, a break leaves it naming the failed view: with
    // the first two views present and readerTextTitle absent, the report names readerTextTitle.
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

      id = R.id.readerTextTitle;
      TextView readerTextTitle = ViewBindings.findChildViewById(rootView, id);
      if (readerTextTitle == null) {
        break missingId;
      }

      // The cast of the root means the view given to bind must itself be a ConstraintLayout.
      return new ReaderPopupLayoutBinding((ConstraintLayout) rootView, logoTextExplanation,
          popupCloseButton, readerTextTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrorReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
