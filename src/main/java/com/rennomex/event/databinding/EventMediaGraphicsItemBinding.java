/*
 * Binds event_media_graphics_item, whose root is itself a UCICHorizontalAutoPlayLayout holding a
 * TextView mediaCounter and a RecyclerView mediaRecyclerView. The root is exposed twice, through
 * getRoot and through the autoPlayLayout field, and both refer to the same object. bind casts the
 * root, looks up the two children and throws on the first one missing.
 */
package com.rennomex.event.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennomex.event.R;

import vc.ucic.custom.UCICHorizontalAutoPlayLayout;

public final class EventMediaGraphicsItemBinding implements ViewBinding {
  @NonNull
  private final UCICHorizontalAutoPlayLayout rootView;

  /**
   * Refers to the same object as rootView; both come from a cast of the same view in bind.
   */
  @NonNull
  public final UCICHorizontalAutoPlayLayout autoPlayLayout;

  @NonNull
  public final TextView mediaCounter;

  @NonNull
  public final RecyclerView mediaRecyclerView;

  private EventMediaGraphicsItemBinding(@NonNull UCICHorizontalAutoPlayLayout rootView,
      @NonNull UCICHorizontalAutoPlayLayout autoPlayLayout, @NonNull TextView mediaCounter,
      @NonNull RecyclerView mediaRecyclerView) {
    this.rootView = rootView;
    this.autoPlayLayout = autoPlayLayout;
    this.mediaCounter = mediaCounter;
    this.mediaRecyclerView = mediaRecyclerView;
  }

  @Override
  @NonNull
  public UCICHorizontalAutoPlayLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EventMediaGraphicsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EventMediaGraphicsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs LayoutParams here; adding the view is decided by attachToParent
    // below.
    View root = inflater.inflate(R.layout.event_media_graphics_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EventMediaGraphicsItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The root needs no lookup, so there is no null check and id is not set here. A wrong root
      // type throws ClassCastException before any child lookup.
      UCICHorizontalAutoPlayLayout autoPlayLayout = (UCICHorizontalAutoPlayLayout) rootView;

      id = R.id.mediaCounter;
      TextView mediaCounter = ViewBindings.findChildViewById(rootView, id);
      if (mediaCounter == null) {
        break missingId;
      }

      // If this lookup fails, id holds R.id.mediaRecyclerView and the message names it, even
      // though mediaCounter was already found.
      id = R.id.mediaRecyclerView;
      RecyclerView mediaRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mediaRecyclerView == null) {
        break missingId;
      }

      return new EventMediaGraphicsItemBinding((UCICHorizontalAutoPlayLayout) rootView, autoPlayLayout,
          mediaCounter, mediaRecyclerView);
    }
    // Builds the message from the resource name of whichever child id was set last.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
