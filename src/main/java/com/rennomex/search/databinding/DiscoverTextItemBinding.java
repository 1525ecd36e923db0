/*
 * Binds one discover_text_item view: a ConstraintLayout holding two ImageViews with ids action and
 * icon, and a TextView with id emptyText. inflate creates the tree, and bind resolves the three
 * children in the order action, emptyText, icon. bind builds the binding only when all three are
 * present; otherwise it reports the first missing id by its resource name.
 */
package com.rennomex.search.databinding;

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

import com.rennomex.search.R;

import unnamed.BindingErrorReporter;

public final class DiscoverTextItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView action;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final ImageView icon;

  public DiscoverTextItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView action,
      @NonNull TextView emptyText, @NonNull ImageView icon) {
    this.rootView = rootView;
    this.action = action;
    this.emptyText = emptyText;
    this.icon = icon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiscoverTextItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiscoverTextItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params, but the inflater never attaches. Attaching happens on the
    // next lines only when asked for, and then parent must be non-null.
    View root = inflater.inflate(R.layout.discover_text_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiscoverTextItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // id tracks the lookup in progress. If both emptyText and icon are missing, emptyText is
    // reported because it is searched second.
    missingId: {
      id = R.id.action;
      ImageView action = ViewBindings.findChildViewById(rootView, id);
      if (action == null) {
        break missingId;
      }

      id = R.id.emptyText;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // The cast of rootView to ConstraintLayout happens only after all three lookups succeed, and
      // it throws ClassCastException for any other root type.
      return new DiscoverTextItemBinding((ConstraintLayout) rootView, action, emptyText, icon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrorReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
