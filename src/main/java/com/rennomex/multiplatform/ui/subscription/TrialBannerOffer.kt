package com.rennomex.multiplatform.ui.subscription

/**
 * A trial banner offer: the banner [content] together with its [campaign] and [country].
 */
data class TrialBannerOffer(
  val content: TrialBannerContent,
  val campaign: String,
  val country: String,
)
