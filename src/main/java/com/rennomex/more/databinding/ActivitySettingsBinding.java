/*
 * Wraps the inflated settings-screen layout and holds typed references to its ConstraintLayout
 * root and five child views. Both inflate overloads inflate the layout and hand its root to bind.
 * Bind resolves each child by id and calls the private constructor only when all five are found.
 * The instance keeps no other state, and its fields are final and set once.
 */
package com.rennomex.more.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.rennomex.more.R;

public final class ActivitySettingsBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot. Bind casts the view it receives to
   * ConstraintLayout, so a root of any other type fails with ClassCastException before
   * construction.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backFab;

  @NonNull
  public final AppBarLayout settingsAppbar;

  @NonNull
  public final FrameLayout settingsFragment;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final Toolbar toolbar;

  private ActivitySettingsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backFab,
      @NonNull AppBarLayout settingsAppbar, @NonNull FrameLayout settingsFragment,
      @NonNull TextView titleView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.backFab = backFab;
    this.settingsAppbar = settingsAppbar;
    this.settingsFragment = settingsFragment;
    this.titleView = titleView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the view is built without parent layout params and is
    // left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the returned view is the layout's own root,
    // which is what bind needs. A given parent still supplies layout params.
    View root = inflater.inflate(R.layout.activity_settings, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.backFab;
      ImageView backFab = ViewBindings.findChildViewById(rootView, id);
      if (backFab == null) {
        break missingId;
      }

      id = R.id.settings_appbar;
      AppBarLayout settingsAppbar = ViewBindings.findChildViewById(rootView, id);
      if (settingsAppbar == null) {
        break missingId;
      }

      id = R.id.settings_fragment;
      FrameLayout settingsFragment = ViewBindings.findChildViewById(rootView, id);
      if (settingsFragment == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivitySettingsBinding((ConstraintLayout) rootView, backFab, settingsAppbar,
          settingsFragment, titleView, toolbar);
    }
    // Reached only through a break, when id holds the first missing id in lookup order. For
    // example, if backFab is found but settings_appbar is absent, getResourceName yields a
    // "package:id/settings_appbar" style name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
