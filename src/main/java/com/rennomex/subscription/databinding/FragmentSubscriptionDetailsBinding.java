/*
 * Binds the fragment_subscription_details layout: a LinearLayout root and three text views found
 * by id below it. inflate builds the tree and calls bind. If a view is missing, bind reports the
 * resource name of the first missing one through BindingErrorReporter and returns null; otherwise
 * it returns a binding holding all four views.
 */
package com.rennomex.subscription.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennomex.subscription.R;

import unnamed.BindingErrorReporter;

public final class FragmentSubscriptionDetailsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView subscription;

  @NonNull
  public final TextView subscriptionDescription;

  @NonNull
  public final TextView termsAndConditions;

  public FragmentSubscriptionDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView subscription, @NonNull TextView subscriptionDescription,
      @NonNull TextView termsAndConditions) {
    this.rootView = rootView;
    this.subscription = subscription;
    this.subscriptionDescription = subscriptionDescription;
    this.termsAndConditions = termsAndConditions;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSubscriptionDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSubscriptionDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout root. A true
    // attachToParent with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_subscription_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSubscriptionDetailsBinding bind(@NonNull View rootView) {
    // Breaks out of the block as soon as a required view is missing.
    int id;
    // Checks subscription, then subscriptionDescription, then termsAndConditions. If only
    // termsAndConditions is absent, id is R.id.termsAndConditions when the break leaves the block.
    missingId: {
      id = R.id.subscription;
      TextView subscription = ViewBindings.findChildViewById(rootView, id);
      if (subscription == null) {
        break missingId;
      }

      id = R.id.subscriptionDescription;
      TextView subscriptionDescription = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionDescription == null) {
        break missingId;
      }

      id = R.id.termsAndConditions;
      TextView termsAndConditions = ViewBindings.findChildViewById(rootView, id);
      if (termsAndConditions == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all three lookups succeed; a root of a
      // different type throws ClassCastException.
      return new FragmentSubscriptionDetailsBinding((LinearLayout) rootView, subscription,
          subscriptionDescription, termsAndConditions);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrorReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
