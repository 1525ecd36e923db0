/*
 * Holds typed references to the views of the activity_add_sources layout: a CoordinatorLayout root
 * with nineteen required child views, among them a search input, a results RecyclerView,
 * empty-state and progress views, and a toolbar. Either inflate overload builds the view tree and
 * ends in bind, or callers pass an already inflated root straight to bind. bind looks up each
 * child by id in a fixed order and builds the object only when every lookup succeeds. On the first
 * missing id it reports that id's resource name instead. All fields are final, so an instance
 * stays tied to the one view tree it was built from.
 */
package com.rennomex.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennomex.search.R;

import unnamed.BindingErrorReporter;

public final class ActivityAddSourcesBinding implements ViewBinding {
  /**
   * Root of the inflated layout and the value getRoot returns. bind fills it by casting its
   * argument to CoordinatorLayout, so a root of any other type fails there with a
   * ClassCastException.
   */
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final ImageView activityClose;

  @NonNull
  public final TextView activityTitle;

  @NonNull
  public final ImageView clearIcon;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final View divider;

  @NonNull
  public final View divider2;

  @NonNull
  public final LinearLayout editContainer;

  @NonNull
  public final LinearLayout editTextContainer;

  @NonNull
  public final TextView emptyDescription;

  @NonNull
  public final ImageView emptyPicture;

  @NonNull
  public final TextView emptyTitle;

  @NonNull
  public final FrameLayout emptyView;

  @NonNull
  public final LinearLayout progressView;

  @NonNull
  public final EditText searchInput;

  @NonNull
  public final RecyclerView searchRecycler;

  @NonNull
  public final TextView sendButton;

  @NonNull
  public final TextView sourceTextMain;

  @NonNull
  public final TextView sourceTextSecond;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Stores each reference exactly as given and checks nothing, so a caller that skips bind must
   * supply views from the same tree itself.
   */
  public ActivityAddSourcesBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageView activityClose, @NonNull TextView activityTitle,
      @NonNull ImageView clearIcon, @NonNull ConstraintLayout content, @NonNull View divider,
      @NonNull View divider2, @NonNull LinearLayout editContainer,
      @NonNull LinearLayout editTextContainer, @NonNull TextView emptyDescription,
      @NonNull ImageView emptyPicture, @NonNull TextView emptyTitle, @NonNull FrameLayout emptyView,
      @NonNull LinearLayout progressView, @NonNull EditText searchInput,
      @NonNull RecyclerView searchRecycler, @NonNull TextView sendButton,
      @NonNull TextView sourceTextMain, @NonNull TextView sourceTextSecond,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.activityClose = activityClose;
    this.activityTitle = activityTitle;
    this.clearIcon = clearIcon;
    this.content = content;
    this.divider = divider;
    this.divider2 = divider2;
    this.editContainer = editContainer;
    this.editTextContainer = editTextContainer;
    this.emptyDescription = emptyDescription;
    this.emptyPicture = emptyPicture;
    this.emptyTitle = emptyTitle;
    this.emptyView = emptyView;
    this.progressView = progressView;
    this.searchInput = searchInput;
    this.searchRecycler = searchRecycler;
    this.sendButton = sendButton;
    this.sourceTextMain = sourceTextMain;
    this.sourceTextSecond = sourceTextSecond;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument inflate with no parent and no attaching, so the returned root
   * gets no layout params from a parent and sits in no hierarchy until the caller adds it.
   */
  @NonNull
  public static ActivityAddSourcesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddSourcesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed to the inflater only so the root's layout params can be built from it.
    // The false argument stops the inflater from attaching, and attaching is done by the next
    // lines instead.
    View root = inflater.inflate(R.layout.activity_add_sources, parent, false);
    // With attachToParent true the parent must not be null, because addView is then called on it
    // and a null parent throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths end here, so a layout that lacks a required id fails the same way as a
    // direct bind call.
    return bind(root);
  }

  @NonNull
  public static ActivityAddSourcesBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // Each lookup stores its id in id before searching, so a break leaves id on the view that was
    // not found. The order below decides which id is reported when several are missing: if both
    // clearIcon and toolbar are absent, clearIcon is checked third and is the one reported.
    missingId: {
      id = R.id.activityClose;
      // The result is assigned to the declared type, so a view that has this id but another class
      // throws ClassCastException here rather than leading to a break.
      ImageView activityClose = ViewBindings.findChildViewById(rootView, id);
      if (activityClose == null) {
        break missingId;
      }

      id = R.id.activityTitle;
      TextView activityTitle = ViewBindings.findChildViewById(rootView, id);
      if (activityTitle == null) {
        break missingId;
      }

      id = R.id.clearIcon;
      ImageView clearIcon = ViewBindings.findChildViewById(rootView, id);
      if (clearIcon == null) {
        break missingId;
      }

      id = R.id.content;
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.editContainer;
      LinearLayout editContainer = ViewBindings.findChildViewById(rootView, id);
      if (editContainer == null) {
        break missingId;
      }

      id = R.id.editTextContainer;
      LinearLayout editTextContainer = ViewBindings.findChildViewById(rootView, id);
      if (editTextContainer == null) {
        break missingId;
      }

      id = R.id.emptyDescription;
      TextView emptyDescription = ViewBindings.findChildViewById(rootView, id);
      if (emptyDescription == null) {
        break missingId;
      }

      id = R.id.emptyPicture;
      ImageView emptyPicture = ViewBindings.findChildViewById(rootView, id);
      if (emptyPicture == null) {
        break missingId;
      }

      id = R.id.emptyTitle;
      TextView emptyTitle = ViewBindings.findChildViewById(rootView, id);
      if (emptyTitle == null) {
        break missingId;
      }

      id = R.id.emptyView;
      FrameLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.progressView;
      LinearLayout progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.searchInput;
      EditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.searchRecycler;
      RecyclerView searchRecycler = ViewBindings.findChildViewById(rootView, id);
      if (searchRecycler == null) {
        break missingId;
      }

      id = R.id.sendButton;
      TextView sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      id = R.id.sourceTextMain;
      TextView sourceTextMain = ViewBindings.findChildViewById(rootView, id);
      if (sourceTextMain == null) {
        break missingId;
      }

      id = R.id.sourceTextSecond;
      TextView sourceTextSecond = ViewBindings.findChildViewById(rootView, id);
      if (sourceTextSecond == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups returned a view. The cast of rootView to
      // CoordinatorLayout happens only at this point.
      return new ActivityAddSourcesBinding((CoordinatorLayout) rootView, activityClose,
          activityTitle, clearIcon, content, divider, divider2, editContainer, editTextContainer,
          emptyDescription, emptyPicture, emptyTitle, emptyView, progressView, searchInput,
          searchRecycler, sendButton, sourceTextMain, sourceTextSecond, toolbar);
    }
    // getResourceName turns the numeric id into its full package:id/name form, so for toolbar the
    // message ends in id/toolbar and names the view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrorReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
