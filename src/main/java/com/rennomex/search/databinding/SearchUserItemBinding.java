/*
 * Turns the search_user_item layout into a holder of its ConstraintLayout root, an ImageView, a
 * UserTappableView and a TextView. The inflate overloads build the tree, attach it if asked, and
 * hand it to bind. bind looks up interestMenuIcon, searchMedia and searchTitle in that order. It
 * stops at the first absent one, reports that view's resource name and returns null.
 */
package com.rennomex.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennomex.search.R;

import unnamed.BindingErrorReporter;

import vc.ucic.custom.UserTappableView;

public final class SearchUserItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView interestMenuIcon;

  @NonNull
  public final UserTappableView searchMedia;

  @NonNull
  public final TextView searchTitle;

  public SearchUserItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView interestMenuIcon, @NonNull UserTappableView searchMedia,
      @NonNull TextView searchTitle) {
    this.rootView = rootView;
    this.interestMenuIcon = interestMenuIcon;
    this.searchMedia = searchMedia;
    this.searchTitle = searchTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchUserItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchUserItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the layout's root, not the parent; a true
    // attachToParent with a null parent makes the next addView throw.
    View root = inflater.inflate(R.layout.search_user_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchUserItemBinding bind(@NonNull View rootView) {
    // Stops at the first view not found; id then holds its resource id.
    int id;
    missingId: {
      id = R.id.interestMenuIcon;
      ImageView interestMenuIcon = ViewBindings.findChildViewById(rootView, id);
      if (interestMenuIcon == null) {
        break missingId;
      }

      id = R.id.searchMedia;
      // The generic lookup is cast to UserTappableView on assignment, so a view with this id of
      // another type throws ClassCastException. The search covers only this root's subtree, so the
      // ImageView with the same id in search_recycler_item does not interfere.
      UserTappableView searchMedia = ViewBindings.findChildViewById(rootView, id);
      if (searchMedia == null) {
        break missingId;
      }

      id = R.id.searchTitle;
      TextView searchTitle = ViewBindings.findChildViewById(rootView, id);
      if (searchTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new SearchUserItemBinding((ConstraintLayout) rootView, interestMenuIcon, searchMedia,
          searchTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrorReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
