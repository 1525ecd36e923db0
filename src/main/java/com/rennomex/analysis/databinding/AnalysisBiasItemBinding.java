/*
 * Wraps the analysis_bias_item layout, a ConstraintLayout root holding a RecyclerView and a title
 * TextView, and gives typed access to both. inflate builds the tree and hands it to bind, which
 * looks up the recycler first and then the title. The first view that is missing raises a
 * NullPointerException that names its resource.
 */
package com.rennomex.analysis.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennomex.analysis.R;

public final class AnalysisBiasItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView analysisBiasRecycler;

  @NonNull
  public final TextView analysisBiasTitle;

  /**
   * Private; only bind builds it, once both views have been found.
   */
  private AnalysisBiasItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView analysisBiasRecycler, @NonNull TextView analysisBiasTitle) {
    this.rootView = rootView;
    this.analysisBiasRecycler = analysisBiasRecycler;
    this.analysisBiasTitle = analysisBiasTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AnalysisBiasItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AnalysisBiasItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflation, so a true attachToParent needs a non-null parent
    // for addView.
    View root = inflater.inflate(R.layout.analysis_bias_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AnalysisBiasItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.analysisBiasRecycler;
      RecyclerView analysisBiasRecycler = ViewBindings.findChildViewById(rootView, id);
      if (analysisBiasRecycler == null) {
        break missingId;
      }

      id = R.id.analysisBiasTitle;
      TextView analysisBiasTitle = ViewBindings.findChildViewById(rootView, id);
      if (analysisBiasTitle == null) {
        break missingId;
      }

      // Casting rootView requires the top view of the layout to be a ConstraintLayout, or this
      // throws ClassCastException.
      return new AnalysisBiasItemBinding((ConstraintLayout) rootView, analysisBiasRecycler,
          analysisBiasTitle);
    }
    // id holds whichever of the two lookups failed, because it is assigned just before each
    // search.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
