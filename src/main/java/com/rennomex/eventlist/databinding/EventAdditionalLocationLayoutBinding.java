/*
 * Exposes the views of event_additional_location_layout as typed fields: a ConstraintLayout root
 * plus five LinearLayouts, five ImageViews and five TextViews numbered one to five. inflate
 * creates the tree from the resource and passes its root to bind, and bind also works on a tree
 * that is already inflated. bind looks up all fifteen children by id, with the images first, then
 * the layouts, then the texts. It constructs the binding only if each one is found.
 */
package com.rennomex.eventlist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import unnamed.BindingErrorReporter;
import com.rennomex.eventlist.R;

public final class EventAdditionalLocationLayoutBinding implements ViewBinding {
  /**
   * Root of the layout and the value getRoot returns. bind requires the bound view to be a
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The image, layout and text fields come from separate lookups. Nothing in this class ties
   * imageLocationN to locationLayoutN or textLocationN beyond the shared number.
   */
  @NonNull
  public final ImageView imageLocation1;

  @NonNull
  public final ImageView imageLocation2;

  @NonNull
  public final ImageView imageLocation3;

  @NonNull
  public final ImageView imageLocation4;

  @NonNull
  public final ImageView imageLocation5;

  @NonNull
  public final LinearLayout locationLayout1;

  @NonNull
  public final LinearLayout locationLayout2;

  @NonNull
  public final LinearLayout locationLayout3;

  @NonNull
  public final LinearLayout locationLayout4;

  @NonNull
  public final LinearLayout locationLayout5;

  @NonNull
  public final TextView textLocation1;

  @NonNull
  public final TextView textLocation2;

  @NonNull
  public final TextView textLocation3;

  @NonNull
  public final TextView textLocation4;

  @NonNull
  public final TextView textLocation5;

  /**
   * Assigns the sixteen views unchanged. Only bind checks that the fifteen children exist, so code
   * calling this constructor directly must supply non-null views itself.
   */
  public EventAdditionalLocationLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageLocation1, @NonNull ImageView imageLocation2,
      @NonNull ImageView imageLocation3, @NonNull ImageView imageLocation4,
      @NonNull ImageView imageLocation5, @NonNull LinearLayout locationLayout1,
      @NonNull LinearLayout locationLayout2, @NonNull LinearLayout locationLayout3,
      @NonNull LinearLayout locationLayout4, @NonNull LinearLayout locationLayout5,
      @NonNull TextView textLocation1, @NonNull TextView textLocation2,
      @NonNull TextView textLocation3, @NonNull TextView textLocation4,
      @NonNull TextView textLocation5) {
    this.rootView = rootView;
    this.imageLocation1 = imageLocation1;
    this.imageLocation2 = imageLocation2;
    this.imageLocation3 = imageLocation3;
    this.imageLocation4 = imageLocation4;
    this.imageLocation5 = imageLocation5;
    this.locationLayout1 = locationLayout1;
    this.locationLayout2 = locationLayout2;
    this.locationLayout3 = locationLayout3;
    this.locationLayout4 = locationLayout4;
    this.locationLayout5 = locationLayout5;
    this.textLocation1 = textLocation1;
    this.textLocation2 = textLocation2;
    this.textLocation3 = textLocation3;
    this.textLocation4 = textLocation4;
    this.textLocation5 = textLocation5;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root is not in any hierarchy until the
   * caller adds it.
   */
  @NonNull
  public static EventAdditionalLocationLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EventAdditionalLocationLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the layout root instead of the parent. When attachToParent is
    // true the root is added by hand, so parent must then be non-null.
    View root = inflater.inflate(R.layout.event_additional_location_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EventAdditionalLocationLayoutBinding bind(@NonNull View rootView) {
    // Any missing child view leaves the block with its id for the error report below.
    int id;
    // Lookup order fixes which id is reported. With textLocation2 and imageLocation5 both missing,
    // imageLocation5 is checked first, so id holds R.id.imageLocation5 when the block is left.
    missingId: {
      id = R.id.imageLocation1;
      ImageView imageLocation1 = ViewBindings.findChildViewById(rootView, id);
      if (imageLocation1 == null) {
        break missingId;
      }

      id = R.id.imageLocation2;
      ImageView imageLocation2 = ViewBindings.findChildViewById(rootView, id);
      if (imageLocation2 == null) {
        break missingId;
      }

      id = R.id.imageLocation3;
      ImageView imageLocation3 = ViewBindings.findChildViewById(rootView, id);
      if (imageLocation3 == null) {
        break missingId;
      }

      id = R.id.imageLocation4;
      ImageView imageLocation4 = ViewBindings.findChildViewById(rootView, id);
      if (imageLocation4 == null) {
        break missingId;
      }

      id = R.id.imageLocation5;
      ImageView imageLocation5 = ViewBindings.findChildViewById(rootView, id);
      if (imageLocation5 == null) {
        break missingId;
      }

      id = R.id.locationLayout1;
      LinearLayout locationLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (locationLayout1 == null) {
        break missingId;
      }

      id = R.id.locationLayout2;
      LinearLayout locationLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (locationLayout2 == null) {
        break missingId;
      }

      id = R.id.locationLayout3;
      LinearLayout locationLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (locationLayout3 == null) {
        break missingId;
      }

      id = R.id.locationLayout4;
      LinearLayout locationLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (locationLayout4 == null) {
        break missingId;
      }

      id = R.id.locationLayout5;
      LinearLayout locationLayout5 = ViewBindings.findChildViewById(rootView, id);
      if (locationLayout5 == null) {
        break missingId;
      }

      id = R.id.textLocation1;
      TextView textLocation1 = ViewBindings.findChildViewById(rootView, id);
      if (textLocation1 == null) {
        break missingId;
      }

      id = R.id.textLocation2;
      TextView textLocation2 = ViewBindings.findChildViewById(rootView, id);
      if (textLocation2 == null) {
        break missingId;
      }

      id = R.id.textLocation3;
      TextView textLocation3 = ViewBindings.findChildViewById(rootView, id);
      if (textLocation3 == null) {
        break missingId;
      }

      id = R.id.textLocation4;
      TextView textLocation4 = ViewBindings.findChildViewById(rootView, id);
      if (textLocation4 == null) {
        break missingId;
      }

      id = R.id.textLocation5;
      TextView textLocation5 = ViewBindings.findChildViewById(rootView, id);
      if (textLocation5 == null) {
        break missingId;
      }

      // All fifteen lookups have passed. Unlike the two bindings above, no child field here is the
      // root itself, and this cast throws ClassCastException if the root is not a
      // ConstraintLayout.
      return new EventAdditionalLocationLayoutBinding((ConstraintLayout) rootView, imageLocation1,
          imageLocation2, imageLocation3, imageLocation4, imageLocation5, locationLayout1,
          locationLayout2, locationLayout3, locationLayout4, locationLayout5, textLocation1,
          textLocation2, textLocation3, textLocation4, textLocation5);
    }
    // getResourceName converts the int id into its resource name, so the message carries a
    // readable name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // bind returns null after this report. A caller should not treat the result as non-null unless
    // BindingErrorReporter.report ends the call.
    BindingErrorReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
