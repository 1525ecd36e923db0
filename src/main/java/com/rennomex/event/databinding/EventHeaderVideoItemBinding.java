/*
 * Binds event_header_video_item, a ConstraintLayout root holding a StreamPlayerView and two
 * ImageButtons, one for full screen and one for a hint. bind looks up the three children in a
 * fixed order and stops at the first one missing. The error then names only that view, even if
 * later ones are also absent. A returned binding therefore has all three children non-null.
 */
package com.rennomex.event.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennomex.event.R;

import vc.ucic.custom.StreamPlayerView;

public final class EventHeaderVideoItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final StreamPlayerView eventVideo;

  @NonNull
  public final ImageButton eventVideoFullScreen;

  @NonNull
  public final ImageButton eventVideoHint;

  /**
   * Private, so instances come only from bind, which ensures the non-null fields.
   */
  private EventHeaderVideoItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull StreamPlayerView eventVideo, @NonNull ImageButton eventVideoFullScreen,
      @NonNull ImageButton eventVideoHint) {
    this.rootView = rootView;
    this.eventVideo = eventVideo;
    this.eventVideoFullScreen = eventVideoFullScreen;
    this.eventVideoHint = eventVideoHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EventHeaderVideoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EventHeaderVideoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation does not attach the view; attaching happens below only on request.
    View root = inflater.inflate(R.layout.event_header_video_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EventHeaderVideoItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is reassigned before each lookup so that after a break it names the view that failed.
      // For example, if event_video is found but event_video_full_screen is not, the exception
      // reports event_video_full_screen.
      id = R.id.event_video;
      StreamPlayerView eventVideo = ViewBindings.findChildViewById(rootView, id);
      if (eventVideo == null) {
        break missingId;
      }

      id = R.id.event_video_full_screen;
      ImageButton eventVideoFullScreen = ViewBindings.findChildViewById(rootView, id);
      if (eventVideoFullScreen == null) {
        break missingId;
      }

      id = R.id.event_video_hint;
      ImageButton eventVideoHint = ViewBindings.findChildViewById(rootView, id);
      if (eventVideoHint == null) {
        break missingId;
      }

      // The three found children go to the constructor in field order, along with the root cast to
      // ConstraintLayout.
      return new EventHeaderVideoItemBinding((ConstraintLayout) rootView, eventVideo,
          eventVideoFullScreen, eventVideoHint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
