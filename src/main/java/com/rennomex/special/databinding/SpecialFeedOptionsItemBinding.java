/*
 * Binds the options-list row layout, keeping references to two images, a text and a not-available
 * text under a ConstraintLayout root. Callers either inflate through one of the overloads or call
 * bind on an existing view. Both paths end in bind, which returns a binding with every field
 * filled or throws naming the first absent id.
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

public final class SpecialFeedOptionsItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView indicator;

  @NonNull
  public final ImageView selector;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView textNotAvailable;

  private SpecialFeedOptionsItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView indicator, @NonNull ImageView selector, @NonNull TextView text,
      @NonNull TextView textNotAvailable) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.selector = selector;
    this.text = text;
    this.textNotAvailable = textNotAvailable;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpecialFeedOptionsItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Short form with no parent, so the row's root gets no layout params from a container until
    // one is added.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpecialFeedOptionsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and added to the parent afterwards only when asked, so the
    // binding's root is always the row view. A null parent with attachToParent true fails on
    // addView.
    View root = inflater.inflate(R.layout.special_feed_options_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpecialFeedOptionsItemBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one breaks out to report its id.
    int id;
    // Lookups run in the order indicator, selector, text, textNotAvailable. With several ids
    // absent, only the first of these is reported.
    missingId: {
      id = R.id.indicator;
      ImageView indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.selector;
      ImageView selector = ViewBindings.findChildViewById(rootView, id);
      if (selector == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.textNotAvailable;
      TextView textNotAvailable = ViewBindings.findChildViewById(rootView, id);
      if (textNotAvailable == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new SpecialFeedOptionsItemBinding((ConstraintLayout) rootView, indicator, selector,
          text, textNotAvailable);
    }
    // The numeric id is turned into its resource name for the message; a missing selector yields a
    // message ending in the selector's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
