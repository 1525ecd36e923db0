/*
 * Gives typed access to the views of the event_additional_simple_bias_layout resource. Both
 * inflate overloads build the view tree and pass its root to bind, which looks up each required
 * child by ID and hands them to the constructor; bind also accepts a root inflated elsewhere. The
 * binding only keeps references, so it shares the views with whatever hierarchy holds them.
 */
package com.rennomex.eventlist.databinding;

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

import unnamed.BindingErrorReporter;
import com.rennomex.eventlist.BiasItemView;
import com.rennomex.eventlist.R;

public final class EventAdditionalSimpleBiasLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the root it receives to ConstraintLayout, so the layout's top
   * element must be of that class.
   */
  @NonNull public final ConstraintLayout rootView;

  @NonNull public final BiasItemView centerCoverage;

  @NonNull public final TextView coverageSourcesText;

  @NonNull public final TextView coverageText;

  @NonNull public final ImageView expandAnalysis;

  @NonNull public final BiasItemView leftCoverage;

  @NonNull public final BiasItemView rightCoverage;

  @NonNull public final ConstraintLayout simpleBiasContainer;

  public EventAdditionalSimpleBiasLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull BiasItemView centerCoverage, @NonNull TextView coverageSourcesText,
      @NonNull TextView coverageText, @NonNull ImageView expandAnalysis,
      @NonNull BiasItemView leftCoverage, @NonNull BiasItemView rightCoverage,
      @NonNull ConstraintLayout simpleBiasContainer) {
    this.rootView = rootView;
    this.centerCoverage = centerCoverage;
    this.coverageSourcesText = coverageSourcesText;
    this.coverageText = coverageText;
    this.expandAnalysis = expandAnalysis;
    this.leftCoverage = leftCoverage;
    this.rightCoverage = rightCoverage;
    this.simpleBiasContainer = simpleBiasContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EventAdditionalSimpleBiasLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root comes back detached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EventAdditionalSimpleBiasLayoutBinding inflate(
      @NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Always inflates with attachToRoot false and attaches separately below, so bind still
    // receives the layout's own root rather than the parent; when attachToParent is true, parent
    // must be non-null.
    View root = inflater.inflate(R.layout.event_additional_simple_bias_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EventAdditionalSimpleBiasLayoutBinding bind(@NonNull View rootView) {
    // Looks up every required child view; leaves the block at the first one that is missing.
    int id;
    // id is set before each lookup, so after a break it holds the ID that was missing; lookups run
    // in this order and only the first miss is reported, e.g. with coverageText and leftCoverage
    // both absent the message names coverageText.
    missingId: {
      id = R.id.centerCoverage;
      // The result is cast to the declared type, so a child with this ID but another class throws
      // ClassCastException rather than yielding null.
      BiasItemView centerCoverage = ViewBindings.findChildViewById(rootView, id);
      if (centerCoverage == null) {
        break missingId;
      }

      id = R.id.coverageSourcesText;
      TextView coverageSourcesText = ViewBindings.findChildViewById(rootView, id);
      if (coverageSourcesText == null) {
        break missingId;
      }

      id = R.id.coverageText;
      TextView coverageText = ViewBindings.findChildViewById(rootView, id);
      if (coverageText == null) {
        break missingId;
      }

      id = R.id.expandAnalysis;
      ImageView expandAnalysis = ViewBindings.findChildViewById(rootView, id);
      if (expandAnalysis == null) {
        break missingId;
      }

      id = R.id.leftCoverage;
      BiasItemView leftCoverage = ViewBindings.findChildViewById(rootView, id);
      if (leftCoverage == null) {
        break missingId;
      }

      id = R.id.rightCoverage;
      BiasItemView rightCoverage = ViewBindings.findChildViewById(rootView, id);
      if (rightCoverage == null) {
        break missingId;
      }

      id = R.id.simpleBiasContainer;
      ConstraintLayout simpleBiasContainer = ViewBindings.findChildViewById(rootView, id);
      if (simpleBiasContainer == null) {
        break missingId;
      }

      return new EventAdditionalSimpleBiasLayoutBinding((ConstraintLayout) rootView, centerCoverage,
          coverageSourcesText, coverageText, expandAnalysis, leftCoverage, rightCoverage,
          simpleBiasContainer);
    }
    // Runs only after a break; getResourceName expands the saved ID into its full resource name
    // for the message, and null is returned after the report call.
    BindingErrorReporter.report("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    return null;
  }
}
