/*
 * Binds the source_story_recommended_item layout to typed fields: the same views the locality item
 * uses, plus a Barrier and subscriptionText. Both inflate overloads create the view tree and pass
 * its root to bind. bind resolves eighteen child ids in a fixed order and builds the object
 * through the private constructor only when all of them are found. The first missing id ends the
 * lookups with a NullPointerException carrying its resource name, so no binding is ever returned
 * with a null field.
 */
package com.rennomex.event.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennomex.event.R;

public final class SourceStoryRecommendedItemBinding implements ViewBinding {
  /**
   * Returned by getRoot as a ConstraintLayout; bind's cast guarantees that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A constraint helper, yet looked up and required like every visible view; bind fails if the
   * layout drops it.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final TextView biasNotAvailable;

  @NonNull
  public final TextView biasSortText;

  @NonNull
  public final TextView eventDetails;

  @NonNull
  public final TextView eventHeader;

  @NonNull
  public final FrameLayout eventMediaContainer;

  @NonNull
  public final ImageView eventMediaView;

  @NonNull
  public final ImageView eventMenuIcon;

  @NonNull
  public final ImageView eventSourceIcon;

  @NonNull
  public final TextView eventSourceName;

  @NonNull
  public final TextView eventText;

  @NonNull
  public final TextView eventTitle;

  @NonNull
  public final TextView locationSortText;

  @NonNull
  public final LinearLayout mediaAndTextContainer;

  @NonNull
  public final ImageView sortIcon;

  @NonNull
  public final ImageView sourcePaywall;

  @NonNull
  public final TextView subscriptionText;

  @NonNull
  public final TextView timeSortText;

  /**
   * Private, so every instance comes from bind after each argument has been checked for null;
   * nothing is validated here.
   */
  private SourceStoryRecommendedItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrier, @NonNull TextView biasNotAvailable, @NonNull TextView biasSortText,
      @NonNull TextView eventDetails, @NonNull TextView eventHeader,
      @NonNull FrameLayout eventMediaContainer, @NonNull ImageView eventMediaView,
      @NonNull ImageView eventMenuIcon, @NonNull ImageView eventSourceIcon,
      @NonNull TextView eventSourceName, @NonNull TextView eventText, @NonNull TextView eventTitle,
      @NonNull TextView locationSortText, @NonNull LinearLayout mediaAndTextContainer,
      @NonNull ImageView sortIcon, @NonNull ImageView sourcePaywall,
      @NonNull TextView subscriptionText, @NonNull TextView timeSortText) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.biasNotAvailable = biasNotAvailable;
    this.biasSortText = biasSortText;
    this.eventDetails = eventDetails;
    this.eventHeader = eventHeader;
    this.eventMediaContainer = eventMediaContainer;
    this.eventMediaView = eventMediaView;
    this.eventMenuIcon = eventMenuIcon;
    this.eventSourceIcon = eventSourceIcon;
    this.eventSourceName = eventSourceName;
    this.eventText = eventText;
    this.eventTitle = eventTitle;
    this.locationSortText = locationSortText;
    this.mediaAndTextContainer = mediaAndTextContainer;
    this.sortIcon = sortIcon;
    this.sourcePaywall = sourcePaywall;
    this.subscriptionText = subscriptionText;
    this.timeSortText = timeSortText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SourceStoryRecommendedItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to the three-argument form with a null parent and no attach, so the root's
    // declared layout parameters are not applied.
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: attachToParent true with a null parent makes parent.addView below throw a
   * NullPointerException.
   */
  @NonNull
  public static SourceStoryRecommendedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the returned view is the layout root itself and can be
    // handed to bind. Attaching, when requested, is a separate addView call.
    View root = inflater.inflate(R.layout.source_story_recommended_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after any attach, so a missing child id surfaces as an exception while the root may
    // already be inside parent.
    return bind(root);
  }

  /**
   * Also usable on a tree inflated elsewhere, provided rootView is a ConstraintLayout and every
   * one of the eighteen ids exists below it.
   */
  @NonNull
  public static SourceStoryRecommendedItemBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it names the lookup that failed.
    int id;
    // Labelled block: a null lookup breaks to the throw below. The block ends in a return, so the
    // throw is reached only through a break.
    missingId: {
      // barrier is checked first, so its absence is reported ahead of any other missing view.
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.biasNotAvailable;
      TextView biasNotAvailable = ViewBindings.findChildViewById(rootView, id);
      if (biasNotAvailable == null) {
        break missingId;
      }

      id = R.id.biasSortText;
      TextView biasSortText = ViewBindings.findChildViewById(rootView, id);
      if (biasSortText == null) {
        break missingId;
      }

      id = R.id.eventDetails;
      TextView eventDetails = ViewBindings.findChildViewById(rootView, id);
      if (eventDetails == null) {
        break missingId;
      }

      id = R.id.eventHeader;
      TextView eventHeader = ViewBindings.findChildViewById(rootView, id);
      if (eventHeader == null) {
        break missingId;
      }

      id = R.id.eventMediaContainer;
      FrameLayout eventMediaContainer = ViewBindings.findChildViewById(rootView, id);
      if (eventMediaContainer == null) {
        break missingId;
      }

      id = R.id.eventMediaView;
      ImageView eventMediaView = ViewBindings.findChildViewById(rootView, id);
      if (eventMediaView == null) {
        break missingId;
      }

      id = R.id.eventMenuIcon;
      ImageView eventMenuIcon = ViewBindings.findChildViewById(rootView, id);
      if (eventMenuIcon == null) {
        break missingId;
      }

      id = R.id.eventSourceIcon;
      ImageView eventSourceIcon = ViewBindings.findChildViewById(rootView, id);
      if (eventSourceIcon == null) {
        break missingId;
      }

      id = R.id.eventSourceName;
      TextView eventSourceName = ViewBindings.findChildViewById(rootView, id);
      if (eventSourceName == null) {
        break missingId;
      }

      id = R.id.eventText;
      TextView eventText = ViewBindings.findChildViewById(rootView, id);
      if (eventText == null) {
        break missingId;
      }

      id = R.id.eventTitle;
      TextView eventTitle = ViewBindings.findChildViewById(rootView, id);
      if (eventTitle == null) {
        break missingId;
      }

      id = R.id.locationSortText;
      TextView locationSortText = ViewBindings.findChildViewById(rootView, id);
      if (locationSortText == null) {
        break missingId;
      }

      id = R.id.mediaAndTextContainer;
      LinearLayout mediaAndTextContainer = ViewBindings.findChildViewById(rootView, id);
      if (mediaAndTextContainer == null) {
        break missingId;
      }

      id = R.id.sortIcon;
      ImageView sortIcon = ViewBindings.findChildViewById(rootView, id);
      if (sortIcon == null) {
        break missingId;
      }

      id = R.id.sourcePaywall;
      ImageView sourcePaywall = ViewBindings.findChildViewById(rootView, id);
      if (sourcePaywall == null) {
        break missingId;
      }

      // Checked after sourcePaywall and before timeSortText; this view and barrier are the two ids
      // that the locality binding does not require.
      id = R.id.subscriptionText;
      TextView subscriptionText = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionText == null) {
        break missingId;
      }

      id = R.id.timeSortText;
      TextView timeSortText = ViewBindings.findChildViewById(rootView, id);
      if (timeSortText == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a ConstraintLayout, after all child lookups
      // have passed.
      return new SourceStoryRecommendedItemBinding((ConstraintLayout) rootView, barrier,
          biasNotAvailable, biasSortText, eventDetails, eventHeader, eventMediaContainer,
          eventMediaView, eventMenuIcon, eventSourceIcon, eventSourceName, eventText, eventTitle,
          locationSortText, mediaAndTextContainer, sortIcon, sourcePaywall, subscriptionText,
          timeSortText);
    }
    // getResourceName turns the failing numeric id into its full resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
