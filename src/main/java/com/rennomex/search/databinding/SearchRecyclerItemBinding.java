/*
 * Turns the search_recycler_item layout into a holder of typed view references. Both inflate
 * overloads build the view tree from that layout, add it to a parent if asked, and pass its root
 * to bind. bind looks up the four required children by id in a fixed order and wraps them, with
 * the root, in a new instance. When a child is missing, bind reports that child's resource name
 * through BindingErrorReporter and returns null instead of an instance.
 */
package com.rennomex.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennomex.search.R;

import unnamed.BindingErrorReporter;

public final class SearchRecyclerItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView searchMedia;

  @NonNull
  public final CardView searchMediaCard;

  @NonNull
  public final TextView searchTitle;

  @NonNull
  public final TextView sourceCount;

  public SearchRecyclerItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView searchMedia, @NonNull CardView searchMediaCard,
      @NonNull TextView searchTitle, @NonNull TextView sourceCount) {
    this.rootView = rootView;
    this.searchMedia = searchMedia;
    this.searchMediaCard = searchMediaCard;
    this.searchTitle = searchTitle;
    this.sourceCount = sourceCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchRecyclerItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to make layout params for, so the root's
    // layout_ attributes are not applied until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchRecyclerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout's own root rather than the parent, and
    // bind needs that root.
    View root = inflater.inflate(R.layout.search_recycler_item, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchRecyclerItemBinding bind(@NonNull View rootView) {
    // Stops at the first view not found; id then holds its resource id.
    int id;
    missingId: {
      id = R.id.searchMedia;
      ImageView searchMedia = ViewBindings.findChildViewById(rootView, id);
      if (searchMedia == null) {
        break missingId;
      }

      id = R.id.searchMediaCard;
      CardView searchMediaCard = ViewBindings.findChildViewById(rootView, id);
      if (searchMediaCard == null) {
        break missingId;
      }

      id = R.id.searchTitle;
      TextView searchTitle = ViewBindings.findChildViewById(rootView, id);
      if (searchTitle == null) {
        break missingId;
      }

      id = R.id.sourceCount;
      TextView sourceCount = ViewBindings.findChildViewById(rootView, id);
      if (sourceCount == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new SearchRecyclerItemBinding((ConstraintLayout) rootView, searchMedia,
          searchMediaCard, searchTitle, sourceCount);
    }
    // Reached only through a break, and getResourceName gives the package:type/entry form. For
    // example, it ends in id/searchMediaCard when that card is the first child not found.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrorReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
