package vc.ucic.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import vc.ucic.profile.R;

/**
 * A view binding structure for {@code fragment_edit_profile_avatar} layouts.
 */
public final class FragmentEditProfileAvatarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView avatarRecycleView;

  private FragmentEditProfileAvatarBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView avatarRecycleView) {
    this.rootView = rootView;
    this.avatarRecycleView = avatarRecycleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates {@link FragmentEditProfileAvatarBinding} for the layout {@code R.layout.fragment_edit_profile_avatar}
   * @param inflater - A LayoutInflater object.
   * @return FragmentEditProfileAvatarBinding - An instance of this binding class.
   */
  @NonNull
  public static FragmentEditProfileAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates {@link FragmentEditProfileAvatarBinding} for the layout {@code R.layout.fragment_edit_profile_avatar}.
   * @param inflater - A LayoutInflater object.
   * @param parent - The root view to attach the inflated layout into. Optional.
   * @param attachToParent - A boolean controlling to have the inflated layout attached
   * to the parent. If false then the parent is only used to create the LayoutParams
   * for the root of the inflated layout.
   * @return FragmentEditProfileAvatarBinding - An instance of this binding class.
   */
  @NonNull
  public static FragmentEditProfileAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always receives false so the layout is never attached here; the parent only
    // supplies LayoutParams for the root, and attaching happens in the next step.
    View root = inflater.inflate(R.layout.fragment_edit_profile_avatar, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this throws a
      // NullPointerException, despite the Nullable annotation.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds {@link FragmentEditProfileAvatarBinding} to the provided view.
   * @param rootView - A view inflated with the {@code R.layout.fragment_edit_profile_avatar} layout.
   * @return FragmentEditProfileAvatarBinding - An instance of this binding class.
   * @throws NullPointerException - if a required child view is missing from {@code rootView}.
   */
  @NonNull
  public static FragmentEditProfileAvatarBinding bind(@NonNull View rootView) {
    int id;
    // If the RecyclerView is not found, the block ends with its ID left in id for the error
    // message below.
    missingId: {
      id = R.id.avatar_recycle_view;
      RecyclerView avatarRecycleView = ViewBindings.findChildViewById(rootView, id);
      if (avatarRecycleView == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new FragmentEditProfileAvatarBinding((LinearLayout) rootView, avatarRecycleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
