/*
 * Holds typed references to the views of the gms_world_bottom_sheet layout, either inflated
 * through inflate or bound to an existing root. Both inflate overloads end in bind, which looks up
 * eight required children in a fixed order and builds the binding only when all of them are
 * present. GmsFragmentWorldBinding.bind also calls bind on its bottomLayout view, so that subtree
 * needs the same ids for binding to succeed.
 */
package com.rennomex.explore.gms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennomex.explore.gms.R;

import unnamed.BindingErrorReporter;

public final class GmsWorldBottomSheetBinding implements ViewBinding {
  /**
   * Root of the sheet; bind casts its argument to FrameLayout, so any view passed to bind must be
   * one.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LinearLayout bottomHeader;

  @NonNull
  public final ProgressBar bottomProgressBar;

  @NonNull
  public final TextView emptyWorldDescription;

  @NonNull
  public final ImageView emptyWorldImageView;

  @NonNull
  public final TextView emptyWorldTextView;

  @NonNull
  public final RelativeLayout emptyWorldView;

  @NonNull
  public final FrameLayout eventListAutoPlayLayout;

  @NonNull
  public final RecyclerView recyclerEventsView;

  public GmsWorldBottomSheetBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout bottomHeader, @NonNull ProgressBar bottomProgressBar,
      @NonNull TextView emptyWorldDescription, @NonNull ImageView emptyWorldImageView,
      @NonNull TextView emptyWorldTextView, @NonNull RelativeLayout emptyWorldView,
      @NonNull FrameLayout eventListAutoPlayLayout, @NonNull RecyclerView recyclerEventsView) {
    this.rootView = rootView;
    this.bottomHeader = bottomHeader;
    this.bottomProgressBar = bottomProgressBar;
    this.emptyWorldDescription = emptyWorldDescription;
    this.emptyWorldImageView = emptyWorldImageView;
    this.emptyWorldTextView = emptyWorldTextView;
    this.emptyWorldView = emptyWorldView;
    this.eventListAutoPlayLayout = eventListAutoPlayLayout;
    this.recyclerEventsView = recyclerEventsView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GmsWorldBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, leaving the caller to add the root to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GmsWorldBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below rather than by the inflater, so bind always receives the
    // layout's own root instead of the parent view.
    View root = inflater.inflate(R.layout.gms_world_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GmsWorldBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each search, so when a lookup returns null and the block is left, the
    // failing id is still available for the message below.
    missingId: {
      id = R.id.bottomHeader;
      LinearLayout bottomHeader = ViewBindings.findChildViewById(rootView, id);
      if (bottomHeader == null) {
        break missingId;
      }

      id = R.id.bottomProgressBar;
      ProgressBar bottomProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomProgressBar == null) {
        break missingId;
      }

      id = R.id.emptyWorldDescription;
      TextView emptyWorldDescription = ViewBindings.findChildViewById(rootView, id);
      if (emptyWorldDescription == null) {
        break missingId;
      }

      id = R.id.emptyWorldImageView;
      ImageView emptyWorldImageView = ViewBindings.findChildViewById(rootView, id);
      if (emptyWorldImageView == null) {
        break missingId;
      }

      id = R.id.emptyWorldTextView;
      TextView emptyWorldTextView = ViewBindings.findChildViewById(rootView, id);
      if (emptyWorldTextView == null) {
        break missingId;
      }

      id = R.id.emptyWorldView;
      RelativeLayout emptyWorldView = ViewBindings.findChildViewById(rootView, id);
      if (emptyWorldView == null) {
        break missingId;
      }

      id = R.id.eventListAutoPlayLayout;
      FrameLayout eventListAutoPlayLayout = ViewBindings.findChildViewById(rootView, id);
      if (eventListAutoPlayLayout == null) {
        break missingId;
      }

      // Last lookup; only once it succeeds is every required view known to be present.
      id = R.id.recyclerEventsView;
      RecyclerView recyclerEventsView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerEventsView == null) {
        break missingId;
      }

      // Arguments are matched to the constructor by position. emptyWorldDescription and
      // emptyWorldTextView are both TextView, so swapping them would still compile but bind each
      // field to the other view.
      return new GmsWorldBottomSheetBinding((FrameLayout) rootView, bottomHeader, bottomProgressBar,
          emptyWorldDescription, emptyWorldImageView, emptyWorldTextView, emptyWorldView,
          eventListAutoPlayLayout, recyclerEventsView);
    }
    // getResourceName turns the numeric id into its resource name, so the message carries the name
    // of the first missing view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrorReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
