/*
 * Binds the media_detail_footer_layout: an avatar, a badge, date, sender and title labels, and a
 * nested location include. bind finds each view in order, binds the include through
 * MediaLocationLayoutBinding, and either builds the full binding or reports the first missing ID
 * and returns null.
 */
package com.rennomex.event.media.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennomex.event.media.R;

import unnamed.BindingErrorReporter;

import vc.ucic.custom.UserTappableView;

/**
 * The placeLocation field holds a child binding rather than a view, so its label is reached
 * through placeLocation.eventLocation.
 */
public final class MediaDetailFooterLayoutBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final UserTappableView avatar;

  public final ImageView badge;

  public final TextView date;

  public final MediaLocationLayoutBinding placeLocation;

  public final TextView sender;

  public final TextView title;

  public MediaDetailFooterLayoutBinding(ConstraintLayout rootView,
      UserTappableView avatar, ImageView badge, TextView date,
      MediaLocationLayoutBinding placeLocation, TextView sender,
      TextView title) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.badge = badge;
    this.date = date;
    this.placeLocation = placeLocation;
    this.sender = sender;
    this.title = title;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static MediaDetailFooterLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static MediaDetailFooterLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attaching happens after the inflation, so the view returned by inflate is this layout's
    // root.
    View root = inflater.inflate(R.layout.media_detail_footer_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Six lookups run in fixed order: avatar, badge, date, placeLocation, sender, title. For
   * example, a missing date stops before placeLocation and reports R.id.date.
   */
  public static MediaDetailFooterLayoutBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.avatar;
      UserTappableView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.badge;
      ImageView badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.placeLocation;
      // The include is fetched as a plain View because its content is bound separately in the next
      // step.
      View placeLocation = ViewBindings.findChildViewById(rootView, id);
      if (placeLocation == null) {
        break missingId;
      }
      // MediaLocationLayoutBinding.bind checks the include's own event_location, so a problem
      // inside the include is reported by that class.
      MediaLocationLayoutBinding binding_placeLocation = MediaLocationLayoutBinding.bind(placeLocation);

      id = R.id.sender;
      TextView sender = ViewBindings.findChildViewById(rootView, id);
      if (sender == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout. All six fields have passed their null checks by this
      // point.
      return new MediaDetailFooterLayoutBinding((ConstraintLayout) rootView, avatar, badge, date,
          binding_placeLocation, sender, title);
    }
    // The ID that failed is turned into its resource name, reported, and null is returned.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrorReporter.reportError("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
