/*
 * Binds the sort dialog title layout: a ConstraintLayout root holding a LinearLayout delimiter and
 * a title text. The inflate overloads create the layout detached, attach it when asked and pass it
 * to bind. bind looks up the delimiter and then the title, and returns an instance only if both
 * are found; otherwise it reports the first id it could not find.
 */
package com.rennomex.event.databinding;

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

import com.rennomex.event.R;

import unnamed.BindingErrorReporter;

public final class SortDialogTitleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final LinearLayout sortDelimiter;

  @NonNull
  public final TextView sortTitle;

  public SortDialogTitleBinding(@NonNull ConstraintLayout root,
      @NonNull LinearLayout sortDelimiter, @NonNull TextView sortTitle) {
    this.root = root;
    this.sortDelimiter = sortDelimiter;
    this.sortTitle = sortTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static SortDialogTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SortDialogTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding afterwards means the view joins the parent once at
    // most; attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.sort_dialog_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SortDialogTitleBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      // The delimiter is looked up before the title, so a layout lacking both reports
      // sortDelimiter.
      id = R.id.sortDelimiter;
      // The result is assigned as a LinearLayout, so a view with this id of another class throws
      // ClassCastException here.
      LinearLayout sortDelimiter = ViewBindings.findChildViewById(rootView, id);
      if (sortDelimiter == null) {
        break missingId;
      }

      id = R.id.sortTitle;
      TextView sortTitle = ViewBindings.findChildViewById(rootView, id);
      if (sortTitle == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other root type throws ClassCastException.
      return new SortDialogTitleBinding((ConstraintLayout) rootView, sortDelimiter, sortTitle);
    }
    BindingErrorReporter.report("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(id)));
    return null;
  }
}
