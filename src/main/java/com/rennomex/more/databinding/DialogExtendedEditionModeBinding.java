/*
 * Binds the dialog_extended_edition_mode layout to typed fields. inflate creates the view tree,
 * and bind finds the settings list and the progress bar under its root, returning a binding only
 * when both exist. getRoot gives back the ConstraintLayout at the top of the tree.
 */
package com.rennomex.more.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennomex.more.R;

import unnamed.BindingErrorReporter;

/**
 * A view binding class for the layout: dialog_extended_edition_mode.xml
 */
public final class DialogExtendedEditionModeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView dialogSettingsList;

  @NonNull
  public final ProgressBar progress;

  public DialogExtendedEditionModeBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final RecyclerView dialogSettingsList, @NonNull final ProgressBar progress) {
    this.rootView = rootView;
    this.dialogSettingsList = dialogSettingsList;
    this.progress = progress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates an instance of this class using the supplied LayoutInflater.
   */
  @NonNull
  public static DialogExtendedEditionModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates an instance of this class using the supplied LayoutInflater and propagates
   * the @param root as the root parameter.
   */
  @NonNull
  public static DialogExtendedEditionModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToParent) {
    // root lends layout parameters only; attaching is done through addView, so bind receives the
    // inflated view itself. A true attachToParent needs a non-null root.
    final View view = inflater.inflate(R.layout.dialog_extended_edition_mode, root, false);
    if (attachToParent) {
      root.addView(view);
    }
    return bind(view);
  }

  /**
   * Binds this class with the @param rootView hierarchy using ViewBindings.
   */
  @NonNull
  public static DialogExtendedEditionModeBinding bind(@NonNull final View rootView) {
    // Lookups run settings list first, then progress; id is left at whichever one returned null,
    // so the error message names that view.
    int id;
    id = R.id.dialogSettingsList;
    final RecyclerView dialogSettingsList;
    dialogSettingsList = ViewBindings.findChildViewById(rootView, id);
    if (dialogSettingsList != null) {
      id = R.id.progress;
      final ProgressBar progress;
      progress = ViewBindings.findChildViewById(rootView, id);
      if (progress != null) {
        // Throws ClassCastException unless rootView is a ConstraintLayout.
        return new DialogExtendedEditionModeBinding((ConstraintLayout) rootView, dialogSettingsList, progress);
      }
    }
    // Builds the message from the resource name of id, then returns null once the report call
    // returns.
    BindingErrorReporter.report("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    return null;
  }
}
