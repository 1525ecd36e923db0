/*
 * Records which feature triggered a subscription prompt and adjusts a SubscriptionRequired's copy
 * to match. Each SubscriptionRequiredSource subtype fixes the tier it needs and carries a tracking
 * label, and some add locked text or a free-trial flag. withSource looks only at the free-trial
 * flag of ShowLess and Analysis. When that flag is set, it swaps in resource strings and turns on
 * useFreeTrial, which makes SubscriptionRequiredDialogCompose show the primer instead of the
 * bottom dialog.
 */
package com.rennomex.multiplatform.ui.compose.subscription

import com.rennomex.multiplatform.ui.domain.subscription.SubscriptionRequired
import com.rennomex.multiplatform.ui.utils.StringProvider
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.feed_bias_breakdown_premium_feature_title
import obdebex.ground_multiplatform.generated.resources.feed_hide_topics_premium_feature_title
import obdebex.ground_multiplatform.generated.resources.premium_feature_unlock_description

/**
 * Callers read tier through the open property, so an Insights instance reports its own override
 * rather than the value passed to the base constructor.
 */
sealed class SubscriptionRequiredSource(open val tier: String) {
    // The only source whose tier is configurable
    data class Insights(
        override val tier: String = "premium",
        val lockedText: String = "Subscription required",
        val trackingAction: String = "Insights"
    ): SubscriptionRequiredSource(tier)
    data class Blindspot(
        val lockedText: String = "Subscription required",
        val trackingAction: String = "Blindspot"
    ): SubscriptionRequiredSource("premium")
    data class Analysis(
        val trackingAction: String = "Analysis",
        val useFreeTrial: Boolean = false
    ): SubscriptionRequiredSource("pro")
    data class MentionAndOpinion(
        val trackingAction: String = "MentionAndOpinion"
    ): SubscriptionRequiredSource("vantage")
    data class ShowLess(
        val lockedText: String = "Subscription required",
        val trackingAction: String = "ShowLess",
        val useFreeTrial: Boolean = false
    ): SubscriptionRequiredSource("premium")
    data class Ownership(
        val trackingAction: String = "Ownership"
    ): SubscriptionRequiredSource("vantage")
    data class Factuality(
        val trackingAction: String = "Factuality",
    ): SubscriptionRequiredSource("premium")
    data class Recommended(
        val trackingAction: String = "Recommended"
    ): SubscriptionRequiredSource("premium")
}

/**
 * Returns the receiver unchanged for every other source, or when the flag is false; for example,
 * Analysis(useFreeTrial = false) falls to the else branch and yields this as is.
 */
internal suspend fun SubscriptionRequired.withSource(
  source: SubscriptionRequiredSource,
  stringProvider: StringProvider,
): SubscriptionRequired {
  val copyTitle =
    when {
      source is SubscriptionRequiredSource.ShowLess && source.useFreeTrial ->
        stringProvider.getString(Res.string.feed_hide_topics_premium_feature_title)
      source is SubscriptionRequiredSource.Analysis && source.useFreeTrial ->
        stringProvider.getString(Res.string.feed_bias_breakdown_premium_feature_title)
      else -> return this
    }

  // Fetched only after the early return, so sources that fall through never make this suspend
  // lookup.
  val copyDescription =
    stringProvider.getString(Res.string.premium_feature_unlock_description)

  // The description is only set when one of the two titles was chosen; the dialog then shows this
  // copy in the free-trial primer.
  return this.copy(
    title = copyTitle,
    text = copyDescription,
    useFreeTrial = true,
  )
}
