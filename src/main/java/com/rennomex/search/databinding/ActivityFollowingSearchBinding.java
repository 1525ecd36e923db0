/*
 * Binds the activity_following_search layout: a ConstraintLayout root holding ten required child
 * views, among them an AppBarLayout, a toolbar, a search EditText with a clear icon, a results
 * RecyclerView, and empty and progress views. Either inflate overload builds the view tree and
 * hands it to bind. bind finds each child by id in a fixed order and constructs the object only
 * when every child is found. Otherwise the first absent id is turned into its resource name and
 * reported.
 */
package com.rennomex.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.rennomex.search.R;

import unnamed.BindingErrorReporter;

public final class ActivityFollowingSearchBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind fills it by casting its argument to ConstraintLayout, which throws
   * ClassCastException for a root of any other type.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView activityClose;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final ImageView clearIcon;

  @NonNull
  public final RelativeLayout emptyContainer;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final LinearLayout progressView;

  /**
   * Found under R.id.search_content, the one snake_case id in this binding, so renaming that id in
   * the layout also means changing the lookup in bind.
   */
  @NonNull
  public final FrameLayout searchContent;

  @NonNull
  public final EditText searchFollowingInput;

  @NonNull
  public final RecyclerView searchRecycler;

  @NonNull
  public final Toolbar toolbar;

  public ActivityFollowingSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView activityClose, @NonNull AppBarLayout appbar, @NonNull ImageView clearIcon,
      @NonNull RelativeLayout emptyContainer, @NonNull TextView emptyText,
      @NonNull LinearLayout progressView, @NonNull FrameLayout searchContent,
      @NonNull EditText searchFollowingInput, @NonNull RecyclerView searchRecycler,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.activityClose = activityClose;
    this.appbar = appbar;
    this.clearIcon = clearIcon;
    this.emptyContainer = emptyContainer;
    this.emptyText = emptyText;
    this.progressView = progressView;
    this.searchContent = searchContent;
    this.searchFollowingInput = searchFollowingInput;
    this.searchRecycler = searchRecycler;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFollowingSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFollowingSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent together with false lets the inflater take layout params from the parent
    // without attaching to it. Attaching, when asked for, is done by the next lines.
    View root = inflater.inflate(R.layout.activity_following_search, parent, false);
    // With attachToParent true, a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFollowingSearchBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // id always holds the id currently being looked up, so after a break it names the missing
    // view. If both emptyText and toolbar are absent, emptyText is checked fifth and is the one
    // reported.
    missingId: {
      id = R.id.activityClose;
      ImageView activityClose = ViewBindings.findChildViewById(rootView, id);
      if (activityClose == null) {
        break missingId;
      }

      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.clearIcon;
      ImageView clearIcon = ViewBindings.findChildViewById(rootView, id);
      if (clearIcon == null) {
        break missingId;
      }

      id = R.id.emptyContainer;
      RelativeLayout emptyContainer = ViewBindings.findChildViewById(rootView, id);
      if (emptyContainer == null) {
        break missingId;
      }

      id = R.id.emptyText;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.progressView;
      LinearLayout progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      // The id here is search_content, while the field it fills is named searchContent.
      id = R.id.search_content;
      FrameLayout searchContent = ViewBindings.findChildViewById(rootView, id);
      if (searchContent == null) {
        break missingId;
      }

      id = R.id.searchFollowingInput;
      EditText searchFollowingInput = ViewBindings.findChildViewById(rootView, id);
      if (searchFollowingInput == null) {
        break missingId;
      }

      id = R.id.searchRecycler;
      RecyclerView searchRecycler = ViewBindings.findChildViewById(rootView, id);
      if (searchRecycler == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed, so the ConstraintLayout cast of rootView is
      // the last step that can fail.
      return new ActivityFollowingSearchBinding((ConstraintLayout) rootView, activityClose, appbar,
          clearIcon, emptyContainer, emptyText, progressView, searchContent, searchFollowingInput,
          searchRecycler, toolbar);
    }
    // Converts the numeric id to a package:id/name string, so the report names the exact view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrorReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
