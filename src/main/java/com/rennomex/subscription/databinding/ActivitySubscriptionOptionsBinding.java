/*
 * Holds typed references to the views of the activity_subscription_options layout, so the
 * subscription options screen can reach them without its own lookups. inflate builds the view tree
 * and hands it to bind, which finds each required child by id; the constructor only stores what
 * bind found. If any required child is absent, bind reports the missing id's resource name through
 * BindingErrorReporter and returns null instead of a binding.
 */
package com.rennomex.subscription.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.rennomex.subscription.R;

import unnamed.BindingErrorReporter;

/**
 * Every field is set once in the constructor and never changes. rootView and mainFrame refer to
 * the same ConstraintLayout.
 */
public final class ActivitySubscriptionOptionsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView detailsButton;

  @NonNull
  public final ImageView exit;

  @NonNull
  public final ConstraintLayout mainFrame;

  @NonNull
  public final ConstraintLayout monthlyButton;

  @NonNull
  public final View monthlyFilter;

  @NonNull
  public final TextView monthlyName;

  @NonNull
  public final TextView monthlyPrice;

  @NonNull
  public final TabLayout pagerDots;

  @NonNull
  public final TextView renewAuto;

  @NonNull
  public final RecyclerView subscriptionOptionsPager;

  @NonNull
  public final TextView subsriptionTitleContainer;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ConstraintLayout yearlyButton;

  @NonNull
  public final View yearlyFilter;

  @NonNull
  public final TextView yearlyName;

  @NonNull
  public final TextView yearlyPrice;

  /**
   * Assigns each argument to its field without checks. bind calls it only after every lookup has
   * returned a view.
   */
  public ActivitySubscriptionOptionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView detailsButton, @NonNull ImageView exit,
      @NonNull ConstraintLayout mainFrame, @NonNull ConstraintLayout monthlyButton,
      @NonNull View monthlyFilter, @NonNull TextView monthlyName, @NonNull TextView monthlyPrice,
      @NonNull TabLayout pagerDots, @NonNull TextView renewAuto,
      @NonNull RecyclerView subscriptionOptionsPager, @NonNull TextView subsriptionTitleContainer,
      @NonNull Toolbar toolbar, @NonNull ConstraintLayout yearlyButton, @NonNull View yearlyFilter,
      @NonNull TextView yearlyName, @NonNull TextView yearlyPrice) {
    this.rootView = rootView;
    this.detailsButton = detailsButton;
    this.exit = exit;
    this.mainFrame = mainFrame;
    this.monthlyButton = monthlyButton;
    this.monthlyFilter = monthlyFilter;
    this.monthlyName = monthlyName;
    this.monthlyPrice = monthlyPrice;
    this.pagerDots = pagerDots;
    this.renewAuto = renewAuto;
    this.subscriptionOptionsPager = subscriptionOptionsPager;
    this.subsriptionTitleContainer = subsriptionTitleContainer;
    this.toolbar = toolbar;
    this.yearlyButton = yearlyButton;
    this.yearlyFilter = yearlyFilter;
    this.yearlyName = yearlyName;
    this.yearlyPrice = yearlyPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySubscriptionOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySubscriptionOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false, so the inflater returns the layout root itself while still using parent
    // for layout params. Attaching is then done by hand below.
    View root = inflater.inflate(R.layout.activity_subscription_options, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySubscriptionOptionsBinding bind(@NonNull View rootView) {
    // Breaks out of the block as soon as a required view is missing.
    int id;
    // id is updated before each lookup, so after a break it still names the view that was not
    // found. For example, if detailsButton and exit exist but monthlyButton does not, id ends as
    // R.id.monthlyButton and no later view is checked.
    missingId: {
      id = R.id.detailsButton;
      // findChildViewById searches below rootView, not rootView itself. If the view found has a
      // class unrelated to the variable's type, the assignment throws ClassCastException instead
      // of taking the missing-view path.
      ImageView detailsButton = ViewBindings.findChildViewById(rootView, id);
      if (detailsButton == null) {
        break missingId;
      }

      id = R.id.exit;
      ImageView exit = ViewBindings.findChildViewById(rootView, id);
      if (exit == null) {
        break missingId;
      }

      // The layout root fills the mainFrame role, so it is cast rather than looked up. A root that
      // is not a ConstraintLayout throws ClassCastException here.
      ConstraintLayout mainFrame = (ConstraintLayout) rootView;

      id = R.id.monthlyButton;
      ConstraintLayout monthlyButton = ViewBindings.findChildViewById(rootView, id);
      if (monthlyButton == null) {
        break missingId;
      }

      id = R.id.monthlyFilter;
      View monthlyFilter = ViewBindings.findChildViewById(rootView, id);
      if (monthlyFilter == null) {
        break missingId;
      }

      id = R.id.monthlyName;
      TextView monthlyName = ViewBindings.findChildViewById(rootView, id);
      if (monthlyName == null) {
        break missingId;
      }

      id = R.id.monthlyPrice;
      TextView monthlyPrice = ViewBindings.findChildViewById(rootView, id);
      if (monthlyPrice == null) {
        break missingId;
      }

      id = R.id.pagerDots;
      TabLayout pagerDots = ViewBindings.findChildViewById(rootView, id);
      if (pagerDots == null) {
        break missingId;
      }

      id = R.id.renewAuto;
      TextView renewAuto = ViewBindings.findChildViewById(rootView, id);
      if (renewAuto == null) {
        break missingId;
      }

      id = R.id.subscriptionOptionsPager;
      RecyclerView subscriptionOptionsPager = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionOptionsPager == null) {
        break missingId;
      }

      id = R.id.subsriptionTitleContainer;
      TextView subsriptionTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (subsriptionTitleContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.yearlyButton;
      ConstraintLayout yearlyButton = ViewBindings.findChildViewById(rootView, id);
      if (yearlyButton == null) {
        break missingId;
      }

      id = R.id.yearlyFilter;
      View yearlyFilter = ViewBindings.findChildViewById(rootView, id);
      if (yearlyFilter == null) {
        break missingId;
      }

      id = R.id.yearlyName;
      TextView yearlyName = ViewBindings.findChildViewById(rootView, id);
      if (yearlyName == null) {
        break missingId;
      }

      id = R.id.yearlyPrice;
      TextView yearlyPrice = ViewBindings.findChildViewById(rootView, id);
      if (yearlyPrice == null) {
        break missingId;
      }

      return new ActivitySubscriptionOptionsBinding((ConstraintLayout) rootView, detailsButton,
          exit, mainFrame, monthlyButton, monthlyFilter, monthlyName, monthlyPrice, pagerDots,
          renewAuto, subscriptionOptionsPager, subsriptionTitleContainer, toolbar, yearlyButton,
          yearlyFilter, yearlyName, yearlyPrice);
    }
    // getResourceName gives the full name in package:type/entry form; in the example above it ends
    // with id/monthlyButton.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrorReporter.report("Missing required view with ID: ".concat(missingId));
    // After the report the method returns null, and inflate passes that null straight back to its
    // caller.
    return null;
  }
}
