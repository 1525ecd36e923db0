/*
 * Holds references to the five child views of the search_location_item layout and its
 * RelativeLayout root. The inflate overloads build the tree and pass it to bind, which also works
 * on a tree inflated elsewhere. bind resolves each child by resource id in a fixed order and
 * constructs the binding only when all five are present. Otherwise it reports the first missing
 * id's resource name and returns null.
 */
package com.rennomex.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennomex.search.R;

import unnamed.BindingErrorReporter;

public final class SearchLocationItemBinding implements ViewBinding {
    /**
     * Filled by casting rootView in bind, so the layout's outer element must be a RelativeLayout.
     */
    public final RelativeLayout root;

    public final ImageView badge;

    /**
     * Bound to the id search_add_to_places_icon, the one child this layout has beyond the shared
     * badge, icon, title and details views.
     */
    public final ImageView searchAddToPlacesIcon;

    public final TextView searchItemDetails;

    public final ImageView searchItemIcon;

    public final TextView searchItemTitle;

    /**
     * Stores the views as given, without null checks; bind calls it only after every lookup has
     * succeeded.
     */
    public SearchLocationItemBinding(RelativeLayout root, ImageView badge,
            ImageView searchAddToPlacesIcon, TextView searchItemDetails, ImageView searchItemIcon,
            TextView searchItemTitle) {
          this.root = root;
          this.badge = badge;
          this.searchAddToPlacesIcon = searchAddToPlacesIcon;
          this.searchItemDetails = searchItemDetails;
          this.searchItemIcon = searchItemIcon;
          this.searchItemTitle = searchItemTitle;
      }

  

  @Override
  public RelativeLayout getRoot() {
          return root;
      }

  

  /**
   * Inflates with no parent, so the root stays detached and has no container layout params.
   */
  public static SearchLocationItemBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, null, false);
  }

  public static SearchLocationItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
      // parent only informs layout params here; attaching is done below, and attachToParent true
      // requires a non-null parent.
      View root = inflater.inflate(R.layout.search_location_item, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }

  public static SearchLocationItemBinding bind(View rootView) {
    // Resolve each required child view; the first missing one is reported by its resource name.
    int id;
    // A break skips the return and leaves id at the lookup that failed; for example, a layout
    // lacking only search_item_title passes four checks and reports that fifth id.
    missingId: {
      id = R.id.badge;
      ImageView badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      id = R.id.search_add_to_places_icon;
      ImageView searchAddToPlacesIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchAddToPlacesIcon == null) {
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
      return new SearchLocationItemBinding((RelativeLayout) rootView, badge, searchAddToPlacesIcon,
          searchItemDetails, searchItemIcon, searchItemTitle);
    }
    // getResourceName yields the package:type/entry form, so the message carries the id's name.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrorReporter.reportMissingView("Missing required view with ID: ".concat(missingId));
    // If the reporter returns normally, callers receive null and must check for it.
    return null;
  }
}
