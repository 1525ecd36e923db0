/*
 * Gives typed access to the views of the event_additional_extended_bias_layout resource. The root
 * is a LinearLayout holding left, center and right groups, each with a bar, a container, two
 * BiasItemView instances and two TextViews, plus an openEventRoomButton text view. Callers get an
 * instance from inflate, which builds the view tree from the resource and passes its root to bind,
 * or from bind directly on a tree that is already inflated. bind looks up nineteen children by id
 * in a fixed order and constructs the binding only once every lookup has found its view; the
 * public final fields then hold those views for the life of the binding.
 */
package com.rennomex.eventlist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import unnamed.BindingErrorReporter;
import com.rennomex.eventlist.BiasItemView;
import com.rennomex.eventlist.R;

public final class EventAdditionalExtendedBiasLayoutBinding implements ViewBinding {
  /**
   * Root of the inflated layout and the value getRoot returns. bind fills it by casting the given
   * view to LinearLayout, so the layout's root must be a LinearLayout.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout centerBar;

  @NonNull
  public final ConstraintLayout centerContainer;

  @NonNull
  public final BiasItemView centerCoverageBackground;

  @NonNull
  public final TextView centerCoverageText;

  @NonNull
  public final TextView centerCoverageValue;

  @NonNull
  public final BiasItemView centerExtendedCoverage;

  /**
   * Refers to the same object as rootView. bind takes it from the root itself rather than from an
   * id lookup, so it is not a separate child view.
   */
  @NonNull
  public final LinearLayout extendedBiasContainer;

  @NonNull
  public final ConstraintLayout leftBar;

  @NonNull
  public final ConstraintLayout leftContainer;

  @NonNull
  public final BiasItemView leftCoverageBackground;

  @NonNull
  public final TextView leftCoverageText;

  @NonNull
  public final TextView leftCoverageValue;

  @NonNull
  public final BiasItemView leftExtendedCoverage;

  @NonNull
  public final TextView openEventRoomButton;

  @NonNull
  public final ConstraintLayout rightBar;

  @NonNull
  public final ConstraintLayout rightContainer;

  @NonNull
  public final BiasItemView rightCoverageBackground;

  @NonNull
  public final TextView rightCoverageText;

  @NonNull
  public final TextView rightCoverageValue;

  @NonNull
  public final BiasItemView rightExtendedCoverage;

  /**
   * Stores each view exactly as given, without checking it. Only bind first confirms that every
   * child exists, so code calling this constructor directly must pass the matching non-null views
   * itself.
   */
  public EventAdditionalExtendedBiasLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout centerBar, @NonNull ConstraintLayout centerContainer,
      @NonNull BiasItemView centerCoverageBackground, @NonNull TextView centerCoverageText,
      @NonNull TextView centerCoverageValue, @NonNull BiasItemView centerExtendedCoverage,
      @NonNull LinearLayout extendedBiasContainer, @NonNull ConstraintLayout leftBar,
      @NonNull ConstraintLayout leftContainer, @NonNull BiasItemView leftCoverageBackground,
      @NonNull TextView leftCoverageText, @NonNull TextView leftCoverageValue,
      @NonNull BiasItemView leftExtendedCoverage, @NonNull TextView openEventRoomButton,
      @NonNull ConstraintLayout rightBar, @NonNull ConstraintLayout rightContainer,
      @NonNull BiasItemView rightCoverageBackground, @NonNull TextView rightCoverageText,
      @NonNull TextView rightCoverageValue, @NonNull BiasItemView rightExtendedCoverage) {
    this.rootView = rootView;
    this.centerBar = centerBar;
    this.centerContainer = centerContainer;
    this.centerCoverageBackground = centerCoverageBackground;
    this.centerCoverageText = centerCoverageText;
    this.centerCoverageValue = centerCoverageValue;
    this.centerExtendedCoverage = centerExtendedCoverage;
    this.extendedBiasContainer = extendedBiasContainer;
    this.leftBar = leftBar;
    this.leftContainer = leftContainer;
    this.leftCoverageBackground = leftCoverageBackground;
    this.leftCoverageText = leftCoverageText;
    this.leftCoverageValue = leftCoverageValue;
    this.leftExtendedCoverage = leftExtendedCoverage;
    this.openEventRoomButton = openEventRoomButton;
    this.rightBar = rightBar;
    this.rightContainer = rightContainer;
    this.rightCoverageBackground = rightCoverageBackground;
    this.rightCoverageText = rightCoverageText;
    this.rightCoverageValue = rightCoverageValue;
    this.rightExtendedCoverage = rightExtendedCoverage;
  }

  /**
   * Returns the LinearLayout root, which is the same view that bind received.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is not attached anywhere and gets no layout params from a
   * container; the caller must add it to a hierarchy later.
   */
  @NonNull
  public static EventAdditionalExtendedBiasLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EventAdditionalExtendedBiasLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching, so the returned view is the layout's own
    // root rather than the parent. A non-null parent still lets the inflater build layout params
    // for that root, and attaching is then done by hand below.
    View root = inflater.inflate(R.layout.event_additional_extended_bias_layout, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EventAdditionalExtendedBiasLayoutBinding bind(@NonNull View rootView) {
    // Any missing child view leaves the block with its id for the error report below.
    int id;
    // Example: if leftBar and rightBar are both absent, the break at leftBar fires first, id still
    // holds R.id.leftBar, and only that id is reported.
    missingId: {
      id = R.id.centerBar;
      ConstraintLayout centerBar = ViewBindings.findChildViewById(rootView, id);
      if (centerBar == null) {
        break missingId;
      }

      id = R.id.centerContainer;
      ConstraintLayout centerContainer = ViewBindings.findChildViewById(rootView, id);
      if (centerContainer == null) {
        break missingId;
      }

      id = R.id.centerCoverageBackground;
      BiasItemView centerCoverageBackground = ViewBindings.findChildViewById(rootView, id);
      if (centerCoverageBackground == null) {
        break missingId;
      }

      id = R.id.centerCoverageText;
      TextView centerCoverageText = ViewBindings.findChildViewById(rootView, id);
      if (centerCoverageText == null) {
        break missingId;
      }

      id = R.id.centerCoverageValue;
      TextView centerCoverageValue = ViewBindings.findChildViewById(rootView, id);
      if (centerCoverageValue == null) {
        break missingId;
      }

      id = R.id.centerExtendedCoverage;
      BiasItemView centerExtendedCoverage = ViewBindings.findChildViewById(rootView, id);
      if (centerExtendedCoverage == null) {
        break missingId;
      }

      // The root itself is taken as the extended bias container. This cast, like the one in the
      // return below, throws ClassCastException if the root is not a LinearLayout, and it runs
      // only after the six center lookups have passed.
      LinearLayout extendedBiasContainer = (LinearLayout) rootView;

      id = R.id.leftBar;
      ConstraintLayout leftBar = ViewBindings.findChildViewById(rootView, id);
      if (leftBar == null) {
        break missingId;
      }

      id = R.id.leftContainer;
      ConstraintLayout leftContainer = ViewBindings.findChildViewById(rootView, id);
      if (leftContainer == null) {
        break missingId;
      }

      id = R.id.leftCoverageBackground;
      BiasItemView leftCoverageBackground = ViewBindings.findChildViewById(rootView, id);
      if (leftCoverageBackground == null) {
        break missingId;
      }

      id = R.id.leftCoverageText;
      TextView leftCoverageText = ViewBindings.findChildViewById(rootView, id);
      if (leftCoverageText == null) {
        break missingId;
      }

      id = R.id.leftCoverageValue;
      TextView leftCoverageValue = ViewBindings.findChildViewById(rootView, id);
      if (leftCoverageValue == null) {
        break missingId;
      }

      id = R.id.leftExtendedCoverage;
      BiasItemView leftExtendedCoverage = ViewBindings.findChildViewById(rootView, id);
      if (leftExtendedCoverage == null) {
        break missingId;
      }

      id = R.id.openEventRoomButton;
      TextView openEventRoomButton = ViewBindings.findChildViewById(rootView, id);
      if (openEventRoomButton == null) {
        break missingId;
      }

      id = R.id.rightBar;
      ConstraintLayout rightBar = ViewBindings.findChildViewById(rootView, id);
      if (rightBar == null) {
        break missingId;
      }

      id = R.id.rightContainer;
      ConstraintLayout rightContainer = ViewBindings.findChildViewById(rootView, id);
      if (rightContainer == null) {
        break missingId;
      }

      id = R.id.rightCoverageBackground;
      BiasItemView rightCoverageBackground = ViewBindings.findChildViewById(rootView, id);
      if (rightCoverageBackground == null) {
        break missingId;
      }

      id = R.id.rightCoverageText;
      TextView rightCoverageText = ViewBindings.findChildViewById(rootView, id);
      if (rightCoverageText == null) {
        break missingId;
      }

      id = R.id.rightCoverageValue;
      TextView rightCoverageValue = ViewBindings.findChildViewById(rootView, id);
      if (rightCoverageValue == null) {
        break missingId;
      }

      id = R.id.rightExtendedCoverage;
      BiasItemView rightExtendedCoverage = ViewBindings.findChildViewById(rootView, id);
      if (rightExtendedCoverage == null) {
        break missingId;
      }

      // Reached only after all nineteen lookups have succeeded, so every field of the new binding
      // is non-null.
      return new EventAdditionalExtendedBiasLayoutBinding((LinearLayout) rootView, centerBar,
          centerContainer, centerCoverageBackground, centerCoverageText, centerCoverageValue,
          centerExtendedCoverage, extendedBiasContainer, leftBar, leftContainer,
          leftCoverageBackground, leftCoverageText, leftCoverageValue, leftExtendedCoverage,
          openEventRoomButton, rightBar, rightContainer, rightCoverageBackground, rightCoverageText,
          rightCoverageValue, rightExtendedCoverage);
    }
    // getResourceName turns the numeric id into a name of the form package:type/entry, so the
    // message names the missing view, for example ending in id/leftBar.
    String missingId = rootView.getResources().getResourceName(id);
    // The message reaches BindingErrorReporter.report and then null is returned, despite the @NonNull on this method.
    // Callers only get a usable binding if BindingErrorReporter.report does not return normally.
    BindingErrorReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
