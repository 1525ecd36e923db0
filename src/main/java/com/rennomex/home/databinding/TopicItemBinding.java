/*
 * Connects the topic_item layout, whose root is a CardView, to an ImageView, an ImageButton and a
 * TextView found beneath it by id. Callers get an instance from inflate, which creates the layout
 * and forwards its root to bind, or they call bind on a root that already exists. Either way, all
 * three lookups must succeed before the constructor runs.
 */
package com.rennomex.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennomex.home.R;

import unnamed.BindingErrorReporter;

public final class TopicItemBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final ImageView interestMedia;

  @NonNull
  public final ImageButton interestMenuIcon;

  @NonNull
  public final TextView interestTitle;

  public TopicItemBinding(@NonNull CardView rootView, @NonNull ImageView interestMedia,
      @NonNull ImageButton interestMenuIcon, @NonNull TextView interestTitle) {
    this.rootView = rootView;
    this.interestMedia = interestMedia;
    this.interestMenuIcon = interestMenuIcon;
    this.interestTitle = interestTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static TopicItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopicItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the CardView root, not parent. parent only
    // shapes the root's layout params, and addView below attaches it when asked, which then
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.topic_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopicItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order interestMedia, interestMenuIcon, interestTitle. A null breaks out
    // of this block with id holding the failing id.
    missingId: {
      id = R.id.interestMedia;
      ImageView interestMedia = ViewBindings.findChildViewById(rootView, id);
      if (interestMedia == null) {
        break missingId;
      }

      id = R.id.interestMenuIcon;
      ImageButton interestMenuIcon = ViewBindings.findChildViewById(rootView, id);
      if (interestMenuIcon == null) {
        break missingId;
      }

      id = R.id.interestTitle;
      TextView interestTitle = ViewBindings.findChildViewById(rootView, id);
      if (interestTitle == null) {
        break missingId;
      }

      // The CardView cast ties this binding to a layout whose top-level element is a CardView.
      return new TopicItemBinding((CardView) rootView, interestMedia, interestMenuIcon,
          interestTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrorReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
