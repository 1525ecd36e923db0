/*
 * Binds the language selection dialog layout to its title text and list. inflate builds the tree
 * from the layout resource and passes its LinearLayout root to bind. bind resolves both required
 * children by ID and stores them in final fields, which getRoot and callers read.
 */
package com.rennomex.more.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import unnamed.BindingErrorReporter;
import com.rennomex.more.R;

public final class DialogLanguageSelectionBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView dialogTitle;

  @NonNull
  public final RecyclerView recycler;

  public DialogLanguageSelectionBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView dialogTitle, @NonNull RecyclerView recycler) {
    this.rootView = rootView;
    this.dialogTitle = dialogTitle;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLanguageSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLanguageSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root, not the parent, is returned. The parent still
    // supplies layout params.
    View root = inflater.inflate(R.layout.dialog_language_selection, parent, false);
    if (attachToParent) {
      // Manual attachment keeps root as the view passed to bind.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLanguageSelectionBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required child that is missing.
    int id;
    // id holds the current lookup's ID, so on a break it names whichever of dialogTitle or
    // recycler was missing.
    missingId: {
      id = R.id.dialogTitle;
      AppCompatTextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      // Reached only when both children exist. The cast throws ClassCastException if the root is
      // not a LinearLayout.
      return new DialogLanguageSelectionBinding((LinearLayout) rootView, dialogTitle, recycler);
    }
    // Resolves the numeric ID to its resource name for the message. The method then returns null
    // rather than a binding.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrorReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
