/*
 * Binds the event_detail_web_item layout, whose ConstraintLayout root holds a BaseWebView, an
 * ImageView and a footer container wrapped in its own MediaDetailFooterLayoutBinding. The inflate
 * overloads funnel into bind, which resolves the three children in order. It then returns a
 * complete binding, or throws naming the first id it could not find.
 */
package com.rennomex.event.media.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennomex.event.media.R;

import vc.ucic.custom.BaseWebView;

public final class EventDetailWebItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the nested binding, not the footer view itself; the footer view is reached through that
   * binding's getRoot.
   */
  @NonNull
  public final MediaDetailFooterLayoutBinding eventHeaderBottomContainer;

  @NonNull
  public final BaseWebView eventVideoWeb;

  @NonNull
  public final ImageView videoPreviewHint;

  private EventDetailWebItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull MediaDetailFooterLayoutBinding eventHeaderBottomContainer,
      @NonNull BaseWebView eventVideoWeb, @NonNull ImageView videoPreviewHint) {
    this.rootView = rootView;
    this.eventHeaderBottomContainer = eventHeaderBottomContainer;
    this.eventVideoWeb = eventVideoWeb;
    this.videoPreviewHint = videoPreviewHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EventDetailWebItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EventDetailWebItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the call returns this layout's root, not the parent.
    View root = inflater.inflate(R.layout.event_detail_web_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EventDetailWebItemBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.event_header_bottom_container;
      View eventHeaderBottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (eventHeaderBottomContainer == null) {
        break missingId;
      }
      // The footer is bound as soon as it is found, before the web view and hint lookups, so any
      // failure raised while binding the footer's own children comes ahead of a missing
      // event_video_web.
      MediaDetailFooterLayoutBinding binding_eventHeaderBottomContainer = MediaDetailFooterLayoutBinding.bind(eventHeaderBottomContainer);

      id = R.id.event_video_web;
      BaseWebView eventVideoWeb = ViewBindings.findChildViewById(rootView, id);
      if (eventVideoWeb == null) {
        break missingId;
      }

      id = R.id.video_preview_hint;
      ImageView videoPreviewHint = ViewBindings.findChildViewById(rootView, id);
      if (videoPreviewHint == null) {
        break missingId;
      }

      // The cast requires the layout's top-level element to be a ConstraintLayout.
      return new EventDetailWebItemBinding((ConstraintLayout) rootView,
          binding_eventHeaderBottomContainer, eventVideoWeb, videoPreviewHint);
    }
    // Reached only through a break, so id is the resource that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
