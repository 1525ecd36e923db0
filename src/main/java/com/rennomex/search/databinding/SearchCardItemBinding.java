/*
 * Holds references to the three child views of the search_card_item layout plus its LinearLayout
 * root. The inflate overloads build the tree and call bind, which looks up the children by id in
 * order. bind returns a binding only when all three are found; otherwise it reports the first
 * missing id's resource name and returns null.
 */
package com.rennomex.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennomex.search.R;

import unnamed.BindingErrorReporter;

public final class SearchCardItemBinding implements ViewBinding {
    /**
     * Filled by casting rootView in bind, so the layout's outer element must be a LinearLayout.
     */
    public final LinearLayout root;

    public final ImageView interestMedia;

    public final ImageButton interestMenuIcon;

    public final TextView interestTitle;

    /**
     * Stores the views without null checks; bind calls it only after all three lookups succeed.
     */
    public SearchCardItemBinding(LinearLayout root, ImageView interestMedia,
            ImageButton interestMenuIcon, TextView interestTitle) {
          this.root = root;
          this.interestMedia = interestMedia;
          this.interestMenuIcon = interestMenuIcon;
          this.interestTitle = interestTitle;
      }

  

  @Override
  public LinearLayout getRoot() {
          return root;
      }

  

  public static SearchCardItemBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, null, false);
  }

  /**
   * The inflater receives parent only for layout params; attaching happens separately, and
   * attachToParent true needs a non-null parent.
   */
  public static SearchCardItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
      View root = inflater.inflate(R.layout.search_card_item, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }

  public static SearchCardItemBinding bind(View rootView) {
    // Resolve each required child view; the first missing one is reported by its resource name.
    int id;
    // A break leaves id at the failed lookup; if interestMenuIcon and interestTitle are both
    // missing, the second check breaks first, so only interestMenuIcon is reported.
    missingId: {
      id = R.id.interestMedia;
      ImageView interestMedia = ViewBindings.findChildViewById(rootView, id);
      if (interestMedia == null) {
        break missingId;
      }

      id = R.id.interestMenuIcon;
      ImageButton interestMenuIcon = ViewBindings.findChildViewById(rootView, id);
      if (interestMenuIcon == null) {
        break missingId;
      }

      id = R.id.interestTitle;
      TextView interestTitle = ViewBindings.findChildViewById(rootView, id);
      if (interestTitle == null) {
        break missingId;
      }

      return new SearchCardItemBinding((LinearLayout) rootView, interestMedia, interestMenuIcon,
          interestTitle);
    }
    // getResourceName yields the package:type/entry form of the failing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrorReporter.reportMissingView("Missing required view with ID: ".concat(missingId));
    // If the reporter returns normally, callers get null and must check for it.
    return null;
  }
}
