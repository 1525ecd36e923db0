/*
 * Binds the profile event item layout, whose RelativeLayout root holds a background frame, two
 * images and two text views, and exposes each as a final field. Both inflate overloads inflate
 * without attaching, optionally add the root to the parent, and then delegate to bind, so every
 * path checks all five child views. bind looks them up in a fixed order and stops at the first one
 * that is missing.
 */
package vc.ucic.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import vc.ucic.profile.R;

public final class ProfileEventItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final FrameLayout eventBackground;

    @NonNull
    public final ImageView eventIcon;

    @NonNull
    public final ImageView eventImage;

    @NonNull
    public final TextView eventLocation;

    @NonNull
    public final TextView eventTitle;

    /**
     * Private, so instances come only from bind, which has already checked that every field is
     * non-null.
     */
    private ProfileEventItemBinding(@NonNull final RelativeLayout rootView,
                                    @NonNull final FrameLayout eventBackground,
                                    @NonNull final ImageView eventIcon,
                                    @NonNull final ImageView eventImage,
                                    @NonNull final TextView eventLocation,
                                    @NonNull final TextView eventTitle) {
        this.rootView = rootView;
        this.eventBackground = eventBackground;
        this.eventIcon = eventIcon;
        this.eventImage = eventImage;
        this.eventLocation = eventLocation;
        this.eventTitle = eventTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ProfileEventItemBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProfileEventItemBinding inflate(
            @NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent, final boolean attachToParent) {
        // Attach is false at inflate time so the root takes its layout params from parent without
        // being added. The later addView needs a non-null parent whenever attachToParent is true.
        final View root = inflater.inflate(R.layout.profile_event_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProfileEventItemBinding bind(@NonNull final View rootView) {
        // On a missing child view, id holds the resource that was not found.
        int id;
        // The labeled block gives one failure exit. Each failed lookup breaks out with id still
        // set to that view's resource. For example, a missing event_icon skips the three later
        // lookups, and the error names event_icon, not a later view.
        missingId: {
            id = R.id.event_background;
            final FrameLayout eventBackground = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (eventBackground == null) {
                break missingId;
            }

            id = R.id.event_icon;
            final ImageView eventIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (eventIcon == null) {
                break missingId;
            }

            id = R.id.event_image;
            final ImageView eventImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (eventImage == null) {
                break missingId;
            }

            id = R.id.event_location;
            final TextView eventLocation = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (eventLocation == null) {
                break missingId;
            }

            id = R.id.event_title;
            final TextView eventTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (eventTitle == null) {
                break missingId;
            }

            // Reached only when all five lookups succeeded; the cast assumes the layout's root
            // element is a RelativeLayout.
            return new ProfileEventItemBinding((RelativeLayout) rootView, eventBackground, eventIcon,
                    eventImage, eventLocation, eventTitle);
        }
        // getResourceName turns the numeric id into its package:type/name text for the message; it
        // is called only on the failure path.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
