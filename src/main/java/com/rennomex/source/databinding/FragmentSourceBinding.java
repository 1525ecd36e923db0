/*
 * Holds typed references to every view the fragment_source layout needs, so callers reach them as
 * fields instead of repeated id lookups. A caller either inflates the layout through one of the
 * inflate methods or hands an already inflated tree to bind, and both paths end in bind. bind
 * finds each required child by id in a fixed order and wraps the nested loading container in its
 * own WebLoadingLayoutBinding before building the object. If any required id is absent, bind stops
 * at the first one and reports its resource name instead of constructing anything.
 */
package com.rennomex.source.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.rennomex.source.R;

import unnamed.BindingErrorReporter;

/**
 * Every field is final and set once by the constructor, so a binding stays tied to the view tree
 * it was built from; a new tree needs a new instance.
 */
public final class FragmentSourceBinding implements ViewBinding {
  /**
   * Top of the inflated tree, returned by getRoot; bind fills it by casting the view it was given,
   * so that view must be a CoordinatorLayout.
   */
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final ImageView backFab;

  @NonNull
  public final TextView biasNotAvailable;

  @NonNull
  public final TextView biasText;

  @NonNull
  public final View delimiter;

  @NonNull
  public final View dividerBottom;

  @NonNull
  public final View dividerTop;

  @NonNull
  public final RecyclerView eventSourceRecycleView;

  @NonNull
  public final ImageView grondButton;

  @NonNull
  public final ImageView groundViewFab;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final ConstraintLayout labels;

  @NonNull
  public final ImageView leftArrow;

  /**
   * Nested binding for the included loading layout rather than a plain view, giving access to that
   * layout's own children, such as its progress bar, through one more field step.
   */
  @NonNull
  public final WebLoadingLayoutBinding loadingContainer;

  @NonNull
  public final TextView locationText;

  @NonNull
  public final ImageView readerFab;

  @NonNull
  public final ImageView rightArrow;

  @NonNull
  public final ImageView shareFab;

  @NonNull
  public final ViewPager2 sourcePager;

  /**
   * Same object as rootView: bind casts the root a second time instead of looking up a child, so
   * changes made through either field affect one view.
   */
  @NonNull
  public final CoordinatorLayout sourceScreen;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView translateFab;

  @NonNull
  public final ImageView webViewFab;

  /**
   * Takes the views in the same order as the fields are declared; bind only calls this after
   * checking every lookup, so code calling it directly must supply non-null views itself.
   */
  public FragmentSourceBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull ImageView backFab, @NonNull TextView biasNotAvailable, @NonNull TextView biasText,
      @NonNull View delimiter, @NonNull View dividerBottom, @NonNull View dividerTop,
      @NonNull RecyclerView eventSourceRecycleView, @NonNull ImageView grondButton,
      @NonNull ImageView groundViewFab, @NonNull ImageView iconView,
      @NonNull ConstraintLayout labels, @NonNull ImageView leftArrow,
      @NonNull WebLoadingLayoutBinding loadingContainer, @NonNull TextView locationText,
      @NonNull ImageView readerFab, @NonNull ImageView rightArrow, @NonNull ImageView shareFab,
      @NonNull ViewPager2 sourcePager, @NonNull CoordinatorLayout sourceScreen,
      @NonNull TextView timeText, @NonNull TextView titleView, @NonNull Toolbar toolbar,
      @NonNull ImageView translateFab, @NonNull ImageView webViewFab) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.backFab = backFab;
    this.biasNotAvailable = biasNotAvailable;
    this.biasText = biasText;
    this.delimiter = delimiter;
    this.dividerBottom = dividerBottom;
    this.dividerTop = dividerTop;
    this.eventSourceRecycleView = eventSourceRecycleView;
    this.grondButton = grondButton;
    this.groundViewFab = groundViewFab;
    this.iconView = iconView;
    this.labels = labels;
    this.leftArrow = leftArrow;
    this.loadingContainer = loadingContainer;
    this.locationText = locationText;
    this.readerFab = readerFab;
    this.rightArrow = rightArrow;
    this.shareFab = shareFab;
    this.sourcePager = sourcePager;
    this.sourceScreen = sourceScreen;
    this.timeText = timeText;
    this.titleView = titleView;
    this.toolbar = toolbar;
    this.translateFab = translateFab;
    this.webViewFab = webViewFab;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container until it is
   * added to one.
   */
  @NonNull
  public static FragmentSourceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, because addView is called
   * on it directly.
   */
  @NonNull
  public static FragmentSourceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params that fit that
    // parent, while leaving attachment to the explicit addView below.
    View root = inflater.inflate(R.layout.fragment_source, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attach, so the returned object refers to the same views that now
    // sit in the parent.
    return bind(root);
  }

  /**
   * Works on a tree from any source, including one inflated elsewhere; lookups are relative to
   * rootView, so it must be the layout's root, not one of its children.
   */
  @NonNull
  public static FragmentSourceBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes the id into id before looking it up, so a break out of this block leaves id
    // naming exactly the view that failed. Checks run in a fixed order and stop at the first gap:
    // for example, with appbar present but backFab missing, the block breaks with id equal to
    // R.id.backFab, and later ids are never examined.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.backFab;
      ImageView backFab = ViewBindings.findChildViewById(rootView, id);
      if (backFab == null) {
        break missingId;
      }

      id = R.id.biasNotAvailable;
      TextView biasNotAvailable = ViewBindings.findChildViewById(rootView, id);
      if (biasNotAvailable == null) {
        break missingId;
      }

      id = R.id.biasText;
      TextView biasText = ViewBindings.findChildViewById(rootView, id);
      if (biasText == null) {
        break missingId;
      }

      id = R.id.delimiter;
      View delimiter = ViewBindings.findChildViewById(rootView, id);
      if (delimiter == null) {
        break missingId;
      }

      id = R.id.dividerBottom;
      View dividerBottom = ViewBindings.findChildViewById(rootView, id);
      if (dividerBottom == null) {
        break missingId;
      }

      id = R.id.dividerTop;
      View dividerTop = ViewBindings.findChildViewById(rootView, id);
      if (dividerTop == null) {
        break missingId;
      }

      id = R.id.eventSourceRecycleView;
      RecyclerView eventSourceRecycleView = ViewBindings.findChildViewById(rootView, id);
      if (eventSourceRecycleView == null) {
        break missingId;
      }

      id = R.id.grondButton;
      ImageView grondButton = ViewBindings.findChildViewById(rootView, id);
      if (grondButton == null) {
        break missingId;
      }

      id = R.id.groundViewFab;
      ImageView groundViewFab = ViewBindings.findChildViewById(rootView, id);
      if (groundViewFab == null) {
        break missingId;
      }

      id = R.id.iconView;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.labels;
      ConstraintLayout labels = ViewBindings.findChildViewById(rootView, id);
      if (labels == null) {
        break missingId;
      }

      id = R.id.leftArrow;
      ImageView leftArrow = ViewBindings.findChildViewById(rootView, id);
      if (leftArrow == null) {
        break missingId;
      }

      id = R.id.loadingContainer;
      View loadingContainer = ViewBindings.findChildViewById(rootView, id);
      if (loadingContainer == null) {
        break missingId;
      }
      // The included view is handed to the nested binding, which casts it to ConstraintLayout and
      // checks its own children; a failure there is reported by that bind, not by this block.
      WebLoadingLayoutBinding binding_loadingContainer = WebLoadingLayoutBinding.bind(loadingContainer);

      id = R.id.locationText;
      TextView locationText = ViewBindings.findChildViewById(rootView, id);
      if (locationText == null) {
        break missingId;
      }

      id = R.id.readerFab;
      ImageView readerFab = ViewBindings.findChildViewById(rootView, id);
      if (readerFab == null) {
        break missingId;
      }

      id = R.id.rightArrow;
      ImageView rightArrow = ViewBindings.findChildViewById(rootView, id);
      if (rightArrow == null) {
        break missingId;
      }

      id = R.id.shareFab;
      ImageView shareFab = ViewBindings.findChildViewById(rootView, id);
      if (shareFab == null) {
        break missingId;
      }

      id = R.id.sourcePager;
      ViewPager2 sourcePager = ViewBindings.findChildViewById(rootView, id);
      if (sourcePager == null) {
        break missingId;
      }

      // No lookup for the screen itself, because the root view is it, so this step can never break
      // out.
      CoordinatorLayout sourceScreen = (CoordinatorLayout) rootView;

      id = R.id.timeText;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.translateFab;
      ImageView translateFab = ViewBindings.findChildViewById(rootView, id);
      if (translateFab == null) {
        break missingId;
      }

      id = R.id.webViewFab;
      ImageView webViewFab = ViewBindings.findChildViewById(rootView, id);
      if (webViewFab == null) {
        break missingId;
      }

      // Reached only when every lookup above found its view, so every view argument passed here is
      // non-null.
      return new FragmentSourceBinding((CoordinatorLayout) rootView, appbar, backFab,
          biasNotAvailable, biasText, delimiter, dividerBottom, dividerTop, eventSourceRecycleView,
          grondButton, groundViewFab, iconView, labels, leftArrow, binding_loadingContainer,
          locationText, readerFab, rightArrow, shareFab, sourcePager, sourceScreen, timeText,
          titleView, toolbar, translateFab, webViewFab);
    }
    // getResourceName turns the failing id into its full resource name, of the form
    // package:id/entry, so the report names the missing view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrorReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
