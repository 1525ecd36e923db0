/*
 * View binding for the share_activity layout. It inflates the layout or takes an existing view,
 * finds the eventMedia image and eventTitle text children by id, and exposes them along with the
 * root ConstraintLayout.
 */
package com.rennomex.share.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennomex.share.R;

public final class ShareActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView eventMedia;

  @NonNull
  public final TextView eventTitle;

  private ShareActivityBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView eventMedia,
      @NonNull TextView eventTitle) {
    this.rootView = rootView;
    this.eventMedia = eventMedia;
    this.eventTitle = eventTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attachToParent false, and the root is added to the parent
    // afterwards. The parent still supplies layout params, and bind always receives the layout
    // root rather than the parent.
    View root = inflater.inflate(R.layout.share_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareActivityBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so after a break, id names the first missing
    // view. For example, if eventMedia exists but eventTitle does not, id is R.id.eventTitle and
    // its resource name goes into the message.
    missingId: {
      id = R.id.eventMedia;
      ImageView eventMedia = ViewBindings.findChildViewById(rootView, id);
      if (eventMedia == null) {
        break missingId;
      }

      id = R.id.eventTitle;
      TextView eventTitle = ViewBindings.findChildViewById(rootView, id);
      if (eventTitle == null) {
        break missingId;
      }

      // The root is cast here, so the layout's top-level view must be a ConstraintLayout.
      return new ShareActivityBinding((ConstraintLayout) rootView, eventMedia, eventTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
