/*
 * Builds StorySourcesFilterItemBinding from a layout whose root is a ConstraintLayout, mapping
 * eight ids to slots 1 to 8 of a nine-slot array. Unlike the other item bindings, it passes the
 * root in slot 0 to the superclass as a view argument rather than keeping it in a private field.
 * The bind cycle has no variables: invalidateAll sets one pending flag and schedules a pass that
 * only clears it.
 */
package com.rennomex.event.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.rennomex.event.R;

public class StorySourcesFilterItemBindingImpl extends StorySourcesFilterItemBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Slots 3 and 4 are cast to plain View, so those ids may belong to any view type.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.closeIcon, 1);
    sViewsWithIds.put(R.id.dialogCancel, 2);
    sViewsWithIds.put(R.id.divider, 3);
    sViewsWithIds.put(R.id.dividerSubscription, 4);
    sViewsWithIds.put(R.id.filterOptionsLayout, 5);
    sViewsWithIds.put(R.id.sourceFilterDescription, 6);
    sViewsWithIds.put(R.id.sourceFilterTitle, 7);
    sViewsWithIds.put(R.id.subsriptionText, 8);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public StorySourcesFilterItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Nine slots: eight ids plus the root.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private StorySourcesFilterItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 0 sits in the fifth view position, between slots 4 and 5. Moving it would hand the root
    // to a different superclass field.
    super(bindingComponent, root, 0, (ImageView) bindings[1], (TextView) bindings[2], (View) bindings[3], (View) bindings[4], (ConstraintLayout) bindings[0], (LinearLayout) bindings[5], (TextView) bindings[6], (TextView) bindings[7], (TextView) bindings[8]);
    // The tag is cleared through the superclass field filterContainer, since this class keeps no
    // root field of its own.
    this.filterContainer.setTag(null);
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
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Any id is accepted and ignored.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // The pass changes no view; it only ends the pending state.
      mDirtyFlags = 0;
    }
  }
}
