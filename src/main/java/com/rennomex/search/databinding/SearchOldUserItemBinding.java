/*
 * Holds references to the seven child views of the search_old_user_item layout and its
 * ConstraintLayout root. Both inflate overloads create the tree and pass it to bind. bind can also
 * be given a tree inflated elsewhere. It looks up each child by resource id in a fixed order,
 * including one of the custom type UserTappableView, and constructs the binding only when all
 * seven are found. On the first missing child it reports that id's resource name and returns null.
 */
package com.rennomex.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennomex.search.R;

import unnamed.BindingErrorReporter;

import vc.ucic.custom.UserTappableView;

public final class SearchOldUserItemBinding implements ViewBinding {
    /**
     * Filled by casting rootView in bind, so the layout's outer element must be a
     * ConstraintLayout.
     */
    public final ConstraintLayout root;

    /**
     * Typed as a LinearLayout, so the layout element with id followButton must be one for the
     * binding to hold the expected type.
     */
    public final LinearLayout followButton;

    public final ImageView imageFollow;

    public final TextView imageFollowText;

    public final ImageView searchBadge;

    public final TextView searchItemDetails;

    /**
     * Bound to the id search_item_icon but typed as UserTappableView, so the layout must declare
     * that view type under this id.
     */
    public final UserTappableView searchItemIcon;

    public final TextView searchItemTitle;

    /**
     * Assigns the arguments unchanged and checks none for null; bind calls it only after all seven
     * lookups succeed.
     */
    public SearchOldUserItemBinding(ConstraintLayout root, LinearLayout followButton,
            ImageView imageFollow, TextView imageFollowText, ImageView searchBadge,
            TextView searchItemDetails, UserTappableView searchItemIcon, TextView searchItemTitle) {
          this.root = root;
          this.followButton = followButton;
          this.imageFollow = imageFollow;
          this.imageFollowText = imageFollowText;
          this.searchBadge = searchBadge;
          this.searchItemDetails = searchItemDetails;
          this.searchItemIcon = searchItemIcon;
          this.searchItemTitle = searchItemTitle;
      }

  

  @Override
  public ConstraintLayout getRoot() {
          return root;
      }

  

  /**
   * Inflates with no parent, so the root gets no container layout params and is not attached.
   */
  public static SearchOldUserItemBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, null, false);
  }

  public static SearchOldUserItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
      // parent is given to the inflater only for layout params; when attachToParent is true it
      // must be non-null, because addView is called on it.
      View root = inflater.inflate(R.layout.search_old_user_item, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      // Binding comes after attachment, so on a missing child the root may already be in parent
      // while null is returned.
      return bind(root);
    }

  public static SearchOldUserItemBinding bind(View rootView) {
    // Resolve each required child view; the first missing one is reported by its resource name.
    int id;
    // A break skips the return with id left at the failed lookup; for example, if followButton,
    // imageFollow and imageFollowText are present but search_badge is not, the fourth check breaks
    // and search_badge is reported.
    missingId: {
      // Each id is stored before its lookup so the failure path names the view that was being
      // searched.
      id = R.id.followButton;
      LinearLayout followButton = ViewBindings.findChildViewById(rootView, id);
      if (followButton == null) {
        break missingId;
      }

      id = R.id.imageFollow;
      ImageView imageFollow = ViewBindings.findChildViewById(rootView, id);
      if (imageFollow == null) {
        break missingId;
      }

      id = R.id.imageFollowText;
      TextView imageFollowText = ViewBindings.findChildViewById(rootView, id);
      if (imageFollowText == null) {
        break missingId;
      }

      id = R.id.search_badge;
      ImageView searchBadge = ViewBindings.findChildViewById(rootView, id);
      if (searchBadge == null) {
        break missingId;
      }

      id = R.id.search_item_details;
      TextView searchItemDetails = ViewBindings.findChildViewById(rootView, id);
      if (searchItemDetails == null) {
        break missingId;
      }

      id = R.id.search_item_icon;
      UserTappableView searchItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchItemIcon == null) {
        break missingId;
      }

      id = R.id.search_item_title;
      TextView searchItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (searchItemTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException instead of reporting if the root is not a
      // ConstraintLayout.
      return new SearchOldUserItemBinding((ConstraintLayout) rootView, followButton, imageFollow,
          imageFollowText, searchBadge, searchItemDetails, searchItemIcon, searchItemTitle);
    }
    // getResourceName returns the package:type/entry form, so the message names the id rather than
    // its integer.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrorReporter.reportMissingView("Missing required view with ID: ".concat(missingId));
    // If the reporter returns normally, callers receive null and must check for it.
    return null;
  }
}
