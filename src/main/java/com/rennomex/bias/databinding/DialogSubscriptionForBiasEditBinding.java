/*
 * Wraps the dialog_subscription_for_bias_edit layout, whose root is itself a
 * SubscriptionDialogCustomView; no children are looked up. inflate creates the view and passes it
 * to bind, which checks only that the root is non-null. It then exposes that root twice, as
 * rootView and as dialogView.
 */
package com.rennomex.bias.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.rennomex.bias.R;
import com.rennomex.customview.SubscriptionDialogCustomView;

import unnamed.BindingErrorReporter;

public final class DialogSubscriptionForBiasEditBinding implements ViewBinding {
  public final SubscriptionDialogCustomView rootView;

  public final SubscriptionDialogCustomView dialogView;

  public DialogSubscriptionForBiasEditBinding(SubscriptionDialogCustomView rootView,
      SubscriptionDialogCustomView dialogView) {
    this.rootView = rootView;
    this.dialogView = dialogView;
  }

  @Override
  public SubscriptionDialogCustomView getRoot() {
    return rootView;
  }

  public static DialogSubscriptionForBiasEditBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogSubscriptionForBiasEditBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_subscription_for_bias_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogSubscriptionForBiasEditBinding bind(View rootView) {
    // A null root is reported under the name rootView and yields null instead of a binding.
    if (rootView == null) {
      BindingErrorReporter.report("rootView");
      return null;
    }

    // Both fields end up pointing at this one object. A root of any other type makes this cast
    // throw ClassCastException.
    SubscriptionDialogCustomView dialogView = (SubscriptionDialogCustomView) rootView;

    return new DialogSubscriptionForBiasEditBinding((SubscriptionDialogCustomView) rootView, dialogView);
  }
}
