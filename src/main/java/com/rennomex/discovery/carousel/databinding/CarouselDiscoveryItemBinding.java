/*
 * Binds the carousel_discovery_item layout to typed fields for the recycler, title, see-all text
 * and see-all arrow; its LinearLayout root also serves as the carousel container. inflate creates
 * the view tree and passes it to bind, which checks the four child ids in order. It stops at the
 * first missing one, reports that id and returns null.
 */
package com.rennomex.discovery.carousel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennomex.discovery.carousel.R;

import unnamed.BindingErrorReporter;

public final class CarouselDiscoveryItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Same object as rootView, because bind fills it from the root itself rather than from a child
   * lookup.
   */
  @NonNull
  public final LinearLayout carouselContainer;

  @NonNull
  public final RecyclerView carouselRecycler;

  @NonNull
  public final TextView carouselTitle;

  @NonNull
  public final TextView seeAll;

  @NonNull
  public final ImageView seeAllArrow;

  public CarouselDiscoveryItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout carouselContainer, @NonNull RecyclerView carouselRecycler,
      @NonNull TextView carouselTitle, @NonNull TextView seeAll, @NonNull ImageView seeAllArrow) {
    this.rootView = rootView;
    this.carouselContainer = carouselContainer;
    this.carouselRecycler = carouselRecycler;
    this.carouselTitle = carouselTitle;
    this.seeAll = seeAll;
    this.seeAllArrow = seeAllArrow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  public static CarouselDiscoveryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only supplies layout params during inflation; the view is attached by addView
   * afterwards, so parent must be non-null when attachToParent is true.
   */
  public static CarouselDiscoveryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.carousel_discovery_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CarouselDiscoveryItemBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the first missing child view.
    int id;
    missingId: {
      // Taken from the root by a cast rather than by id, so it can never be reported missing; a
      // root that is not a LinearLayout throws ClassCastException here, before any id is checked.
      LinearLayout carouselContainer = (LinearLayout) rootView;

      id = R.id.carouselRecycler;
      RecyclerView carouselRecycler = ViewBindings.findChildViewById(rootView, id);
      if (carouselRecycler == null) {
        break missingId;
      }

      id = R.id.carouselTitle;
      TextView carouselTitle = ViewBindings.findChildViewById(rootView, id);
      if (carouselTitle == null) {
        break missingId;
      }

      id = R.id.seeAll;
      TextView seeAll = ViewBindings.findChildViewById(rootView, id);
      if (seeAll == null) {
        break missingId;
      }

      id = R.id.seeAllArrow;
      ImageView seeAllArrow = ViewBindings.findChildViewById(rootView, id);
      if (seeAllArrow == null) {
        break missingId;
      }

      return new CarouselDiscoveryItemBinding((LinearLayout) rootView, carouselContainer,
          carouselRecycler, carouselTitle, seeAll, seeAllArrow);
    }
    // If only seeAllArrow is absent, the first three lookups succeed, id is R.id.seeAllArrow when
    // the block is left, and getResourceName turns it into the package:type/entry name used in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrorReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
