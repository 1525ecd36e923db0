/*
 * Binds the fragment_following_bottom_sheet layout. inflate builds the view tree, and bind finds
 * the three TextViews inside it by id. A binding is produced only when all three exist under a
 * ConstraintLayout root; otherwise bind throws NullPointerException naming the first absent id.
 */
package com.rennomex.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennomex.profile.R;

public final class FragmentFollowingBottomSheetBinding implements ViewBinding {
  /**
   * ConstraintLayout root returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView openFeed;

  @NonNull
  public final TextView pin;

  @NonNull
  public final TextView unfollow;

  private FragmentFollowingBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView openFeed, @NonNull TextView pin, @NonNull TextView unfollow) {
    this.rootView = rootView;
    this.openFeed = openFeed;
    this.pin = pin;
    this.unfollow = unfollow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFollowingBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent, which leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFollowingBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false in this call. If attachToParent is set, addView on parent follows, so
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_following_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFollowingBottomSheetBinding bind(@NonNull View rootView) {
    // On the first missing child view, leave the block and report its id.
    int id;
    // Views are checked in the order openFeed, pin, unfollow. For example, with pin absent the
    // message names pin even if unfollow is also absent.
    missingId: {
      id = R.id.openFeed;
      TextView openFeed = ViewBindings.findChildViewById(rootView, id);
      if (openFeed == null) {
        break missingId;
      }

      id = R.id.pin;
      TextView pin = ViewBindings.findChildViewById(rootView, id);
      if (pin == null) {
        break missingId;
      }

      id = R.id.unfollow;
      TextView unfollow = ViewBindings.findChildViewById(rootView, id);
      if (unfollow == null) {
        break missingId;
      }

      // The root is cast without a check, so any other root type throws ClassCastException.
      return new FragmentFollowingBottomSheetBinding((ConstraintLayout) rootView, openFeed, pin,
          unfollow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
