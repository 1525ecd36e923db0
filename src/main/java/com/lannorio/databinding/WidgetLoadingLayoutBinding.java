/*
 * Binds the widget_loading_layout views: a LinearLayout root with an empty-state LinearLayout and
 * an icon ImageView, both found by ID. bind, reached from either inflate overload, returns null
 * after reporting the first missing one.
 */
package com.lannorio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lannorio.R;

import unnamed.BindingErrorReporter;

/**
 * View binding for the widget loading layout.
 */
public final class WidgetLoadingLayoutBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final LinearLayout emptyView;

    public final ImageView icon;

    public WidgetLoadingLayoutBinding(LinearLayout rootView, LinearLayout emptyView,
    ImageView icon) {
        this.rootView = rootView;
        this.emptyView = emptyView;
        this.icon = icon;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static WidgetLoadingLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static WidgetLoadingLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent,
    boolean attachToParent) {
        // The parent only supplies layout params; addView below attaches when asked and needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.widget_loading_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static WidgetLoadingLayoutBinding bind(View rootView) {
        int id;
        // If empty_view is missing, id stays R.id.empty_view and icon is never looked up; if only
        // icon is missing, id is R.id.icon.
        missingId: {
            id = R.id.empty_view;
            LinearLayout emptyView = ViewBindings.findChildViewById(rootView, id);
            if (emptyView == null) {
                break missingId;
            }
            id = R.id.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }
            // Throws ClassCastException if the root is not a LinearLayout.
            return new WidgetLoadingLayoutBinding((LinearLayout) rootView, emptyView, icon);
        }
        // The failed ID's resource name goes into the report, then null is returned.
        String missingId = rootView.getResources().getResourceName(id);
        BindingErrorReporter.reportError("Missing required view with ID: ".concat(missingId));
        return null;
    }
}
