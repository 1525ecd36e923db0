/*
 * Holds typed references to the views of bias_item_layout: a ConstraintLayout root with two
 * ImageViews and a TextView. inflate creates the view tree and hands it to bind. bind looks up
 * each child by ID and builds the binding only when all three are found.
 */
package com.rennomex.bias.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennomex.bias.R;

import unnamed.BindingErrorReporter;

public final class BiasItemLayoutBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ImageView biasCheckbox;

  public final ImageView biasImage;

  public final TextView biasText;

  public BiasItemLayoutBinding(ConstraintLayout rootView,
      ImageView biasCheckbox, ImageView biasImage, TextView biasText) {
    this.rootView = rootView;
    this.biasCheckbox = biasCheckbox;
    this.biasImage = biasImage;
    this.biasText = biasText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static BiasItemLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BiasItemLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater use the parent's layout parameters without
    // attaching the view. Attaching is done just below, and a null parent with attachToParent true
    // throws NullPointerException there.
    View root = inflater.inflate(R.layout.bias_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BiasItemLayoutBinding bind(View rootView) {
    // Holds the ID being looked up, so after a break it names the first missing view. For example,
    // if biasCheckbox is found but biasImage is not, the message names biasImage.
    int id;
    missingId: {
      id = R.id.biasCheckbox;
      ImageView biasCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (biasCheckbox == null) {
        break missingId;
      }

      id = R.id.biasImage;
      ImageView biasImage = ViewBindings.findChildViewById(rootView, id);
      if (biasImage == null) {
        break missingId;
      }

      id = R.id.biasText;
      TextView biasText = ViewBindings.findChildViewById(rootView, id);
      if (biasText == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new BiasItemLayoutBinding((ConstraintLayout) rootView, biasCheckbox, biasImage,
          biasText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrorReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
