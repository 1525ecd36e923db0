package vc.ucic.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import vc.ucic.custom.UserTappableView;
import vc.ucic.profile.R;

/**
 * A view binding structure for {@code adapter_user_detail_item} layouts.
 */
public final class AdapterUserDetailItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView itemAction;

  @NonNull
  public final ImageView itemBadge;

  @NonNull
  public final UserTappableView itemImageView;

  @NonNull
  public final TextView itemMainText;

  @NonNull
  public final TextView itemSecondText;

  private AdapterUserDetailItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView itemAction, @NonNull ImageView itemBadge,
      @NonNull UserTappableView itemImageView, @NonNull TextView itemMainText,
      @NonNull TextView itemSecondText) {
    this.rootView = rootView;
    this.itemAction = itemAction;
    this.itemBadge = itemBadge;
    this.itemImageView = itemImageView;
    this.itemMainText = itemMainText;
    this.itemSecondText = itemSecondText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates {@link AdapterUserDetailItemBinding} for the layout {@code R.layout.adapter_user_detail_item}
   * @param inflater - A LayoutInflater object.
   * @return AdapterUserDetailItemBinding - An instance of this binding class.
   */
  @NonNull
  public static AdapterUserDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates {@link AdapterUserDetailItemBinding} for the layout {@code R.layout.adapter_user_detail_item}.
   * @param inflater - A LayoutInflater object.
   * @param parent - The root view to attach the inflated layout into. Optional.
   * @param attachToParent - A boolean controlling to have the inflated layout attached
   * to the parent. If false then the parent is only used to create the LayoutParams
   * for the root of the inflated layout.
   * @return AdapterUserDetailItemBinding - An instance of this binding class.
   */
  @NonNull
  public static AdapterUserDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always receives false so the layout is never attached here; the parent only
    // supplies LayoutParams for the root, and attaching happens in the next step.
    View root = inflater.inflate(R.layout.adapter_user_detail_item, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this throws a
      // NullPointerException, despite the Nullable annotation.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds {@link AdapterUserDetailItemBinding} to the provided view.
   * @param rootView - A view inflated with the {@code R.layout.adapter_user_detail_item} layout.
   * @return AdapterUserDetailItemBinding - An instance of this binding class.
   * @throws NullPointerException - if a required child view is missing from {@code rootView}.
   */
  @NonNull
  public static AdapterUserDetailItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order and stop at the first missing view, so only that first missing
    // ID is reported even if several are absent.
    missingId: {
      id = R.id.item_action;
      ImageView itemAction = ViewBindings.findChildViewById(rootView, id);
      if (itemAction == null) {
        break missingId;
      }

      id = R.id.item_badge;
      ImageView itemBadge = ViewBindings.findChildViewById(rootView, id);
      if (itemBadge == null) {
        break missingId;
      }

      id = R.id.item_image_view;
      // The lookup result is assigned straight to UserTappableView, so a view with this ID of
      // another type fails with ClassCastException rather than the missing-view error.
      UserTappableView itemImageView = ViewBindings.findChildViewById(rootView, id);
      if (itemImageView == null) {
        break missingId;
      }

      id = R.id.item_main_text;
      TextView itemMainText = ViewBindings.findChildViewById(rootView, id);
      if (itemMainText == null) {
        break missingId;
      }

      id = R.id.item_second_text;
      TextView itemSecondText = ViewBindings.findChildViewById(rootView, id);
      if (itemSecondText == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new AdapterUserDetailItemBinding((LinearLayout) rootView, itemAction, itemBadge,
          itemImageView, itemMainText, itemSecondText);
    }
    // id still holds the ID of the lookup that failed, because each step sets it before searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
