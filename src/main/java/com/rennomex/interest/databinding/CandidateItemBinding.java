/*
 * Binds the candidate_item layout, whose root is a ConstraintLayout holding one required
 * ImageView. inflate builds the tree and passes its root to bind, which either wraps the root and
 * icon in a binding or reports the missing id and returns null.
 */
package com.rennomex.interest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennomex.interest.R;

import unnamed.BindingErrorReporter;

public final class CandidateItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView candidateIcon;

    /**
     * The constructor stores both references without checks.
     */
    public CandidateItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView candidateIcon) {
        this.rootView = rootView;
        this.candidateIcon = candidateIcon;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CandidateItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CandidateItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is added to the parent only after inflating, and only when attachToParent is
        // true, which needs a non-null parent.
        View root = inflater.inflate(R.layout.candidate_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CandidateItemBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        // There is only one lookup here, so any report from this method names candidateIcon.
        missingId: {
            id = R.id.candidateIcon;
            ImageView candidateIcon = ViewBindings.findChildViewById(rootView, id);
            if (candidateIcon == null) {
                break missingId;
            }

            // The cast fails with ClassCastException if the layout root is not a ConstraintLayout.
            return new CandidateItemBinding((ConstraintLayout) rootView, candidateIcon);
        }
        BindingErrorReporter.report("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        return null;
    }
}
