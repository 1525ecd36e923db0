/*
 * Gives typed access to the views of the fragment_changed_bias layout, whose root is a
 * FrameLayout. inflate creates the tree from that layout and passes it to bind. bind looks up five
 * required child views by ID in a fixed order. A binding is built only if all five are found;
 * otherwise the first missing ID is reported and no binding is returned.
 */
package com.rennomex.source.remove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennomex.source.remove.R;

import unnamed.BindingErrorReporter;

public final class FragmentChangedBiasBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final RelativeLayout emptyContainer;

  @NonNull
  public final ImageView emptyImage;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final ProgressBar loadingContainer;

  @NonNull
  public final RecyclerView recycler;

  /**
   * Only assigns the given views and does not check that they belong to rootView.
   */
  public FragmentChangedBiasBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout emptyContainer, @NonNull ImageView emptyImage,
      @NonNull TextView emptyText, @NonNull ProgressBar loadingContainer,
      @NonNull RecyclerView recycler) {
    this.rootView = rootView;
    this.emptyContainer = emptyContainer;
    this.emptyImage = emptyImage;
    this.emptyText = emptyText;
    this.loadingContainer = loadingContainer;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChangedBiasBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChangedBiasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. The root is attached by addView when
    // attachToParent is true, and the one-argument overload passes null and false, which leaves
    // the tree detached.
    View root = inflater.inflate(R.layout.fragment_changed_bias, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChangedBiasBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that, on a break, it names the view that failed. With
    // emptyContainer and emptyImage found but emptyText absent, id is R.id.emptyText.
    int id;
    missingId: {
      id = R.id.emptyContainer;
      RelativeLayout emptyContainer = ViewBindings.findChildViewById(rootView, id);
      if (emptyContainer == null) {
        break missingId;
      }

      id = R.id.emptyImage;
      ImageView emptyImage = ViewBindings.findChildViewById(rootView, id);
      if (emptyImage == null) {
        break missingId;
      }

      id = R.id.emptyText;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.loadingContainer;
      ProgressBar loadingContainer = ViewBindings.findChildViewById(rootView, id);
      if (loadingContainer == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      // Runs only after all five lookups succeed. The cast requires the layout root to be a
      // FrameLayout and throws ClassCastException otherwise.
      return new FragmentChangedBiasBinding((FrameLayout) rootView, emptyContainer, emptyImage,
          emptyText, loadingContainer, recycler);
    }
    // Builds the message from the full resource name of the missing ID. If report returns, the
    // method returns null after reporting.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrorReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
