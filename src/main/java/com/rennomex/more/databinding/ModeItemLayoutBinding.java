/*
 * Binds the mode_item_layout layout to typed fields for its indicator, mode image and mode text
 * under a ConstraintLayout root. inflate creates the view tree, and bind resolves the three
 * children by ID, returning a binding only when all are present.
 */
package com.rennomex.more.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennomex.more.R;

import unnamed.BindingErrorReporter;

/**
 * A view binding class for the layout: mode_item_layout.xml
 */
public final class ModeItemLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView indicator;

  @NonNull
  public final ImageView modeImage;

  @NonNull
  public final TextView modeText;

  public ModeItemLayoutBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final ImageView indicator, @NonNull final ImageView modeImage,
      @NonNull final TextView modeText) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.modeImage = modeImage;
    this.modeText = modeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates an instance of this class using the supplied LayoutInflater.
   */
  @NonNull
  public static ModeItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates an instance of this class using the supplied LayoutInflater and propagates
   * the @param root as the root parameter.
   */
  @NonNull
  public static ModeItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout's own root for bind.
    // Attaching, when requested, happens through addView, which needs a non-null root.
    final View view = inflater.inflate(R.layout.mode_item_layout, root, false);
    if (attachToParent) {
      root.addView(view);
    }
    return bind(view);
  }

  /**
   * Binds this class with the @param rootView hierarchy using ViewBindings.
   */
  @NonNull
  public static ModeItemLayoutBinding bind(@NonNull final View rootView) {
    // Lookups run indicator, modeImage, modeText, and id is updated before each one, so a missing
    // modeImage is reported by name even when modeText is missing too.
    int id;
    id = R.id.indicator;
    final ImageView indicator;
    indicator = ViewBindings.findChildViewById(rootView, id);
    if (indicator != null) {
      id = R.id.modeImage;
      final ImageView modeImage;
      modeImage = ViewBindings.findChildViewById(rootView, id);
      if (modeImage != null) {
        id = R.id.modeText;
        final TextView modeText;
        modeText = ViewBindings.findChildViewById(rootView, id);
        if (modeText != null) {
          // rootView must be a ConstraintLayout, or the cast throws ClassCastException.
          return new ModeItemLayoutBinding((ConstraintLayout) rootView, indicator, modeImage, modeText);
        }
      }
    }
    // Reached on the first null lookup; the report is followed by a null return.
    BindingErrorReporter.report("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    return null;
  }
}
