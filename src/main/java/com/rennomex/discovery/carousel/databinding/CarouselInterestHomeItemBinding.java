/*
 * Binds carousel_interest_home_item to a LinearLayout root, which also fills carouselContainer,
 * plus a recycler and a title found by id. inflate builds the tree and calls bind, and bind
 * returns null after reporting when either child id is missing.
 */
package com.rennomex.discovery.carousel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennomex.discovery.carousel.R;

import unnamed.BindingErrorReporter;

public final class CarouselInterestHomeItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout carouselContainer;

  @NonNull
  public final RecyclerView carouselRecycler;

  @NonNull
  public final TextView carouselTitle;

  public CarouselInterestHomeItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout carouselContainer, @NonNull RecyclerView carouselRecycler,
      @NonNull TextView carouselTitle) {
    this.rootView = rootView;
    this.carouselContainer = carouselContainer;
    this.carouselRecycler = carouselRecycler;
    this.carouselTitle = carouselTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  public static CarouselInterestHomeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching so parent only shapes layout params; addView then attaches it,
   * which requires a non-null parent when attachToParent is true.
   */
  public static CarouselInterestHomeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.carousel_interest_home_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CarouselInterestHomeItemBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the first missing child view.
    int id;
    missingId: {
      // A cast of the root, not a lookup: a root that is not a LinearLayout throws
      // ClassCastException here, and the container is never checked by id.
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

      return new CarouselInterestHomeItemBinding((LinearLayout) rootView, carouselContainer,
          carouselRecycler, carouselTitle);
    }
    // If carouselRecycler is absent, carouselTitle is never searched, so the message names
    // R.id.carouselRecycler even when both are missing.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrorReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
