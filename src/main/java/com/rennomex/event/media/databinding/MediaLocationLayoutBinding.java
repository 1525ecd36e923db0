/*
 * Binds the media_location_layout, a LinearLayout that contains a single event_location TextView.
 * inflate optionally attaches the root to parent and passes it to bind. bind returns a binding or
 * reports the missing ID and returns null.
 */
package com.rennomex.event.media.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennomex.event.media.R;

import unnamed.BindingErrorReporter;

public final class MediaLocationLayoutBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final TextView eventLocation;

  public MediaLocationLayoutBinding(LinearLayout rootView,
      TextView eventLocation) {
    this.rootView = rootView;
    this.eventLocation = eventLocation;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static MediaLocationLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent requires a non-null parent, because the view is added to it after
   * inflation.
   */
  public static MediaLocationLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.media_location_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With only one required view, the labelled block is left only when event_location is absent
   * below rootView.
   */
  public static MediaLocationLayoutBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.event_location;
      TextView eventLocation = ViewBindings.findChildViewById(rootView, id);
      if (eventLocation == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout.
      return new MediaLocationLayoutBinding((LinearLayout) rootView, eventLocation);
    }
    // Reports the resource name of event_location and returns null. MediaDetailFooterLayoutBinding
    // receives that null when it binds its include.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrorReporter.reportError("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
