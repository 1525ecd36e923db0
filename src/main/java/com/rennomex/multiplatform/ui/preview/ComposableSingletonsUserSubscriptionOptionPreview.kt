/*
 * Holds a composable lambda that builds one subscription option with two sample plans and renders
 * it through UserSubscriptionOptionCompose. The plans differ in store, purchase source, upgrade
 * and expiry fields, so one render shows both variants.
 */
package com.rennomex.multiplatform.ui.preview

import androidx.compose.runtime.Composable
import com.rennomex.multiplatform.ui.compose.profile.UserSubscriptionOptionCompose
import com.rennomex.multiplatform.ui.domain.profile.SubscriptionPlan
import com.rennomex.multiplatform.ui.domain.profile.UserSubscriptionOption

internal val subscriptionOptionLambda = @Composable {
  // The first plan is unexpired, not upgraded and has no upgradePlan; the second is expired,
  // upgraded and names an upgradePlan. Both have hasBillingIssue and isActive set to true.
  val option = UserSubscriptionOption(
    userId = "User Id",
    userType = "",
    header = "Lets get started",
    hasSubscription = false,
    activeSubscription = true,
    subscriptionGuide = "Please upgrade today to gain full access to all our features",
    plans = listOf(
      SubscriptionPlan(
        id = "",
        title = null,
        description = "User plan 1",
        source = "Google Play",
        purchasedSource = "Source",
        activatedAt = "Date",
        expiredAt = "Date",
        upgraded = false,
        upgradedAt = null,
        managementText = "Management text",
        type = "Subscription",
        isExpired = false,
        hasBillingIssue = true,
        isActive = true,
        upgradePlan = null,
        store = "appStore",
      ),
      SubscriptionPlan(
        id = "",
        title = null,
        description = "User plan 2",
        source = "Google Play",
        purchasedSource = "Source 2",
        activatedAt = "Date 2",
        expiredAt = "Date 2",
        upgraded = true,
        upgradedAt = null,
        managementText = "Management text 2",
        type = "Subscription",
        isExpired = true,
        hasBillingIssue = true,
        isActive = true,
        upgradePlan = "Upgrade plan",
        store = "playStore",
      ),
    ),
  )

  // onRefresh is null, so no refresh callback is supplied.
  UserSubscriptionOptionCompose(
    userSubscriptionOption = option,
    onRefresh = null,
  )
}
