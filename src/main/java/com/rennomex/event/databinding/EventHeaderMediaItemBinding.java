/*
 * Binds the event_header_media_item layout, a FrameLayout root with one ImageView found by the id
 * event_header_media. The loading item layout uses the same id. Both inflate overloads end in
 * bind, so the same lookup and failure rule apply however the binding is made.
 */
package com.rennomex.event.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennomex.event.R;

public final class EventHeaderMediaItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView eventHeaderMedia;

  private EventHeaderMediaItemBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView eventHeaderMedia) {
    this.rootView = rootView;
    this.eventHeaderMedia = eventHeaderMedia;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EventHeaderMediaItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EventHeaderMediaItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent is used only to build LayoutParams. The view is added separately, and only
    // when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.event_header_media_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EventHeaderMediaItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.event_header_media;
      ImageView eventHeaderMedia = ViewBindings.findChildViewById(rootView, id);
      if (eventHeaderMedia == null) {
        break missingId;
      }

      // Reached only when the lookup succeeded. The cast throws ClassCastException if the layout's
      // root is not a FrameLayout.
      return new EventHeaderMediaItemBinding((FrameLayout) rootView, eventHeaderMedia);
    }
    // Resolves the id of the failed lookup to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
