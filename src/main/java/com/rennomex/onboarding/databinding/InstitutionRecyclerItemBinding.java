package com.rennomex.onboarding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennomex.onboarding.R;

import unnamed.BindingErrorReporter;

/**
 * The class you can use to access views and resources from generated binding.

 * <p>To get an instance of this class, call one of the {@code inflate} methods:

 * <ul>
 * <li>{@link #inflate(LayoutInflater)} to inflate the layout resource into a

 *         new view hierarchy.
 * <li>{@link #inflate(LayoutInflater, ViewGroup, boolean)} to inflate the

 *         layout resource into a provided view hierarchy.
 * </ul>
 */
public final class InstitutionRecyclerItemBinding implements ViewBinding {
  /**
   * Binding for one institution row. The icon, the action icon and the name are all required, so a
   * row layout lacking any of them produces a null binding.
   */
  public final ConstraintLayout rootView;

  public final ImageView institutionActionIcon;

  public final ImageView institutionIcon;

  public final TextView institutionName;

  public InstitutionRecyclerItemBinding(ConstraintLayout rootView,
      ImageView institutionActionIcon, ImageView institutionIcon,
      TextView institutionName) {
    this.rootView = rootView;
    this.institutionActionIcon = institutionActionIcon;
    this.institutionIcon = institutionIcon;
    this.institutionName = institutionName;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static InstitutionRecyclerItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Used by RecyclerView adapters with attachToParent false. Passing true would add the row to the
   * RecyclerView directly, which RecyclerView does not allow for item views.
   */
  public static InstitutionRecyclerItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.institution_recycler_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookup order is action icon, icon, then name. This order decides which ID appears in the
   * report when more than one view is missing.
   */
  public static InstitutionRecyclerItemBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.institutionActionIcon;
      ImageView institutionActionIcon = ViewBindings.findChildViewById(rootView, id);
      if (institutionActionIcon == null) {
        break missingId;
      }
      id = R.id.institutionIcon;
      ImageView institutionIcon = ViewBindings.findChildViewById(rootView, id);
      if (institutionIcon == null) {
        break missingId;
      }
      id = R.id.institutionName;
      TextView institutionName = ViewBindings.findChildViewById(rootView, id);
      if (institutionName == null) {
        break missingId;
      }
      // The cast assumes the row root is a ConstraintLayout, so a different root type throws
      // instead of reporting.
      return new InstitutionRecyclerItemBinding((ConstraintLayout) rootView,
          institutionActionIcon, institutionIcon, institutionName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrorReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
