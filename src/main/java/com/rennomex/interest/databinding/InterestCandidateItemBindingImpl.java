/*
 * Binds the views of the interest_candidate_item layout. The public constructor has mapBindings
 * walk the root view into a 15-slot array: slot 0 is the root ConstraintLayout and slots 1 to 14
 * come from sViewsWithIds. The private constructor hands these slots to the superclass in that
 * class's parameter order, which is not index order. The binding declares no variables and
 * observes no fields, so invalidateAll, hasPendingBindings and executeBindings only set, test and
 * clear mDirtyFlags.
 */
package com.rennomex.interest.databinding;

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
import androidx.recyclerview.widget.RecyclerView;

import com.rennomex.interest.R;

public class InterestCandidateItemBindingImpl extends InterestCandidateItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; slot 0 is left for the root, which
        // has no entry here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.candidateHeader, 1);
        sViewsWithIds.put(R.id.collapseIcon, 2);
        sViewsWithIds.put(R.id.candidateName, 3);
        sViewsWithIds.put(R.id.candidateVerified, 4);
        sViewsWithIds.put(R.id.candidateAnalyzeText, 5);
        sViewsWithIds.put(R.id.leftCoverage, 6);
        sViewsWithIds.put(R.id.leftCoverageText, 7);
        sViewsWithIds.put(R.id.centerCoverage, 8);
        sViewsWithIds.put(R.id.centerCoverageText, 9);
        sViewsWithIds.put(R.id.rightCoverage, 10);
        sViewsWithIds.put(R.id.rightCoverageText, 11);
        sViewsWithIds.put(R.id.candidateBiasText, 12);
        sViewsWithIds.put(R.id.otherCandidatesTitle, 13);
        sViewsWithIds.put(R.id.otherCandidatesRecycler, 14);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public InterestCandidateItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 must be at least one more than the highest slot index, 14, or mapBindings could not
        // store the last view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private InterestCandidateItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observed fields, in line with onFieldChange always returning false. Each
        // argument's slot must match the superclass parameter at that position: the first takes
        // slot 5 (candidateAnalyzeText) and the third takes slot 1 (candidateHeader). A mismatch
        // passes the wrong view, or throws ClassCastException where the types differ.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.TextView) bindings[11]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's plain tag is cleared, and setRootTag then attaches this binding to the root
        // view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1L is the only flag this binding uses; it stays set until executeBindings
                // clears it.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports true from construction until the next executeBindings runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist, so any id is accepted without storing anything, and true is
        // returned.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With nothing to bind, clearing the flags is all that is done; afterwards
            // hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
