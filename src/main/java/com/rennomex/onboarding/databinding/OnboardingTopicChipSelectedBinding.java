/*
 * Wraps the onboarding_topic_chip_selected layout, giving typed access to its LinearLayout root
 * and its topic_text TextView. The two inflate overloads inflate the layout and hand the root to
 * bind, which looks up topic_text and either returns a binding or reports the missing ID and
 * returns null. Callers must therefore handle a null result from every factory method here.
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

public final class OnboardingTopicChipSelectedBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView topicText;

  public OnboardingTopicChipSelectedBinding(@NonNull LinearLayout rootView,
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
  public static OnboardingTopicChipSelectedBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching, so the root carries no container
    // layout params.
    return inflate(inflater, null, false);
  }

  @Nullable
  public static OnboardingTopicChipSelectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater; parent is used only for layout params, and addView
    // below runs only when attachToParent is true.
    View root = inflater.inflate(R.layout.onboarding_topic_chip_selected, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Nullable
  public static OnboardingTopicChipSelectedBinding bind(@NonNull View rootView) {
    // Leaving the labeled block means a required child view was not found.
    int id;
    missingId: {
      id = R.id.topic_text;
      TextView topicText = ViewBindings.findChildViewById(rootView, id);
      if (topicText == null) {
        break missingId;
      }

      // Casting the root to LinearLayout relies on the layout's root being that type; otherwise a
      // ClassCastException escapes instead of a null return.
      return new OnboardingTopicChipSelectedBinding((LinearLayout) rootView, topicText);
    }
    // The resource name in package:type/entry form makes the reported message show which view was
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrorReporter.reportMissingId("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
