/*
 * Wraps the analysis_source_item layout, exposing the more-counter text, the source icon, and the
 * root ConstraintLayout under the name analysisSourceLayout. Construction goes through bind,
 * either directly or via inflate. Only the counter and the icon are looked up by id, in that
 * order, and the first one missing raises a NullPointerException that names its resource.
 */
package com.rennomex.analysis.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennomex.analysis.R;

public final class AnalysisSourceItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView analysisMoreCounter;

  @NonNull
  public final ImageView analysisSourceIcon;

  /**
   * Same object as rootView; it is stored twice so it can be reached by field name as well as
   * through getRoot.
   */
  @NonNull
  public final ConstraintLayout analysisSourceLayout;

  private AnalysisSourceItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView analysisMoreCounter, @NonNull ImageView analysisSourceIcon,
      @NonNull ConstraintLayout analysisSourceLayout) {
    this.rootView = rootView;
    this.analysisMoreCounter = analysisMoreCounter;
    this.analysisSourceIcon = analysisSourceIcon;
    this.analysisSourceLayout = analysisSourceLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AnalysisSourceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AnalysisSourceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false; when attaching is requested, parent must be non-null for
    // addView to succeed.
    View root = inflater.inflate(R.layout.analysis_source_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AnalysisSourceItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.analysisMoreCounter;
      TextView analysisMoreCounter = ViewBindings.findChildViewById(rootView, id);
      if (analysisMoreCounter == null) {
        break missingId;
      }

      id = R.id.analysisSourceIcon;
      ImageView analysisSourceIcon = ViewBindings.findChildViewById(rootView, id);
      if (analysisSourceIcon == null) {
        break missingId;
      }

      // The root itself fills this role, so it gets no id lookup and no null check; a root that is
      // not a ConstraintLayout fails here with ClassCastException.
      ConstraintLayout analysisSourceLayout = (ConstraintLayout) rootView;

      return new AnalysisSourceItemBinding((ConstraintLayout) rootView, analysisMoreCounter,
          analysisSourceIcon, analysisSourceLayout);
    }
    // Only the counter or icon lookups can lead here, since the root is never searched for.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
