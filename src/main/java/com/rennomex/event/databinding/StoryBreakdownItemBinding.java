/*
 * Holds direct references to every named view of the story_breakdown_item layout, so that callers
 * can reach them without looking up IDs. Callers get an instance either by inflating that layout
 * through one of the inflate overloads or by wrapping an already inflated view with bind. Each
 * path ends in a ViewDataBinding helper that receives R.layout.story_breakdown_item along with the
 * data-binding component. The component is the caller's own in the deprecated overloads and
 * DataBindingUtil's default one in the rest. Once the instance is built, every view field is fixed
 * and shared by whoever holds the binding.
 */
package com.rennomex.event.databinding;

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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.rennomex.core.ui.piechart.PieChart;
import com.rennomex.core.ui.piechart.PieChartOwnership;
import com.rennomex.event.R;

/**
 * The class is abstract and its constructor is protected, so instances come only from a concrete
 * subclass that the ViewDataBinding helpers create. Callers get one through inflate or bind, never
 * through new.
 */
public abstract class StoryBreakdownItemBinding extends ViewDataBinding {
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
   * The analysis group has one ConstraintLayout, seven FrameLayouts and the seven RecyclerViews
   * above, kept as separate fields numbered one to seven. Code that treats them as a set has to
   * list all seven.
   */
  @NonNull
  public final ConstraintLayout analysisLayout;

  @NonNull
  public final FrameLayout analysisLayout1;

  @NonNull
  public final FrameLayout analysisLayout2;

  @NonNull
  public final FrameLayout analysisLayout3;

  @NonNull
  public final FrameLayout analysisLayout4;

  @NonNull
  public final FrameLayout analysisLayout5;

  @NonNull
  public final FrameLayout analysisLayout6;

  @NonNull
  public final FrameLayout analysisLayout7;

  @NonNull
  public final LinearLayout biasBar;

  @NonNull
  public final LinearLayout biasContent;

  @NonNull
  public final LinearLayout biasCoverage;

  @NonNull
  public final TextView biasCoverageText;

  @NonNull
  public final ConstraintLayout blindspotBanner;

  @NonNull
  public final LinearLayout blindspotInfo;

  @NonNull
  public final TextView blindspotShare;

  @NonNull
  public final TextView centerTex;

  @NonNull
  public final ImageView collapseIcon;

  @NonNull
  public final TextView collapsedText;

  @NonNull
  public final FrameLayout content;

  @NonNull
  public final LinearLayout coverageAnalysisLayout;

  @NonNull
  public final LinearLayout coverageFactualityLayout;

  @NonNull
  public final TextView coverageInfoText;

  @NonNull
  public final LinearLayout coverageOwnershipLayout;

  @NonNull
  public final ConstraintLayout factualityContent;

  @NonNull
  public final LinearLayout factualityCoverage;

  @NonNull
  public final TextView factualityCoverageText;

  @NonNull
  public final TextView factualityMainPercentage;

  @NonNull
  public final TextView factualityMainText;

  @NonNull
  public final TextView factualityText;

  @NonNull
  public final LinearLayout highInfo;

  @NonNull
  public final TextView highInfoText;

  @NonNull
  public final TextView leftTex;

  @NonNull
  public final ImageView lockImage;

  @NonNull
  public final LinearLayout lowInfo;

  @NonNull
  public final TextView lowInfoText;

  @NonNull
  public final LinearLayout mixedInfo;

  @NonNull
  public final TextView mixedInfoText;

  @NonNull
  public final ConstraintLayout ownershipContent;

  @NonNull
  public final LinearLayout ownershipCoverage;

  @NonNull
  public final TextView ownershipCoverageText;

  @NonNull
  public final TextView ownershipMainPercentage;

  @NonNull
  public final TextView ownershipMainText;

  /**
   * The two chart fields use the project's own PieChart and PieChartOwnership view types rather
   * than framework widgets. Their behaviour comes from those classes, not from this binding.
   */
  @NonNull
  public final PieChart pieChart;

  @NonNull
  public final PieChartOwnership pieChartOwnership;

  @NonNull
  public final TextView rightTex;

  @NonNull
  public final TextView spectrumHeader;

  /**
   * Each view parameter is copied into the field of the same name. Because Java matches arguments
   * by position, the subclass must pass the views in exactly this order. The list starts with the
   * seven recyclers, and a swapped pair of same-typed arguments would compile but leave two fields
   * pointing at the wrong views.
   */
  protected StoryBreakdownItemBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView analysisBiasRecycler1, RecyclerView analysisBiasRecycler2, RecyclerView analysisBiasRecycler3, RecyclerView analysisBiasRecycler4, RecyclerView analysisBiasRecycler5, RecyclerView analysisBiasRecycler6, RecyclerView analysisBiasRecycler7, ConstraintLayout analysisLayout, FrameLayout analysisLayout1, FrameLayout analysisLayout2, FrameLayout analysisLayout3, FrameLayout analysisLayout4, FrameLayout analysisLayout5, FrameLayout analysisLayout6, FrameLayout analysisLayout7, LinearLayout biasBar, LinearLayout biasContent, LinearLayout biasCoverage, TextView biasCoverageText, ConstraintLayout blindspotBanner, LinearLayout blindspotInfo, TextView blindspotShare, TextView centerTex, ImageView collapseIcon, TextView collapsedText, FrameLayout content, LinearLayout coverageAnalysisLayout, LinearLayout coverageFactualityLayout, TextView coverageInfoText, LinearLayout coverageOwnershipLayout, ConstraintLayout factualityContent, LinearLayout factualityCoverage, TextView factualityCoverageText, TextView factualityMainPercentage, TextView factualityMainText, TextView factualityText, LinearLayout highInfo, TextView highInfoText, TextView leftTex, ImageView lockImage, LinearLayout lowInfo, TextView lowInfoText, LinearLayout mixedInfo, TextView mixedInfoText, ConstraintLayout ownershipContent, LinearLayout ownershipCoverage, TextView ownershipCoverageText, TextView ownershipMainPercentage, TextView ownershipMainText, PieChart pieChart, PieChartOwnership pieChartOwnership, TextView rightTex, TextView spectrumHeader) {
    // Java requires the super call to come first. It hands the component, the root view and the
    // local field count to ViewDataBinding before any view field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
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
    this.biasBar = biasBar;
    this.biasContent = biasContent;
    this.biasCoverage = biasCoverage;
    this.biasCoverageText = biasCoverageText;
    this.blindspotBanner = blindspotBanner;
    this.blindspotInfo = blindspotInfo;
    this.blindspotShare = blindspotShare;
    this.centerTex = centerTex;
    this.collapseIcon = collapseIcon;
    this.collapsedText = collapsedText;
    this.content = content;
    this.coverageAnalysisLayout = coverageAnalysisLayout;
    this.coverageFactualityLayout = coverageFactualityLayout;
    this.coverageInfoText = coverageInfoText;
    this.coverageOwnershipLayout = coverageOwnershipLayout;
    this.factualityContent = factualityContent;
    this.factualityCoverage = factualityCoverage;
    this.factualityCoverageText = factualityCoverageText;
    this.factualityMainPercentage = factualityMainPercentage;
    this.factualityMainText = factualityMainText;
    this.factualityText = factualityText;
    this.highInfo = highInfo;
    this.highInfoText = highInfoText;
    this.leftTex = leftTex;
    this.lockImage = lockImage;
    this.lowInfo = lowInfo;
    this.lowInfoText = lowInfoText;
    this.mixedInfo = mixedInfo;
    this.mixedInfoText = mixedInfoText;
    this.ownershipContent = ownershipContent;
    this.ownershipCoverage = ownershipCoverage;
    this.ownershipCoverageText = ownershipCoverageText;
    this.ownershipMainPercentage = ownershipMainPercentage;
    this.ownershipMainText = ownershipMainText;
    this.pieChart = pieChart;
    this.pieChartOwnership = pieChartOwnership;
    this.rightTex = rightTex;
    this.spectrumHeader = spectrumHeader;
  }

  /**
   * This overload lets the caller choose the parent and whether to attach to it, and uses the
   * default component. With attachToRoot true and a non-null root, LayoutInflater adds the new
   * view to that root.
   */
  @NonNull
  public static StoryBreakdownItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StoryBreakdownItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends in inflateInternal with this layout ID. Changing the layout resource
    // therefore only needs this line and the one in the other deprecated overload.
    return ViewDataBinding.<StoryBreakdownItemBinding>inflateInternal(inflater, R.layout.story_breakdown_item, root, attachToRoot, component);
  }

  /**
   * The single-argument form inflates with no parent. The result is detached, and whoever later
   * adds it to a parent has to supply layout parameters.
   */
  @NonNull
  public static StoryBreakdownItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StoryBreakdownItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passing a null root and false means no parent is consulted. As a result, LayoutInflater
    // ignores the layout_* attributes on the layout's top-level element.
    return ViewDataBinding.<StoryBreakdownItemBinding>inflateInternal(inflater, R.layout.story_breakdown_item, null, false, component);
  }

  /**
   * Wraps a view that has already been inflated, using the default component, instead of inflating
   * a new one.
   */
  public static StoryBreakdownItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StoryBreakdownItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast only holds when the view's tag marks it as coming from story_breakdown_item. If the
    // view came from any other layout, the helper's result is not this type.
    return (StoryBreakdownItemBinding)bind(component, view, R.layout.story_breakdown_item);
  }
}
