/*
 * Binds the source_story_missing_item layout, which holds just two text views, to typed fields.
 * Both inflate overloads end in bind. bind looks up eventHeader, then eventText, and builds the
 * object only when both are found; otherwise it throws a NullPointerException naming the first id
 * that is missing.
 */
package com.rennomex.event.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennomex.event.R;

public final class SourceStoryMissingItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView eventHeader;

  @NonNull
  public final TextView eventText;

  private SourceStoryMissingItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView eventHeader, @NonNull TextView eventText) {
    this.rootView = rootView;
    this.eventHeader = eventHeader;
    this.eventText = eventText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SourceStoryMissingItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the inflater ignores the layout parameters declared on the layout's root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SourceStoryMissingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here; it must be non-null when attachToParent is
    // true, or parent.addView throws.
    View root = inflater.inflate(R.layout.source_story_missing_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SourceStoryMissingItemBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still holding the id that failed, so the message below
    // names that view.
    missingId: {
      id = R.id.eventHeader;
      TextView eventHeader = ViewBindings.findChildViewById(rootView, id);
      if (eventHeader == null) {
        break missingId;
      }

      id = R.id.eventText;
      TextView eventText = ViewBindings.findChildViewById(rootView, id);
      if (eventText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout.
      return new SourceStoryMissingItemBinding((ConstraintLayout) rootView, eventHeader, eventText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
