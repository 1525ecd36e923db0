/*
 * Wraps an inflated event_divider_item layout whose root is a LinearLayout and which has no child
 * views to look up. inflate builds the view and bind casts it.
 */
package com.rennomex.event.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rennomex.event.R;

public final class EventDividerItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private EventDividerItemBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EventDividerItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_ attributes on the XML root are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EventDividerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached during inflation. It is added below only if attachToParent is
    // true, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.event_divider_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EventDividerItemBinding bind(@NonNull View rootView) {
    // Checks explicitly despite @NonNull, because the annotation is not enforced at runtime.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new EventDividerItemBinding((LinearLayout) rootView);
  }
}
