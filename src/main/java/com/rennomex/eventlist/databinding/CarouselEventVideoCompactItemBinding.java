/*
 * Holds typed references to the eight child views of the carousel_event_video_compact_item layout,
 * whose root is a LinearLayout. Both inflate overloads inflate that layout and then hand the root
 * to bind, so a binding obtained either way has passed the same lookup. Bind either returns a
 * binding with every view field set, or throws an exception naming the first id it could not
 * resolve. The views are fixed for the binding's lifetime because every field is final.
 */
package com.rennomex.eventlist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennomex.eventlist.R;

import vc.ucic.custom.StreamPlayerView;

public final class CarouselEventVideoCompactItemBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, which returns it typed as LinearLayout rather than
   * as a plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View anchorMenu;

  @NonNull
  public final TextView eventDetails;

  @NonNull
  public final ImageButton eventFullScreen;

  @NonNull
  public final TextView eventTitle;

  @NonNull
  public final ImageButton eventVideoHint;

  @NonNull
  public final ImageButton eventVideoSound;

  @NonNull
  public final StreamPlayerView eventVideoView;

  @NonNull
  public final View shadow;

  private CarouselEventVideoCompactItemBinding(@NonNull LinearLayout rootView,
      @NonNull View anchorMenu, @NonNull TextView eventDetails,
      @NonNull ImageButton eventFullScreen, @NonNull TextView eventTitle,
      @NonNull ImageButton eventVideoHint, @NonNull ImageButton eventVideoSound,
      @NonNull StreamPlayerView eventVideoView, @NonNull View shadow) {
    this.rootView = rootView;
    this.anchorMenu = anchorMenu;
    this.eventDetails = eventDetails;
    this.eventFullScreen = eventFullScreen;
    this.eventTitle = eventTitle;
    this.eventVideoHint = eventVideoHint;
    this.eventVideoSound = eventVideoSound;
    this.eventVideoView = eventVideoView;
    this.shadow = shadow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CarouselEventVideoCompactItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CarouselEventVideoCompactItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the call returns the layout's own root rather than
    // parent. Parent is still passed so the inflater can build layout params that suit its type.
    View root = inflater.inflate(R.layout.carousel_event_video_compact_item, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CarouselEventVideoCompactItemBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so after a break out of the labeled block it names
    // the view that was not found.
    int id;
    // Lookups run in this fixed order and stop at the first null, so only one id is reported even
    // when several views are absent.
    missingId: {
      id = R.id.anchorMenu;
      // findChildViewById searches beneath rootView. Its generic return type makes each assignment
      // a cast, so a view with this id but another class fails with a ClassCastException rather
      // than breaking out.
      View anchorMenu = ViewBindings.findChildViewById(rootView, id);
      if (anchorMenu == null) {
        break missingId;
      }

      id = R.id.eventDetails;
      TextView eventDetails = ViewBindings.findChildViewById(rootView, id);
      if (eventDetails == null) {
        break missingId;
      }

      id = R.id.eventFullScreen;
      ImageButton eventFullScreen = ViewBindings.findChildViewById(rootView, id);
      if (eventFullScreen == null) {
        break missingId;
      }

      id = R.id.eventTitle;
      TextView eventTitle = ViewBindings.findChildViewById(rootView, id);
      if (eventTitle == null) {
        break missingId;
      }

      id = R.id.eventVideoHint;
      ImageButton eventVideoHint = ViewBindings.findChildViewById(rootView, id);
      if (eventVideoHint == null) {
        break missingId;
      }

      id = R.id.eventVideoSound;
      ImageButton eventVideoSound = ViewBindings.findChildViewById(rootView, id);
      if (eventVideoSound == null) {
        break missingId;
      }

      id = R.id.eventVideoView;
      StreamPlayerView eventVideoView = ViewBindings.findChildViewById(rootView, id);
      if (eventVideoView == null) {
        break missingId;
      }

      id = R.id.shadow;
      View shadow = ViewBindings.findChildViewById(rootView, id);
      if (shadow == null) {
        break missingId;
      }

      // This cast requires the root to be a LinearLayout.
      return new CarouselEventVideoCompactItemBinding((LinearLayout) rootView, anchorMenu,
          eventDetails, eventFullScreen, eventTitle, eventVideoHint, eventVideoSound, eventVideoView,
          shadow);
    }
    // getResourceName gives the full resource name. For example, if anchorMenu, eventDetails and
    // eventFullScreen are found but eventTitle is not, the message ends with
    // <package>:id/eventTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
