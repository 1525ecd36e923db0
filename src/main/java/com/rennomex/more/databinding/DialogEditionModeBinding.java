/*
 * Holds typed references to the views of the dialog_edition_mode layout. inflate builds the view
 * tree from the layout resource and passes it to bind, which looks up each required child by ID
 * and returns a binding only when all five are found. The fields are final and set once in the
 * constructor, so a binding always points at one fixed tree; getRoot returns the ConstraintLayout
 * at its top.
 */
package com.rennomex.more.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennomex.more.R;

import unnamed.BindingErrorReporter;

/**
 * A view binding class for the layout: dialog_edition_mode.xml
 */
public final class DialogEditionModeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView dialogExplanation;

  @NonNull
  public final RecyclerView dialogModeList;

  @NonNull
  public final RecyclerView dialogSettingsList;

  @NonNull
  public final AppCompatTextView dialogTitle;

  @NonNull
  public final View extendedSettings;

  public DialogEditionModeBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final AppCompatTextView dialogExplanation, @NonNull final RecyclerView dialogModeList,
      @NonNull final RecyclerView dialogSettingsList, @NonNull final AppCompatTextView dialogTitle,
      @NonNull final View extendedSettings) {
    this.rootView = rootView;
    this.dialogExplanation = dialogExplanation;
    this.dialogModeList = dialogModeList;
    this.dialogSettingsList = dialogSettingsList;
    this.dialogTitle = dialogTitle;
    this.extendedSettings = extendedSettings;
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
  public static DialogEditionModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates an instance of this class using the supplied LayoutInflater and propagates
   * the @param root as the root parameter.
   */
  @NonNull
  public static DialogEditionModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToParent) {
    // Inflates with attachToRoot false even when attachToParent is true, so the returned view is
    // the layout's own root and root only supplies layout parameters; the view is then added by
    // hand. A true attachToParent with a null root throws NullPointerException at addView.
    final View view = inflater.inflate(R.layout.dialog_edition_mode, root, false);
    if (attachToParent) {
      root.addView(view);
    }
    return bind(view);
  }

  /**
   * Binds this class with the @param rootView hierarchy using ViewBindings.
   */
  @NonNull
  public static DialogEditionModeBinding bind(@NonNull final View rootView) {
    // id always holds the ID last looked up, so on failure it names the first missing view in
    // lookup order: explanation, mode list, title, settings list, extended settings. If
    // dialogTitle and extendedSettings were both absent, the message would name dialogTitle,
    // because the search stops there.
    int id;
    id = R.id.dialogExplanation;
    final AppCompatTextView dialogExplanation;
    dialogExplanation = ViewBindings.findChildViewById(rootView, id);
    if (dialogExplanation != null) {
      id = R.id.dialogModeList;
      final RecyclerView dialogModeList;
      dialogModeList = ViewBindings.findChildViewById(rootView, id);
      if (dialogModeList != null) {
        id = R.id.dialogTitle;
        final AppCompatTextView dialogTitle;
        dialogTitle = ViewBindings.findChildViewById(rootView, id);
        if (dialogTitle != null) {
          id = R.id.dialogSettingsList;
          final RecyclerView dialogSettingsList = ViewBindings.findChildViewById(rootView, id);
          if (dialogSettingsList != null) {
            id = R.id.extendedSettings;
            final View extendedSettings = ViewBindings.findChildViewById(rootView, id);
            if (extendedSettings != null) {
              // rootView must itself be a ConstraintLayout, or this cast throws
              // ClassCastException.
              return new DialogEditionModeBinding((ConstraintLayout) rootView, dialogExplanation, dialogModeList, dialogSettingsList, dialogTitle, extendedSettings);
            }
          }
        }
      }
    }
    // Reached only when a lookup returns null; after the report, the method returns null to its
    // caller.
    BindingErrorReporter.report("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    return null;
  }
}
