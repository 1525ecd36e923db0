/*
 * Binds the article popup layout to typed view references. inflate builds the view tree from the
 * layout resource and passes its root to bind. bind looks up four required children by ID and
 * stores them, with the root, in final fields. getRoot returns the same ConstraintLayout that the
 * binding was built with.
 */
package com.rennomex.home.databinding;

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
import com.rennomex.home.R;

public final class ArticleViewPopupLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrowDialog;

  @NonNull
  public final ConstraintLayout contentDialog;

  @NonNull
  public final TextView logoTextExplanation;

  @NonNull
  public final TextView popupCloseButton;

  public ArticleViewPopupLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView arrowDialog, @NonNull ConstraintLayout contentDialog,
      @NonNull TextView logoTextExplanation, @NonNull TextView popupCloseButton) {
    this.rootView = rootView;
    this.arrowDialog = arrowDialog;
    this.contentDialog = contentDialog;
    this.logoTextExplanation = logoTextExplanation;
    this.popupCloseButton = popupCloseButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArticleViewPopupLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArticleViewPopupLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag makes the call return the inflated root rather than the parent. The parent is
    // still passed so the root gets layout params made for it.
    View root = inflater.inflate(R.layout.article_view_popup_layout, parent, false);
    if (attachToParent) {
      // Attaching after inflation keeps root, not the parent, as the view handed to bind.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArticleViewPopupLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required child that is missing.
    int id;
    // id is set before each lookup, so after a break it still holds the ID that was not found.
    missingId: {
      id = R.id.arrowDialog;
      ImageView arrowDialog = ViewBindings.findChildViewById(rootView, id);
      if (arrowDialog == null) {
        break missingId;
      }

      id = R.id.contentDialog;
      ConstraintLayout contentDialog = ViewBindings.findChildViewById(rootView, id);
      if (contentDialog == null) {
        break missingId;
      }

      id = R.id.logoTextExplanation;
      TextView logoTextExplanation = ViewBindings.findChildViewById(rootView, id);
      if (logoTextExplanation == null) {
        break missingId;
      }

      id = R.id.popupCloseButton;
      TextView popupCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (popupCloseButton == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed. The cast throws ClassCastException if the root
      // is not a ConstraintLayout.
      return new ArticleViewPopupLayoutBinding((ConstraintLayout) rootView, arrowDialog,
          contentDialog, logoTextExplanation, popupCloseButton);
    }
    // getResourceName turns the numeric ID into its full resource name for the message. After
    // reporting, the caller gets null instead of a binding.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrorReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
