/*
 * Builds StoryRecomendedSourcesItemBinding from a LinearLayout root by mapping four ids to slots 1
 * to 4 of a five-slot array and passing them to the superclass in that order. The binding pass has
 * nothing to set. invalidateAll marks it pending and requestRebind schedules it, while
 * executeBindings only clears the flag.
 */
package com.rennomex.event.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.rennomex.event.R;

public class StoryRecomendedSourcesItemBindingImpl extends StoryRecomendedSourcesItemBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Slot numbers must match the argument indices in the private constructor.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.collapseIcon, 1);
    sViewsWithIds.put(R.id.collapsedText, 2);
    sViewsWithIds.put(R.id.recommendedHeader, 3);
    sViewsWithIds.put(R.id.recommendedStoriesRecycler, 4);
  }

  @NonNull
  private final LinearLayout mboundView0;

  /**
   * Every bit is set until the constructor's invalidateAll reduces it to 1.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public StoryRecomendedSourcesItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 5 is four ids plus the root in slot 0.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private StoryRecomendedSourcesItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A view whose class differs from its cast causes a ClassCastException during construction.
    super(bindingComponent, root, 0, (ImageView) bindings[1], (TextView) bindings[2], (TextView) bindings[3], (RecyclerView) bindings[4]);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        // True after construction until the scheduled pass clears the flag.
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
