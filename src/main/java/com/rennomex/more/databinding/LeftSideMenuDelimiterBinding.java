/*
 * Wraps the inflated menu-delimiter layout, whose LinearLayout root has no referenced children;
 * inflate builds the view and bind only checks and casts it.
 */
package com.rennomex.more.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rennomex.more.R;

public final class LeftSideMenuDelimiterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private LeftSideMenuDelimiterBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LeftSideMenuDelimiterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LeftSideMenuDelimiterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the returned view is the layout's own root. Attaching to the
    // parent happens next and needs a non-null parent.
    View root = inflater.inflate(R.layout.left_side_menu_delimiter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LeftSideMenuDelimiterBinding bind(@NonNull View rootView) {
    // A null root would pass the cast below unchanged, so it is rejected here. A root of another
    // type fails at the cast with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LeftSideMenuDelimiterBinding((LinearLayout) rootView);
  }
}
