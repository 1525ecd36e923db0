/*
 * Binds one inflated subscription_pro_item tree to final fields naming its child views. A caller
 * either inflates through inflate, which hands the new root to bind, or calls bind on a tree it
 * already has. bind checks that every required child exists before building the object, so a
 * constructed binding always has all fields set. When a child is missing, its resource name is
 * reported and null comes back instead.
 */
package com.rennomex.subscription.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennomex.subscription.R;

import unnamed.BindingErrorReporter;

/**
 * View binding for the subscription_pro_item layout.
 */
public final class SubscriptionProItemBinding implements ViewBinding {

    /**
     * Same FrameLayout object as proLayout, because bind passes the root for both parameters.
     */
    @NonNull
    public final FrameLayout root;

    @NonNull
    public final TextView feature;

    @NonNull
    public final TextView featureFour;

    @NonNull
    public final TextView featureOne;

    @NonNull
    public final TextView featurePopularity;

    @NonNull
    public final TextView featurePro;

    @NonNull
    public final TextView featureThree;

    @NonNull
    public final TextView featureTwo;

    @NonNull
    public final ImageView proFour;

    /**
     * Taken from the root view itself rather than found by id, so it is identical to root.
     */
    @NonNull
    public final FrameLayout proLayout;

    @NonNull
    public final ConstraintLayout proLayoutContainer;

    @NonNull
    public final ImageView proOne;

    @NonNull
    public final ImageView proThree;

    @NonNull
    public final ImageView proTwo;

    /**
     * Only copies references and checks nothing. bind is the caller that guarantees every argument
     * is non-null, passing them in this parameter order.
     */
    public SubscriptionProItemBinding(@NonNull FrameLayout rootView, @NonNull TextView feature,
            @NonNull TextView featureFour, @NonNull TextView featureOne,
            @NonNull TextView featurePopularity, @NonNull TextView featurePro,
            @NonNull TextView featureThree, @NonNull TextView featureTwo,
            @NonNull ImageView proFour, @NonNull FrameLayout proLayout,
            @NonNull ConstraintLayout proLayoutContainer, @NonNull ImageView proOne,
            @NonNull ImageView proThree, @NonNull ImageView proTwo) {
        this.root = rootView;
        this.feature = feature;
        this.featureFour = featureFour;
        this.featureOne = featureOne;
        this.featurePopularity = featurePopularity;
        this.featurePro = featurePro;
        this.featureThree = featureThree;
        this.featureTwo = featureTwo;
        this.proFour = proFour;
        this.proLayout = proLayout;
        this.proLayoutContainer = proLayoutContainer;
        this.proOne = proOne;
        this.proThree = proThree;
        this.proTwo = proTwo;
    }

    /**
     * Returns FrameLayout instead of View, which is safe to declare because bind casts the root
     * before building the binding.
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    /**
     * Delegates with a null parent and no attaching, leaving the new root detached and without
     * parent-derived layout params.
     */
    public static SubscriptionProItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflation always passes attach as false and uses parent only to build suitable layout
     * params. addView attaches the root afterwards, which requires parent to be non-null whenever
     * attachToParent is true.
     */
    public static SubscriptionProItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.subscription_pro_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Performs 12 lookups in a fixed order and records the current one in id. The first null
     * breaks out of the labelled block, so later views are never searched and only that first
     * missing id is reported. For example, with featureTwo and proOne both missing, featureTwo is
     * named. A root that is not a ViewGroup fails at the very first lookup. A ViewGroup root other
     * than a FrameLayout passes eight lookups and then throws ClassCastException at the cast
     * below.
     */
    public static SubscriptionProItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.feature;
            TextView feature = ViewBindings.findChildViewById(rootView, id);
            if (feature == null) {
                break missingId;
            }

            id = R.id.featureFour;
            TextView featureFour = ViewBindings.findChildViewById(rootView, id);
            if (featureFour == null) {
                break missingId;
            }

            id = R.id.featureOne;
            TextView featureOne = ViewBindings.findChildViewById(rootView, id);
            if (featureOne == null) {
                break missingId;
            }

            id = R.id.featurePopularity;
            TextView featurePopularity = ViewBindings.findChildViewById(rootView, id);
            if (featurePopularity == null) {
                break missingId;
            }

            id = R.id.featurePro;
            TextView featurePro = ViewBindings.findChildViewById(rootView, id);
            if (featurePro == null) {
                break missingId;
            }

            id = R.id.featureThree;
            TextView featureThree = ViewBindings.findChildViewById(rootView, id);
            if (featureThree == null) {
                break missingId;
            }

            id = R.id.featureTwo;
            TextView featureTwo = ViewBindings.findChildViewById(rootView, id);
            if (featureTwo == null) {
                break missingId;
            }

            id = R.id.proFour;
            ImageView proFour = ViewBindings.findChildViewById(rootView, id);
            if (proFour == null) {
                break missingId;
            }

            // The root is used for proLayout because findChildViewById looks only among the root's
            // descendants, never at the root itself.
            FrameLayout proLayout = (FrameLayout) rootView;
            id = R.id.proLayoutContainer;
            ConstraintLayout proLayoutContainer = ViewBindings.findChildViewById(rootView, id);
            if (proLayoutContainer == null) {
                break missingId;
            }

            id = R.id.proOne;
            ImageView proOne = ViewBindings.findChildViewById(rootView, id);
            if (proOne == null) {
                break missingId;
            }

            id = R.id.proThree;
            ImageView proThree = ViewBindings.findChildViewById(rootView, id);
            if (proThree == null) {
                break missingId;
            }

            id = R.id.proTwo;
            ImageView proTwo = ViewBindings.findChildViewById(rootView, id);
            if (proTwo == null) {
                break missingId;
            }

            // All 12 lookups succeeded by this point. The second cast of rootView yields the same
            // object already held as proLayout.
            return new SubscriptionProItemBinding((FrameLayout) rootView, feature, featureFour,
                    featureOne, featurePopularity, featurePro, featureThree, featureTwo, proFour,
                    proLayout, proLayoutContainer, proOne, proThree, proTwo);
        }
        // id names the lookup that failed. getResourceName gives it in package:type/entry form,
        // for example ending in id/proLayoutContainer if that container was the first missing.
        String missingId = rootView.getResources().getResourceName(id);
        BindingErrorReporter.reportMissingView("Missing required view with ID: ".concat(missingId));
        // Only reached when reportMissingView returns, so bind and both inflate methods can hand
        // null to their callers.
        return null;
    }

}
