/*
 * Concrete binding for story_across_globe_item that has no variables and observes no fields, so a
 * dirty flag is its only state. The public constructor collects the view tree into five slots by
 * id. The private constructor hands those slots to the superclass fields. invalidateAll marks the
 * binding dirty and requests a rebind, whose executeBindings just clears the flag.
 */
package com.rennomex.event.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.rennomex.event.R;

/**
 * Generated DataBinding implementation for a simple layout with no variables.
 */
public class StoryAcrossGlobeItemBindingImpl extends StoryAcrossGlobeItemBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  /**
   * Maps each child id to its slot in the array mapBindings fills; slot 0 holds the root, so
   * children use slots 1 to 4 and the array length is 5.
   */
  @Nullable
  private static final SparseIntArray viewIndexById = new SparseIntArray();
  private final ConstraintLayout root;

  /**
   * Starts nonzero, so hasPendingBindings reports true until the first executeBindings; every
   * access is synchronized on this.
   */
  private long pendingFlags = -1L;

  static {
    viewIndexById.put(R.id.spectrumHeader, 1);
    viewIndexById.put(R.id.collapsedText, 2);
    viewIndexById.put(R.id.collapseIcon, 3);
    viewIndexById.put(R.id.spectrumStoriesRecycler, 4);
  }

  public StoryAcrossGlobeItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View view) {
    this(bindingComponent, view, mapBindings(bindingComponent, view, 5, includedLayouts, viewIndexById));
  }

  private StoryAcrossGlobeItemBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot order differs from parameter order: slot 3 is collapseIcon, 2 collapsedText, 1
    // spectrumHeader and 4 the recycler.
    super(bindingComponent, root, 0, (ImageView) bindings[3], (TextView) bindings[2], (TextView) bindings[1], (RecyclerView) bindings[4]);
    this.root = (ConstraintLayout) bindings[0];
    // Clears the tag the layout put on the root, then setRootTag stores this binding there so it
    // can be found from the view.
    this.root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        pendingFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (pendingFlags == 0L) {
        return false;
      }
    }
    return true;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  /**
   * With no variables there is nothing to write into the views; resetting the flag ends the
   * pending state.
   */
  @Override
  protected void executeBindings() {
    synchronized(this) {
      pendingFlags = 0;
    }
  }
}
