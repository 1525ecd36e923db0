package com.rennomex.multiplatform.ui.subscription

import com.rennomex.multiplatform.ui.domain.subscription.SubscriptionOffer
import com.rennomex.multiplatform.ui.domain.subscription.SubscriptionType

// Product names advertised by the free-trial banner.
const val FREE_TRIAL_BANNER_PREMIUM_PRODUCT = "baseline-premium"

const val FREE_TRIAL_BANNER_VANTAGE_PRODUCT = "baseline-vantage"

/**
 * Returns the baseline product the free-trial banner advertises for the [trialConfig] tier, or `""`
 * for an unexpected tier.
 *
 * The product is the one whose offer carries the matching [SubscriptionOffer.trialType]; when no
 * such offer is present the product is empty.
 *
 * The receiver is the list of store offers, or `null` if there are none.
 *
 * @param trialConfig The trial tier name, `Premium` or `Vantage`.
 */
fun List<SubscriptionOffer>?.freeTrialBannerProduct(trialConfig: String): String {
  // An unknown tier returns "" before the offers are looked at, so a null or empty list is never
  // read.
  val expectedTrialType =
    when (trialConfig) {
      "Premium" -> SubscriptionType.PREMIUM_YEARLY
      "Vantage" -> SubscriptionType.VANTAGE_YEARLY
      else -> return ""
    }
  // The found trialType always equals expectedTrialType, so the product follows the tier whenever
  // a matching offer exists. With no match, or a null receiver, the result is "".
  val trialType = this?.firstOrNull { it.trialType == expectedTrialType }?.trialType
  return when (trialType) {
    SubscriptionType.PREMIUM_YEARLY -> FREE_TRIAL_BANNER_PREMIUM_PRODUCT
    SubscriptionType.VANTAGE_YEARLY -> FREE_TRIAL_BANNER_VANTAGE_PRODUCT
    else -> ""
  }
}
