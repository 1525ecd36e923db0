/*
 * Binds the subscription_banner_layout views: the root ConstraintLayout and two TextViews found by
 * ID. The inflate overloads create the layout and delegate to bind, which returns null after
 * reporting the first missing ID, and otherwise builds the binding.
 */
package com.lannorio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lannorio.R;

import unnamed.BindingErrorReporter;

/**
 * View binding for the subscription banner layout.
 */
public final class SubscriptionBannerLayoutBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final TextView buttonSubscribe;

    /**
     * Same object as rootView; bind assigns the root here instead of looking up a child.
     */
    public final ConstraintLayout subscriptionBanner;

    public final TextView textSubscribe;

    public SubscriptionBannerLayoutBinding(ConstraintLayout rootView, TextView buttonSubscribe,
    ConstraintLayout subscriptionBanner, TextView textSubscribe) {
        this.rootView = rootView;
        this.buttonSubscribe = buttonSubscribe;
        this.subscriptionBanner = subscriptionBanner;
        this.textSubscribe = textSubscribe;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static SubscriptionBannerLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SubscriptionBannerLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent,
    boolean attachToParent) {
        // Passing the parent with false gives the root layout params without attaching it; addView
        // below attaches only when asked, which needs a non-null parent.
        View root = inflater.inflate(R.layout.subscription_banner_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SubscriptionBannerLayoutBinding bind(View rootView) {
        int id;
        // A failed lookup breaks here with id set to that view's ID, so textSubscribe is not
        // looked up when buttonSubscribe is missing, and only one ID is named.
        missingId: {
            id = R.id.buttonSubscribe;
            TextView buttonSubscribe = ViewBindings.findChildViewById(rootView, id);
            if (buttonSubscribe == null) {
                break missingId;
            }
            ConstraintLayout subscriptionBanner = (ConstraintLayout) rootView;
            id = R.id.textSubscribe;
            TextView textSubscribe = ViewBindings.findChildViewById(rootView, id);
            if (textSubscribe == null) {
                break missingId;
            }
            return new SubscriptionBannerLayoutBinding((ConstraintLayout) rootView, buttonSubscribe,
                    subscriptionBanner, textSubscribe);
        }
        // getResourceName turns the int ID into its full package:type/entry name for the message,
        // after which null is returned.
        String missingId = rootView.getResources().getResourceName(id);
        BindingErrorReporter.reportError("Missing required view with ID: ".concat(missingId));
        return null;
    }
}
