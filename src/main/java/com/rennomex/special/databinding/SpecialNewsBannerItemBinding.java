/*
 * Binds the news-banner row layout, holding its icon, indicator, open button and text under a
 * ConstraintLayout root. Inflation and binding follow one path: the inflate overloads build the
 * view and hand it to bind. bind checks all four children before creating the binding through the
 * private constructor.
 */
package com.rennomex.special.databinding;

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

import com.rennomex.special.R;

public final class SpecialNewsBannerItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView indicator;

  @NonNull
  public final ImageView openButton;

  @NonNull
  public final TextView text;

  private SpecialNewsBannerItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icon,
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
  public static SpecialNewsBannerItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, for use when no container is known yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpecialNewsBannerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, and attaching is done by hand, so bind always receives the
    // layout's own root. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.special_news_banner_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpecialNewsBannerItemBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one breaks out to report its id.
    int id;
    // The id variable is set before each lookup, so after a break it names the view that was not
    // found. A layout missing both icon and text reports icon.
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

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new SpecialNewsBannerItemBinding((ConstraintLayout) rootView, icon, indicator,
          openButton, text);
    }
    // Resolves the failing id to its resource name for the message; for example, a missing
    // openButton yields a message ending in openButton's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
