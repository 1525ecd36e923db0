/*
 * Binds the dialog_subscription_for_factuality_edit layout, whose root view is a
 * SubscriptionDialogCustomView and is the only view bound. bind rejects a null root by reporting
 * it and returning null. Otherwise it casts the root once per field, so rootView and dialogView
 * name the same object.
 */
package com.rennomex.bias.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.rennomex.bias.R;
import com.rennomex.customview.SubscriptionDialogCustomView;

import unnamed.BindingErrorReporter;

public final class DialogSubscriptionForFactualityEditBinding implements ViewBinding {
  public final SubscriptionDialogCustomView rootView;

  public final SubscriptionDialogCustomView dialogView;

  public DialogSubscriptionForFactualityEditBinding(SubscriptionDialogCustomView rootView,
      SubscriptionDialogCustomView dialogView) {
    this.rootView = rootView;
    this.dialogView = dialogView;
  }

  @Override
  public SubscriptionDialogCustomView getRoot() {
    return rootView;
  }

  public static DialogSubscriptionForFactualityEditBinding inflate(
      LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogSubscriptionForFactualityEditBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for its layout parameters; attaching happens on the next
    // lines. A null parent with attachToParent true throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.dialog_subscription_for_factuality_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogSubscriptionForFactualityEditBinding bind(View rootView) {
    if (rootView == null) {
      BindingErrorReporter.report("rootView");
      return null;
    }

    SubscriptionDialogCustomView dialogView = (SubscriptionDialogCustomView) rootView;

    return new DialogSubscriptionForFactualityEditBinding((SubscriptionDialogCustomView) rootView, dialogView);
  }
}
