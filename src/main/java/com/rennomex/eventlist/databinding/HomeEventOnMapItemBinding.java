/*
 * Binds the home_event_on_map_item layout, whose ConstraintLayout root holds one ComposeView;
 * inflate builds the tree and bind checks that the ComposeView exists.
 */
package com.rennomex.eventlist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennomex.eventlist.R;

import unnamed.BindingErrorReporter;

public final class HomeEventOnMapItemBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ComposeView eventComposeView;

  /**
   * Refers to the same object as rootView, since bind passes the root for both.
   */
  public final ConstraintLayout eventContainer;

  public HomeEventOnMapItemBinding(ConstraintLayout rootView,
      ComposeView eventComposeView, ConstraintLayout eventContainer) {
    this.rootView = rootView;
    this.eventComposeView = eventComposeView;
    this.eventContainer = eventContainer;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static HomeEventOnMapItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static HomeEventOnMapItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.home_event_on_map_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static HomeEventOnMapItemBinding bind(View rootView) {
    // Leaves the block with the id of the missing view.
    int id;
    missingId: {
      // eventComposeView is the only child looked up, so it is the only id this block can report
      // as missing.
      id = R.id.eventComposeView;
      ComposeView eventComposeView = ViewBindings.findChildViewById(rootView, id);
      if (eventComposeView == null) {
        break missingId;
      }

      // No lookup is needed because the root itself serves as the container; this cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout eventContainer = (ConstraintLayout) rootView;

      return new HomeEventOnMapItemBinding((ConstraintLayout) rootView, eventComposeView,
          eventContainer);
    }
    // Reports the missing id by resource name; if report returns, callers receive null instead of
    // a binding.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrorReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
