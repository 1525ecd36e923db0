/*
 * Maps the carousel_interest_event_item layout to typed fields: a barrier, the recycler, a
 * collapse icon, collapsed text, a NestedScrollableHost container and a title, with the
 * ConstraintLayout root doubling as carouselContainer. inflate only creates the view tree and
 * delegates to bind. bind looks the children up in declaration order and either returns a complete
 * binding or reports the first absent id and returns null.
 */
package com.rennomex.discovery.carousel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennomex.core.ui.container.NestedScrollableHost;
import com.rennomex.discovery.carousel.R;

import unnamed.BindingErrorReporter;

public final class CarouselInterestEventItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrier;

  /**
   * Refers to the root view itself, so it and rootView are the same instance.
   */
  @NonNull
  public final ConstraintLayout carouselContainer;

  @NonNull
  public final RecyclerView carouselRecycler;

  @NonNull
  public final ImageView collapseIcon;

  @NonNull
  public final TextView collapsedText;

  @NonNull
  public final NestedScrollableHost interestCarouselContainer;

  @NonNull
  public final TextView interestsTitle;

  public CarouselInterestEventItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrier, @NonNull ConstraintLayout carouselContainer,
      @NonNull RecyclerView carouselRecycler, @NonNull ImageView collapseIcon,
      @NonNull TextView collapsedText, @NonNull NestedScrollableHost interestCarouselContainer,
      @NonNull TextView interestsTitle) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.carouselContainer = carouselContainer;
    this.carouselRecycler = carouselRecycler;
    this.collapseIcon = collapseIcon;
    this.collapsedText = collapsedText;
    this.interestCarouselContainer = interestCarouselContainer;
    this.interestsTitle = interestsTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static CarouselInterestEventItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since it is used directly for addView
   * after an unattached inflation.
   */
  public static CarouselInterestEventItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.carousel_interest_event_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CarouselInterestEventItemBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      // The cast comes after the barrier lookup, so a root with no barrier child is reported as
      // missing that id before a wrong root type could throw ClassCastException here.
      ConstraintLayout carouselContainer = (ConstraintLayout) rootView;

      id = R.id.carouselRecycler;
      RecyclerView carouselRecycler = ViewBindings.findChildViewById(rootView, id);
      if (carouselRecycler == null) {
        break missingId;
      }

      id = R.id.collapseIcon;
      ImageView collapseIcon = ViewBindings.findChildViewById(rootView, id);
      if (collapseIcon == null) {
        break missingId;
      }

      id = R.id.collapsedText;
      TextView collapsedText = ViewBindings.findChildViewById(rootView, id);
      if (collapsedText == null) {
        break missingId;
      }

      id = R.id.interestCarouselContainer;
      // findChildViewById is typed by the target variable, so a view with this id that is not a
      // NestedScrollableHost throws ClassCastException instead of being reported missing.
      NestedScrollableHost interestCarouselContainer = ViewBindings.findChildViewById(rootView, id);
      if (interestCarouselContainer == null) {
        break missingId;
      }

      id = R.id.interestsTitle;
      TextView interestsTitle = ViewBindings.findChildViewById(rootView, id);
      if (interestsTitle == null) {
        break missingId;
      }

      return new CarouselInterestEventItemBinding((ConstraintLayout) rootView, barrier,
          carouselContainer, carouselRecycler, collapseIcon, collapsedText,
          interestCarouselContainer, interestsTitle);
    }
    // If barrier and carouselRecycler exist but collapseIcon does not, the block is left with id
    // set to R.id.collapseIcon, and only that id is reported even when later ids are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrorReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
