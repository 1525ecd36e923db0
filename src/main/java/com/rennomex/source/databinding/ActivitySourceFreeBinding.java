/*
 * Holds typed references to the views of the activity_source_free layout, so the activity can use
 * them without repeated lookups. inflate builds the view tree and hands it to bind. bind finds
 * each required child by ID and fails immediately, naming the missing ID's resource, if any child
 * is absent. The root ConstraintLayout is also stored as freeSourceScreen, so getRoot() and that
 * field return the same object.
 */
package com.rennomex.source.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.rennomex.source.R;

import vc.ucic.custom.BaseWebView;

public final class ActivitySourceFreeBinding implements ViewBinding {
  /**
   * Private because it is exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final ImageView back;

  /**
   * This is not a separate child. bind sets it to the same root view object that is held in
   * rootView.
   */
  @NonNull
  public final ConstraintLayout freeSourceScreen;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final ProgressBar loadingProgress;

  @NonNull
  public final ImageView readerFab;

  @NonNull
  public final ImageView shareFab;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView translateFab;

  @NonNull
  public final BaseWebView webView;

  private ActivitySourceFreeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull ImageView back,
      @NonNull ConstraintLayout freeSourceScreen, @NonNull ImageView iconView,
      @NonNull ProgressBar loadingProgress, @NonNull ImageView readerFab,
      @NonNull ImageView shareFab, @NonNull TextView titleView, @NonNull Toolbar toolbar,
      @NonNull ImageView translateFab, @NonNull BaseWebView webView) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.back = back;
    this.freeSourceScreen = freeSourceScreen;
    this.iconView = iconView;
    this.loadingProgress = loadingProgress;
    this.readerFab = readerFab;
    this.shareFab = shareFab;
    this.titleView = titleView;
    this.toolbar = toolbar;
    this.translateFab = translateFab;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Overload with no parent. The inflated root therefore gets no layout params from a parent.
   */
  @NonNull
  public static ActivitySourceFreeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attach set to false and then adds the view by hand. This lets the parent's
   * layout params be generated for the root while keeping the attach step explicit. When
   * attachToParent is true, parent must be non-null, because addView is called on it.
   */
  @NonNull
  public static ActivitySourceFreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_source_free, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySourceFreeBinding bind(@NonNull View rootView) {
    // Every required child view is looked up in turn; the first missing one is reported by ID.
    int id;
    // The labeled block lets any failed lookup skip the constructor and jump to the error path,
    // while id still holds the ID that failed. For example, if back is missing, id equals
    // R.id.back when the break happens and the message names that view.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      // Taken from the root view itself instead of searched among the children. bind therefore
      // requires rootView to be a ConstraintLayout, otherwise this cast throws ClassCastException.
      ConstraintLayout freeSourceScreen = (ConstraintLayout) rootView;

      id = R.id.iconView;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.loadingProgress;
      ProgressBar loadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgress == null) {
        break missingId;
      }

      id = R.id.readerFab;
      ImageView readerFab = ViewBindings.findChildViewById(rootView, id);
      if (readerFab == null) {
        break missingId;
      }

      id = R.id.shareFab;
      ImageView shareFab = ViewBindings.findChildViewById(rootView, id);
      if (shareFab == null) {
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

      id = R.id.translateFab;
      ImageView translateFab = ViewBindings.findChildViewById(rootView, id);
      if (translateFab == null) {
        break missingId;
      }

      id = R.id.webView;
      BaseWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // This is reached only when every lookup succeeded, so all arguments are non-null, which
      // matches the @NonNull fields.
      return new ActivitySourceFreeBinding((ConstraintLayout) rootView, appbar, back,
          freeSourceScreen, iconView, loadingProgress, readerFab, shareFab, titleView, toolbar,
          translateFab, webView);
    }
    // Reached only through a break above. getResourceName turns the numeric ID into its full
    // resource name so the error message identifies the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
