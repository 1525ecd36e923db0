/*
 * Binds the root ConstraintLayout of a layout to 53 named child views (seven RecyclerViews plus
 * chart, text, image and container views) so callers reach them by field instead of by lookup. The
 * static table maps each view id to a slot. The public constructor has mapBindings walk the view
 * tree once and fill a 54-slot array. The private constructor hands slots 1 to 53 to the
 * superclass in table order and keeps slot 0 as the root. No variables or observed fields exist,
 * so the dirty flag only records whether the one scheduled binding pass has run, and
 * executeBindings clears it without changing any view.
 */
package com.rennomex.event.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.rennomex.core.ui.piechart.PieChart;
import com.rennomex.core.ui.piechart.PieChartOwnership;
import com.rennomex.event.R;

public class StoryBreakdownItemBindingImpl extends StoryBreakdownItemBinding {
  /**
   * No included layouts, so mapBindings is given null here.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Id-to-slot table: the value for each R.id is its index in the bindings array, and a view whose
   * id is absent from the tree leaves its slot null. Index 0 is reserved for the root, which is
   * why numbering starts at 1.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.analysisBiasRecycler1, 1);
    sViewsWithIds.put(R.id.analysisBiasRecycler2, 2);
    sViewsWithIds.put(R.id.analysisBiasRecycler3, 3);
    sViewsWithIds.put(R.id.analysisBiasRecycler4, 4);
    sViewsWithIds.put(R.id.analysisBiasRecycler5, 5);
    sViewsWithIds.put(R.id.analysisBiasRecycler6, 6);
    sViewsWithIds.put(R.id.analysisBiasRecycler7, 7);
    sViewsWithIds.put(R.id.analysisLayout, 8);
    sViewsWithIds.put(R.id.analysisLayout1, 9);
    sViewsWithIds.put(R.id.analysisLayout2, 10);
    sViewsWithIds.put(R.id.analysisLayout3, 11);
    sViewsWithIds.put(R.id.analysisLayout4, 12);
    sViewsWithIds.put(R.id.analysisLayout5, 13);
    sViewsWithIds.put(R.id.analysisLayout6, 14);
    sViewsWithIds.put(R.id.analysisLayout7, 15);
    sViewsWithIds.put(R.id.biasBar, 16);
    sViewsWithIds.put(R.id.biasContent, 17);
    sViewsWithIds.put(R.id.biasCoverage, 18);
    sViewsWithIds.put(R.id.biasCoverageText, 19);
    sViewsWithIds.put(R.id.blindspotBanner, 20);
    sViewsWithIds.put(R.id.blindspotInfo, 21);
    sViewsWithIds.put(R.id.blindspotShare, 22);
    sViewsWithIds.put(R.id.centerTex, 23);
    sViewsWithIds.put(R.id.collapseIcon, 24);
    sViewsWithIds.put(R.id.collapsedText, 25);
    sViewsWithIds.put(R.id.content, 26);
    sViewsWithIds.put(R.id.coverageAnalysisLayout, 27);
    sViewsWithIds.put(R.id.coverageFactualityLayout, 28);
    sViewsWithIds.put(R.id.coverageInfoText, 29);
    sViewsWithIds.put(R.id.coverageOwnershipLayout, 30);
    sViewsWithIds.put(R.id.factualityContent, 31);
    sViewsWithIds.put(R.id.factualityCoverage, 32);
    sViewsWithIds.put(R.id.factualityCoverageText, 33);
    sViewsWithIds.put(R.id.factualityMainPercentage, 34);
    sViewsWithIds.put(R.id.factualityMainText, 35);
    sViewsWithIds.put(R.id.factualityText, 36);
    sViewsWithIds.put(R.id.highInfo, 37);
    sViewsWithIds.put(R.id.highInfoText, 38);
    sViewsWithIds.put(R.id.leftTex, 39);
    sViewsWithIds.put(R.id.lockImage, 40);
    sViewsWithIds.put(R.id.lowInfo, 41);
    sViewsWithIds.put(R.id.lowInfoText, 42);
    sViewsWithIds.put(R.id.mixedInfo, 43);
    sViewsWithIds.put(R.id.mixedInfoText, 44);
    sViewsWithIds.put(R.id.ownershipContent, 45);
    sViewsWithIds.put(R.id.ownershipCoverage, 46);
    sViewsWithIds.put(R.id.ownershipCoverageText, 47);
    sViewsWithIds.put(R.id.ownershipMainPercentage, 48);
    sViewsWithIds.put(R.id.ownershipMainText, 49);
    sViewsWithIds.put(R.id.pieChart, 50);
    sViewsWithIds.put(R.id.pieChartOwnership, 51);
    sViewsWithIds.put(R.id.rightTex, 52);
    sViewsWithIds.put(R.id.spectrumHeader, 53);
  }

  /**
   * Root view, kept so its tag can be cleared.
   */
  @NonNull
  private final ConstraintLayout mboundView0;

  /**
   * Starts with every bit set, but the constructor's invalidateAll narrows it to bit 0 at once, so
   * afterwards it is either 1 (rebind pending) or 0 (bound).
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public StoryBreakdownItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 54 is the array size: 53 mapped ids plus slot 0 for the root. Giving an id a higher slot
    // number in the table without raising this count would put it out of range.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 54, sIncludes, sViewsWithIds));
  }

  private StoryBreakdownItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each cast must match the real class of the view under that id, or a ClassCastException is
    // thrown here. Arguments follow the superclass parameter order, so indices 1 to 53 must stay
    // aligned with sViewsWithIds.
    super(bindingComponent, root, 0, (RecyclerView) bindings[1], (RecyclerView) bindings[2], (RecyclerView) bindings[3], (RecyclerView) bindings[4], (RecyclerView) bindings[5], (RecyclerView) bindings[6], (RecyclerView) bindings[7], (ConstraintLayout) bindings[8], (FrameLayout) bindings[9], (FrameLayout) bindings[10], (FrameLayout) bindings[11], (FrameLayout) bindings[12], (FrameLayout) bindings[13], (FrameLayout) bindings[14], (FrameLayout) bindings[15], (LinearLayout) bindings[16], (LinearLayout) bindings[17], (LinearLayout) bindings[18], (TextView) bindings[19], (ConstraintLayout) bindings[20], (LinearLayout) bindings[21], (TextView) bindings[22], (TextView) bindings[23], (ImageView) bindings[24], (TextView) bindings[25], (FrameLayout) bindings[26], (LinearLayout) bindings[27], (LinearLayout) bindings[28], (TextView) bindings[29], (LinearLayout) bindings[30], (ConstraintLayout) bindings[31], (LinearLayout) bindings[32], (TextView) bindings[33], (TextView) bindings[34], (TextView) bindings[35], (TextView) bindings[36], (LinearLayout) bindings[37], (TextView) bindings[38], (TextView) bindings[39], (ImageView) bindings[40], (LinearLayout) bindings[41], (TextView) bindings[42], (LinearLayout) bindings[43], (TextView) bindings[44], (ConstraintLayout) bindings[45], (LinearLayout) bindings[46], (TextView) bindings[47], (TextView) bindings[48], (TextView) bindings[49], (PieChart) bindings[50], (PieChartOwnership) bindings[51], (TextView) bindings[52], (TextView) bindings[53]);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    // Clears the tag that data binding reads on the root while mapping, so the root no longer
    // carries it.
    this.mboundView0.setTag(null);
    // Tags the root with this binding so a later bind call on the same view finds it.
    setRootTag(root);
    // Marks a binding pass as pending and schedules it.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // The lock keeps flag updates consistent with a pass running on another thread.
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    // Schedules executePendingBindings for a later frame instead of binding immediately.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // True from construction until the first executeBindings runs.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Returns true for every id without storing anything, so setting any variable reports success
    // and changes nothing.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observables are tracked, so no field change ever triggers a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    // Only resets the flag; views keep whatever values callers set on them.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
