/*
 * Binds the event_source_info_item layout, a FrameLayout root over fourteen required children,
 * among them a ConstraintLayout Barrier and a TextViewWithMoreButton. Both inflate overloads pass
 * the new tree to bind. bind searches for each child by ID in a fixed order and builds the binding
 * only when all fourteen are found. Otherwise it reports the ID of the first one missing and
 * returns no binding.
 */
package com.rennomex.event.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennomex.event.R;
import com.rennomex.event.customview.TextViewWithMoreButton;

import unnamed.BindingErrorReporter;

public final class EventSourceInfoItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * A ConstraintLayout helper rather than a visible widget, yet it is still required: bind fails
   * if no view carries this ID.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final TextView biasNotAvailable;

  @NonNull
  public final ConstraintLayout contentWithMedia;

  @NonNull
  public final TextView eventLocationAndTime;

  @NonNull
  public final FrameLayout eventMediaContainer;

  @NonNull
  public final ImageView eventMediaView;

  @NonNull
  public final ImageView eventMenuIcon;

  @NonNull
  public final TextView eventSource;

  @NonNull
  public final ImageView eventSourceIcon;

  /**
   * The inferred lookup type means bind throws ClassCastException if the view with this ID is not
   * a TextViewWithMoreButton.
   */
  @NonNull
  public final TextViewWithMoreButton eventText;

  @NonNull
  public final TextView eventTitle;

  @NonNull
  public final LinearLayout labelsLayout;

  @NonNull
  public final ImageView sortIcon;

  /**
   * A TextView here, while the source chip binding reads the same ID as an ImageView; each binding
   * casts to the type in its own layout.
   */
  @NonNull
  public final TextView sourcePaywall;

  /**
   * Stores the fourteen children and the root as given, without checks; bind calls it only when
   * every lookup returned non-null.
   */
  public EventSourceInfoItemBinding(@NonNull FrameLayout rootView, @NonNull Barrier barrier,
      @NonNull TextView biasNotAvailable, @NonNull ConstraintLayout contentWithMedia,
      @NonNull TextView eventLocationAndTime, @NonNull FrameLayout eventMediaContainer,
      @NonNull ImageView eventMediaView, @NonNull ImageView eventMenuIcon,
      @NonNull TextView eventSource, @NonNull ImageView eventSourceIcon,
      @NonNull TextViewWithMoreButton eventText, @NonNull TextView eventTitle,
      @NonNull LinearLayout labelsLayout, @NonNull ImageView sortIcon,
      @NonNull TextView sourcePaywall) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.biasNotAvailable = biasNotAvailable;
    this.contentWithMedia = contentWithMedia;
    this.eventLocationAndTime = eventLocationAndTime;
    this.eventMediaContainer = eventMediaContainer;
    this.eventMediaView = eventMediaView;
    this.eventMenuIcon = eventMenuIcon;
    this.eventSource = eventSource;
    this.eventSourceIcon = eventSourceIcon;
    this.eventText = eventText;
    this.eventTitle = eventTitle;
    this.labelsLayout = labelsLayout;
    this.sortIcon = sortIcon;
    this.sourcePaywall = sourcePaywall;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EventSourceInfoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EventSourceInfoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated with parent for layout params but not attached; with attachToParent
    // true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.event_source_info_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EventSourceInfoItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out
    // with its ID so it can be reported.
    int id;
    missingId: {
      // Lookups run in alphabetical order of ID name. If several views are missing, only the
      // earliest is reported; for example, barrier is reported before sortIcon.
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.biasNotAvailable;
      TextView biasNotAvailable = ViewBindings.findChildViewById(rootView, id);
      if (biasNotAvailable == null) {
        break missingId;
      }

      id = R.id.contentWithMedia;
      ConstraintLayout contentWithMedia = ViewBindings.findChildViewById(rootView, id);
      if (contentWithMedia == null) {
        break missingId;
      }

      id = R.id.eventLocationAndTime;
      TextView eventLocationAndTime = ViewBindings.findChildViewById(rootView, id);
      if (eventLocationAndTime == null) {
        break missingId;
      }

      id = R.id.eventMediaContainer;
      FrameLayout eventMediaContainer = ViewBindings.findChildViewById(rootView, id);
      if (eventMediaContainer == null) {
        break missingId;
      }

      id = R.id.eventMediaView;
      ImageView eventMediaView = ViewBindings.findChildViewById(rootView, id);
      if (eventMediaView == null) {
        break missingId;
      }

      id = R.id.eventMenuIcon;
      ImageView eventMenuIcon = ViewBindings.findChildViewById(rootView, id);
      if (eventMenuIcon == null) {
        break missingId;
      }

      id = R.id.eventSource;
      TextView eventSource = ViewBindings.findChildViewById(rootView, id);
      if (eventSource == null) {
        break missingId;
      }

      id = R.id.eventSourceIcon;
      ImageView eventSourceIcon = ViewBindings.findChildViewById(rootView, id);
      if (eventSourceIcon == null) {
        break missingId;
      }

      id = R.id.eventText;
      // The generic lookup is cast to the custom class at this assignment, so a view of another
      // class fails here and not later.
      TextViewWithMoreButton eventText = ViewBindings.findChildViewById(rootView, id);
      if (eventText == null) {
        break missingId;
      }

      id = R.id.eventTitle;
      TextView eventTitle = ViewBindings.findChildViewById(rootView, id);
      if (eventTitle == null) {
        break missingId;
      }

      id = R.id.labelsLayout;
      LinearLayout labelsLayout = ViewBindings.findChildViewById(rootView, id);
      if (labelsLayout == null) {
        break missingId;
      }

      id = R.id.sortIcon;
      ImageView sortIcon = ViewBindings.findChildViewById(rootView, id);
      if (sortIcon == null) {
        break missingId;
      }

      id = R.id.sourcePaywall;
      TextView sourcePaywall = ViewBindings.findChildViewById(rootView, id);
      if (sourcePaywall == null) {
        break missingId;
      }

      // All fourteen lookups succeeded. The root is cast to FrameLayout only now, so a root of
      // another class throws ClassCastException at this point.
      return new EventSourceInfoItemBinding((FrameLayout) rootView, barrier, biasNotAvailable,
          contentWithMedia, eventLocationAndTime, eventMediaContainer, eventMediaView,
          eventMenuIcon, eventSource, eventSourceIcon, eventText, eventTitle, labelsLayout, sortIcon,
          sourcePaywall);
    }
    // Only reachable through a break, so id names the first child whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrorReporter.report("Missing required view with ID: ".concat(missingId));
    // If report returns normally, the caller receives null instead of a binding.
    return null;
  }
}
