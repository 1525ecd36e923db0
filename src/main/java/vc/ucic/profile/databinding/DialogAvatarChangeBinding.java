package vc.ucic.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import vc.ucic.profile.R;

/**
 * A view binding structure for {@code dialog_avatar_change} layouts.
 */
public final class DialogAvatarChangeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView camera;

  @NonNull
  public final TextView changeAvatar;

  @NonNull
  public final TextView gallery;

  @NonNull
  public final TextView title;

  private DialogAvatarChangeBinding(@NonNull ConstraintLayout rootView, @NonNull TextView camera,
      @NonNull TextView changeAvatar, @NonNull TextView gallery, @NonNull TextView title) {
    this.rootView = rootView;
    this.camera = camera;
    this.changeAvatar = changeAvatar;
    this.gallery = gallery;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates {@link DialogAvatarChangeBinding} for the layout {@code R.layout.dialog_avatar_change}
   * @param inflater - A LayoutInflater object.
   * @return DialogAvatarChangeBinding - An instance of this binding class.
   */
  @NonNull
  public static DialogAvatarChangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates {@link DialogAvatarChangeBinding} for the layout {@code R.layout.dialog_avatar_change}.
   * @param inflater - A LayoutInflater object.
   * @param parent - The root view to attach the inflated layout into. Optional.
   * @param attachToParent - A boolean controlling to have the inflated layout attached
   * to the parent. If false then the parent is only used to create the LayoutParams
   * for the root of the inflated layout.
   * @return DialogAvatarChangeBinding - An instance of this binding class.
   */
  @NonNull
  public static DialogAvatarChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always receives false so the layout is never attached here; the parent only
    // supplies LayoutParams for the root, and attaching happens in the next step.
    View root = inflater.inflate(R.layout.dialog_avatar_change, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this throws a
      // NullPointerException, despite the Nullable annotation.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds {@link DialogAvatarChangeBinding} to the provided view.
   * @param rootView - A view inflated with the {@code R.layout.dialog_avatar_change} layout.
   * @return DialogAvatarChangeBinding - An instance of this binding class.
   * @throws NullPointerException - if a required child view is missing from {@code rootView}.
   */
  @NonNull
  public static DialogAvatarChangeBinding bind(@NonNull View rootView) {
    int id;
    // The four views are looked up in order, and the first one missing ends the block with its ID
    // left in id.
    missingId: {
      id = R.id.camera;
      TextView camera = ViewBindings.findChildViewById(rootView, id);
      if (camera == null) {
        break missingId;
      }

      id = R.id.changeAvatar;
      TextView changeAvatar = ViewBindings.findChildViewById(rootView, id);
      if (changeAvatar == null) {
        break missingId;
      }

      id = R.id.gallery;
      TextView gallery = ViewBindings.findChildViewById(rootView, id);
      if (gallery == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new DialogAvatarChangeBinding((ConstraintLayout) rootView, camera, changeAvatar,
          gallery, title);
    }
    // The resource name makes the exception message identify which of the four views was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
