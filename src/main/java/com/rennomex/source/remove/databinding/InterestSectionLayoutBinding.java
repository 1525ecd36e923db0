/*
 * Gives typed access to the single required TextView of the interest_section_layout layout, whose
 * root is a LinearLayout. inflate builds the tree from that layout and passes it to bind, which
 * returns a binding only when sectionTitle is found under the root.
 */
package com.rennomex.source.remove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennomex.source.remove.R;

import unnamed.BindingErrorReporter;

public final class InterestSectionLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView sectionTitle;

  public InterestSectionLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView sectionTitle) {
    this.rootView = rootView;
    this.sectionTitle = sectionTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InterestSectionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InterestSectionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only. The root is attached through addView when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.interest_section_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InterestSectionLayoutBinding bind(@NonNull View rootView) {
    int id;
    // With only one lookup, a break here always means sectionTitle was absent, and id holds
    // R.id.sectionTitle.
    missingId: {
      id = R.id.sectionTitle;
      TextView sectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (sectionTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new InterestSectionLayoutBinding((LinearLayout) rootView, sectionTitle);
    }
    // Names the missing ID in the report, then returns null if report returns.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrorReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
