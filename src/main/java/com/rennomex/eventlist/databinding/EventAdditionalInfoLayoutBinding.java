/*
 * Binds the event_additional_info_layout views to typed fields. These are a ConstraintLayout root
 * that also serves as the event source container, a menu anchor view with an icon and counter
 * text, source name and count texts, and five source icons. inflate builds the tree from the
 * resource and hands its root to bind, which resolves each required child by id before
 * constructing the binding.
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
import com.rennomex.eventlist.R;

public final class EventAdditionalInfoLayoutBinding implements ViewBinding {
  /**
   * Root of the layout and the value getRoot returns. bind casts the given view to
   * ConstraintLayout to fill it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Typed only as View, so any view class that carries this id in the layout satisfies the lookup.
   */
  @NonNull
  public final View anchorMenu;

  @NonNull
  public final TextView eventMenuCounterIcon;

  @NonNull
  public final ImageView eventMenuIcon;

  /**
   * Same object as rootView, since bind takes it from the root rather than by id.
   */
  @NonNull
  public final ConstraintLayout eventSourceContainer;

  @NonNull
  public final TextView eventSourceCount;

  @NonNull
  public final TextView eventSourceName;

  @NonNull
  public final ImageView sourceIcon1;

  @NonNull
  public final ImageView sourceIcon2;

  @NonNull
  public final ImageView sourceIcon3;

  @NonNull
  public final ImageView sourceIcon4;

  @NonNull
  public final ImageView sourceIcon5;

  public EventAdditionalInfoLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull View anchorMenu, @NonNull TextView eventMenuCounterIcon,
      @NonNull ImageView eventMenuIcon, @NonNull ConstraintLayout eventSourceContainer,
      @NonNull TextView eventSourceCount, @NonNull TextView eventSourceName,
      @NonNull ImageView sourceIcon1, @NonNull ImageView sourceIcon2,
      @NonNull ImageView sourceIcon3, @NonNull ImageView sourceIcon4,
      @NonNull ImageView sourceIcon5) {
    this.rootView = rootView;
    this.anchorMenu = anchorMenu;
    this.eventMenuCounterIcon = eventMenuCounterIcon;
    this.eventMenuIcon = eventMenuIcon;
    this.eventSourceContainer = eventSourceContainer;
    this.eventSourceCount = eventSourceCount;
    this.eventSourceName = eventSourceName;
    this.sourceIcon1 = sourceIcon1;
    this.sourceIcon2 = sourceIcon2;
    this.sourceIcon3 = sourceIcon3;
    this.sourceIcon4 = sourceIcon4;
    this.sourceIcon5 = sourceIcon5;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EventAdditionalInfoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EventAdditionalInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the layout root instead of the parent. When attachToParent is
    // true the root is added by hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.event_additional_info_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EventAdditionalInfoLayoutBinding bind(@NonNull View rootView) {
    // Any missing child view leaves the block with its id for the error report below.
    int id;
    missingId: {
      id = R.id.anchorMenu;
      View anchorMenu = ViewBindings.findChildViewById(rootView, id);
      if (anchorMenu == null) {
        break missingId;
      }

      id = R.id.eventMenuCounterIcon;
      TextView eventMenuCounterIcon = ViewBindings.findChildViewById(rootView, id);
      if (eventMenuCounterIcon == null) {
        break missingId;
      }

      id = R.id.eventMenuIcon;
      ImageView eventMenuIcon = ViewBindings.findChildViewById(rootView, id);
      if (eventMenuIcon == null) {
        break missingId;
      }

      // This cast runs after the first three lookups. A root that is not a ConstraintLayout throws
      // ClassCastException here instead of being reported through the missing-id path.
      ConstraintLayout eventSourceContainer = (ConstraintLayout) rootView;

      id = R.id.eventSourceCount;
      TextView eventSourceCount = ViewBindings.findChildViewById(rootView, id);
      if (eventSourceCount == null) {
        break missingId;
      }

      id = R.id.eventSourceName;
      TextView eventSourceName = ViewBindings.findChildViewById(rootView, id);
      if (eventSourceName == null) {
        break missingId;
      }

      id = R.id.sourceIcon1;
      ImageView sourceIcon1 = ViewBindings.findChildViewById(rootView, id);
      if (sourceIcon1 == null) {
        break missingId;
      }

      id = R.id.sourceIcon2;
      ImageView sourceIcon2 = ViewBindings.findChildViewById(rootView, id);
      if (sourceIcon2 == null) {
        break missingId;
      }

      id = R.id.sourceIcon3;
      ImageView sourceIcon3 = ViewBindings.findChildViewById(rootView, id);
      if (sourceIcon3 == null) {
        break missingId;
      }

      id = R.id.sourceIcon4;
      ImageView sourceIcon4 = ViewBindings.findChildViewById(rootView, id);
      if (sourceIcon4 == null) {
        break missingId;
      }

      id = R.id.sourceIcon5;
      ImageView sourceIcon5 = ViewBindings.findChildViewById(rootView, id);
      if (sourceIcon5 == null) {
        break missingId;
      }

      // Reached only when all ten id lookups have succeeded.
      return new EventAdditionalInfoLayoutBinding((ConstraintLayout) rootView, anchorMenu,
          eventMenuCounterIcon, eventMenuIcon, eventSourceContainer, eventSourceCount, eventSourceName,
          sourceIcon1, sourceIcon2, sourceIcon3, sourceIcon4, sourceIcon5);
    }
    // The first id not found in lookup order decides the message. For example, a layout lacking
    // both sourceIcon4 and sourceIcon5 reports only sourceIcon4, as a name ending in
    // id/sourceIcon4.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrorReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
