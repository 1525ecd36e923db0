/*
 * Holds direct references to the views of the fragment_search layout so callers can reach them
 * without repeated lookups. Both inflate overloads build the tree and pass it to bind. bind can
 * also be given a tree inflated elsewhere. It resolves fourteen children by resource id in a fixed
 * order and builds the binding only when all of them are found. On the first missing child it
 * reports that id's resource name and returns null.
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

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.rennomex.search.R;

import unnamed.BindingErrorReporter;

public final class FragmentSearchBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind fills it by casting rootView, so the layout's outer element must
     * be a ConstraintLayout.
     */
    public final ConstraintLayout root;

    public final ImageView activityClose;

    public final AppBarLayout appbar;

    public final ImageView clearIcon;

    public final View divider;

    public final ConstraintLayout emptyContainer;

    public final ImageView emptyImage;

    public final TextView emptyText;

    public final TextView emptyTextDescription;

    public final LinearLayout progressView;

    /**
     * Bound to the resource id search_content, whose spelling differs from this field's name.
     */
    public final FrameLayout searchContent;

    public final EditText searchInput;

    public final RecyclerView searchRecycler;

    public final SwipeRefreshLayout swipeRefreshContainer;

    public final Toolbar toolbar;

    /**
     * Assigns each argument unchanged and checks none of them; bind reaches this only after all
     * fourteen lookups return non-null views.
     */
    public FragmentSearchBinding(ConstraintLayout root, ImageView activityClose, AppBarLayout appbar,
            ImageView clearIcon, View divider, ConstraintLayout emptyContainer, ImageView emptyImage,
            TextView emptyText, TextView emptyTextDescription, LinearLayout progressView,
            FrameLayout searchContent, EditText searchInput, RecyclerView searchRecycler,
            SwipeRefreshLayout swipeRefreshContainer, Toolbar toolbar) {
          this.root = root;
          this.activityClose = activityClose;
          this.appbar = appbar;
          this.clearIcon = clearIcon;
          this.divider = divider;
          this.emptyContainer = emptyContainer;
          this.emptyImage = emptyImage;
          this.emptyText = emptyText;
          this.emptyTextDescription = emptyTextDescription;
          this.progressView = progressView;
          this.searchContent = searchContent;
          this.searchInput = searchInput;
          this.searchRecycler = searchRecycler;
          this.swipeRefreshContainer = swipeRefreshContainer;
          this.toolbar = toolbar;
      }

  

  @Override
  public ConstraintLayout getRoot() {
          return root;
      }

  

  /**
   * Inflates with no parent, so the root gets no container layout params and stays detached.
   */
  public static FragmentSearchBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, null, false);
  }

  public static FragmentSearchBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
      // Passing parent lets the inflater derive layout params while the false flag defers
      // attaching; with attachToParent true, parent must be non-null, since addView is called on
      // it.
      View root = inflater.inflate(R.layout.fragment_search, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      // Binding follows attachment, so on failure the tree may already be inside parent even
      // though the returned binding is null.
      return bind(root);
    }

  /**
   * The lookups cover rootView's children only; rootView itself is used solely through the cast in
   * the return statement.
   */
  public static FragmentSearchBinding bind(View rootView) {
    // Resolve each required child view; the first missing one is reported by its resource name.
    int id;
    // A break here skips the return with id still holding the lookup that came back null; for
    // example, if only toolbar is missing, the thirteen earlier checks pass and id is left at
    // R.id.toolbar.
    missingId: {
      // Each id is stored before its lookup so the failure path names the view that was being
      // searched for.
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

      id = R.id.swipeRefreshContainer;
      SwipeRefreshLayout swipeRefreshContainer = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Throws ClassCastException instead of reporting if the root is not a ConstraintLayout.
      return new FragmentSearchBinding((ConstraintLayout) rootView, activityClose, appbar,
          clearIcon, divider, emptyContainer, emptyImage, emptyText, emptyTextDescription,
          progressView, searchContent, searchInput, searchRecycler, swipeRefreshContainer, toolbar);
    }
    // getResourceName gives the package:type/entry form, so the message names the id, for example
    // ending in id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrorReporter.reportMissingView("Missing required view with ID: ".concat(missingId));
    // Reached only after a failed lookup; if the reporter returns, callers get null and must check
    // for it.
    return null;
  }
}
