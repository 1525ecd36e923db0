/*
 * Gives typed access to the views of the fragment_remove_sources layout, whose root is a
 * FrameLayout. inflate creates the tree from that layout and hands it to bind. bind resolves five
 * required child IDs under the root in a fixed order and stops at the first one that is absent. A
 * binding is constructed only when every ID resolves; otherwise the missing ID is reported.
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

public final class FragmentRemoveSourcesBinding implements ViewBinding {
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
   * Stores the views exactly as passed and does no lookup, so the field contents depend entirely
   * on the caller.
   */
  public FragmentRemoveSourcesBinding(@NonNull FrameLayout rootView,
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
  public static FragmentRemoveSourcesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRemoveSourcesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout parameters from that
    // parent. The root is added to parent only when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_remove_sources, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRemoveSourcesBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up, so a break leaves the failing ID here. If only
    // recycler is missing, id is R.id.recycler, because the four earlier lookups already
    // succeeded.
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

      // Only reached when none of the five lookups broke out. The cast throws ClassCastException
      // if the root view is not a FrameLayout.
      return new FragmentRemoveSourcesBinding((FrameLayout) rootView, emptyContainer, emptyImage,
          emptyText, loadingContainer, recycler);
    }
    // The full resource name of the missing ID goes into the message. If report returns, no
    // binding is produced and null is returned.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrorReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
