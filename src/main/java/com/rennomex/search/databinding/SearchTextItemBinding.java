/*
 * Turns the search_text_item layout into a holder of its ConstraintLayout root and one TextView,
 * emptyText. inflate builds the tree, attaches it if asked, and hands the root to bind. If
 * emptyText is not found, bind reports the missing id's resource name and returns null.
 */
package com.rennomex.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennomex.search.R;

import unnamed.BindingErrorReporter;

public final class SearchTextItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView emptyText;

  public SearchTextItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView emptyText) {
    this.rootView = rootView;
    this.emptyText = emptyText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchTextItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchTextItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout root; a true attachToParent with a
    // null parent makes addView throw.
    View root = inflater.inflate(R.layout.search_text_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchTextItemBinding bind(@NonNull View rootView) {
    // Stops at the first view not found; id then holds its resource id.
    int id;
    missingId: {
      id = R.id.emptyText;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new SearchTextItemBinding((ConstraintLayout) rootView, emptyText);
    }
    // id still holds R.id.emptyText, the only id checked, so this name always ends in
    // id/emptyText.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrorReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
