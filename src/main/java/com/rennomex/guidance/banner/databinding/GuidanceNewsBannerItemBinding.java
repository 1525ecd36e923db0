/*
 * Holds typed references to the icon, indicator, open button and text views of the
 * guidance_news_banner_item layout, under its ConstraintLayout root. Both inflate overloads end in
 * bind. bind looks up each child by id and either builds the binding at once or throws, naming the
 * first id it could not find.
 */
package com.rennomex.guidance.banner.databinding;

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

import com.rennomex.guidance.banner.R;

/**
 * A view binding class for the layout {@link R.layout#guidance_news_banner_item}.
 */
public final class GuidanceNewsBannerItemBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, which returns it as a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Icon in the news banner item.
   */
  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView indicator;

  @NonNull
  public final ImageView openButton;

  /**
   * Text in the news banner item.
   */
  @NonNull
  public final TextView text;

  /**
   * Only bind calls this, after all four lookups succeed, so no field is null.
   */
  private GuidanceNewsBannerItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icon,
      @NonNull ImageView indicator, @NonNull ImageView openButton, @NonNull TextView text) {
    this.rootView = rootView;
    this.icon = icon;
    this.indicator = indicator;
    this.openButton = openButton;
    this.text = text;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuidanceNewsBannerItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout params are dropped by LayoutInflater and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuidanceNewsBannerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root rather than the parent, while a
    // given parent still supplies layout params.
    View root = inflater.inflate(R.layout.guidance_news_banner_item, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuidanceNewsBannerItemBinding bind(@NonNull View rootView) {
    // id holds the first view id that is not found, for the error message.
    int id;
    // id is set before each lookup, so a break leaves it naming the missing view. If indicator and
    // text are both absent, indicator is reported because it is checked first.
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.indicator;
      ImageView indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.openButton;
      ImageView openButton = ViewBindings.findChildViewById(rootView, id);
      if (openButton == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // Throws ClassCastException if the view passed in is not a ConstraintLayout.
      return new GuidanceNewsBannerItemBinding((ConstraintLayout) rootView, icon, indicator,
          openButton, text);
    }
    // getResourceName turns the int id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
