/*
 * Holds typed references to the views of the activity_analysis_experimental layout: a back icon,
 * seven numbered RecyclerViews, seven numbered LinearLayouts, an inner ConstraintLayout, an app
 * bar, three coverage text views in a container, a divider and a bias menu icon. Callers get one
 * through inflate, which creates the view tree, or through bind, which wraps a tree that is
 * already inflated. Both paths end in bind, which looks up every view by id and fails as soon as
 * one is absent. Once built, the views are exposed as final fields, and getRoot returns the top
 * ConstraintLayout.
 */
package com.rennomex.analysis.databinding;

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

import com.google.android.material.appbar.AppBarLayout;
import com.rennomex.analysis.R;

public final class ActivityAnalysisExperimentalBinding implements ViewBinding {
  /**
   * Top of the inflated tree; it is private, so getRoot is the only way to reach it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public field is final and non-null, because bind constructs the binding only after all
   * twenty-three lookups succeed.
   */
  @NonNull
  public final ImageView analysisBackInToolbar;

  /**
   * The numbered recyclers and LinearLayouts 1 to 7 are separate fields with no array, so code
   * that handles all of them must name each one.
   */
  @NonNull
  public final RecyclerView analysisBiasRecycler1;

  @NonNull
  public final RecyclerView analysisBiasRecycler2;

  @NonNull
  public final RecyclerView analysisBiasRecycler3;

  @NonNull
  public final RecyclerView analysisBiasRecycler4;

  @NonNull
  public final RecyclerView analysisBiasRecycler5;

  @NonNull
  public final RecyclerView analysisBiasRecycler6;

  @NonNull
  public final RecyclerView analysisBiasRecycler7;

  /**
   * Found by id like the other views, unlike rootView, which is simply the view handed to bind.
   */
  @NonNull
  public final ConstraintLayout analysisLayout;

  @NonNull
  public final LinearLayout analysisLayout1;

  @NonNull
  public final LinearLayout analysisLayout2;

  @NonNull
  public final LinearLayout analysisLayout3;

  @NonNull
  public final LinearLayout analysisLayout4;

  @NonNull
  public final LinearLayout analysisLayout5;

  @NonNull
  public final LinearLayout analysisLayout6;

  @NonNull
  public final LinearLayout analysisLayout7;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final TextView centerCoverage;

  @NonNull
  public final LinearLayout coverageContainer;

  /**
   * Typed as plain View, so any view class with this id passes the lookup, whereas the other
   * fields also require their exact class.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView leftCoverage;

  @NonNull
  public final ImageView menuBias;

  @NonNull
  public final TextView rightCoverage;

  /**
   * Private; only bind calls it, after every argument has been checked for null.
   */
  private ActivityAnalysisExperimentalBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView analysisBackInToolbar, @NonNull RecyclerView analysisBiasRecycler1,
      @NonNull RecyclerView analysisBiasRecycler2, @NonNull RecyclerView analysisBiasRecycler3,
      @NonNull RecyclerView analysisBiasRecycler4, @NonNull RecyclerView analysisBiasRecycler5,
      @NonNull RecyclerView analysisBiasRecycler6, @NonNull RecyclerView analysisBiasRecycler7,
      @NonNull ConstraintLayout analysisLayout, @NonNull LinearLayout analysisLayout1,
      @NonNull LinearLayout analysisLayout2, @NonNull LinearLayout analysisLayout3,
      @NonNull LinearLayout analysisLayout4, @NonNull LinearLayout analysisLayout5,
      @NonNull LinearLayout analysisLayout6, @NonNull LinearLayout analysisLayout7,
      @NonNull AppBarLayout appbar, @NonNull TextView centerCoverage,
      @NonNull LinearLayout coverageContainer, @NonNull View divider,
      @NonNull TextView leftCoverage, @NonNull ImageView menuBias,
      @NonNull TextView rightCoverage) {
    this.rootView = rootView;
    this.analysisBackInToolbar = analysisBackInToolbar;
    this.analysisBiasRecycler1 = analysisBiasRecycler1;
    this.analysisBiasRecycler2 = analysisBiasRecycler2;
    this.analysisBiasRecycler3 = analysisBiasRecycler3;
    this.analysisBiasRecycler4 = analysisBiasRecycler4;
    this.analysisBiasRecycler5 = analysisBiasRecycler5;
    this.analysisBiasRecycler6 = analysisBiasRecycler6;
    this.analysisBiasRecycler7 = analysisBiasRecycler7;
    this.analysisLayout = analysisLayout;
    this.analysisLayout1 = analysisLayout1;
    this.analysisLayout2 = analysisLayout2;
    this.analysisLayout3 = analysisLayout3;
    this.analysisLayout4 = analysisLayout4;
    this.analysisLayout5 = analysisLayout5;
    this.analysisLayout6 = analysisLayout6;
    this.analysisLayout7 = analysisLayout7;
    this.appbar = appbar;
    this.centerCoverage = centerCoverage;
    this.coverageContainer = coverageContainer;
    this.divider = divider;
    this.leftCoverage = leftCoverage;
    this.menuBias = menuBias;
    this.rightCoverage = rightCoverage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAnalysisExperimentalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAnalysisExperimentalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and attaches afterwards. Passing parent still lets the inflater
    // build layout params for the root, and bind then runs on the root whether or not it was
    // added.
    View root = inflater.inflate(R.layout.activity_analysis_experimental, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent, this call throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAnalysisExperimentalBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Lookups run in field order, so when several views are missing, only the first is reported:
    // if analysisLayout3 and menuBias are both absent, id still holds R.id.analysisLayout3 at the
    // break.
    missingId: {
      id = R.id.analysisBackInToolbar;
      // findChildViewById is generic, so the result is cast at this assignment; a view of another
      // class under this id throws ClassCastException instead of reaching the null check.
      ImageView analysisBackInToolbar = ViewBindings.findChildViewById(rootView, id);
      if (analysisBackInToolbar == null) {
        break missingId;
      }

      id = R.id.analysisBiasRecycler1;
      RecyclerView analysisBiasRecycler1 = ViewBindings.findChildViewById(rootView, id);
      if (analysisBiasRecycler1 == null) {
        break missingId;
      }

      id = R.id.analysisBiasRecycler2;
      RecyclerView analysisBiasRecycler2 = ViewBindings.findChildViewById(rootView, id);
      if (analysisBiasRecycler2 == null) {
        break missingId;
      }

      id = R.id.analysisBiasRecycler3;
      RecyclerView analysisBiasRecycler3 = ViewBindings.findChildViewById(rootView, id);
      if (analysisBiasRecycler3 == null) {
        break missingId;
      }

      id = R.id.analysisBiasRecycler4;
      RecyclerView analysisBiasRecycler4 = ViewBindings.findChildViewById(rootView, id);
      if (analysisBiasRecycler4 == null) {
        break missingId;
      }

      id = R.id.analysisBiasRecycler5;
      RecyclerView analysisBiasRecycler5 = ViewBindings.findChildViewById(rootView, id);
      if (analysisBiasRecycler5 == null) {
        break missingId;
      }

      id = R.id.analysisBiasRecycler6;
      RecyclerView analysisBiasRecycler6 = ViewBindings.findChildViewById(rootView, id);
      if (analysisBiasRecycler6 == null) {
        break missingId;
      }

      id = R.id.analysisBiasRecycler7;
      RecyclerView analysisBiasRecycler7 = ViewBindings.findChildViewById(rootView, id);
      if (analysisBiasRecycler7 == null) {
        break missingId;
      }

      id = R.id.analysisLayout;
      ConstraintLayout analysisLayout = ViewBindings.findChildViewById(rootView, id);
      if (analysisLayout == null) {
        break missingId;
      }

      id = R.id.analysisLayout1;
      LinearLayout analysisLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (analysisLayout1 == null) {
        break missingId;
      }

      id = R.id.analysisLayout2;
      LinearLayout analysisLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (analysisLayout2 == null) {
        break missingId;
      }

      id = R.id.analysisLayout3;
      LinearLayout analysisLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (analysisLayout3 == null) {
        break missingId;
      }

      id = R.id.analysisLayout4;
      LinearLayout analysisLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (analysisLayout4 == null) {
        break missingId;
      }

      id = R.id.analysisLayout5;
      LinearLayout analysisLayout5 = ViewBindings.findChildViewById(rootView, id);
      if (analysisLayout5 == null) {
        break missingId;
      }

      id = R.id.analysisLayout6;
      LinearLayout analysisLayout6 = ViewBindings.findChildViewById(rootView, id);
      if (analysisLayout6 == null) {
        break missingId;
      }

      id = R.id.analysisLayout7;
      LinearLayout analysisLayout7 = ViewBindings.findChildViewById(rootView, id);
      if (analysisLayout7 == null) {
        break missingId;
      }

      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.centerCoverage;
      TextView centerCoverage = ViewBindings.findChildViewById(rootView, id);
      if (centerCoverage == null) {
        break missingId;
      }

      id = R.id.coverageContainer;
      LinearLayout coverageContainer = ViewBindings.findChildViewById(rootView, id);
      if (coverageContainer == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.leftCoverage;
      TextView leftCoverage = ViewBindings.findChildViewById(rootView, id);
      if (leftCoverage == null) {
        break missingId;
      }

      id = R.id.menuBias;
      ImageView menuBias = ViewBindings.findChildViewById(rootView, id);
      if (menuBias == null) {
        break missingId;
      }

      id = R.id.rightCoverage;
      TextView rightCoverage = ViewBindings.findChildViewById(rootView, id);
      if (rightCoverage == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a layout whose top view is some other class fails
      // here with ClassCastException even though every id was found.
      return new ActivityAnalysisExperimentalBinding((ConstraintLayout) rootView,
          analysisBackInToolbar, analysisBiasRecycler1, analysisBiasRecycler2,
          analysisBiasRecycler3, analysisBiasRecycler4, analysisBiasRecycler5, analysisBiasRecycler6,
          analysisBiasRecycler7, analysisLayout, analysisLayout1, analysisLayout2, analysisLayout3,
          analysisLayout4, analysisLayout5, analysisLayout6, analysisLayout7, appbar, centerCoverage,
          coverageContainer, divider, leftCoverage, menuBias, rightCoverage);
    }
    // Reached only through a break. getResourceName turns the integer id into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
