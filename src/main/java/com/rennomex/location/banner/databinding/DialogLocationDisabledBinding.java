/*
 * Gives typed access to the title, description and dismiss views of the dialog_location_disabled
 * layout. inflate() creates the layout and passes its root to bind(). bind() looks up each view by
 * ID, stops at the first one that is missing, and either builds the binding around the root
 * LinearLayout or reports the missing ID and returns null.
 */
package com.rennomex.location.banner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennomex.location.banner.R;

import unnamed.BindingErrorReporter;

/**
 * A view binding class for the layout defined in dialog_location_disabled.xml.
 */
public final class DialogLocationDisabledBinding implements ViewBinding {
  /**
   * The root element.
   */
  @NonNull
  public final LinearLayout rootElement;

  /**
   * Typed as AppCompatTextView, so the layout must declare a view of that type under this ID.
   */
  @NonNull
  public final AppCompatTextView dialogDescription;

  @NonNull
  public final TextView dialogDismiss;

  @NonNull
  public final AppCompatTextView dialogTitle;

  public DialogLocationDisabledBinding(@NonNull LinearLayout rootElement,
      @NonNull AppCompatTextView dialogDescription, @NonNull TextView dialogDismiss,
      @NonNull AppCompatTextView dialogTitle) {
    this.rootElement = rootElement;
    this.dialogDescription = dialogDescription;
    this.dialogDismiss = dialogDismiss;
    this.dialogTitle = dialogTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootElement;
  }

  @NonNull
  public static DialogLocationDisabledBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the XML layout params of the root are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLocationDisabledBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is the layout root that bind()
    // expects; attaching is done by hand below.
    View root = inflater.inflate(R.layout.dialog_location_disabled, parent, false);
    // Requires a non-null parent when true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLocationDisabledBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go description, dismiss, title; the first miss breaks out with its ID left in id.
    missingId: {
      id = R.id.dialogDescription;
      AppCompatTextView dialogDescription = ViewBindings.findChildViewById(rootView, id);
      if (dialogDescription == null) {
        break missingId;
      }

      id = R.id.dialogDismiss;
      TextView dialogDismiss = ViewBindings.findChildViewById(rootView, id);
      if (dialogDismiss == null) {
        break missingId;
      }

      id = R.id.dialogTitle;
      AppCompatTextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout.
      return new DialogLocationDisabledBinding((LinearLayout) rootView, dialogDescription,
          dialogDismiss, dialogTitle);
    }
    // For example, if dialogDismiss is absent, the report carries the full resource name of that
    // ID.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrorReporter.report("Missing required view with ID: ".concat(missingId));
    // Reached only when a lookup failed.
    return null;
  }
}
