/*
 * Holds the views of the event reaction popup: a LinearLayout root with a dismiss button and a
 * list of reactions. Callers inflate it, detached unless attachToParent is true, or bind an
 * existing tree. Either way, bind resolves both children in order and yields an instance only when
 * both exist; otherwise it reports the first id it could not find.
 */
package com.rennomex.event.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennomex.event.R;

import unnamed.BindingErrorReporter;

public final class PopupEventReactionBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ImageButton dismissButton;

  @NonNull
  public final RecyclerView reactionRecycleView;

  public PopupEventReactionBinding(@NonNull LinearLayout root,
      @NonNull ImageButton dismissButton, @NonNull RecyclerView reactionRecycleView) {
    this.root = root;
    this.dismissButton = dismissButton;
    this.reactionRecycleView = reactionRecycleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static PopupEventReactionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupEventReactionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; the view is added to it by the next check,
    // and only when attachToParent is true.
    View root = inflater.inflate(R.layout.popup_event_reaction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupEventReactionBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      // dismissButton is checked first, so if both views are missing the report names
      // dismissButton and the lookup never reaches reactionRecycleView.
      id = R.id.dismissButton;
      ImageButton dismissButton = ViewBindings.findChildViewById(rootView, id);
      if (dismissButton == null) {
        break missingId;
      }

      id = R.id.reactionRecycleView;
      RecyclerView reactionRecycleView = ViewBindings.findChildViewById(rootView, id);
      if (reactionRecycleView == null) {
        break missingId;
      }

      // The root must be a LinearLayout; a layout whose top view is another type throws
      // ClassCastException at this cast.
      return new PopupEventReactionBinding((LinearLayout) rootView, dismissButton,
          reactionRecycleView);
    }
    BindingErrorReporter.report("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(id)));
    return null;
  }
}
