/*
 * Holds references to five child views of an inflated carousel_event_compact_item layout, whose
 * root must be a LinearLayout. The inflate overloads create the tree and pass its root to bind.
 * bind finds the children by ID and builds the binding only if none is missing.
 */
package com.rennomex.eventlist.databinding;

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

import unnamed.BindingErrorReporter;
import com.rennomex.eventlist.R;

public final class CarouselEventCompactItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView_;

  /**
   * Typed as plain View, so any widget class under this ID satisfies the lookup; the same holds
   * for shadow.
   */
  @NonNull
  public final View anchorMenu;

  @NonNull
  public final TextView eventDetails;

  @NonNull
  public final ImageView eventMediaView;

  @NonNull
  public final TextView eventTitle;

  @NonNull
  public final View shadow;

  public CarouselEventCompactItemBinding(@NonNull LinearLayout rootView_, @NonNull View anchorMenu,
      @NonNull TextView eventDetails, @NonNull ImageView eventMediaView,
      @NonNull TextView eventTitle, @NonNull View shadow) {
    this.rootView_ = rootView_;
    this.anchorMenu = anchorMenu;
    this.eventDetails = eventDetails;
    this.eventMediaView = eventMediaView;
    this.eventTitle = eventTitle;
    this.shadow = shadow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static CarouselEventCompactItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CarouselEventCompactItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout parameters here. Attaching happens through addView
    // below so that bind receives the inflated root, not the container, and a true attachToParent
    // with a null parent fails at that call.
    View root = inflater.inflate(R.layout.carousel_event_compact_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CarouselEventCompactItemBinding bind(@NonNull View rootView) {
    // Records the ID being searched, so the code after the block can report which view was absent.
    int id;
    missingId: {
      id = R.id.anchorMenu;
      View anchorMenu = ViewBindings.findChildViewById(rootView, id);
      if (anchorMenu == null) {
        break missingId;
      }

      id = R.id.eventDetails;
      TextView eventDetails = ViewBindings.findChildViewById(rootView, id);
      if (eventDetails == null) {
        break missingId;
      }

      id = R.id.eventMediaView;
      ImageView eventMediaView = ViewBindings.findChildViewById(rootView, id);
      if (eventMediaView == null) {
        break missingId;
      }

      id = R.id.eventTitle;
      TextView eventTitle = ViewBindings.findChildViewById(rootView, id);
      if (eventTitle == null) {
        break missingId;
      }

      id = R.id.shadow;
      View shadow = ViewBindings.findChildViewById(rootView, id);
      if (shadow == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new CarouselEventCompactItemBinding((LinearLayout) rootView, anchorMenu, eventDetails,
          eventMediaView, eventTitle, shadow);
    }
    // For instance, a missing eventMediaView leaves id at R.id.eventMediaView, so the message
    // names that view and the later lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrorReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
