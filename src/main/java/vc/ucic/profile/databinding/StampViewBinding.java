/*
 * Binds the stamp layout, whose views are inflated straight into a parent supplied by the caller,
 * so that parent serves as the holder's root. The holder exposes a date text view and two image
 * views. bind throws a NullPointerException naming the first of them it cannot find under the
 * root.
 */
package vc.ucic.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import vc.ucic.profile.R;

public final class StampViewBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final TextView stampDate;

    @NonNull
    public final ImageView stampIcon;

    @NonNull
    public final ImageView stampTemplate;

    private StampViewBinding(@NonNull final View rootView,
                             @NonNull final TextView stampDate,
                             @NonNull final ImageView stampIcon,
                             @NonNull final ImageView stampTemplate) {
        this.rootView = rootView;
        this.stampDate = stampDate;
        this.stampIcon = stampIcon;
        this.stampTemplate = stampTemplate;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static StampViewBinding inflate(@NonNull final LayoutInflater inflater, @NonNull final ViewGroup parent) {
        // The explicit check makes a null parent fail here with the message "parent" instead of
        // failing later during inflation.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // Inflating with a parent and no attach flag adds the layout's views to that parent. bind
        // then receives the parent, not the returned view, so getRoot yields the caller's parent
        // and the lookups search beneath it.
        inflater.inflate(R.layout.stamp_view, parent);
        return bind(parent);
    }

    @NonNull
    public static StampViewBinding bind(@NonNull final View rootView) {
        // On a missing child view, id holds the resource that was not found.
        int id;
        // Uses the same single-exit pattern as the other bindings: id keeps the last resource
        // tried, so a missing stamp_icon reports stamp_icon and stamp_template is never looked up.
        missingId: {
            id = R.id.stamp_date;
            final TextView stampDate = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (stampDate == null) {
                break missingId;
            }

            id = R.id.stamp_icon;
            final ImageView stampIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (stampIcon == null) {
                break missingId;
            }

            id = R.id.stamp_template;
            final ImageView stampTemplate = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (stampTemplate == null) {
                break missingId;
            }

            return new StampViewBinding(rootView, stampDate, stampIcon, stampTemplate);
        }
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
