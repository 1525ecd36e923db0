/*
 * Binds the activity_player layout to typed fields. inflate inflates the layout, adds it to a
 * parent when asked, and passes the root to bind. bind looks up the video view by id and casts the
 * root to FrameLayout.
 */
package com.rennomex.ucicvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennomex.ucicvideo.R;

import unnamed.BindingErrorReporter;

import vc.ucic.custom.StreamPlayerView;

/**
 * Holds the views of the activity_player layout: the full-screen video view.
 */
public final class ActivityPlayerBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final StreamPlayerView videoView;

  public ActivityPlayerBinding(@NonNull FrameLayout rootView,
      @NonNull StreamPlayerView videoView) {
    this.rootView = rootView;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and then adding the view returns the layout's own root, not the
    // parent. A parent is required whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlayerBinding bind(@NonNull View rootView) {
    int id = R.id.videoView;
    // Searches the root's children, not the root itself.
    StreamPlayerView videoView = ViewBindings.findChildViewById(rootView, id);
    if (videoView != null) {
      // Throws ClassCastException if the layout root is not a FrameLayout.
      return new ActivityPlayerBinding((FrameLayout) rootView, videoView);
    }
    // Puts the full resource name of the id into the report; after that no binding is returned.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrorReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
