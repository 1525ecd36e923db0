/*
 * Binds the media watermark layout, whose only view is an ImageView that serves as both the root
 * and the watermark field. inflate creates it detached, attaches it on request and passes it to
 * bind, which needs no child lookup.
 */
package com.rennomex.event.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rennomex.event.R;

import unnamed.BindingErrorReporter;

public final class MediaWatermarkBinding implements ViewBinding {
  @NonNull
  public final ImageView root;

  @NonNull
  public final ImageView watermark;

  public MediaWatermarkBinding(@NonNull ImageView root, @NonNull ImageView watermark) {
    this.root = root;
    this.watermark = watermark;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return root;
  }

  @NonNull
  public static MediaWatermarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MediaWatermarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.media_watermark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MediaWatermarkBinding bind(@NonNull View rootView) {
    // Guards an explicit null: report gets the parameter name, and null is returned if report
    // returns.
    if (rootView == null) {
      BindingErrorReporter.report("rootView");
      return null;
    }
    // The watermark is the root itself, so root and watermark refer to the same object and a
    // change to one shows in the other. A root that is not an ImageView throws ClassCastException.
    ImageView watermark = (ImageView) rootView;

    return new MediaWatermarkBinding((ImageView) rootView, watermark);
  }
}
