package vc.ucic.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import vc.ucic.profile.R;

/**
 * A view binding structure for {@code adapter_trophy_item} layouts.
 */
public final class AdapterTrophyItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView itemImageView;

  private AdapterTrophyItemBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView itemImageView) {
    this.rootView = rootView;
    this.itemImageView = itemImageView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates {@link AdapterTrophyItemBinding} for the layout {@code R.layout.adapter_trophy_item}
   * @param inflater - A LayoutInflater object.
   * @return AdapterTrophyItemBinding - An instance of this binding class.
   */
  @NonNull
  public static AdapterTrophyItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates {@link AdapterTrophyItemBinding} for the layout {@code R.layout.adapter_trophy_item}.
   * @param inflater - A LayoutInflater object.
   * @param parent - The root view to attach the inflated layout into. Optional.
   * @param attachToParent - A boolean controlling to have the inflated layout attached
   * to the parent. If false then the parent is only used to create the LayoutParams
   * for the root of the inflated layout.
   * @return AdapterTrophyItemBinding - An instance of this binding class.
   */
  @NonNull
  public static AdapterTrophyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always receives false so the layout is never attached here; the parent only
    // supplies LayoutParams for the root, and attaching happens in the next step.
    View root = inflater.inflate(R.layout.adapter_trophy_item, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this throws a
      // NullPointerException, despite the Nullable annotation.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds {@link AdapterTrophyItemBinding} to the provided view.
   * @param rootView - A view inflated with the {@code R.layout.adapter_trophy_item} layout.
   * @return AdapterTrophyItemBinding - An instance of this binding class.
   * @throws NullPointerException - if a required child view is missing from {@code rootView}.
   */
  @NonNull
  public static AdapterTrophyItemBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id still holding the missing view's ID, so the
    // error below can name it.
    missingId: {
      id = R.id.item_image_view;
      ImageView itemImageView = ViewBindings.findChildViewById(rootView, id);
      if (itemImageView == null) {
        break missingId;
      }

      // The cast assumes the layout root is a FrameLayout; any other root type throws
      // ClassCastException here.
      return new AdapterTrophyItemBinding((FrameLayout) rootView, itemImageView);
    }
    // Resolves the ID to its resource name so the exception message names the missing view instead
    // of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
