/*
 * Holds references to the three coverage text views of an inflated event_additional_bias_layout,
 * whose root must be a CardView. The inflate overloads create the tree and pass its root to bind.
 * bind looks up the three views by ID and constructs the binding only when all are found.
 */
package com.rennomex.eventlist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import unnamed.BindingErrorReporter;
import com.rennomex.eventlist.R;

public final class EventAdditionalBiasLayoutBinding implements ViewBinding {
  @NonNull
  public final CardView rootView_;

  @NonNull
  public final TextView centerCoverage;

  @NonNull
  public final TextView leftCoverage;

  @NonNull
  public final TextView rightCoverage;

  public EventAdditionalBiasLayoutBinding(@NonNull CardView rootView_,
      @NonNull TextView centerCoverage, @NonNull TextView leftCoverage,
      @NonNull TextView rightCoverage) {
    this.rootView_ = rootView_;
    this.centerCoverage = centerCoverage;
    this.leftCoverage = leftCoverage;
    this.rightCoverage = rightCoverage;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView_;
  }

  @NonNull
  public static EventAdditionalBiasLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EventAdditionalBiasLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand below, so bind gets the CardView root rather than the parent;
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.event_additional_bias_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EventAdditionalBiasLayoutBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of the block with id still set to that view's ID. If leftCoverage
    // were missing, the message would name leftCoverage, and rightCoverage would not be looked up.
    missingId: {
      id = R.id.centerCoverage;
      TextView centerCoverage = ViewBindings.findChildViewById(rootView, id);
      if (centerCoverage == null) {
        break missingId;
      }

      id = R.id.leftCoverage;
      TextView leftCoverage = ViewBindings.findChildViewById(rootView, id);
      if (leftCoverage == null) {
        break missingId;
      }

      id = R.id.rightCoverage;
      TextView rightCoverage = ViewBindings.findChildViewById(rootView, id);
      if (rightCoverage == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a CardView.
      return new EventAdditionalBiasLayoutBinding((CardView) rootView, centerCoverage, leftCoverage,
          rightCoverage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrorReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
