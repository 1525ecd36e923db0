/*
 * Binds the external source web view layout, a LinearLayout holding a ProgressBar and a
 * NestedWebView. inflate builds the tree and delegates to bind, which resolves both children by
 * ID. bind returns a holder exposing them as fields, or reports the first missing child and
 * returns null.
 */
package com.rennomex.source.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennomex.source.R;

import unnamed.BindingErrorReporter;

import vc.ucic.custom.NestedWebView;

public final class EventExternalSourceWebViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ProgressBar loadingProgress;

  /**
   * The field is typed as NestedWebView, so the view under the webView ID must be that class or a
   * subclass. Otherwise the assignment from findChildViewById throws ClassCastException.
   */
  @NonNull
  public final NestedWebView webView;

  public EventExternalSourceWebViewBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar loadingProgress, @NonNull NestedWebView webView) {
    this.rootView = rootView;
    this.loadingProgress = loadingProgress;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @Nullable
  public static EventExternalSourceWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @Nullable
  public static EventExternalSourceWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added by addView afterwards. A null parent with
    // attachToParent true fails at that call.
    View root = inflater.inflate(R.layout.event_external_source_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Nullable
  public static EventExternalSourceWebViewBinding bind(@NonNull View rootView) {
    // Looks up each required child; a missing one is reported and yields null.
    int id;
    // Children are checked in the order loadingProgress, then webView. If both are missing, only
    // loadingProgress is named, because id still holds its ID at the break.
    missingId: {
      id = R.id.loadingProgress;
      ProgressBar loadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgress == null) {
        break missingId;
      }

      id = R.id.webView;
      NestedWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout, so the layout's root must be one.
      return new EventExternalSourceWebViewBinding((LinearLayout) rootView, loadingProgress,
          webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrorReporter.reportError("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
