/*
 * Binds the fragment form of the no-web-browser layout, with a browserNotAvailableText and a
 * popupCloseButton TextView under a ConstraintLayout root. inflate creates the tree from the
 * fragment layout resource and passes it to bind. bind returns a holder with both views, or null
 * after reporting the first child it could not find. The activity binding for the same IDs uses a
 * separate layout resource, so the two layouts can change independently.
 */
package com.rennomex.source.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennomex.source.R;

import unnamed.BindingErrorReporter;

public final class FragmentNoWebBrowserBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView browserNotAvailableText;

  @NonNull
  public final TextView popupCloseButton;

  public FragmentNoWebBrowserBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView browserNotAvailableText, @NonNull TextView popupCloseButton) {
    this.rootView = rootView;
    this.browserNotAvailableText = browserNotAvailableText;
    this.popupCloseButton = popupCloseButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflated root gets no layout params from a container and is not attached
   * anywhere.
   */
  @Nullable
  public static FragmentNoWebBrowserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @Nullable
  public static FragmentNoWebBrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching, and addView attaches it only when requested, so
    // bind receives the fragment layout's own root. parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_no_web_browser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Nullable
  public static FragmentNoWebBrowserBinding bind(@NonNull View rootView) {
    // Looks up each required child; a missing one is reported and yields null.
    int id;
    // browserNotAvailableText is checked before popupCloseButton. When the first is absent, id
    // keeps its ID at the break, so the message names it even if the close button is also missing.
    missingId: {
      id = R.id.browserNotAvailableText;
      TextView browserNotAvailableText = ViewBindings.findChildViewById(rootView, id);
      if (browserNotAvailableText == null) {
        break missingId;
      }

      id = R.id.popupCloseButton;
      TextView popupCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (popupCloseButton == null) {
        break missingId;
      }

      // The constructor receives rootView cast to ConstraintLayout, so the fragment layout's root
      // must be that class.
      return new FragmentNoWebBrowserBinding((ConstraintLayout) rootView, browserNotAvailableText,
          popupCloseButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrorReporter.reportError("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
