/*
 * Binds the media_watermark layout, whose root ImageView is also exposed as watermark. inflate
 * optionally attaches the root and hands it to bind, which does no child lookup and only checks
 * that a root was given.
 */
package com.rennomex.event.media.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;

import com.rennomex.event.media.R;

import unnamed.BindingErrorReporter;

public final class MediaWatermarkBinding implements ViewBinding {
  public final ImageView rootView;

  public final ImageView watermark;

  public MediaWatermarkBinding(ImageView rootView, ImageView watermark) {
    this.rootView = rootView;
    this.watermark = watermark;
  }

  @Override
  public ImageView getRoot() {
    return rootView;
  }

  public static MediaWatermarkBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static MediaWatermarkBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.media_watermark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A null root is reported under the name "rootView" and yields null.
   */
  public static MediaWatermarkBinding bind(View rootView) {
    if (rootView == null) {
      BindingErrorReporter.reportError("rootView");
      return null;
    }
    // rootView and watermark are the same ImageView. A root of another type throws
    // ClassCastException here.
    ImageView watermark = (ImageView) rootView;

    return new MediaWatermarkBinding((ImageView) rootView, watermark);
  }
}
