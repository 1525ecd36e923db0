/*
 * Renders the trial subscription banner in two states, inactive and active, each built from
 * previewBannerContent with a no-op click handler and a reference-instant function passed by
 * reference.
 */
package com.rennomex.multiplatform.ui.compose

import androidx.compose.runtime.Composable
import kotlin.time.Instant

@Composable
private fun renderInactiveTrialBanner() {
  val bannerContent = previewBannerContent(isTrialActive = false)
  TrialSubscriptionBanner(
    content = bannerContent,
    onBannerClick = ::onInactiveBannerClick,
    referenceInstant = ::getReferenceInstant,
  )
}

@Composable
private fun renderActiveTrialBanner() {
  val bannerContent = previewBannerContent(isTrialActive = true)
  TrialSubscriptionBanner(
    content = bannerContent,
    onBannerClick = ::onActiveBannerClick,
    referenceInstant = ::getCurrentInstant,
  )
}

private fun onInactiveBannerClick() {
  // No-op click handler.
}

private fun onActiveBannerClick() {
  // No-op click handler.
}

private fun getReferenceInstant(): Instant {
  return trialExpiryDate
}

/**
 * Returns trialExpiryDate, the same value as getReferenceInstant, so both banners are measured
 * against one instant.
 */
private fun getCurrentInstant(): Instant {
  return trialExpiryDate
}
