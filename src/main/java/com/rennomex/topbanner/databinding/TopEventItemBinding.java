/*
 * Binds the views of the top_event_item layout, so callers read the card frame, title text and
 * media image through final fields instead of looking them up. Both inflate overloads end in bind,
 * so every instance comes from bind, which either finds all three views or throws.
 */
package com.rennomex.topbanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennomex.topbanner.R;

public final class TopEventItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout cardView;

  @NonNull
  public final TextView eventTitle;

  @NonNull
  public final ImageView topMediaView;

  private TopEventItemBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout cardView,
      @NonNull TextView eventTitle, @NonNull ImageView topMediaView) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.eventTitle = eventTitle;
    this.topMediaView = topMediaView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopEventItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopEventItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflated root can take its layout params from it. Attaching
    // stays false here and happens just below when requested, so a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.top_event_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopEventItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before searching, so a break out of this block leaves id
    // holding the first missing view. For example, with the card present but the title absent, the
    // error names eventTitle and the media view is never looked up.
    missingId: {
      id = R.id.cardView;
      FrameLayout cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.eventTitle;
      TextView eventTitle = ViewBindings.findChildViewById(rootView, id);
      if (eventTitle == null) {
        break missingId;
      }

      id = R.id.topMediaView;
      ImageView topMediaView = ViewBindings.findChildViewById(rootView, id);
      if (topMediaView == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, otherwise this cast throws ClassCastException even
      // when all three children were found.
      return new TopEventItemBinding((ConstraintLayout) rootView, cardView, eventTitle,
          topMediaView);
    }
    // Reached only through a break. getResourceName turns the numeric id into its readable
    // package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
