/*
 * Wraps the onboarding_topic_chip layout so callers get its LinearLayout root and its topic_text
 * TextView as typed fields instead of looking views up by ID themselves. Both inflate overloads
 * end in bind, which either builds the binding or reports the missing ID and returns null, so
 * every caller has to null-check the result.
 */
package com.rennomex.onboarding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennomex.onboarding.R;

import unnamed.BindingErrorReporter;

public final class OnboardingTopicChipBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView topicText;

  public OnboardingTopicChipBinding(@NonNull LinearLayout rootView,
      @NonNull TextView topicText) {
    this.rootView = rootView;
    this.topicText = topicText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @Nullable
  public static OnboardingTopicChipBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no layout params from a container and is never
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @Nullable
  public static OnboardingTopicChipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; parent only supplies layout params here, and
    // attaching is done by hand below only when asked.
    View root = inflater.inflate(R.layout.onboarding_topic_chip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Nullable
  public static OnboardingTopicChipBinding bind(@NonNull View rootView) {
    // Leaving the labeled block means a required child view was not found.
    int id;
    missingId: {
      id = R.id.topic_text;
      TextView topicText = ViewBindings.findChildViewById(rootView, id);
      if (topicText == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException here instead of reaching the null return.
      return new OnboardingTopicChipBinding((LinearLayout) rootView, topicText);
    }
    // Turns the numeric ID into its resource name in package:type/entry form so the reported
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrorReporter.reportMissingId("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
