/*
 * Holds typed references to the twenty-one child views of the home_event_video_item layout, whose
 * root is a ConstraintLayout. Both inflate overloads inflate that layout and then call bind on the
 * result, so bind is the one path by which a binding is created. Bind resolves each id in a fixed
 * order beneath the root and throws as soon as one is absent, so a returned binding always has
 * every field set. Callers read the public final fields directly, and the binding never changes
 * which views they refer to.
 */
package com.rennomex.eventlist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennomex.eventlist.R;

import vc.ucic.custom.StreamPlayerView;

public final class HomeEventVideoItemBinding implements ViewBinding {
  /**
   * Private, returned by getRoot already typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View anchorMenu;

  @NonNull
  public final TextView blindspotIndicatorText;

  /**
   * The three coverage views are FrameLayouts in this layout. Code that expects LinearLayout
   * coverage views would not compile against these fields.
   */
  @NonNull
  public final FrameLayout centerCoverage;

  /**
   * Declared as a plain View, so only View methods are available without a cast by the caller.
   */
  @NonNull
  public final View container;

  @NonNull
  public final TextView eventBiasNotAvailable;

  @NonNull
  public final ImageView eventCountryIcon;

  @NonNull
  public final TextView eventCountryName;

  @NonNull
  public final TextView eventDetails;

  /**
   * The media container and the player view are separate lookups. The binding does not require the
   * player to be a child of this container.
   */
  @NonNull
  public final FrameLayout eventMediaContainer;

  /**
   * A TextView despite the Icon suffix; the cast in bind enforces that type.
   */
  @NonNull
  public final TextView eventMenuCounterIcon;

  @NonNull
  public final ImageView eventMenuIcon;

  @NonNull
  public final TextView eventSourceCount;

  @NonNull
  public final ImageView eventSourceIcon;

  @NonNull
  public final TextView eventSourceName;

  @NonNull
  public final TextView eventTitle;

  @NonNull
  public final ImageButton eventVideoHint;

  @NonNull
  public final StreamPlayerView eventVideoView;

  @NonNull
  public final FrameLayout leftCoverage;

  @NonNull
  public final TextView locationIndicatorText;

  @NonNull
  public final TextView openArticleView;

  @NonNull
  public final FrameLayout rightCoverage;

  /**
   * Only bind calls this, after every lookup succeeds, which is why no argument can be null.
   */
  private HomeEventVideoItemBinding(@NonNull ConstraintLayout rootView, @NonNull View anchorMenu,
      @NonNull TextView blindspotIndicatorText, @NonNull FrameLayout centerCoverage,
      @NonNull View container, @NonNull TextView eventBiasNotAvailable,
      @NonNull ImageView eventCountryIcon, @NonNull TextView eventCountryName,
      @NonNull TextView eventDetails, @NonNull FrameLayout eventMediaContainer,
      @NonNull TextView eventMenuCounterIcon, @NonNull ImageView eventMenuIcon,
      @NonNull TextView eventSourceCount, @NonNull ImageView eventSourceIcon,
      @NonNull TextView eventSourceName, @NonNull TextView eventTitle,
      @NonNull ImageButton eventVideoHint, @NonNull StreamPlayerView eventVideoView,
      @NonNull FrameLayout leftCoverage, @NonNull TextView locationIndicatorText,
      @NonNull TextView openArticleView, @NonNull FrameLayout rightCoverage) {
    this.rootView = rootView;
    this.anchorMenu = anchorMenu;
    this.blindspotIndicatorText = blindspotIndicatorText;
    this.centerCoverage = centerCoverage;
    this.container = container;
    this.eventBiasNotAvailable = eventBiasNotAvailable;
    this.eventCountryIcon = eventCountryIcon;
    this.eventCountryName = eventCountryName;
    this.eventDetails = eventDetails;
    this.eventMediaContainer = eventMediaContainer;
    this.eventMenuCounterIcon = eventMenuCounterIcon;
    this.eventMenuIcon = eventMenuIcon;
    this.eventSourceCount = eventSourceCount;
    this.eventSourceIcon = eventSourceIcon;
    this.eventSourceName = eventSourceName;
    this.eventTitle = eventTitle;
    this.eventVideoHint = eventVideoHint;
    this.eventVideoView = eventVideoView;
    this.leftCoverage = leftCoverage;
    this.locationIndicatorText = locationIndicatorText;
    this.openArticleView = openArticleView;
    this.rightCoverage = rightCoverage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeEventVideoItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root is unattached and has no layout params taken from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeEventVideoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so it always returns the layout root, and any attaching is
    // done by the addView below.
    View root = inflater.inflate(R.layout.home_event_video_item, parent, false);
    // If attachToParent is true with a null parent, addView throws a NullPointerException before
    // bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeEventVideoItemBinding bind(@NonNull View rootView) {
    // Carries the id of the current lookup out of the labeled block, so the error names the view
    // that failed.
    int id;
    // A break from any check skips the return at the end of the block and lands on the throw after
    // it.
    missingId: {
      id = R.id.anchorMenu;
      // findChildViewById looks only beneath rootView. Its generic result is cast to the declared
      // type, so a wrong view class for an id throws a ClassCastException rather than a
      // missing-view error.
      View anchorMenu = ViewBindings.findChildViewById(rootView, id);
      if (anchorMenu == null) {
        break missingId;
      }

      id = R.id.blindspotIndicatorText;
      TextView blindspotIndicatorText = ViewBindings.findChildViewById(rootView, id);
      if (blindspotIndicatorText == null) {
        break missingId;
      }

      id = R.id.centerCoverage;
      FrameLayout centerCoverage = ViewBindings.findChildViewById(rootView, id);
      if (centerCoverage == null) {
        break missingId;
      }

      id = R.id.container;
      View container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.eventBiasNotAvailable;
      TextView eventBiasNotAvailable = ViewBindings.findChildViewById(rootView, id);
      if (eventBiasNotAvailable == null) {
        break missingId;
      }

      id = R.id.eventCountryIcon;
      ImageView eventCountryIcon = ViewBindings.findChildViewById(rootView, id);
      if (eventCountryIcon == null) {
        break missingId;
      }

      id = R.id.eventCountryName;
      TextView eventCountryName = ViewBindings.findChildViewById(rootView, id);
      if (eventCountryName == null) {
        break missingId;
      }

      id = R.id.eventDetails;
      TextView eventDetails = ViewBindings.findChildViewById(rootView, id);
      if (eventDetails == null) {
        break missingId;
      }

      id = R.id.eventMediaContainer;
      FrameLayout eventMediaContainer = ViewBindings.findChildViewById(rootView, id);
      if (eventMediaContainer == null) {
        break missingId;
      }

      id = R.id.eventMenuCounterIcon;
      TextView eventMenuCounterIcon = ViewBindings.findChildViewById(rootView, id);
      if (eventMenuCounterIcon == null) {
        break missingId;
      }

      id = R.id.eventMenuIcon;
      ImageView eventMenuIcon = ViewBindings.findChildViewById(rootView, id);
      if (eventMenuIcon == null) {
        break missingId;
      }

      id = R.id.eventSourceCount;
      TextView eventSourceCount = ViewBindings.findChildViewById(rootView, id);
      if (eventSourceCount == null) {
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

      // Order matters for the error text. For example, if eventTitle and rightCoverage are both
      // absent, the exception names eventTitle, because eventTitle is checked before rightCoverage
      // and the first failure ends the lookups.
      id = R.id.eventTitle;
      TextView eventTitle = ViewBindings.findChildViewById(rootView, id);
      if (eventTitle == null) {
        break missingId;
      }

      id = R.id.eventVideoHint;
      ImageButton eventVideoHint = ViewBindings.findChildViewById(rootView, id);
      if (eventVideoHint == null) {
        break missingId;
      }

      id = R.id.eventVideoView;
      StreamPlayerView eventVideoView = ViewBindings.findChildViewById(rootView, id);
      if (eventVideoView == null) {
        break missingId;
      }

      id = R.id.leftCoverage;
      FrameLayout leftCoverage = ViewBindings.findChildViewById(rootView, id);
      if (leftCoverage == null) {
        break missingId;
      }

      id = R.id.locationIndicatorText;
      TextView locationIndicatorText = ViewBindings.findChildViewById(rootView, id);
      if (locationIndicatorText == null) {
        break missingId;
      }

      id = R.id.openArticleView;
      TextView openArticleView = ViewBindings.findChildViewById(rootView, id);
      if (openArticleView == null) {
        break missingId;
      }

      id = R.id.rightCoverage;
      FrameLayout rightCoverage = ViewBindings.findChildViewById(rootView, id);
      if (rightCoverage == null) {
        break missingId;
      }

      // Reached only if all twenty-one lookups succeed. The cast to ConstraintLayout requires the
      // root of whatever view was passed in to be of that class.
      return new HomeEventVideoItemBinding((ConstraintLayout) rootView, anchorMenu,
          blindspotIndicatorText, centerCoverage, container, eventBiasNotAvailable, eventCountryIcon,
          eventCountryName, eventDetails, eventMediaContainer, eventMenuCounterIcon, eventMenuIcon,
          eventSourceCount, eventSourceIcon, eventSourceName, eventTitle, eventVideoHint,
          eventVideoView, leftCoverage, locationIndicatorText, openArticleView, rightCoverage);
    }
    // getResourceName gives the full name of the failed id. For example, a missing openArticleView
    // yields a message ending with <package>:id/openArticleView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
