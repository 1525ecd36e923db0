/*
 * Binds event_header_youtube_item, a FrameLayout root with two ImageViews, eventMedia and
 * videoPreviewHint. bind resolves them in that order and throws a NullPointerException naming the
 * first id it cannot find. Otherwise it hands the two views and the cast root to the private
 * constructor.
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

public final class EventHeaderYoutubeItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView eventMedia;

  @NonNull
  public final ImageView videoPreviewHint;

  private EventHeaderYoutubeItemBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView eventMedia, @NonNull ImageView videoPreviewHint) {
    this.rootView = rootView;
    this.eventMedia = eventMedia;
    this.videoPreviewHint = videoPreviewHint;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EventHeaderYoutubeItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with a null parent and false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EventHeaderYoutubeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.event_header_youtube_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EventHeaderYoutubeItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.event_media;
      ImageView eventMedia = ViewBindings.findChildViewById(rootView, id);
      if (eventMedia == null) {
        break missingId;
      }

      // Reached only after event_media was found. If video_preview_hint is missing, id now holds
      // its value and the error names it.
      id = R.id.video_preview_hint;
      ImageView videoPreviewHint = ViewBindings.findChildViewById(rootView, id);
      if (videoPreviewHint == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a layout whose root is not a FrameLayout fails here
      // with ClassCastException.
      return new EventHeaderYoutubeItemBinding((FrameLayout) rootView, eventMedia,
          videoPreviewHint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
