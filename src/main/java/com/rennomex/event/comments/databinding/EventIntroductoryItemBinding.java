/*
 * Binds four child views of the event_introductory_item layout and its LinearLayout root: a
 * comment-count text and a placeholder container with its icon and text. inflate builds the layout
 * and hands the root to bind. bind looks up the four ids in order and throws a
 * NullPointerException naming the first one that is absent, so a returned binding has no null
 * fields.
 */
package com.rennomex.event.comments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennomex.event.comments.R;

public final class EventIntroductoryItemBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, typed as the LinearLayout that bind casts the root to.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView introductoryCommentCount;

  @NonNull
  public final LinearLayout noPostPlaceholderContainer;

  @NonNull
  public final ImageView noPostPlaceholderIcon;

  @NonNull
  public final TextView noPostPlaceholderText;

  private EventIntroductoryItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView introductoryCommentCount,
      @NonNull LinearLayout noPostPlaceholderContainer, @NonNull ImageView noPostPlaceholderIcon,
      @NonNull TextView noPostPlaceholderText) {
    this.rootView = rootView;
    this.introductoryCommentCount = introductoryCommentCount;
    this.noPostPlaceholderContainer = noPostPlaceholderContainer;
    this.noPostPlaceholderIcon = noPostPlaceholderIcon;
    this.noPostPlaceholderText = noPostPlaceholderText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EventIntroductoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent, so the root gets no parent-derived layout params until a
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EventIntroductoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; a parent, if given, only supplies layout params. A true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.event_introductory_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EventIntroductoryItemBinding bind(@NonNull View rootView) {
    // Holds the id currently being searched, so that when the labeled block is left by a break it
    // names the view that was missing.
    int id;
    missingId: {
      id = R.id.introductory_comment_count;
      TextView introductoryCommentCount = ViewBindings.findChildViewById(rootView, id);
      if (introductoryCommentCount == null) {
        break missingId;
      }

      id = R.id.no_post_placeholder_container;
      LinearLayout noPostPlaceholderContainer = ViewBindings.findChildViewById(rootView, id);
      if (noPostPlaceholderContainer == null) {
        break missingId;
      }

      id = R.id.no_post_placeholder_icon;
      ImageView noPostPlaceholderIcon = ViewBindings.findChildViewById(rootView, id);
      if (noPostPlaceholderIcon == null) {
        break missingId;
      }

      id = R.id.no_post_placeholder_text;
      TextView noPostPlaceholderText = ViewBindings.findChildViewById(rootView, id);
      if (noPostPlaceholderText == null) {
        break missingId;
      }

      // Reached only if all four lookups returned non-null views; a root that is not a
      // LinearLayout throws ClassCastException at this cast.
      return new EventIntroductoryItemBinding((LinearLayout) rootView, introductoryCommentCount,
          noPostPlaceholderContainer, noPostPlaceholderIcon, noPostPlaceholderText);
    }
    // With the count text present but the placeholder container missing, id is
    // R.id.no_post_placeholder_container and the exception message ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
