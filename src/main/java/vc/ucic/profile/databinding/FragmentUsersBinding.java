/*
 * Binds the users fragment layout, whose RelativeLayout root holds one required RecyclerView, and
 * returns a holder whose fields reach both views directly. Both inflate overloads end in bind. If
 * the list view is absent, bind throws a NullPointerException naming the missing resource.
 */
package vc.ucic.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import vc.ucic.profile.R;

public final class FragmentUsersBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RecyclerView usersList;

    private FragmentUsersBinding(@NonNull final RelativeLayout rootView, @NonNull final RecyclerView usersList) {
        this.rootView = rootView;
        this.usersList = usersList;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentUsersBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentUsersBinding inflate(
            @NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent, final boolean attachToParent) {
        // The layout is always inflated with attach false, so the root gets layout params from
        // parent without being added. It is then added by hand only when asked, and attachToParent
        // true with a null parent makes addView throw.
        final View root = inflater.inflate(R.layout.fragment_users, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentUsersBinding bind(@NonNull final View rootView) {
        final int id = R.id.users_list;
        final RecyclerView usersList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
        if (usersList == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(
                    rootView.getResources().getResourceName(id)));
        }
        // The cast assumes the layout's top element is a RelativeLayout; any other root type
        // throws a ClassCastException here.
        return new FragmentUsersBinding((RelativeLayout) rootView, usersList);
    }
}
