/*
 * Gives typed, final references to the views of the event_premium_sorces_item layout. Both inflate
 * overloads inflate R.layout.event_premium_sorces_item and pass the result to bind. bind looks up
 * every child view by ID, checks that each one is present, and hands them all to the private
 * constructor, so bind is the only path to an instance. The root passed to bind must be a
 * ConstraintLayout that contains every listed ID; otherwise bind throws instead of returning a
 * partly filled binding. Once built, the object holds no other state, and each field keeps
 * pointing at the same view.
 */
package com.rennomex.event.databinding;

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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.rennomex.core.ui.container.NestedScrollableHost;
import com.rennomex.event.R;

public final class EventPremiumSorcesItemBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, so callers get the ConstraintLayout type rather
   * than the plain View the ViewBinding interface declares.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is filled by bind from the view carrying the matching R.id. Its declared
   * type is what that view gets cast to, so changing a view's class in the layout means changing
   * the field type here too.
   */
  @NonNull
  public final LinearLayout centerCoverage;

  @NonNull
  public final TextView centerCoverageText;

  @NonNull
  public final ImageView collapseIcon;

  @NonNull
  public final TextView collapsedText;

  /**
   * Declared as plain View, so any view class carrying this ID passes the type check in bind.
   */
  @NonNull
  public final View dividerHorizontal1;

  @NonNull
  public final View dividerHorizontal2;

  @NonNull
  public final TextView firstCoverage;

  @NonNull
  public final TextView internationalCoverage;

  @NonNull
  public final TextView latestCoverage;

  @NonNull
  public final LinearLayout leftCoverage;

  @NonNull
  public final TextView leftCoverageText;

  @NonNull
  public final TextView localCoverage;

  @NonNull
  public final TextView nationalCoverage;

  @NonNull
  public final LinearLayout rightCoverage;

  @NonNull
  public final TextView rightCoverageText;

  @NonNull
  public final TextView sortFilter;

  @NonNull
  public final RecyclerView sortPager;

  @NonNull
  public final ConstraintLayout sourceBiasCarousel;

  @NonNull
  public final NestedScrollableHost sourceCarouselContainer;

  @NonNull
  public final TextView sourceCoverage;

  @NonNull
  public final TextView sourceFilteredCoverage;

  @NonNull
  public final NestedScrollableHost sourceInfoContainer;

  /**
   * Bound to R.id.source_info_recycle_view, whose ID spelling differs from this field name;
   * renaming either one means keeping the lookup in bind in step.
   */
  @NonNull
  public final ViewPager2 sourceInfoRecycleView;

  @NonNull
  public final ConstraintLayout sourceLocationCarousel;

  @NonNull
  public final RecyclerView sourceRecycleView;

  @NonNull
  public final ConstraintLayout sourceTimeCarousel;

  @NonNull
  public final TextView topTitle;

  private EventPremiumSorcesItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout centerCoverage, @NonNull TextView centerCoverageText,
      @NonNull ImageView collapseIcon, @NonNull TextView collapsedText,
      @NonNull View dividerHorizontal1, @NonNull View dividerHorizontal2,
      @NonNull TextView firstCoverage, @NonNull TextView internationalCoverage,
      @NonNull TextView latestCoverage, @NonNull LinearLayout leftCoverage,
      @NonNull TextView leftCoverageText, @NonNull TextView localCoverage,
      @NonNull TextView nationalCoverage, @NonNull LinearLayout rightCoverage,
      @NonNull TextView rightCoverageText, @NonNull TextView sortFilter,
      @NonNull RecyclerView sortPager, @NonNull ConstraintLayout sourceBiasCarousel,
      @NonNull NestedScrollableHost sourceCarouselContainer, @NonNull TextView sourceCoverage,
      @NonNull TextView sourceFilteredCoverage, @NonNull NestedScrollableHost sourceInfoContainer,
      @NonNull ViewPager2 sourceInfoRecycleView,
      @NonNull ConstraintLayout sourceLocationCarousel, @NonNull RecyclerView sourceRecycleView,
      @NonNull ConstraintLayout sourceTimeCarousel, @NonNull TextView topTitle) {
    this.rootView = rootView;
    this.centerCoverage = centerCoverage;
    this.centerCoverageText = centerCoverageText;
    this.collapseIcon = collapseIcon;
    this.collapsedText = collapsedText;
    this.dividerHorizontal1 = dividerHorizontal1;
    this.dividerHorizontal2 = dividerHorizontal2;
    this.firstCoverage = firstCoverage;
    this.internationalCoverage = internationalCoverage;
    this.latestCoverage = latestCoverage;
    this.leftCoverage = leftCoverage;
    this.leftCoverageText = leftCoverageText;
    this.localCoverage = localCoverage;
    this.nationalCoverage = nationalCoverage;
    this.rightCoverage = rightCoverage;
    this.rightCoverageText = rightCoverageText;
    this.sortFilter = sortFilter;
    this.sortPager = sortPager;
    this.sourceBiasCarousel = sourceBiasCarousel;
    this.sourceCarouselContainer = sourceCarouselContainer;
    this.sourceCoverage = sourceCoverage;
    this.sourceFilteredCoverage = sourceFilteredCoverage;
    this.sourceInfoContainer = sourceInfoContainer;
    this.sourceInfoRecycleView = sourceInfoRecycleView;
    this.sourceLocationCarousel = sourceLocationCarousel;
    this.sourceRecycleView = sourceRecycleView;
    this.sourceTimeCarousel = sourceTimeCarousel;
    this.topTitle = topTitle;
  }

  /**
   * Narrows the interface's View return type to ConstraintLayout, which holds because bind cast
   * the root before construction.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so no LayoutParams come from a container and nothing is attached; the
   * caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static EventPremiumSorcesItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, since attaching calls parent.addView.
   */
  @NonNull
  public static EventPremiumSorcesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed to false so the returned view is the layout root rather than parent;
    // parent is still passed so LayoutInflater can build the root's LayoutParams from it.
    View root = inflater.inflate(R.layout.event_premium_sorces_item, parent, false);
    // Attaching by hand after inflation has the same effect as attachToRoot true, but keeps root
    // pointing at the new layout for bind.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves every required child of rootView in a fixed order and returns a binding only if all
   * of them are found.
   */
  @NonNull
  public static EventPremiumSorcesItemBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up, so after a break it names the first view that was
    // missing.
    int id;
    // Any failed lookup jumps past the return to the error code below. The label shares its name
    // with a later local string, which Java allows because labels and variables live in separate
    // namespaces.
    missingId: {
      // Assigning id before each lookup keeps the error message accurate; a lookup placed ahead of
      // its assignment would report the previous ID. The generic result is cast to the declared
      // local type, so a view with this ID but another class throws ClassCastException here, not
      // the missing-view error.
      id = R.id.centerCoverage;
      LinearLayout centerCoverage = ViewBindings.findChildViewById(rootView, id);
      if (centerCoverage == null) {
        break missingId;
      }

      id = R.id.centerCoverageText;
      TextView centerCoverageText = ViewBindings.findChildViewById(rootView, id);
      if (centerCoverageText == null) {
        break missingId;
      }

      id = R.id.collapseIcon;
      ImageView collapseIcon = ViewBindings.findChildViewById(rootView, id);
      if (collapseIcon == null) {
        break missingId;
      }

      id = R.id.collapsedText;
      TextView collapsedText = ViewBindings.findChildViewById(rootView, id);
      if (collapsedText == null) {
        break missingId;
      }

      id = R.id.dividerHorizontal1;
      View dividerHorizontal1 = ViewBindings.findChildViewById(rootView, id);
      if (dividerHorizontal1 == null) {
        break missingId;
      }

      id = R.id.dividerHorizontal2;
      View dividerHorizontal2 = ViewBindings.findChildViewById(rootView, id);
      if (dividerHorizontal2 == null) {
        break missingId;
      }

      id = R.id.firstCoverage;
      TextView firstCoverage = ViewBindings.findChildViewById(rootView, id);
      if (firstCoverage == null) {
        break missingId;
      }

      id = R.id.internationalCoverage;
      TextView internationalCoverage = ViewBindings.findChildViewById(rootView, id);
      if (internationalCoverage == null) {
        break missingId;
      }

      id = R.id.latestCoverage;
      TextView latestCoverage = ViewBindings.findChildViewById(rootView, id);
      if (latestCoverage == null) {
        break missingId;
      }

      id = R.id.leftCoverage;
      LinearLayout leftCoverage = ViewBindings.findChildViewById(rootView, id);
      if (leftCoverage == null) {
        break missingId;
      }

      id = R.id.leftCoverageText;
      TextView leftCoverageText = ViewBindings.findChildViewById(rootView, id);
      if (leftCoverageText == null) {
        break missingId;
      }

      id = R.id.localCoverage;
      TextView localCoverage = ViewBindings.findChildViewById(rootView, id);
      if (localCoverage == null) {
        break missingId;
      }

      id = R.id.nationalCoverage;
      TextView nationalCoverage = ViewBindings.findChildViewById(rootView, id);
      if (nationalCoverage == null) {
        break missingId;
      }

      id = R.id.rightCoverage;
      LinearLayout rightCoverage = ViewBindings.findChildViewById(rootView, id);
      if (rightCoverage == null) {
        break missingId;
      }

      id = R.id.rightCoverageText;
      TextView rightCoverageText = ViewBindings.findChildViewById(rootView, id);
      if (rightCoverageText == null) {
        break missingId;
      }

      id = R.id.sortFilter;
      TextView sortFilter = ViewBindings.findChildViewById(rootView, id);
      if (sortFilter == null) {
        break missingId;
      }

      // Example: if centerCoverage through sortFilter are present but R.id.sortPager is not, the
      // break leaves id equal to R.id.sortPager and no later view is looked up. Only that first
      // missing ID is reported, even when several are absent.
      id = R.id.sortPager;
      RecyclerView sortPager = ViewBindings.findChildViewById(rootView, id);
      if (sortPager == null) {
        break missingId;
      }

      id = R.id.sourceBiasCarousel;
      ConstraintLayout sourceBiasCarousel = ViewBindings.findChildViewById(rootView, id);
      if (sourceBiasCarousel == null) {
        break missingId;
      }

      id = R.id.sourceCarouselContainer;
      NestedScrollableHost sourceCarouselContainer = ViewBindings.findChildViewById(rootView, id);
      if (sourceCarouselContainer == null) {
        break missingId;
      }

      id = R.id.sourceCoverage;
      TextView sourceCoverage = ViewBindings.findChildViewById(rootView, id);
      if (sourceCoverage == null) {
        break missingId;
      }

      id = R.id.sourceFilteredCoverage;
      TextView sourceFilteredCoverage = ViewBindings.findChildViewById(rootView, id);
      if (sourceFilteredCoverage == null) {
        break missingId;
      }

      id = R.id.sourceInfoContainer;
      NestedScrollableHost sourceInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (sourceInfoContainer == null) {
        break missingId;
      }

      id = R.id.source_info_recycle_view;
      ViewPager2 sourceInfoRecycleView = ViewBindings.findChildViewById(rootView, id);
      if (sourceInfoRecycleView == null) {
        break missingId;
      }

      id = R.id.sourceLocationCarousel;
      ConstraintLayout sourceLocationCarousel = ViewBindings.findChildViewById(rootView, id);
      if (sourceLocationCarousel == null) {
        break missingId;
      }

      id = R.id.source_recycle_view;
      RecyclerView sourceRecycleView = ViewBindings.findChildViewById(rootView, id);
      if (sourceRecycleView == null) {
        break missingId;
      }

      id = R.id.sourceTimeCarousel;
      ConstraintLayout sourceTimeCarousel = ViewBindings.findChildViewById(rootView, id);
      if (sourceTimeCarousel == null) {
        break missingId;
      }

      id = R.id.topTitle;
      TextView topTitle = ViewBindings.findChildViewById(rootView, id);
      if (topTitle == null) {
        break missingId;
      }

      // The cast means a root of any class other than ConstraintLayout throws ClassCastException,
      // even after all children were found.
      return new EventPremiumSorcesItemBinding((ConstraintLayout) rootView, centerCoverage,
          centerCoverageText, collapseIcon, collapsedText, dividerHorizontal1, dividerHorizontal2,
          firstCoverage, internationalCoverage, latestCoverage, leftCoverage, leftCoverageText,
          localCoverage, nationalCoverage, rightCoverage, rightCoverageText, sortFilter, sortPager,
          sourceBiasCarousel, sourceCarouselContainer, sourceCoverage, sourceFilteredCoverage,
          sourceInfoContainer, sourceInfoRecycleView, sourceLocationCarousel, sourceRecycleView,
          sourceTimeCarousel, topTitle);
    }
    // getResourceName turns the numeric ID into readable text of the form package:id/entry, for
    // example ending in id/topTitle when topTitle was the first absent view.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null, so callers never receive a binding with unset fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
