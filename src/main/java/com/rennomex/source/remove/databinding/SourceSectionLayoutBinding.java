/*
 * Gives typed access to the views of the source_section_layout layout, a LinearLayout holding a
 * RecyclerView and a title TextView. inflate builds the tree from that layout and passes it to
 * bind. bind looks up the RecyclerView first and then the title, and builds the binding only when
 * both are found. Otherwise it reports whichever ID was missing first.
 */
package com.rennomex.source.remove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennomex.source.remove.R;

import unnamed.BindingErrorReporter;

public final class SourceSectionLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView sourceRecycler;

  @NonNull
  public final TextView sourceSectionTitle;

  public SourceSectionLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView sourceRecycler, @NonNull TextView sourceSectionTitle) {
    this.rootView = rootView;
    this.sourceRecycler = sourceRecycler;
    this.sourceSectionTitle = sourceSectionTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SourceSectionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SourceSectionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters for the root. The root is added to parent by
    // addView when attachToParent is true.
    View root = inflater.inflate(R.layout.source_section_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SourceSectionLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Holds the ID being looked up. If sourceRecycler is absent, id stays R.id.sourceRecycler and
    // the title lookup is skipped.
    missingId: {
      id = R.id.sourceRecycler;
      RecyclerView sourceRecycler = ViewBindings.findChildViewById(rootView, id);
      if (sourceRecycler == null) {
        break missingId;
      }

      id = R.id.sourceSectionTitle;
      TextView sourceSectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (sourceSectionTitle == null) {
        break missingId;
      }

      // Reached only when both views were found. The cast throws ClassCastException if the root is
      // not a LinearLayout.
      return new SourceSectionLayoutBinding((LinearLayout) rootView, sourceRecycler,
          sourceSectionTitle);
    }
    // Puts the full resource name of the missing ID into the report, then returns null if report
    // returns.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrorReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
