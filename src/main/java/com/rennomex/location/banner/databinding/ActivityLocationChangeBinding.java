/*
 * Gives typed access to the views of the activity_location_change layout, so callers do no
 * per-view lookups. inflate() creates the layout from a LayoutInflater and hands its root to
 * bind(). bind() looks up fourteen child views by ID and, only when all are found, wraps them with
 * the root ConstraintLayout in a new binding. If any lookup fails, bind() reports the resource
 * name of the first missing view and returns null.
 */
package com.rennomex.location.banner.databinding;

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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.rennomex.location.banner.R;

import unnamed.BindingErrorReporter;

/**
 * A view binding class for the layout defined in activity_location_change.xml.
 */
public final class ActivityLocationChangeBinding implements ViewBinding {
  /**
   * The root element.
   */
  @NonNull
  public final ConstraintLayout rootElement;

  @NonNull
  public final ImageView activityClose;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final ImageView clearIcon;

  /**
   * Typed only as View, so widget-specific calls on it need a cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ConstraintLayout emptyContainer;

  @NonNull
  public final TextView emptySubText;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final TextView getStartedButton;

  @NonNull
  public final ImageView permissionImage;

  @NonNull
  public final LinearLayout progressView;

  @NonNull
  public final EditText searchInput;

  /**
   * Bound from the ID search_location_content, the one underscored ID in this layout; the field
   * uses its camel-case form.
   */
  @NonNull
  public final FrameLayout searchLocationContent;

  @NonNull
  public final RecyclerView searchRecycler;

  @NonNull
  public final Toolbar toolbar;

  public ActivityLocationChangeBinding(@NonNull ConstraintLayout rootElement,
      @NonNull ImageView activityClose, @NonNull AppBarLayout appbar, @NonNull ImageView clearIcon,
      @NonNull View divider, @NonNull ConstraintLayout emptyContainer,
      @NonNull TextView emptySubText, @NonNull TextView emptyText, @NonNull TextView getStartedButton,
      @NonNull ImageView permissionImage, @NonNull LinearLayout progressView,
      @NonNull EditText searchInput, @NonNull FrameLayout searchLocationContent,
      @NonNull RecyclerView searchRecycler, @NonNull Toolbar toolbar) {
    this.rootElement = rootElement;
    this.activityClose = activityClose;
    this.appbar = appbar;
    this.clearIcon = clearIcon;
    this.divider = divider;
    this.emptyContainer = emptyContainer;
    this.emptySubText = emptySubText;
    this.emptyText = emptyText;
    this.getStartedButton = getStartedButton;
    this.permissionImage = permissionImage;
    this.progressView = progressView;
    this.searchInput = searchInput;
    this.searchLocationContent = searchLocationContent;
    this.searchRecycler = searchRecycler;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootElement;
  }

  @NonNull
  public static ActivityLocationChangeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout params from the XML are not applied; the caller has
    // to add the root to a view tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLocationChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot always false, so parent only supplies layout params. Attaching is
    // done by hand below so that bind() receives the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.activity_location_change, parent, false);
    // When attachToParent is true, parent must not be null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLocationChangeBinding bind(@NonNull View rootView) {
    // Holds the ID of the latest lookup, so the code after the block can name the view that was
    // not found.
    int id;
    // Each lookup leaves this labeled block at the first missing view; reaching the return means
    // all fourteen were found.
    missingId: {
      id = R.id.activityClose;
      // Searches the children of rootView and their descendants, not rootView itself, and yields
      // null when none has this ID.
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

      id = R.id.emptySubText;
      TextView emptySubText = ViewBindings.findChildViewById(rootView, id);
      if (emptySubText == null) {
        break missingId;
      }

      id = R.id.emptyText;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.getStartedButton;
      TextView getStartedButton = ViewBindings.findChildViewById(rootView, id);
      if (getStartedButton == null) {
        break missingId;
      }

      id = R.id.permissionImage;
      ImageView permissionImage = ViewBindings.findChildViewById(rootView, id);
      if (permissionImage == null) {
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

      id = R.id.search_location_content;
      FrameLayout searchLocationContent = ViewBindings.findChildViewById(rootView, id);
      if (searchLocationContent == null) {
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

      // The cast requires the layout's root to be a ConstraintLayout; the arguments follow the
      // field order of the constructor.
      return new ActivityLocationChangeBinding((ConstraintLayout) rootView, activityClose, appbar,
          clearIcon, divider, emptyContainer, emptySubText, emptyText, getStartedButton,
          permissionImage, progressView, searchInput, searchLocationContent, searchRecycler,
          toolbar);
    }
    // Reached only through a break, so id still names the failed lookup. For example, if only
    // toolbar is absent, the message ends with the full resource name of the toolbar ID.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrorReporter.report("Missing required view with ID: ".concat(missingId));
    // The caller gets null whenever any lookup failed.
    return null;
  }
}
