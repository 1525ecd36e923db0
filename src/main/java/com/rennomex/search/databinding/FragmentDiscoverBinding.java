/*
 * Binds the fragment_discover layout: a LinearLayout root with eleven required children. Among
 * them are a FrameLayout app bar, an openSearch container, a SwipeRefreshLayout, a results
 * RecyclerView, and views for progress and an empty state. The inflate overloads create the tree,
 * attach it to a parent when asked, and pass it to bind. bind resolves each child by id in the
 * same order as the fields are declared and builds the binding only when all are found. Otherwise
 * the first missing id is converted to its resource name and reported.
 */
package com.rennomex.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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

import com.rennomex.search.R;

import unnamed.BindingErrorReporter;

public final class FragmentDiscoverBinding implements ViewBinding {
  /**
   * getRoot returns this view. bind fills it by casting its argument to LinearLayout.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * A plain FrameLayout here, while ActivityFollowingSearchBinding binds an AppBarLayout under the
   * same R.id.appbar. Code shared between the two therefore cannot rely on one type for that id.
   */
  @NonNull
  public final FrameLayout appbar;

  @NonNull
  public final View divider;

  @NonNull
  public final ConstraintLayout emptyContainer;

  @NonNull
  public final ImageView emptyImage;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final TextView emptyTextDescription;

  @NonNull
  public final LinearLayout openSearch;

  @NonNull
  public final LinearLayout progressView;

  /**
   * Looked up under R.id.search_content, the only snake_case id among this binding's lookups.
   */
  @NonNull
  public final FrameLayout searchContent;

  @NonNull
  public final RecyclerView searchRecycler;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshContainer;

  public FragmentDiscoverBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout appbar,
      @NonNull View divider, @NonNull ConstraintLayout emptyContainer,
      @NonNull ImageView emptyImage, @NonNull TextView emptyText,
      @NonNull TextView emptyTextDescription, @NonNull LinearLayout openSearch,
      @NonNull LinearLayout progressView, @NonNull FrameLayout searchContent,
      @NonNull RecyclerView searchRecycler, @NonNull SwipeRefreshLayout swipeRefreshContainer) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.divider = divider;
    this.emptyContainer = emptyContainer;
    this.emptyImage = emptyImage;
    this.emptyText = emptyText;
    this.emptyTextDescription = emptyTextDescription;
    this.openSearch = openSearch;
    this.progressView = progressView;
    this.searchContent = searchContent;
    this.searchRecycler = searchRecycler;
    this.swipeRefreshContainer = swipeRefreshContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDiscoverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDiscoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params. Any attaching happens next and needs a non-null
    // parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_discover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDiscoverBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // Because id is set before every search, a break leaves it on the missing view. If openSearch
    // and swipeRefreshContainer are both absent, openSearch is checked seventh and is the one
    // reported.
    missingId: {
      id = R.id.appbar;
      FrameLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.emptyContainer;
      ConstraintLayout emptyContainer = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.emptyTextDescription;
      TextView emptyTextDescription = ViewBindings.findChildViewById(rootView, id);
      if (emptyTextDescription == null) {
        break missingId;
      }

      id = R.id.openSearch;
      LinearLayout openSearch = ViewBindings.findChildViewById(rootView, id);
      if (openSearch == null) {
        break missingId;
      }

      id = R.id.progressView;
      LinearLayout progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.search_content;
      FrameLayout searchContent = ViewBindings.findChildViewById(rootView, id);
      if (searchContent == null) {
        break missingId;
      }

      id = R.id.searchRecycler;
      RecyclerView searchRecycler = ViewBindings.findChildViewById(rootView, id);
      if (searchRecycler == null) {
        break missingId;
      }

      id = R.id.swipeRefreshContainer;
      // The result is assigned as a SwipeRefreshLayout, so a view with this id but another class
      // throws ClassCastException instead of breaking out.
      SwipeRefreshLayout swipeRefreshContainer = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshContainer == null) {
        break missingId;
      }

      // All eleven lookups succeeded, so the LinearLayout cast of rootView is the last step that
      // can fail.
      return new FragmentDiscoverBinding((LinearLayout) rootView, appbar, divider, emptyContainer,
          emptyImage, emptyText, emptyTextDescription, openSearch, progressView, searchContent,
          searchRecycler, swipeRefreshContainer);
    }
    // Turns the numeric id into a package:id/name string, so for example a missing swipe container
    // shows up as id/swipeRefreshContainer in the report.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrorReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
