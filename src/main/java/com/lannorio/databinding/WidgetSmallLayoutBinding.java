/*
 * Binds the widget_small_layout views into one object: a LinearLayout root and eleven required
 * children found by ID. The children include an empty-state container, an event item with title,
 * details and image, a news item container, and previous, next and refresh images. The inflate
 * overloads create the layout and pass its root to bind, which looks the children up in a fixed
 * order. The first one not found stops the lookup, its resource name is reported and null is
 * returned; the binding is built only when all eleven are present.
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
 * View binding for the small widget layout.
 */
public final class WidgetSmallLayoutBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final LinearLayout emptyView;

    public final TextView eventDetailsSmall;

    /**
     * Found as a child by ID, not taken from the root itself.
     */
    public final LinearLayout eventItemContainer;

    public final ImageView eventMediaViewSmall;

    public final TextView eventTitleSmall;

    public final ImageView icon;

    public final TextView name;

    public final LinearLayout newsItemContainer;

    public final ImageView nextSmall;

    public final ImageView previousSmall;

    public final ImageView refresh;

    /**
     * Public, so a binding can also be built from views obtained elsewhere; no argument is checked
     * for null here.
     */
    public WidgetSmallLayoutBinding(LinearLayout rootView, LinearLayout emptyView,
    TextView eventDetailsSmall, LinearLayout eventItemContainer, ImageView eventMediaViewSmall,
    TextView eventTitleSmall, ImageView icon, TextView name, LinearLayout newsItemContainer,
    ImageView nextSmall, ImageView previousSmall, ImageView refresh) {
        this.rootView = rootView;
        this.emptyView = emptyView;
        this.eventDetailsSmall = eventDetailsSmall;
        this.eventItemContainer = eventItemContainer;
        this.eventMediaViewSmall = eventMediaViewSmall;
        this.eventTitleSmall = eventTitleSmall;
        this.icon = icon;
        this.name = name;
        this.newsItemContainer = newsItemContainer;
        this.nextSmall = nextSmall;
        this.previousSmall = previousSmall;
        this.refresh = refresh;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static WidgetSmallLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static WidgetSmallLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent,
    boolean attachToParent) {
        // The parent only supplies layout params for the root; addView below attaches it when
        // asked and needs a non-null parent.
        View root = inflater.inflate(R.layout.widget_small_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static WidgetSmallLayoutBinding bind(View rootView) {
        int id;
        // Each step sets id before its lookup, so a break leaves id naming the view that failed.
        // For example, a missing nextSmall means the first seven checks passed, id is
        // R.id.nextSmall, and previousSmall and refresh are never looked up.
        missingId: {
            id = R.id.emptyView;
            LinearLayout emptyView = ViewBindings.findChildViewById(rootView, id);
            if (emptyView == null) {
                break missingId;
            }
            id = R.id.eventDetailsSmall;
            TextView eventDetailsSmall = ViewBindings.findChildViewById(rootView, id);
            if (eventDetailsSmall == null) {
                break missingId;
            }
            id = R.id.eventItemContainer;
            LinearLayout eventItemContainer = ViewBindings.findChildViewById(rootView, id);
            if (eventItemContainer == null) {
                break missingId;
            }
            id = R.id.eventMediaViewSmall;
            ImageView eventMediaViewSmall = ViewBindings.findChildViewById(rootView, id);
            if (eventMediaViewSmall == null) {
                break missingId;
            }
            id = R.id.eventTitleSmall;
            TextView eventTitleSmall = ViewBindings.findChildViewById(rootView, id);
            if (eventTitleSmall == null) {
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
            id = R.id.newsItemContainer;
            LinearLayout newsItemContainer = ViewBindings.findChildViewById(rootView, id);
            if (newsItemContainer == null) {
                break missingId;
            }
            id = R.id.nextSmall;
            ImageView nextSmall = ViewBindings.findChildViewById(rootView, id);
            if (nextSmall == null) {
                break missingId;
            }
            id = R.id.previousSmall;
            ImageView previousSmall = ViewBindings.findChildViewById(rootView, id);
            if (previousSmall == null) {
                break missingId;
            }
            id = R.id.refresh;
            ImageView refresh = ViewBindings.findChildViewById(rootView, id);
            if (refresh == null) {
                break missingId;
            }
            // All eleven children were found; the root cast throws ClassCastException if the root
            // is not a LinearLayout.
            return new WidgetSmallLayoutBinding((LinearLayout) rootView, emptyView, eventDetailsSmall,
                    eventItemContainer, eventMediaViewSmall, eventTitleSmall, icon, name,
                    newsItemContainer, nextSmall, previousSmall, refresh);
        }
        // Turns the failed int ID into its package:type/entry name for the error, then returns
        // null rather than a partial binding.
        String missingId = rootView.getResources().getResourceName(id);
        BindingErrorReporter.reportError("Missing required view with ID: ".concat(missingId));
        return null;
    }
}
