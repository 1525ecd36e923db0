/*
 * Holds references to the five child views of the search_event_item layout and its RelativeLayout
 * root. Both inflate overloads create the tree and call bind. bind looks up each child by resource
 * id in a fixed order and builds the binding only once every lookup has returned a view. When one
 * is missing, it reports that id's resource name and returns null.
 */
package com.rennomex.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennomex.search.R;

import unnamed.BindingErrorReporter;

public final class SearchEventItemBinding implements ViewBinding {
    /**
     * Filled by casting rootView in bind, so the layout's outer element must be a RelativeLayout.
     */
    public final RelativeLayout root;

    public final ImageView badge;

    /**
     * Bound to the id search_event_background; several fields here map to underscore-separated ids
     * rather than to their own names.
     */
    public final LinearLayout searchEventBackground;

    public final TextView searchItemDetails;

    public final ImageView searchItemIcon;

    public final TextView searchItemTitle;

    /**
     * Assigns the arguments unchanged without null checks; bind reaches it only after all five
     * lookups succeed.
     */
    public SearchEventItemBinding(RelativeLayout root, ImageView badge,
            LinearLayout searchEventBackground, TextView searchItemDetails, ImageView searchItemIcon,
            TextView searchItemTitle) {
          this.root = root;
          this.badge = badge;
          this.searchEventBackground = searchEventBackground;
          this.searchItemDetails = searchItemDetails;
          this.searchItemIcon = searchItemIcon;
          this.searchItemTitle = searchItemTitle;
      }

  

  @Override
  public RelativeLayout getRoot() {
          return root;
      }

  

  /**
   * Inflates without a parent, so the root gets no container layout params and is not attached.
   */
  public static SearchEventItemBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, null, false);
  }

  public static SearchEventItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
      // parent is used here only for layout params; with attachToParent true, the addView call
      // below needs a non-null parent.
      View root = inflater.inflate(R.layout.search_event_item, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }

  public static SearchEventItemBinding bind(View rootView) {
    // Resolve each required child view; the first missing one is reported by its resource name.
    int id;
    // A break skips the return with id left at the failed lookup; for example, if badge is present
    // but search_item_details is absent, two checks pass and the third breaks, so
    // search_item_details is reported.
    missingId: {
      id = R.id.badge;
      ImageView badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      id = R.id.search_event_background;
      LinearLayout searchEventBackground = ViewBindings.findChildViewById(rootView, id);
      if (searchEventBackground == null) {
        break missingId;
      }

      id = R.id.search_item_details;
      TextView searchItemDetails = ViewBindings.findChildViewById(rootView, id);
      if (searchItemDetails == null) {
        break missingId;
      }

      id = R.id.search_item_icon;
      ImageView searchItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchItemIcon == null) {
        break missingId;
      }

      id = R.id.search_item_title;
      TextView searchItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (searchItemTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException rather than reporting if the root is not a
      // RelativeLayout.
      return new SearchEventItemBinding((RelativeLayout) rootView, badge, searchEventBackground,
          searchItemDetails, searchItemIcon, searchItemTitle);
    }
    // getResourceName gives the package:type/entry form, so the message names the id instead of
    // its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrorReporter.reportMissingView("Missing required view with ID: ".concat(missingId));
    // If the reporter returns normally, callers get null and must check for it.
    return null;
  }
}
