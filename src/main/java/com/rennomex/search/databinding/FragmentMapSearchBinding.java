/*
 * Holds direct references to the views of the fragment_map_search layout so callers can reach them
 * without repeated lookups. Either inflate overload builds the view tree and passes it to bind.
 * bind can also be used alone on a tree inflated elsewhere. It looks up each child by resource id
 * in a fixed order and calls the constructor only once every lookup has succeeded. When a child is
 * absent, bind reports the resource name of the first missing id and returns null instead of a
 * binding.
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

public final class FragmentMapSearchBinding implements ViewBinding {
    /**
     * Top of the bound tree and the value getRoot returns; bind fills it by casting rootView, so
     * the layout's outer element must be a ConstraintLayout.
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

    /**
     * Same object as root: bind takes it from rootView itself rather than from a child lookup.
     */
    public final ConstraintLayout searchScreen;

    public final SwipeRefreshLayout swipeRefreshContainer;

    public final Toolbar toolbar;

    /**
     * Stores the given views as passed, with no null checks; bind calls it only after every lookup
     * has succeeded, so direct callers carry that duty themselves.
     */
    public FragmentMapSearchBinding(ConstraintLayout root, ImageView activityClose, AppBarLayout appbar,
            ImageView clearIcon, View divider, ConstraintLayout emptyContainer, ImageView emptyImage,
            TextView emptyText, TextView emptyTextDescription, LinearLayout progressView,
            FrameLayout searchContent, EditText searchInput, RecyclerView searchRecycler,
            ConstraintLayout searchScreen, SwipeRefreshLayout swipeRefreshContainer, Toolbar toolbar) {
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
          this.searchScreen = searchScreen;
          this.swipeRefreshContainer = swipeRefreshContainer;
          this.toolbar = toolbar;
      }

  

  @Override
  public ConstraintLayout getRoot() {
          return root;
      }

  

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  public static FragmentMapSearchBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, null, false);
  }

  public static FragmentMapSearchBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
      // The parent is passed so the inflater can derive layout params for the root, but attaching
      // is left to the step below; when attachToParent is true, parent must be non-null because
      // addView is called on it.
      View root = inflater.inflate(R.layout.fragment_map_search, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      // Binding runs after any attachment, so the root may already sit inside parent when a
      // missing child is reported and null comes back.
      return bind(root);
    }

  /**
   * Lookups go through rootView's children, so rootView itself is never matched by id; only
   * searchScreen reuses the root directly.
   */
  public static FragmentMapSearchBinding bind(View rootView) {
    // Resolve each required child view; the first missing one is reported by its resource name.
    int id;
    // Breaking out of this labeled block skips the return and leaves id set to the failed lookup;
    // for example, if only searchInput is absent, the first ten checks pass and the break leaves
    // id equal to R.id.searchInput.
    missingId: {
      // Each id is stored before its lookup so the failure path reports the id that was actually
      // being searched.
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

      // Taken from the root rather than looked up, so this entry can never lead to the
      // missing-view path; the cast throws ClassCastException if the root is another type.
      ConstraintLayout searchScreen = (ConstraintLayout) rootView;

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

      // The root is cast again for the root field, so root and searchScreen end up holding the
      // same reference.
      return new FragmentMapSearchBinding((ConstraintLayout) rootView, activityClose, appbar,
          clearIcon, divider, emptyContainer, emptyImage, emptyText, emptyTextDescription,
          progressView, searchContent, searchInput, searchRecycler, searchScreen,
          swipeRefreshContainer, toolbar);
    }
    // getResourceName returns the full package:type/entry form, so the message ends with text such
    // as id/searchInput instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrorReporter.reportMissingView("Missing required view with ID: ".concat(missingId));
    // Reached only after a failed lookup; if the reporter returns normally, callers receive null
    // and must check for it.
    return null;
  }
}
