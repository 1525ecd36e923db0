package vc.ucic.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import vc.ucic.profile.R;

/**
 * A view binding structure for {@code dialog_username_change} layouts.
 */
public final class DialogUsernameChangeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView dialogCancel;

  @NonNull
  public final TextView dialogSave;

  @NonNull
  public final AppCompatTextView dialogTitle;

  @NonNull
  public final EditText editUserNameTextView;

  private DialogUsernameChangeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView dialogCancel, @NonNull TextView dialogSave,
      @NonNull AppCompatTextView dialogTitle, @NonNull EditText editUserNameTextView) {
    this.rootView = rootView;
    this.dialogCancel = dialogCancel;
    this.dialogSave = dialogSave;
    this.dialogTitle = dialogTitle;
    this.editUserNameTextView = editUserNameTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates {@link DialogUsernameChangeBinding} for the layout {@code R.layout.dialog_username_change}
   * @param inflater - A LayoutInflater object.
   * @return DialogUsernameChangeBinding - An instance of this binding class.
   */
  @NonNull
  public static DialogUsernameChangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates {@link DialogUsernameChangeBinding} for the layout {@code R.layout.dialog_username_change}.
   * @param inflater - A LayoutInflater object.
   * @param parent - The root view to attach the inflated layout into. Optional.
   * @param attachToParent - A boolean controlling to have the inflated layout attached
   * to the parent. If false then the parent is only used to create the LayoutParams
   * for the root of the inflated layout.
   * @return DialogUsernameChangeBinding - An instance of this binding class.
   */
  @NonNull
  public static DialogUsernameChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always receives false so the layout is never attached here; the parent only
    // supplies LayoutParams for the root, and attaching happens in the next step.
    View root = inflater.inflate(R.layout.dialog_username_change, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this throws a
      // NullPointerException, despite the Nullable annotation.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds {@link DialogUsernameChangeBinding} to the provided view.
   * @param rootView - A view inflated with the {@code R.layout.dialog_username_change} layout.
   * @return DialogUsernameChangeBinding - An instance of this binding class.
   * @throws NullPointerException - if a required child view is missing from {@code rootView}.
   */
  @NonNull
  public static DialogUsernameChangeBinding bind(@NonNull View rootView) {
    int id;
    // The views are looked up in order, and the first one missing ends the block with its ID left
    // in id.
    missingId: {
      id = R.id.dialogCancel;
      TextView dialogCancel = ViewBindings.findChildViewById(rootView, id);
      if (dialogCancel == null) {
        break missingId;
      }

      id = R.id.dialogSave;
      TextView dialogSave = ViewBindings.findChildViewById(rootView, id);
      if (dialogSave == null) {
        break missingId;
      }

      id = R.id.dialogTitle;
      // The title must be an AppCompatTextView, or at least a subclass of one, or the assignment
      // fails with ClassCastException.
      AppCompatTextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.editUserNameTextView;
      EditText editUserNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (editUserNameTextView == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new DialogUsernameChangeBinding((ConstraintLayout) rootView, dialogCancel, dialogSave,
          dialogTitle, editUserNameTextView);
    }
    // The resource name makes the exception message identify which view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
