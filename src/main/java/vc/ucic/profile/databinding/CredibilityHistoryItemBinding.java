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

import vc.ucic.profile.R;

/**
 * A view binding structure for {@code credibility_history_item} layouts.
 */
public final class CredibilityHistoryItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView credDeverifyCount;

  @NonNull
  public final ImageView credDeverifyIcon;

  @NonNull
  public final TextView credTitle;

  @NonNull
  public final TextView credVerifyCount;

  @NonNull
  public final ImageView credVerifyIcon;

  private CredibilityHistoryItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView credDeverifyCount, @NonNull ImageView credDeverifyIcon,
      @NonNull TextView credTitle, @NonNull TextView credVerifyCount,
      @NonNull ImageView credVerifyIcon) {
    this.rootView = rootView;
    this.credDeverifyCount = credDeverifyCount;
    this.credDeverifyIcon = credDeverifyIcon;
    this.credTitle = credTitle;
    this.credVerifyCount = credVerifyCount;
    this.credVerifyIcon = credVerifyIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates {@link CredibilityHistoryItemBinding} for the layout {@code R.layout.credibility_history_item}
   * @param inflater - A LayoutInflater object.
   * @return CredibilityHistoryItemBinding - An instance of this binding class.
   */
  @NonNull
  public static CredibilityHistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates {@link CredibilityHistoryItemBinding} for the layout {@code R.layout.credibility_history_item}.
   * @param inflater - A LayoutInflater object.
   * @param parent - The root view to attach the inflated layout into. Optional.
   * @param attachToParent - A boolean controlling to have the inflated layout attached
   * to the parent. If false then the parent is only used to create the LayoutParams
   * for the root of the inflated layout.
   * @return CredibilityHistoryItemBinding - An instance of this binding class.
   */
  @NonNull
  public static CredibilityHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always receives false so the layout is never attached here; the parent only
    // supplies LayoutParams for the root, and attaching happens in the next step.
    View root = inflater.inflate(R.layout.credibility_history_item, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this throws a
      // NullPointerException, despite the Nullable annotation.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds {@link CredibilityHistoryItemBinding} to the provided view.
   * @param rootView - A view inflated with the {@code R.layout.credibility_history_item} layout.
   * @return CredibilityHistoryItemBinding - An instance of this binding class.
   * @throws NullPointerException - if a required child view is missing from {@code rootView}.
   */
  @NonNull
  public static CredibilityHistoryItemBinding bind(@NonNull View rootView) {
    int id;
    // All five child views are required; the first one not found ends the block, and the throw
    // below names only that one.
    missingId: {
      id = R.id.cred_deverify_count;
      TextView credDeverifyCount = ViewBindings.findChildViewById(rootView, id);
      if (credDeverifyCount == null) {
        break missingId;
      }

      id = R.id.cred_deverify_icon;
      ImageView credDeverifyIcon = ViewBindings.findChildViewById(rootView, id);
      if (credDeverifyIcon == null) {
        break missingId;
      }

      id = R.id.cred_title;
      TextView credTitle = ViewBindings.findChildViewById(rootView, id);
      if (credTitle == null) {
        break missingId;
      }

      id = R.id.cred_verify_count;
      TextView credVerifyCount = ViewBindings.findChildViewById(rootView, id);
      if (credVerifyCount == null) {
        break missingId;
      }

      id = R.id.cred_verify_icon;
      ImageView credVerifyIcon = ViewBindings.findChildViewById(rootView, id);
      if (credVerifyIcon == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new CredibilityHistoryItemBinding((LinearLayout) rootView, credDeverifyCount,
          credDeverifyIcon, credTitle, credVerifyCount, credVerifyIcon);
    }
    // id still holds the ID of the lookup that failed, because each step sets it before searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
