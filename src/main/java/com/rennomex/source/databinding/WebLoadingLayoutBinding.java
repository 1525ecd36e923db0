/*
 * Binds the web_loading_layout tree to a typed object with a text label, a loading message and a
 * progress bar; FragmentSourceBinding also uses it for its included loading container. bind checks
 * three child ids in order and builds the object only when all are present; otherwise it reports
 * the first missing id by resource name. The loadingProgress field is the root itself, not a
 * separate child.
 */
package com.rennomex.source.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennomex.source.R;

import unnamed.BindingErrorReporter;

public final class WebLoadingLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView loading;

  @NonNull
  public final ConstraintLayout loadingProgress;

  @NonNull
  public final TextView loadingText;

  @NonNull
  public final ProgressBar progress;

  public WebLoadingLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull TextView loading,
      @NonNull ConstraintLayout loadingProgress, @NonNull TextView loadingText,
      @NonNull ProgressBar progress) {
    this.rootView = rootView;
    this.loading = loading;
    this.loadingProgress = loadingProgress;
    this.loadingText = loadingText;
    this.progress = progress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebLoadingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebLoadingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.web_loading_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebLoadingLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The resource id is loading_ while the field is loading; code reaching this view by id must
      // use the former.
      id = R.id.loading_;
      TextView loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      // The root is cast into a second field, so rootView and loadingProgress refer to one view
      // and the root must be a ConstraintLayout; this step needs no lookup and cannot fail.
      ConstraintLayout loadingProgress = (ConstraintLayout) rootView;

      id = R.id.loadingText;
      TextView loadingText = ViewBindings.findChildViewById(rootView, id);
      if (loadingText == null) {
        break missingId;
      }

      // Last check: if loading and loadingText exist but progress does not, id still holds
      // R.id.progress, and that name is reported.
      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      return new WebLoadingLayoutBinding((ConstraintLayout) rootView, loading, loadingProgress,
          loadingText, progress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrorReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
