/*
 * Binds event_more_stories_item, a ConstraintLayout root with a collapse icon, collapsed text, a
 * NestedScrollableHostWithAutoPlay, a Barrier, a header TextView and a RecyclerView. bind checks
 * the six children one at a time, in field declaration order. It gives up at the first absent one
 * and throws a NullPointerException that names it. Callers get either a fully populated binding or
 * an exception, never a partial one, and both inflate overloads go through the same bind.
 */
package com.rennomex.event.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennomex.event.R;

import vc.ucic.custom.NestedScrollableHostWithAutoPlay;

public final class EventMoreStoriesItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView collapseIcon;

  @NonNull
  public final TextView collapsedText;

  @NonNull
  public final NestedScrollableHostWithAutoPlay moreStoriesAutoPlayLayout;

  /**
   * A ConstraintLayout Barrier is a helper that draws nothing itself, yet it is looked up and
   * required like the visible views.
   */
  @NonNull
  public final Barrier moreStoriesBarrier;

  @NonNull
  public final TextView moreStoriesHeader;

  @NonNull
  public final RecyclerView moreStoriesRecycler;

  /**
   * Private, so every instance passes through bind's checks; the argument order must match the
   * call at the end of bind.
   */
  private EventMoreStoriesItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView collapseIcon, @NonNull TextView collapsedText,
      @NonNull NestedScrollableHostWithAutoPlay moreStoriesAutoPlayLayout,
      @NonNull Barrier moreStoriesBarrier, @NonNull TextView moreStoriesHeader,
      @NonNull RecyclerView moreStoriesRecycler) {
    this.rootView = rootView;
    this.collapseIcon = collapseIcon;
    this.collapsedText = collapsedText;
    this.moreStoriesAutoPlayLayout = moreStoriesAutoPlayLayout;
    this.moreStoriesBarrier = moreStoriesBarrier;
    this.moreStoriesHeader = moreStoriesHeader;
    this.moreStoriesRecycler = moreStoriesRecycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EventMoreStoriesItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EventMoreStoriesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.event_more_stories_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EventMoreStoriesItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // With six lookups, id always holds the latest attempt. For example, if the first three are
    // found and moreStoriesBarrier is not, the break leaves id equal to R.id.moreStoriesBarrier
    // and the last two are never searched.
    missingId: {
      id = R.id.collapseIcon;
      ImageView collapseIcon = ViewBindings.findChildViewById(rootView, id);
      if (collapseIcon == null) {
        break missingId;
      }

      id = R.id.collapsedText;
      TextView collapsedText = ViewBindings.findChildViewById(rootView, id);
      if (collapsedText == null) {
        break missingId;
      }

      id = R.id.moreStoriesAutoPlayLayout;
      // findChildViewById is generic, so the assignment fixes the expected type. A view with this
      // id but of another class throws ClassCastException instead of taking the missing-id path.
      NestedScrollableHostWithAutoPlay moreStoriesAutoPlayLayout = ViewBindings.findChildViewById(rootView, id);
      if (moreStoriesAutoPlayLayout == null) {
        break missingId;
      }

      id = R.id.moreStoriesBarrier;
      Barrier moreStoriesBarrier = ViewBindings.findChildViewById(rootView, id);
      if (moreStoriesBarrier == null) {
        break missingId;
      }

      id = R.id.moreStoriesHeader;
      TextView moreStoriesHeader = ViewBindings.findChildViewById(rootView, id);
      if (moreStoriesHeader == null) {
        break missingId;
      }

      id = R.id.moreStoriesRecycler;
      RecyclerView moreStoriesRecycler = ViewBindings.findChildViewById(rootView, id);
      if (moreStoriesRecycler == null) {
        break missingId;
      }

      return new EventMoreStoriesItemBinding((ConstraintLayout) rootView, collapseIcon,
          collapsedText, moreStoriesAutoPlayLayout, moreStoriesBarrier, moreStoriesHeader,
          moreStoriesRecycler);
    }
    // The message ends with the full resource name of the id left by the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
