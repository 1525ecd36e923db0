/*
 * Concrete binding for the story spectrum layout that finds its views by id and hands them to the
 * abstract parent; it declares no variables and evaluates no expressions. The static id table
 * sends four view ids to slots 1 to 4 of the array built by mapBindings, and slot 0 holds the root
 * ConstraintLayout. A single long of dirty flags tracks whether a rebind is pending. invalidateAll
 * sets it, hasPendingBindings reads it and executeBindings clears it, each under the instance
 * lock.
 */
package com.rennomex.event.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.rennomex.event.R;

public class StorySpectrumItemBindingImpl extends StorySpectrumItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // The slot numbers must match the indices cast in the private constructor; for example,
        // R.id.spectrumHeader goes to slot 1, which becomes the spectrumHeader TextView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.spectrumHeader, 1);
        sViewsWithIds.put(R.id.collapsedText, 2);
        sViewsWithIds.put(R.id.collapseIcon, 3);
        sViewsWithIds.put(R.id.spectrumStoriesRecycler, 4);
    }

    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Starts with every bit set; the constructor's invalidateAll then narrows it to 0x1, so a new
     * binding always reports pending bindings until executeBindings runs.
     */
    private long mDirtyFlags = -1;

    public StorySpectrumItemBindingImpl(@Nullable DataBindingComponent _bindingComponent, @NonNull View root) {
        // The array size 5 covers the root in slot 0 plus the four id-mapped views.
        this(_bindingComponent, root, ViewDataBinding.mapBindings(_bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private StorySpectrumItemBindingImpl(DataBindingComponent _bindingComponent, View root, Object[] bindings) {
        super(_bindingComponent, root, 0
                , (android.widget.ImageView) bindings[3]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[1]
                , (androidx.recyclerview.widget.RecyclerView) bindings[4]
        );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's own tag before setRootTag stores this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any variable id and reports it as set, but stores nothing, so the call never
        // changes the views.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The layout has no observable fields, so no change is ever reported as needing a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no expressions to apply, so running bindings only clears the flags, and
            // hasPendingBindings turns false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
}
