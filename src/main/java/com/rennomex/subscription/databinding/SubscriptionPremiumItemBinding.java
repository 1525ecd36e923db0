/*
 * Wraps one inflated subscription_premium_item view tree in an object whose final fields point at
 * its child views, so callers reach them without repeated lookups. Control runs from inflate to
 * bind to the constructor. inflate builds the tree from the layout resource, bind finds each
 * required child by id, and the constructor only stores what bind found. Each binding holds
 * references into exactly one tree and keeps that tree reachable for as long as the binding is. If
 * any required child is absent, bind reports that child's resource name and yields null instead of
 * a binding.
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
 * View binding for the subscription_premium_item layout.
 */
public final class SubscriptionPremiumItemBinding implements ViewBinding {

    /**
     * Root of the bound tree. bind passes the same FrameLayout for this field and for
     * premiumLayout, so the two always refer to one object.
     */
    @NonNull
    public final FrameLayout root;

    @NonNull
    public final TextView feature;

    @NonNull
    public final TextView featureFive;

    @NonNull
    public final TextView featureFour;

    @NonNull
    public final TextView featureOne;

    @NonNull
    public final TextView featurePopularity;

    @NonNull
    public final TextView featurePremium;

    @NonNull
    public final TextView featureSix;

    @NonNull
    public final TextView featureThree;

    @NonNull
    public final TextView featureTwo;

    /**
     * Not found by id lookup: bind uses the root view itself here, so this is identical to root.
     */
    @NonNull
    public final FrameLayout premiumLayout;

    @NonNull
    public final ConstraintLayout premiumLayoutContainer;

    @NonNull
    public final ImageView proFive;

    @NonNull
    public final ImageView proFour;

    @NonNull
    public final ImageView proOne;

    @NonNull
    public final ImageView proSix;

    @NonNull
    public final ImageView proThree;

    @NonNull
    public final ImageView proTwo;

    public SubscriptionPremiumItemBinding(@NonNull FrameLayout rootView, @NonNull TextView feature,
            @NonNull TextView featureFive, @NonNull TextView featureFour,
            @NonNull TextView featureOne, @NonNull TextView featurePopularity,
            @NonNull TextView featurePremium, @NonNull TextView featureSix,
            @NonNull TextView featureThree, @NonNull TextView featureTwo,
            @NonNull FrameLayout premiumLayout,
            @NonNull ConstraintLayout premiumLayoutContainer, @NonNull ImageView proFive,
            @NonNull ImageView proFour, @NonNull ImageView proOne, @NonNull ImageView proSix,
            @NonNull ImageView proThree, @NonNull ImageView proTwo) {
        this.root = rootView;
        this.feature = feature;
        this.featureFive = featureFive;
        this.featureFour = featureFour;
        this.featureOne = featureOne;
        this.featurePopularity = featurePopularity;
        this.featurePremium = featurePremium;
        this.featureSix = featureSix;
        this.featureThree = featureThree;
        this.featureTwo = featureTwo;
        this.premiumLayout = premiumLayout;
        this.premiumLayoutContainer = premiumLayoutContainer;
        this.proFive = proFive;
        this.proFour = proFour;
        this.proOne = proOne;
        this.proSix = proSix;
        this.proThree = proThree;
        this.proTwo = proTwo;
    }

    /**
     * Narrows ViewBinding's View return type to FrameLayout, which is valid because bind has
     * already cast the root to that type.
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    /**
     * Inflates with no parent, so the root gets no layout params derived from a container and
     * stays detached. It returns whatever bind returns, which can be null when a child is missing.
     */
    public static SubscriptionPremiumItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent is passed to LayoutInflater with attach always false, so it only shapes the root's
     * layout params. Attaching is done here with addView instead. That branch dereferences parent,
     * so parent must be non-null whenever attachToParent is true.
     */
    public static SubscriptionPremiumItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.subscription_premium_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up 16 required children in a fixed order, and id records which lookup is in progress.
     * Each null result breaks out of the labelled block and skips every later lookup, so only the
     * first missing view in this order is reported. For example, if featureOne and proTwo are both
     * absent, the search stops at featureOne and that name is reported. Lookups succeed only
     * beneath a ViewGroup root. A ViewGroup root that is not a FrameLayout gets through the first
     * nine lookups and then hits a ClassCastException at the casts below.
     */
    public static SubscriptionPremiumItemBinding bind(@NonNull View rootView) {
        int id;
        // The block always ends in a return, so breaking out of it is the only way to reach the
        // error report after it.
        missingId: {
            id = R.id.feature;
            TextView feature = ViewBindings.findChildViewById(rootView, id);
            if (feature == null) {
                break missingId;
            }

            id = R.id.featureFive;
            TextView featureFive = ViewBindings.findChildViewById(rootView, id);
            if (featureFive == null) {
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

            id = R.id.featurePremium;
            TextView featurePremium = ViewBindings.findChildViewById(rootView, id);
            if (featurePremium == null) {
                break missingId;
            }

            id = R.id.featureSix;
            TextView featureSix = ViewBindings.findChildViewById(rootView, id);
            if (featureSix == null) {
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

            // The root supplies premiumLayout directly because ViewBindings.findChildViewById
            // searches only the root's descendants and would never return the root itself.
            FrameLayout premiumLayout = (FrameLayout) rootView;
            id = R.id.premiumLayoutContainer;
            ConstraintLayout premiumLayoutContainer = ViewBindings.findChildViewById(rootView, id);
            if (premiumLayoutContainer == null) {
                break missingId;
            }

            id = R.id.proFive;
            ImageView proFive = ViewBindings.findChildViewById(rootView, id);
            if (proFive == null) {
                break missingId;
            }

            id = R.id.proFour;
            ImageView proFour = ViewBindings.findChildViewById(rootView, id);
            if (proFour == null) {
                break missingId;
            }

            id = R.id.proOne;
            ImageView proOne = ViewBindings.findChildViewById(rootView, id);
            if (proOne == null) {
                break missingId;
            }

            id = R.id.proSix;
            ImageView proSix = ViewBindings.findChildViewById(rootView, id);
            if (proSix == null) {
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

            // Reached only when all 16 lookups returned views. The root is cast again for the root
            // parameter, which gives the same object as premiumLayout.
            return new SubscriptionPremiumItemBinding((FrameLayout) rootView, feature, featureFive,
                    featureFour, featureOne, featurePopularity, featurePremium, featureSix,
                    featureThree, featureTwo, premiumLayout, premiumLayoutContainer, proFive,
                    proFour, proOne, proSix, proThree, proTwo);
        }
        // id still holds the failed lookup. getResourceName turns it into a package:type/entry
        // string, for example one ending in id/featureFive when that view was the first missing.
        String missingId = rootView.getResources().getResourceName(id);
        BindingErrorReporter.reportMissingView("Missing required view with ID: ".concat(missingId));
        // Reached only if reportMissingView returns normally, in which case callers of bind and of
        // both inflate methods receive null.
        return null;
    }

}
