/*
 * Wraps the inflated topic chip layout, a LinearLayout root holding one TextView, so callers reach
 * the text without repeated lookups. Both inflate overloads inflate the layout and pass its root
 * to bind, which either builds the binding or reports the missing view's ID.
 */
package com.rennomex.event.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennomex.event.R;

import unnamed.BindingErrorReporter;

public final class EventTopicChipBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView topicText;

  public EventTopicChipBinding(@NonNull LinearLayout rootView, @NonNull TextView topicText) {
    this.rootView = rootView;
    this.topicText = topicText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  public static EventTopicChipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static EventTopicChipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToParent as false makes inflate return the layout root rather than the parent,
    // so bind gets the right view. Attaching is then done by hand, so a true attachToParent needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.event_topic_chip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static EventTopicChipBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the failure message can name the missing view.
    int id;
    missingId: {
      id = R.id.topicText;
      TextView topicText = ViewBindings.findChildViewById(rootView, id);
      if (topicText == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException.
      return new EventTopicChipBinding((LinearLayout) rootView, topicText);
    }
    // Reached only through the break, with id still R.id.topicText, which getResourceName turns
    // into a name of the form package:id/topicText.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrorReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
