/*
 * Ties the event list pill layout to typed references for its root LinearLayout, an ImageView and
 * a TextView. Both inflate methods build the view tree and pass it to bind. That method looks up
 * the two children by ID and either returns a binding or reports which ID was missing and returns
 * null.
 */
package com.rennomex.explore.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennomex.explore.core.R;

import unnamed.BindingErrorReporter;

public final class EventListPillItemBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final ImageView pillAtLocation;

  public final TextView pillText;

  public EventListPillItemBinding(LinearLayout rootView,
      ImageView pillAtLocation, TextView pillText) {
    this.rootView = rootView;
    this.pillAtLocation = pillAtLocation;
    this.pillText = pillText;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static EventListPillItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static EventListPillItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching and then adds the view by hand, so root is the inflated
    // layout itself rather than the parent; passing attachToParent true with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.event_list_pill_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static EventListPillItemBinding bind(View rootView) {
    int id;
    missingId: {
      // The id is set before each lookup, so after a break it still names the child that was not
      // found.
      id = R.id.pill_at_location;
      ImageView pillAtLocation = ViewBindings.findChildViewById(rootView, id);
      if (pillAtLocation == null) {
        break missingId;
      }

      id = R.id.pill_text;
      TextView pillText = ViewBindings.findChildViewById(rootView, id);
      if (pillText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new EventListPillItemBinding((LinearLayout) rootView, pillAtLocation, pillText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrorReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
