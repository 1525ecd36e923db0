/*
 * Binds the views of the dialog_whats_new layout to typed fields, so callers get each child view
 * without looking it up again. Both inflate methods build the view tree from the layout and pass
 * its root to bind. bind looks up seven required children by ID in a fixed order. It either
 * returns a binding that holds all of them plus the root, or throws an exception naming the first
 * ID it could not find.
 */
package com.lannorio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lannorio.R;

public final class DialogWhatsNewBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot. bind casts the given root to ConstraintLayout, so
   * this holds only when the layout's top element is one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView dialogCancel;

  @NonNull
  public final TextView dialogChange;

  @NonNull
  public final CardView subscriptionDialogCard;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView whatsNewImage;

  @NonNull
  public final TextView whatsNewTitle;

  private DialogWhatsNewBinding(@NonNull ConstraintLayout rootView, @NonNull TextView description,
      @NonNull TextView dialogCancel, @NonNull TextView dialogChange,
      @NonNull CardView subscriptionDialogCard, @NonNull TextView title,
      @NonNull ImageView whatsNewImage, @NonNull TextView whatsNewTitle) {
    this.rootView = rootView;
    this.description = description;
    this.dialogCancel = dialogCancel;
    this.dialogChange = dialogChange;
    this.subscriptionDialogCard = subscriptionDialogCard;
    this.title = title;
    this.whatsNewImage = whatsNewImage;
    this.whatsNewTitle = whatsNewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWhatsNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the returned root is detached and gets no
    // layout params from any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWhatsNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag to inflate is always false, so the returned View is the layout's own root
    // rather than the parent. Passing parent still lets the inflater derive layout params from it,
    // and attaching is done by hand below.
    View root = inflater.inflate(R.layout.dialog_whats_new, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWhatsNewBinding bind(@NonNull View rootView) {
    // Holds the ID checked most recently, so after a break it names the view that was not found.
    int id;
    // Every failed lookup breaks out of this labeled block to the throw below and skips the
    // constructor. The return is reached only when all seven children exist.
    missingId: {
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.dialogCancel;
      TextView dialogCancel = ViewBindings.findChildViewById(rootView, id);
      if (dialogCancel == null) {
        break missingId;
      }

      id = R.id.dialogChange;
      TextView dialogChange = ViewBindings.findChildViewById(rootView, id);
      if (dialogChange == null) {
        break missingId;
      }

      id = R.id.subscriptionDialogCard;
      CardView subscriptionDialogCard = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionDialogCard == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.whatsNewImage;
      ImageView whatsNewImage = ViewBindings.findChildViewById(rootView, id);
      if (whatsNewImage == null) {
        break missingId;
      }

      id = R.id.whatsNewTitle;
      TextView whatsNewTitle = ViewBindings.findChildViewById(rootView, id);
      if (whatsNewTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the view passed to bind is not a ConstraintLayout.
      return new DialogWhatsNewBinding((ConstraintLayout) rootView, description, dialogCancel,
          dialogChange, subscriptionDialogCard, title, whatsNewImage, whatsNewTitle);
    }
    // For example, if description and dialogCancel are found but dialogChange is null, id still
    // equals R.id.dialogChange, so the message names that resource in its full package:type/name
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
