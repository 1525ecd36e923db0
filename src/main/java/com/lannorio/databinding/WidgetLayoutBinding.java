/*
 * Binds the widget_layout views: a LinearLayout root with five required children found by ID,
 * including a ListView and an empty-state LinearLayout. The inflate overloads create the layout
 * and hand its root to bind. bind returns a binding only when all five are found; otherwise it
 * reports the first missing ID and returns null.
 */
package com.lannorio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lannorio.R;

import unnamed.BindingErrorReporter;

/**
 * View binding for the widget layout.
 */
public final class WidgetLayoutBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final LinearLayout emptyView;

    public final ImageView icon;

    public final TextView name;

    public final ListView newsList;

    public final ImageView refresh;

    public WidgetLayoutBinding(LinearLayout rootView, LinearLayout emptyView, ImageView icon,
    TextView name, ListView newsList, ImageView refresh) {
        this.rootView = rootView;
        this.emptyView = emptyView;
        this.icon = icon;
        this.name = name;
        this.newsList = newsList;
        this.refresh = refresh;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static WidgetLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static WidgetLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent,
    boolean attachToParent) {
        // The parent only supplies layout params for the root; addView below attaches it when
        // asked and needs a non-null parent.
        View root = inflater.inflate(R.layout.widget_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static WidgetLayoutBinding bind(View rootView) {
        int id;
        // The checks run empty_view, icon, name, news_list, refresh, and break at the first null
        // with id naming it. For example, a missing name leaves id at R.id.name, and news_list and
        // refresh are never checked.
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
            id = R.id.name;
            TextView name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }
            id = R.id.news_list;
            ListView newsList = ViewBindings.findChildViewById(rootView, id);
            if (newsList == null) {
                break missingId;
            }
            id = R.id.refresh;
            ImageView refresh = ViewBindings.findChildViewById(rootView, id);
            if (refresh == null) {
                break missingId;
            }
            // The root is cast to LinearLayout, which throws ClassCastException for any other root
            // type.
            return new WidgetLayoutBinding((LinearLayout) rootView, emptyView, icon, name, newsList,
                    refresh);
        }
        // Resource name of the failed ID, used in the reported message before null is returned.
        String missingId = rootView.getResources().getResourceName(id);
        BindingErrorReporter.reportError("Missing required view with ID: ".concat(missingId));
        return null;
    }
}
