/*
 * Binds one language list row to its flag image and label text. inflate builds the row from the
 * layout resource, and bind, also usable on an existing row view, resolves both children by ID.
 * bind wraps them with the ConstraintLayout root in final fields.
 */
package com.rennomex.more.databinding;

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
import com.rennomex.more.R;

public final class LanguageItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView languageImage;

  @NonNull
  public final TextView languageText;

  public LanguageItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView languageImage, @NonNull TextView languageText) {
    this.rootView = rootView;
    this.languageImage = languageImage;
    this.languageText = languageText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LanguageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LanguageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the row root, with layout params drawn from parent when
    // one is given.
    View root = inflater.inflate(R.layout.language_item, parent, false);
    if (attachToParent) {
      // Manual attachment still lets bind receive the row root.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LanguageItemBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required child that is missing.
    int id;
    // id is updated before each lookup, so when one fails it holds the ID of languageImage or
    // languageText.
    missingId: {
      id = R.id.languageImage;
      ImageView languageImage = ViewBindings.findChildViewById(rootView, id);
      if (languageImage == null) {
        break missingId;
      }

      id = R.id.languageText;
      TextView languageText = ViewBindings.findChildViewById(rootView, id);
      if (languageText == null) {
        break missingId;
      }

      // Created only once both children exist. The cast throws ClassCastException if the row root
      // is not a ConstraintLayout.
      return new LanguageItemBinding((ConstraintLayout) rootView, languageImage, languageText);
    }
    // Reports the missing child's resource name, then returns null.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrorReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
