/*
 * Pairs a subscription plan with plain-string tier and billing-period labels.
 */
package com.rennomex.multiplatform.ui.domain.profile

data class SettingsAccountPlan(
    val subscriptionPlan: SubscriptionPlan,
    val tier: String,
    val billingPeriod: String,
)
