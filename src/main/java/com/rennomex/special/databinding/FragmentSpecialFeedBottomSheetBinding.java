/*
 * Wraps the inflated bottom-sheet layout and keeps direct references to its five children: a
 * cancel text, a list, a select text, a divider and a title. Callers reach these children without
 * repeated lookups. Both inflate overloads lead into bind, and bind is the only caller of the
 * private constructor, so every instance it returns has all references set. A layout that lacks
 * one of the ids fails at bind time with a NullPointerException naming that id, not later at first
 * use.
 */
package com.rennomex.special.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennomex.special.R;

public final class FragmentSpecialFeedBottomSheetBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView dialogCancel;

  @NonNull
  public final RecyclerView dialogList;

  @NonNull
  public final TextView dialogSelect;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView title;

  private FragmentSpecialFeedBottomSheetBinding(@NonNull FrameLayout rootView,
      @NonNull TextView dialogCancel, @NonNull RecyclerView dialogList,
      @NonNull TextView dialogSelect, @NonNull View divider, @NonNull TextView title) {
    this.rootView = rootView;
    this.dialogCancel = dialogCancel;
    this.dialogList = dialogList;
    this.dialogSelect = dialogSelect;
    this.divider = divider;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSpecialFeedBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSpecialFeedBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and attaching is done by hand afterwards. This
    // keeps the returned root the inflated layout itself rather than the parent. Passing
    // attachToParent true with a null parent fails on addView.
    View root = inflater.inflate(R.layout.fragment_special_feed_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSpecialFeedBottomSheetBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one breaks out to report its id.
    int id;
    missingId: {
      id = R.id.dialogCancel;
      TextView dialogCancel = ViewBindings.findChildViewById(rootView, id);
      if (dialogCancel == null) {
        break missingId;
      }

      id = R.id.dialogList;
      RecyclerView dialogList = ViewBindings.findChildViewById(rootView, id);
      if (dialogList == null) {
        break missingId;
      }

      id = R.id.dialogSelect;
      TextView dialogSelect = ViewBindings.findChildViewById(rootView, id);
      if (dialogSelect == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout; any other root type throws
      // ClassCastException here, after all children were found.
      return new FragmentSpecialFeedBottomSheetBinding((FrameLayout) rootView, dialogCancel,
          dialogList, dialogSelect, divider, title);
    }
    // Reached only through a break, when id still holds the id of the lookup that just failed. For
    // example, if dialogList is missing, the message names dialogList and the later ids are never
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
