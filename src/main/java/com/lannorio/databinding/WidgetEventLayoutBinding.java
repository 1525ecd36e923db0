/*
 * Binds the widget_event_layout views: a LinearLayout root that also fills eventItemContainer,
 * plus a title TextView, a details TextView and an ImageView found by ID. Both inflate overloads
 * end in bind, which checks the three children in order and returns null after reporting the first
 * one not found.
 */
package com.lannorio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lannorio.R;

import unnamed.BindingErrorReporter;

/**
 * View binding for the widget event layout.
 */
public final class WidgetEventLayoutBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final TextView eventDetails;

    /**
     * Same object as rootView, taken from the root in bind rather than found as a child.
     */
    public final LinearLayout eventItemContainer;

    public final ImageView eventMediaView;

    public final TextView eventTitle;

    public WidgetEventLayoutBinding(LinearLayout rootView, TextView eventDetails,
    LinearLayout eventItemContainer, ImageView eventMediaView, TextView eventTitle) {
        this.rootView = rootView;
        this.eventDetails = eventDetails;
        this.eventItemContainer = eventItemContainer;
        this.eventMediaView = eventMediaView;
        this.eventTitle = eventTitle;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static WidgetEventLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static WidgetEventLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent,
    boolean attachToParent) {
        // The parent only supplies layout params here; attaching, if asked for, is done by addView
        // below and needs a non-null parent.
        View root = inflater.inflate(R.layout.widget_event_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static WidgetEventLayoutBinding bind(View rootView) {
        int id;
        // Lookups run eventDetails, eventMediaView, eventTitle; the first null breaks out with id
        // naming it, so a missing eventMediaView leaves eventTitle unchecked.
        missingId: {
            id = R.id.eventDetails;
            TextView eventDetails = ViewBindings.findChildViewById(rootView, id);
            if (eventDetails == null) {
                break missingId;
            }
            // Casting the root throws ClassCastException if the inflated root is not a
            // LinearLayout.
            LinearLayout eventItemContainer = (LinearLayout) rootView;
            id = R.id.eventMediaView;
            ImageView eventMediaView = ViewBindings.findChildViewById(rootView, id);
            if (eventMediaView == null) {
                break missingId;
            }
            id = R.id.eventTitle;
            TextView eventTitle = ViewBindings.findChildViewById(rootView, id);
            if (eventTitle == null) {
                break missingId;
            }
            return new WidgetEventLayoutBinding((LinearLayout) rootView, eventDetails,
                    eventItemContainer, eventMediaView, eventTitle);
        }
        // The ID from the failed step becomes its resource name for the error message, and null is
        // returned instead of a partial binding.
        String missingId = rootView.getResources().getResourceName(id);
        BindingErrorReporter.reportError("Missing required view with ID: ".concat(missingId));
        return null;
    }
}
