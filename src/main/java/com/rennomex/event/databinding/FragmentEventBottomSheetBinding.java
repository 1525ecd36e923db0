/*
 * Holds typed references to the views of the event bottom sheet layout, whose root is a
 * FrameLayout. The views include the sort labels and icon, the dialog actions, the event text and
 * source views, the media container and image, and a NestedScrollView. Either inflate overload
 * inflates the layout and hands its root to bind. bind resolves every child by ID in field order
 * and returns a binding only when all are present. Otherwise it reports the first missing ID and
 * returns null.
 */
package com.rennomex.event.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennomex.event.R;

import unnamed.BindingErrorReporter;

public final class FragmentEventBottomSheetBinding implements ViewBinding {
  /**
   * The layout root, returned by getRoot. Unlike the children, it is obtained by casting the view
   * passed to bind.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView biasSortText;

  @NonNull
  public final TextView buttonText;

  @NonNull
  public final TextView dialogClose;

  @NonNull
  public final ConstraintLayout dialogReadFullStory;

  @NonNull
  public final TextView dialogShareStory;

  /**
   * Typed as a plain View, like mediaDelimiter, because bind looks both up with no narrower type.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView eventLocationAndTime;

  @NonNull
  public final FrameLayout eventMediaContainer;

  @NonNull
  public final ImageView eventMediaView;

  @NonNull
  public final TextView eventSource;

  @NonNull
  public final ImageView eventSourceIcon;

  @NonNull
  public final TextView eventText;

  @NonNull
  public final TextView eventTitle;

  @NonNull
  public final TextView locationSortText;

  @NonNull
  public final View mediaDelimiter;

  @NonNull
  public final ImageView paywall;

  /**
   * Found by ID like the other children, so it must sit below the root rather than be the root.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ImageView sortIcon;

  @NonNull
  public final TextView timeSortText;

  /**
   * Assigns each view unchanged. Only bind guarantees the arguments are non-null, so direct
   * callers carry that duty.
   */
  public FragmentEventBottomSheetBinding(@NonNull FrameLayout rootView,
      @NonNull TextView biasSortText, @NonNull TextView buttonText, @NonNull TextView dialogClose,
      @NonNull ConstraintLayout dialogReadFullStory, @NonNull TextView dialogShareStory,
      @NonNull View divider, @NonNull TextView eventLocationAndTime,
      @NonNull FrameLayout eventMediaContainer, @NonNull ImageView eventMediaView,
      @NonNull TextView eventSource, @NonNull ImageView eventSourceIcon,
      @NonNull TextView eventText, @NonNull TextView eventTitle,
      @NonNull TextView locationSortText, @NonNull View mediaDelimiter, @NonNull ImageView paywall,
      @NonNull NestedScrollView scrollView, @NonNull ImageView sortIcon,
      @NonNull TextView timeSortText) {
    this.rootView = rootView;
    this.biasSortText = biasSortText;
    this.buttonText = buttonText;
    this.dialogClose = dialogClose;
    this.dialogReadFullStory = dialogReadFullStory;
    this.dialogShareStory = dialogShareStory;
    this.divider = divider;
    this.eventLocationAndTime = eventLocationAndTime;
    this.eventMediaContainer = eventMediaContainer;
    this.eventMediaView = eventMediaView;
    this.eventSource = eventSource;
    this.eventSourceIcon = eventSourceIcon;
    this.eventText = eventText;
    this.eventTitle = eventTitle;
    this.locationSortText = locationSortText;
    this.mediaDelimiter = mediaDelimiter;
    this.paywall = paywall;
    this.scrollView = scrollView;
    this.sortIcon = sortIcon;
    this.timeSortText = timeSortText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no parent layout params and stays detached.
   */
  public static FragmentEventBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentEventBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the bottom sheet's own root instead of the parent. The
    // root is attached by hand afterwards, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_event_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the required children in field order under rootView. The first null result ends the
   * labeled block, so only the first missing ID is ever reported and later lookups do not run.
   */
  public static FragmentEventBottomSheetBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the failure message can name the missing view.
    int id;
    // Breaking out skips the return and lands on the error path with id still naming the failed
    // lookup. Running to the end returns the binding.
    missingId: {
      id = R.id.biasSortText;
      TextView biasSortText = ViewBindings.findChildViewById(rootView, id);
      if (biasSortText == null) {
        break missingId;
      }

      id = R.id.buttonText;
      TextView buttonText = ViewBindings.findChildViewById(rootView, id);
      if (buttonText == null) {
        break missingId;
      }

      id = R.id.dialogClose;
      TextView dialogClose = ViewBindings.findChildViewById(rootView, id);
      if (dialogClose == null) {
        break missingId;
      }

      id = R.id.dialogReadFullStory;
      ConstraintLayout dialogReadFullStory = ViewBindings.findChildViewById(rootView, id);
      if (dialogReadFullStory == null) {
        break missingId;
      }

      id = R.id.dialogShareStory;
      TextView dialogShareStory = ViewBindings.findChildViewById(rootView, id);
      if (dialogShareStory == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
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

      // Looked up separately from eventMediaContainer, so the binding needs both IDs to exist even
      // if the image sits inside the container.
      id = R.id.eventMediaView;
      ImageView eventMediaView = ViewBindings.findChildViewById(rootView, id);
      if (eventMediaView == null) {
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
      TextView eventText = ViewBindings.findChildViewById(rootView, id);
      if (eventText == null) {
        break missingId;
      }

      id = R.id.eventTitle;
      TextView eventTitle = ViewBindings.findChildViewById(rootView, id);
      if (eventTitle == null) {
        break missingId;
      }

      id = R.id.locationSortText;
      TextView locationSortText = ViewBindings.findChildViewById(rootView, id);
      if (locationSortText == null) {
        break missingId;
      }

      id = R.id.mediaDelimiter;
      View mediaDelimiter = ViewBindings.findChildViewById(rootView, id);
      if (mediaDelimiter == null) {
        break missingId;
      }

      id = R.id.paywall;
      ImageView paywall = ViewBindings.findChildViewById(rootView, id);
      if (paywall == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.sortIcon;
      ImageView sortIcon = ViewBindings.findChildViewById(rootView, id);
      if (sortIcon == null) {
        break missingId;
      }

      id = R.id.timeSortText;
      TextView timeSortText = ViewBindings.findChildViewById(rootView, id);
      if (timeSortText == null) {
        break missingId;
      }

      // The cast assumes the layout root is a FrameLayout and throws ClassCastException for any
      // other root type.
      return new FragmentEventBottomSheetBinding((FrameLayout) rootView, biasSortText, buttonText,
          dialogClose, dialogReadFullStory, dialogShareStory, divider, eventLocationAndTime,
          eventMediaContainer, eventMediaView, eventSource, eventSourceIcon, eventText, eventTitle,
          locationSortText, mediaDelimiter, paywall, scrollView, sortIcon, timeSortText);
    }
    // Example: if only paywall is missing, the fifteen lookups before it succeed and id holds
    // R.id.paywall. The message then ends with a name of the form package:id/paywall.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrorReporter.report("Missing required view with ID: ".concat(missingId));
    // Reached only when report returns normally. The caller then receives null instead of a
    // binding.
    return null;
  }
}
