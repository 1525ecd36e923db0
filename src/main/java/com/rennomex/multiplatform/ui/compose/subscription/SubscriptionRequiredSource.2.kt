package com.rennomex.multiplatform.ui.compose.subscription

import com.rennomex.multiplatform.ui.domain.subscription.SubscriptionRequired
import com.rennomex.multiplatform.ui.utils.StringProvider

import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.feed_bias_breakdown_premium_feature_title
import obdebex.ground_multiplatform.generated.resources.feed_hide_topics_premium_feature_title
import obdebex.ground_multiplatform.generated.resources.premium_feature_unlock_description

/**
 * Rewrites the paywall copy only for a ShowLess or Analysis source that offers a free trial. Any
 * other source returns the receiver unchanged.
 */
internal suspend fun SubscriptionRequired.withSource(
  source: SubscriptionRequiredSource,
  stringProvider: StringProvider,
): SubscriptionRequired {
  val copyTitle =
    when {
      // ShowLess is checked before Analysis, so a source matching both conditions would get the
      // hide-topics title.
      source is SubscriptionRequiredSource.ShowLess && source.useFreeTrial ->
        stringProvider.getString(Res.string.feed_hide_topics_premium_feature_title)
      source is SubscriptionRequiredSource.Analysis && source.useFreeTrial ->
        stringProvider.getString(Res.string.feed_bias_breakdown_premium_feature_title)
      else -> return this
    }

  val copyDescription =
    stringProvider.getString(Res.string.premium_feature_unlock_description)

  // The description, pill text and hideNoPaywall are only set when one of the two titles was
  // chosen.
  return this.copy(
    copyTitle = copyTitle,
    copyDescription = copyDescription,
    newTrialAvailablePillText = "premium",
    hideNoPaywall = true,
  )
}
