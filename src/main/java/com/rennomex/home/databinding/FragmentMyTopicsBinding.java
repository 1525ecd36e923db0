/*
 * Gives typed access to seven named views of the fragment_my_topics layout under its
 * ConstraintLayout root: a RecyclerView, a SwipeRefreshLayout, a LinearLayout, a second
 * ConstraintLayout, an ImageView and two TextViews. inflate produces the view tree and delegates
 * to bind. bind resolves the ids one by one and either constructs the binding or reports the first
 * id it could not find. Nothing here sets visibility, content or listeners; callers work on the
 * public fields.
 */
package com.rennomex.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennomex.home.R;

import unnamed.BindingErrorReporter;

public final class FragmentMyTopicsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView emptyImage;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final TextView emptyTextDescription;

  @NonNull
  public final ConstraintLayout emptyView;

  @NonNull
  public final RecyclerView followingRecycler;

  @NonNull
  public final LinearLayout progressView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshContainer;

  /**
   * Stores the views as given without checking them; bind is the path that ensures none is null
   * before calling this.
   */
  public FragmentMyTopicsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView emptyImage, @NonNull TextView emptyText,
      @NonNull TextView emptyTextDescription, @NonNull ConstraintLayout emptyView,
      @NonNull RecyclerView followingRecycler, @NonNull LinearLayout progressView,
      @NonNull SwipeRefreshLayout swipeRefreshContainer) {
    this.rootView = rootView;
    this.emptyImage = emptyImage;
    this.emptyText = emptyText;
    this.emptyTextDescription = emptyTextDescription;
    this.emptyView = emptyView;
    this.followingRecycler = followingRecycler;
    this.progressView = progressView;
    this.swipeRefreshContainer = swipeRefreshContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyTopicsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyTopicsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned view is the layout root that bind casts,
    // then adds it to parent only when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_my_topics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyTopicsBinding bind(@NonNull View rootView) {
    int id;
    // Seven lookups run in a fixed order. The first null leaves this block with id set to that
    // view's id, and later views are not searched.
    missingId: {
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

      id = R.id.emptyTextDescription;
      TextView emptyTextDescription = ViewBindings.findChildViewById(rootView, id);
      if (emptyTextDescription == null) {
        break missingId;
      }

      id = R.id.emptyView;
      // emptyView is typed as ConstraintLayout like the root, but it is a separate descendant
      // found by its own id.
      ConstraintLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.followingRecycler;
      RecyclerView followingRecycler = ViewBindings.findChildViewById(rootView, id);
      if (followingRecycler == null) {
        break missingId;
      }

      id = R.id.progressView;
      LinearLayout progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.swipeRefreshContainer;
      SwipeRefreshLayout swipeRefreshContainer = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshContainer == null) {
        break missingId;
      }

      // Worked case: if only swipeRefreshContainer is absent, the first six lookups pass, id ends
      // as R.id.swipeRefreshContainer, and this return is skipped.
      return new FragmentMyTopicsBinding((ConstraintLayout) rootView, emptyImage, emptyText,
          emptyTextDescription, emptyView, followingRecycler, progressView, swipeRefreshContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrorReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
