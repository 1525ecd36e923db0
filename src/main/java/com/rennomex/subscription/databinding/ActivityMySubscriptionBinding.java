/*
 * Wraps the activity_my_subscription layout and gives typed, non-null access to its views that
 * have IDs: a profile area, a toolbar, four parallel sets of subscription details, and help and
 * restore-purchase rows. Calls flow one way: either inflate overload creates the view tree and
 * passes its root to bind. bind looks up every required ID in a fixed order and hands the results
 * to the private constructor, which only stores them. If any lookup fails, no binding is built and
 * a NullPointerException names the first missing ID. After construction the object is a set of
 * final references with no further state.
 */
package com.rennomex.subscription.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennomex.subscription.R;

/**
 * Each instance belongs to exactly one inflated or existing view tree. Every field is final and is
 * set once in the constructor, so a binding never points at views from a different tree. To get
 * fresh views, inflate or bind again instead of reusing an old instance.
 */
public final class ActivityMySubscriptionBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. bind casts its argument to ConstraintLayout
   * when it builds the instance, so the layout's root element must be a ConstraintLayout or
   * binding fails with a ClassCastException after every lookup has succeeded.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * ImageView fields such as this one require the view with this ID to be an ImageView or a
   * subclass. Any other widget type under the same ID causes a ClassCastException in bind rather
   * than the missing-view NullPointerException.
   */
  @NonNull
  public final ImageView avatar;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView contactUs;

  /**
   * expirationTime is the unsuffixed member of one of four parallel sets. The same holds for
   * manage, plan, planLayout, purchased, purchasedStore, renews, subscription and
   * subscriptionDate, each with copies suffixed 2, 3 and 4. A fifth set means adding five fields
   * per name here, constructor parameters, and lookups in bind.
   */
  @NonNull
  public final TextView expirationTime;

  @NonNull
  public final TextView expirationTime2;

  @NonNull
  public final TextView expirationTime3;

  @NonNull
  public final TextView expirationTime4;

  /**
   * Delimiter fields are typed as plain View, so any widget with the matching ID satisfies the
   * binding. Only its presence is checked, never its class.
   */
  @NonNull
  public final View finalSubscriptionDelimiter;

  @NonNull
  public final LinearLayout helpLayout;

  @NonNull
  public final View helpSubscriptionDelimiter;

  @NonNull
  public final TextView manage;

  @NonNull
  public final TextView manage2;

  @NonNull
  public final TextView manage3;

  @NonNull
  public final TextView manage4;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView plan;

  @NonNull
  public final TextView plan2;

  @NonNull
  public final TextView plan3;

  @NonNull
  public final TextView plan4;

  /**
   * Unlike the other parallel sets, the plan delimiters exist only for the suffixed sets 2, 3 and
   * 4. The first set has no planDelimiter, and no lookup for one exists in bind.
   */
  @NonNull
  public final View planDelimiter2;

  @NonNull
  public final View planDelimiter3;

  @NonNull
  public final View planDelimiter4;

  /**
   * Each planLayout is a ConstraintLayout, and the layout file must keep that type for every
   * suffix. A different container class under these IDs breaks binding even though the IDs still
   * resolve.
   */
  @NonNull
  public final ConstraintLayout planLayout;

  @NonNull
  public final ConstraintLayout planLayout2;

  @NonNull
  public final ConstraintLayout planLayout3;

  @NonNull
  public final ConstraintLayout planLayout4;

  @NonNull
  public final View planSubscriptionDelimiter;

  @NonNull
  public final View profileDelimiter;

  @NonNull
  public final TextView purchased;

  @NonNull
  public final TextView purchased2;

  @NonNull
  public final TextView purchased3;

  @NonNull
  public final TextView purchased4;

  @NonNull
  public final TextView purchasedStore;

  @NonNull
  public final TextView purchasedStore2;

  @NonNull
  public final TextView purchasedStore3;

  @NonNull
  public final TextView purchasedStore4;

  @NonNull
  public final TextView renews;

  @NonNull
  public final TextView renews2;

  @NonNull
  public final TextView renews3;

  @NonNull
  public final TextView renews4;

  /**
   * The text view and its enclosing LinearLayout are bound as separate fields, so callers can act
   * on either one. Removing or renaming either ID from the layout makes every bind call throw.
   */
  @NonNull
  public final TextView restorePurchase;

  @NonNull
  public final LinearLayout restorePurchaseLayout;

  @NonNull
  public final View restoreSubscriptionDelimiter;

  @NonNull
  public final TextView subscription;

  @NonNull
  public final TextView subscription2;

  @NonNull
  public final TextView subscription3;

  @NonNull
  public final TextView subscription4;

  @NonNull
  public final TextView subscriptionDate;

  @NonNull
  public final TextView subscriptionDate2;

  @NonNull
  public final TextView subscriptionDate3;

  @NonNull
  public final TextView subscriptionDate4;

  @NonNull
  public final View titlePlanDelimiter;

  /**
   * Typed as the AndroidX AppCompat Toolbar, not the platform android.widget.Toolbar. The layout
   * must declare the AndroidX class for the lookup to succeed.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView userId;

  @NonNull
  public final TextView userIdValue;

  @NonNull
  public final RelativeLayout viewProfileContainer;

  @NonNull
  public final TextView viewProfileOptions;

  @NonNull
  public final TextView viewSubscriptionOptions;

  /**
   * Last of the bound views. All public fields are final, non-null by contract, and assigned only
   * by the constructor below.
   */
  @NonNull
  public final RelativeLayout viewSubscriptionOptionsContainer;

  /**
   * Private, so bind is the only way to create an instance. It does no null or type checks of its
   * own. The non-null promise on every field rests entirely on bind returning early through its
   * missing-view path before calling it.
   */
  private ActivityMySubscriptionBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView avatar,
      @NonNull ImageView close, @NonNull TextView contactUs, @NonNull TextView expirationTime,
      @NonNull TextView expirationTime2, @NonNull TextView expirationTime3,
      @NonNull TextView expirationTime4, @NonNull View finalSubscriptionDelimiter,
      @NonNull LinearLayout helpLayout, @NonNull View helpSubscriptionDelimiter,
      @NonNull TextView manage, @NonNull TextView manage2, @NonNull TextView manage3,
      @NonNull TextView manage4, @NonNull TextView name, @NonNull TextView plan,
      @NonNull TextView plan2, @NonNull TextView plan3, @NonNull TextView plan4,
      @NonNull View planDelimiter2, @NonNull View planDelimiter3, @NonNull View planDelimiter4,
      @NonNull ConstraintLayout planLayout, @NonNull ConstraintLayout planLayout2,
      @NonNull ConstraintLayout planLayout3, @NonNull ConstraintLayout planLayout4,
      @NonNull View planSubscriptionDelimiter, @NonNull View profileDelimiter,
      @NonNull TextView purchased, @NonNull TextView purchased2, @NonNull TextView purchased3,
      @NonNull TextView purchased4, @NonNull TextView purchasedStore,
      @NonNull TextView purchasedStore2, @NonNull TextView purchasedStore3,
      @NonNull TextView purchasedStore4, @NonNull TextView renews, @NonNull TextView renews2,
      @NonNull TextView renews3, @NonNull TextView renews4, @NonNull TextView restorePurchase,
      @NonNull LinearLayout restorePurchaseLayout, @NonNull View restoreSubscriptionDelimiter,
      @NonNull TextView subscription, @NonNull TextView subscription2,
      @NonNull TextView subscription3, @NonNull TextView subscription4,
      @NonNull TextView subscriptionDate, @NonNull TextView subscriptionDate2,
      @NonNull TextView subscriptionDate3, @NonNull TextView subscriptionDate4,
      @NonNull View titlePlanDelimiter, @NonNull Toolbar toolbar, @NonNull TextView userId,
      @NonNull TextView userIdValue, @NonNull RelativeLayout viewProfileContainer,
      @NonNull TextView viewProfileOptions, @NonNull TextView viewSubscriptionOptions,
      @NonNull RelativeLayout viewSubscriptionOptionsContainer) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.close = close;
    this.contactUs = contactUs;
    this.expirationTime = expirationTime;
    this.expirationTime2 = expirationTime2;
    this.expirationTime3 = expirationTime3;
    this.expirationTime4 = expirationTime4;
    this.finalSubscriptionDelimiter = finalSubscriptionDelimiter;
    this.helpLayout = helpLayout;
    this.helpSubscriptionDelimiter = helpSubscriptionDelimiter;
    this.manage = manage;
    this.manage2 = manage2;
    this.manage3 = manage3;
    this.manage4 = manage4;
    this.name = name;
    this.plan = plan;
    this.plan2 = plan2;
    this.plan3 = plan3;
    this.plan4 = plan4;
    this.planDelimiter2 = planDelimiter2;
    this.planDelimiter3 = planDelimiter3;
    this.planDelimiter4 = planDelimiter4;
    this.planLayout = planLayout;
    this.planLayout2 = planLayout2;
    this.planLayout3 = planLayout3;
    this.planLayout4 = planLayout4;
    this.planSubscriptionDelimiter = planSubscriptionDelimiter;
    this.profileDelimiter = profileDelimiter;
    this.purchased = purchased;
    this.purchased2 = purchased2;
    this.purchased3 = purchased3;
    this.purchased4 = purchased4;
    this.purchasedStore = purchasedStore;
    this.purchasedStore2 = purchasedStore2;
    this.purchasedStore3 = purchasedStore3;
    this.purchasedStore4 = purchasedStore4;
    this.renews = renews;
    this.renews2 = renews2;
    this.renews3 = renews3;
    this.renews4 = renews4;
    this.restorePurchase = restorePurchase;
    this.restorePurchaseLayout = restorePurchaseLayout;
    this.restoreSubscriptionDelimiter = restoreSubscriptionDelimiter;
    this.subscription = subscription;
    this.subscription2 = subscription2;
    this.subscription3 = subscription3;
    this.subscription4 = subscription4;
    this.subscriptionDate = subscriptionDate;
    this.subscriptionDate2 = subscriptionDate2;
    this.subscriptionDate3 = subscriptionDate3;
    this.subscriptionDate4 = subscriptionDate4;
    this.titlePlanDelimiter = titlePlanDelimiter;
    this.toolbar = toolbar;
    this.userId = userId;
    this.userIdValue = userIdValue;
    this.viewProfileContainer = viewProfileContainer;
    this.viewProfileOptions = viewProfileOptions;
    this.viewSubscriptionOptions = viewSubscriptionOptions;
    this.viewSubscriptionOptionsContainer = viewSubscriptionOptionsContainer;
  }

  /**
   * Satisfies the ViewBinding contract. It returns the same ConstraintLayout that bind received,
   * so an activity can pass it straight to setContentView.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // No lookup happens here, so repeated calls are cheap and always return the identical
    // instance.
    return rootView;
  }

  /**
   * Convenience form for cases with no parent, such as building an activity's content view.
   */
  @NonNull
  public static ActivityMySubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater cannot build layout params for the root element, so the
    // root's layout_ attributes are not applied until the root is added to a container.
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent decides whether the new root is added to parent. When it is true, parent must
   * be non-null, because parent.addView is called on it directly.
   */
  @NonNull
  public static ActivityMySubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, even when the caller asks to attach.
    // LayoutInflater returns the parent instead of the new root when it attaches itself. Passing
    // false keeps root as the layout's own ConstraintLayout, while a non-null parent still
    // supplies layout params.
    View root = inflater.inflate(R.layout.activity_my_subscription, parent, false);
    // Attaching here, after inflation, gives the same end result as letting the inflater attach.
    // The difference is that the returned binding's root is always the layout root, never the
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Delegates all view lookup to bind, so inflated trees and trees inflated elsewhere go through
    // the same required-view checks.
    return bind(root);
  }

  /**
   * Accepts a view tree that already exists, for example one inflated by another component. Every
   * listed ID must be present under rootView. On success it returns a new binding, and on failure
   * it throws. It never returns null and never returns a partly filled binding.
   */
  @NonNull
  public static ActivityMySubscriptionBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress. After a break, it still names the view that was not
    // found, which the error message after the block relies on.
    int id;
    // Labeled block used as an early exit. Any break jumps past the constructor call to the error
    // path, so a missing view skips all remaining lookups.
    missingId: {
      // Lookups run in alphabetical order of ID name, and the first failure wins. For example, if
      // both manage3 and toolbar are absent, manage3 is checked earlier, so the exception names
      // manage3 and toolbar is never checked.
      id = R.id.avatar;
      // findChildViewById is generic and returns null when nothing matches. The cast to the local
      // variable's type happens at this assignment, so a wrong widget type throws here instead of
      // yielding null.
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.contactUs;
      TextView contactUs = ViewBindings.findChildViewById(rootView, id);
      if (contactUs == null) {
        break missingId;
      }

      id = R.id.expirationTime;
      TextView expirationTime = ViewBindings.findChildViewById(rootView, id);
      if (expirationTime == null) {
        break missingId;
      }

      id = R.id.expirationTime2;
      TextView expirationTime2 = ViewBindings.findChildViewById(rootView, id);
      if (expirationTime2 == null) {
        break missingId;
      }

      id = R.id.expirationTime3;
      TextView expirationTime3 = ViewBindings.findChildViewById(rootView, id);
      if (expirationTime3 == null) {
        break missingId;
      }

      id = R.id.expirationTime4;
      TextView expirationTime4 = ViewBindings.findChildViewById(rootView, id);
      if (expirationTime4 == null) {
        break missingId;
      }

      id = R.id.finalSubscriptionDelimiter;
      View finalSubscriptionDelimiter = ViewBindings.findChildViewById(rootView, id);
      if (finalSubscriptionDelimiter == null) {
        break missingId;
      }

      id = R.id.helpLayout;
      LinearLayout helpLayout = ViewBindings.findChildViewById(rootView, id);
      if (helpLayout == null) {
        break missingId;
      }

      id = R.id.helpSubscriptionDelimiter;
      View helpSubscriptionDelimiter = ViewBindings.findChildViewById(rootView, id);
      if (helpSubscriptionDelimiter == null) {
        break missingId;
      }

      id = R.id.manage;
      TextView manage = ViewBindings.findChildViewById(rootView, id);
      if (manage == null) {
        break missingId;
      }

      id = R.id.manage2;
      TextView manage2 = ViewBindings.findChildViewById(rootView, id);
      if (manage2 == null) {
        break missingId;
      }

      id = R.id.manage3;
      TextView manage3 = ViewBindings.findChildViewById(rootView, id);
      if (manage3 == null) {
        break missingId;
      }

      id = R.id.manage4;
      TextView manage4 = ViewBindings.findChildViewById(rootView, id);
      if (manage4 == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.plan;
      TextView plan = ViewBindings.findChildViewById(rootView, id);
      if (plan == null) {
        break missingId;
      }

      id = R.id.plan2;
      TextView plan2 = ViewBindings.findChildViewById(rootView, id);
      if (plan2 == null) {
        break missingId;
      }

      id = R.id.plan3;
      TextView plan3 = ViewBindings.findChildViewById(rootView, id);
      if (plan3 == null) {
        break missingId;
      }

      id = R.id.plan4;
      TextView plan4 = ViewBindings.findChildViewById(rootView, id);
      if (plan4 == null) {
        break missingId;
      }

      id = R.id.planDelimiter2;
      View planDelimiter2 = ViewBindings.findChildViewById(rootView, id);
      if (planDelimiter2 == null) {
        break missingId;
      }

      id = R.id.planDelimiter3;
      View planDelimiter3 = ViewBindings.findChildViewById(rootView, id);
      if (planDelimiter3 == null) {
        break missingId;
      }

      id = R.id.planDelimiter4;
      View planDelimiter4 = ViewBindings.findChildViewById(rootView, id);
      if (planDelimiter4 == null) {
        break missingId;
      }

      id = R.id.planLayout;
      // The result must be a ConstraintLayout. The unsuffixed planLayout and its copies 2 to 4
      // follow the same rule, checked in sequence.
      ConstraintLayout planLayout = ViewBindings.findChildViewById(rootView, id);
      if (planLayout == null) {
        break missingId;
      }

      id = R.id.planLayout2;
      ConstraintLayout planLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (planLayout2 == null) {
        break missingId;
      }

      id = R.id.planLayout3;
      ConstraintLayout planLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (planLayout3 == null) {
        break missingId;
      }

      id = R.id.planLayout4;
      ConstraintLayout planLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (planLayout4 == null) {
        break missingId;
      }

      id = R.id.planSubscriptionDelimiter;
      View planSubscriptionDelimiter = ViewBindings.findChildViewById(rootView, id);
      if (planSubscriptionDelimiter == null) {
        break missingId;
      }

      id = R.id.profileDelimiter;
      View profileDelimiter = ViewBindings.findChildViewById(rootView, id);
      if (profileDelimiter == null) {
        break missingId;
      }

      id = R.id.purchased;
      TextView purchased = ViewBindings.findChildViewById(rootView, id);
      if (purchased == null) {
        break missingId;
      }

      id = R.id.purchased2;
      TextView purchased2 = ViewBindings.findChildViewById(rootView, id);
      if (purchased2 == null) {
        break missingId;
      }

      id = R.id.purchased3;
      TextView purchased3 = ViewBindings.findChildViewById(rootView, id);
      if (purchased3 == null) {
        break missingId;
      }

      id = R.id.purchased4;
      TextView purchased4 = ViewBindings.findChildViewById(rootView, id);
      if (purchased4 == null) {
        break missingId;
      }

      id = R.id.purchasedStore;
      TextView purchasedStore = ViewBindings.findChildViewById(rootView, id);
      if (purchasedStore == null) {
        break missingId;
      }

      id = R.id.purchasedStore2;
      TextView purchasedStore2 = ViewBindings.findChildViewById(rootView, id);
      if (purchasedStore2 == null) {
        break missingId;
      }

      id = R.id.purchasedStore3;
      TextView purchasedStore3 = ViewBindings.findChildViewById(rootView, id);
      if (purchasedStore3 == null) {
        break missingId;
      }

      id = R.id.purchasedStore4;
      TextView purchasedStore4 = ViewBindings.findChildViewById(rootView, id);
      if (purchasedStore4 == null) {
        break missingId;
      }

      id = R.id.renews;
      TextView renews = ViewBindings.findChildViewById(rootView, id);
      if (renews == null) {
        break missingId;
      }

      id = R.id.renews2;
      TextView renews2 = ViewBindings.findChildViewById(rootView, id);
      if (renews2 == null) {
        break missingId;
      }

      id = R.id.renews3;
      TextView renews3 = ViewBindings.findChildViewById(rootView, id);
      if (renews3 == null) {
        break missingId;
      }

      id = R.id.renews4;
      TextView renews4 = ViewBindings.findChildViewById(rootView, id);
      if (renews4 == null) {
        break missingId;
      }

      id = R.id.restorePurchase;
      TextView restorePurchase = ViewBindings.findChildViewById(rootView, id);
      if (restorePurchase == null) {
        break missingId;
      }

      id = R.id.restorePurchaseLayout;
      LinearLayout restorePurchaseLayout = ViewBindings.findChildViewById(rootView, id);
      if (restorePurchaseLayout == null) {
        break missingId;
      }

      id = R.id.restoreSubscriptionDelimiter;
      View restoreSubscriptionDelimiter = ViewBindings.findChildViewById(rootView, id);
      if (restoreSubscriptionDelimiter == null) {
        break missingId;
      }

      id = R.id.subscription;
      TextView subscription = ViewBindings.findChildViewById(rootView, id);
      if (subscription == null) {
        break missingId;
      }

      id = R.id.subscription2;
      TextView subscription2 = ViewBindings.findChildViewById(rootView, id);
      if (subscription2 == null) {
        break missingId;
      }

      id = R.id.subscription3;
      TextView subscription3 = ViewBindings.findChildViewById(rootView, id);
      if (subscription3 == null) {
        break missingId;
      }

      id = R.id.subscription4;
      TextView subscription4 = ViewBindings.findChildViewById(rootView, id);
      if (subscription4 == null) {
        break missingId;
      }

      id = R.id.subscriptionDate;
      TextView subscriptionDate = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionDate == null) {
        break missingId;
      }

      id = R.id.subscriptionDate2;
      TextView subscriptionDate2 = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionDate2 == null) {
        break missingId;
      }

      id = R.id.subscriptionDate3;
      TextView subscriptionDate3 = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionDate3 == null) {
        break missingId;
      }

      id = R.id.subscriptionDate4;
      TextView subscriptionDate4 = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionDate4 == null) {
        break missingId;
      }

      id = R.id.titlePlanDelimiter;
      View titlePlanDelimiter = ViewBindings.findChildViewById(rootView, id);
      if (titlePlanDelimiter == null) {
        break missingId;
      }

      // A platform android.widget.Toolbar under this ID fails the cast to the AndroidX Toolbar,
      // even though an ID match exists.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.userId;
      TextView userId = ViewBindings.findChildViewById(rootView, id);
      if (userId == null) {
        break missingId;
      }

      id = R.id.userIdValue;
      TextView userIdValue = ViewBindings.findChildViewById(rootView, id);
      if (userIdValue == null) {
        break missingId;
      }

      id = R.id.viewProfileContainer;
      RelativeLayout viewProfileContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewProfileContainer == null) {
        break missingId;
      }

      id = R.id.viewProfileOptions;
      TextView viewProfileOptions = ViewBindings.findChildViewById(rootView, id);
      if (viewProfileOptions == null) {
        break missingId;
      }

      id = R.id.viewSubscriptionOptions;
      TextView viewSubscriptionOptions = ViewBindings.findChildViewById(rootView, id);
      if (viewSubscriptionOptions == null) {
        break missingId;
      }

      id = R.id.viewSubscriptionOptionsContainer;
      RelativeLayout viewSubscriptionOptionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewSubscriptionOptionsContainer == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null. The cast of rootView to
      // ConstraintLayout happens here, after all children are found, so a root of the wrong type
      // is reported as a ClassCastException, not as a missing view.
      return new ActivityMySubscriptionBinding((ConstraintLayout) rootView, avatar, close, contactUs,
          expirationTime, expirationTime2, expirationTime3, expirationTime4,
          finalSubscriptionDelimiter, helpLayout, helpSubscriptionDelimiter, manage, manage2,
          manage3, manage4, name, plan, plan2, plan3, plan4, planDelimiter2, planDelimiter3,
          planDelimiter4, planLayout, planLayout2, planLayout3, planLayout4,
          planSubscriptionDelimiter, profileDelimiter, purchased, purchased2, purchased3,
          purchased4, purchasedStore, purchasedStore2, purchasedStore3, purchasedStore4, renews,
          renews2, renews3, renews4, restorePurchase, restorePurchaseLayout,
          restoreSubscriptionDelimiter, subscription, subscription2, subscription3, subscription4,
          subscriptionDate, subscriptionDate2, subscriptionDate3, subscriptionDate4,
          titlePlanDelimiter, toolbar, userId, userIdValue, viewProfileContainer,
          viewProfileOptions, viewSubscriptionOptions, viewSubscriptionOptionsContainer);
    }
    // Converts the numeric ID into its full resource name of the form package:id/entry, for
    // example com.rennomex.subscription:id/toolbar, so the message identifies which view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so callers never receive a binding with missing fields.
    // The constructor is never called on this path.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
