/*
 * Binds the event_detail_media_item layout: a ConstraintLayout that contains a footer include and
 * a PhotoView. bind looks the views up in a fixed order, wraps the footer in
 * MediaDetailFooterLayoutBinding, and reports the first missing ID instead of returning a partly
 * filled binding.
 */
package com.rennomex.event.media.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.chrisbanes.photoview.PhotoView;
import com.rennomex.event.media.R;

import unnamed.BindingErrorReporter;

public final class EventDetailMediaItemBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final MediaDetailFooterLayoutBinding eventHeaderBottomContainer;

  public final PhotoView eventHeaderMedia;

  public EventDetailMediaItemBinding(ConstraintLayout rootView,
      MediaDetailFooterLayoutBinding eventHeaderBottomContainer,
      PhotoView eventHeaderMedia) {
    this.rootView = rootView;
    this.eventHeaderBottomContainer = eventHeaderBottomContainer;
    this.eventHeaderMedia = eventHeaderMedia;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static EventDetailMediaItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static EventDetailMediaItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.event_detail_media_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * id is updated before each lookup, so it always holds the ID that failed when the code breaks
   * out of the labelled block. For example, if the footer is found but event_header_media is not,
   * id is R.id.event_header_media and that name is reported.
   */
  public static EventDetailMediaItemBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.event_header_bottom_container;
      // findChildViewById searches the views below rootView but not rootView itself.
      View eventHeaderBottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (eventHeaderBottomContainer == null) {
        break missingId;
      }
      // Child views of the footer are checked by MediaDetailFooterLayoutBinding.bind, not here.
      MediaDetailFooterLayoutBinding binding_eventHeaderBottomContainer = MediaDetailFooterLayoutBinding.bind(eventHeaderBottomContainer);

      id = R.id.event_header_media;
      PhotoView eventHeaderMedia = ViewBindings.findChildViewById(rootView, id);
      if (eventHeaderMedia == null) {
        break missingId;
      }

      // This is the only successful exit. It is reached only after both lookups succeed, and it
      // casts the root to ConstraintLayout.
      return new EventDetailMediaItemBinding((ConstraintLayout) rootView,
          binding_eventHeaderBottomContainer, eventHeaderMedia);
    }
    // getResourceName gives a name of the form package:id/entry for the ID that failed. The method
    // then returns null after reporting it.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrorReporter.reportError("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
