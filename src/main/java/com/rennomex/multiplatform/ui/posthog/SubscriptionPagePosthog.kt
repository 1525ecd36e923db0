/*
 * Turns a subscription offer into the properties that SubscriptionPagePosthogTracker logs for the
 * page.
 */
package com.rennomex.multiplatform.ui.posthog

import com.rennomex.multiplatform.ui.domain.subscription.SubscriptionOffer

internal const val SUBSCRIPTION_INTRODUCTORY_OFFER = "introductory_offer"
internal const val SUBSCRIPTION_PAYWALL = "paywall"

/**
 * offerId falls back from a null or blank offerCode to yearlyId, then to yearlyPlanId. A price
 * string that does not parse as a number gives a null price. The introductory default follows
 * trialType, as isTrial does.
 */
internal fun SubscriptionOffer.toPagePosthogProperties(
    entryPoint: String,
    introductory: Boolean = trialType != null
): SubscriptionPagePosthogProperties = SubscriptionPagePosthogProperties(
    pageType = if (introductory) SUBSCRIPTION_INTRODUCTORY_OFFER else SUBSCRIPTION_PAYWALL,
    entryPoint = entryPoint,
    offerId = offerCode.takeUnless { it.isNullOrBlank() } ?: yearlyId ?: yearlyPlanId,
    price = yearlyPrice.price.toDoubleOrNull(),
    isTrial = trialType != null
)
