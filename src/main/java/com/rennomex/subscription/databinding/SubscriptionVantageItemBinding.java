/*
 * Collects the child views of one inflated subscription_vantage_item tree into final fields so
 * callers can update them directly. inflate creates the tree and always routes it through bind.
 * bind verifies each required child in a fixed order and only then calls the constructor, which
 * just stores the references. A binding therefore exists only when every child was found, and it
 * keeps its whole tree reachable. On the first missing child, bind reports that child's resource
 * name and returns null.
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
 * View binding for the subscription_vantage_item layout.
 */
public final class SubscriptionVantageItemBinding implements ViewBinding {

    /**
     * Root of the bound tree. bind passes this same FrameLayout again as vantageLayout, so both
     * fields name one object.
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
    public final TextView featureSeven;

    @NonNull
    public final TextView featureSix;

    @NonNull
    public final TextView featureThree;

    @NonNull
    public final TextView featureTwo;

    @NonNull
    public final ImageView proFive;

    @NonNull
    public final ImageView proFour;

    @NonNull
    public final ImageView proOne;

    @NonNull
    public final ImageView proSeven;

    @NonNull
    public final ImageView proSix;

    @NonNull
    public final ImageView proThree;

    @NonNull
    public final ImageView proTwo;

    /**
     * Supplied from the root view itself rather than by an id lookup, so it always equals root.
     */
    @NonNull
    public final FrameLayout vantageLayout;

    @NonNull
    public final ConstraintLayout vantageLayoutContainer;

    /**
     * Assigns each argument to its field without validation. bind passes 20 non-null views in this
     * parameter order, with the root appearing both first and as vantageLayout.
     */
    public SubscriptionVantageItemBinding(@NonNull FrameLayout rootView, @NonNull TextView feature,
            @NonNull TextView featureFive, @NonNull TextView featureFour,
            @NonNull TextView featureOne, @NonNull TextView featurePopularity,
            @NonNull TextView featurePremium, @NonNull TextView featureSeven,
            @NonNull TextView featureSix, @NonNull TextView featureThree,
            @NonNull TextView featureTwo, @NonNull ImageView proFive,
            @NonNull ImageView proFour, @NonNull ImageView proOne,
            @NonNull ImageView proSeven, @NonNull ImageView proSix,
            @NonNull ImageView proThree, @NonNull ImageView proTwo,
            @NonNull FrameLayout vantageLayout,
            @NonNull ConstraintLayout vantageLayoutContainer) {
        this.root = rootView;
        this.feature = feature;
        this.featureFive = featureFive;
        this.featureFour = featureFour;
        this.featureOne = featureOne;
        this.featurePopularity = featurePopularity;
        this.featurePremium = featurePremium;
        this.featureSeven = featureSeven;
        this.featureSix = featureSix;
        this.featureThree = featureThree;
        this.featureTwo = featureTwo;
        this.proFive = proFive;
        this.proFour = proFour;
        this.proOne = proOne;
        this.proSeven = proSeven;
        this.proSix = proSix;
        this.proThree = proThree;
        this.proTwo = proTwo;
        this.vantageLayout = vantageLayout;
        this.vantageLayoutContainer = vantageLayoutContainer;
    }

    /**
     * Declared as FrameLayout, a narrower type than ViewBinding requires, which holds because bind
     * has already cast the root.
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    /**
     * Uses no parent and no attaching, so the inflated root stays detached with default layout
     * params. It returns bind's result, which may be null.
     */
    public static SubscriptionVantageItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent only informs the layout params LayoutInflater gives the root, since attach is always
     * false there. The root is added with addView afterwards, so attachToParent true requires a
     * non-null parent.
     */
    public static SubscriptionVantageItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.subscription_vantage_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Performs 18 lookups: ten TextViews, seven ImageViews, then the container. id tracks the
     * current one. Any null breaks out of the labelled block, so the first absent view in this
     * order is the only one reported and later ids are not searched. For example, if featureSeven
     * and proSeven are both missing, featureSeven is named. A root that is not a ViewGroup fails
     * at the first lookup. A ViewGroup root other than a FrameLayout passes all 17 earlier lookups
     * and then throws ClassCastException at the cast below.
     */
    public static SubscriptionVantageItemBinding bind(@NonNull View rootView) {
        int id;
        // The block ends in a return, so only a break can reach the reporting code after it.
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

            id = R.id.featureSeven;
            TextView featureSeven = ViewBindings.findChildViewById(rootView, id);
            if (featureSeven == null) {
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

            id = R.id.proSeven;
            ImageView proSeven = ViewBindings.findChildViewById(rootView, id);
            if (proSeven == null) {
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

            // The root itself becomes vantageLayout because findChildViewById searches the root's
            // descendants and never matches the root.
            FrameLayout vantageLayout = (FrameLayout) rootView;
            // Searched last, after the cast, so this container is checked only when every TextView
            // and ImageView was already found.
            id = R.id.vantageLayoutContainer;
            ConstraintLayout vantageLayoutContainer = ViewBindings.findChildViewById(rootView, id);
            if (vantageLayoutContainer == null) {
                break missingId;
            }

            // Reached only after all 18 lookups succeed. Casting rootView again gives the same
            // object as vantageLayout.
            return new SubscriptionVantageItemBinding((FrameLayout) rootView, feature, featureFive,
                    featureFour, featureOne, featurePopularity, featurePremium, featureSeven,
                    featureSix, featureThree, featureTwo, proFive, proFour, proOne, proSeven,
                    proSix, proThree, proTwo, vantageLayout, vantageLayoutContainer);
        }
        // id holds the lookup that failed. getResourceName returns it as package:type/entry, for
        // example ending in id/vantageLayoutContainer when only that container was absent.
        String missingId = rootView.getResources().getResourceName(id);
        BindingErrorReporter.reportMissingView("Missing required view with ID: ".concat(missingId));
        // Runs only if reportMissingView returns normally, in which case bind and both inflate
        // methods return null.
        return null;
    }

}
