/*
 * Binds a button layout that is inflated directly into a caller's container, so the container
 * itself becomes the binding's root and buttonText is found among its children. Only the
 * two-argument inflate exists, because the layout is always placed into that container.
 */
package com.rennomex.event.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennomex.event.R;

import unnamed.BindingErrorReporter;

public final class SortSimpleButtonBinding implements ViewBinding {
  @NonNull
  public final View root;

  @NonNull
  public final TextView buttonText;

  public SortSimpleButtonBinding(@NonNull View root, @NonNull TextView buttonText) {
    this.root = root;
    this.buttonText = buttonText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static SortSimpleButtonBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is reported by name, and null is returned if report returns, before any
    // inflation.
    if (parent == null) {
      BindingErrorReporter.report("parent");
      return null;
    }
    // The two-argument inflate attaches the inflated views to parent, so parent, not the returned
    // view, is what bind receives.
    inflater.inflate(R.layout.sort_simple_button, parent);
    return bind(parent);
  }

  @NonNull
  public static SortSimpleButtonBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.buttonText;
      TextView buttonText = ViewBindings.findChildViewById(rootView, id);
      if (buttonText == null) {
        break missingId;
      }

      // rootView is stored as a plain View with no cast, so any container type works as the root.
      return new SortSimpleButtonBinding(rootView, buttonText);
    }
    BindingErrorReporter.report("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(id)));
    return null;
  }
}
