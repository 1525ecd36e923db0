package com.rennomex.multiplatform.ui.subscription

import kotlin.time.Instant

data class TrialBannerContent(
  val messages: List<String>,
  val expiryDate: Instant,
  val ctaTitle: String,
  val isAnimated: Boolean,
  val hideFromGuests: Boolean,
  val campaigns: TrialBannerCampaigns,
  val bannerId: String,
) {
  /**
   * Whether this banner should be shown to a user with the given guest status.
   *
   * A banner flagged [hideFromGuests] is suppressed for guest users and shown for everyone else. A
   * banner that isn't flagged [hideFromGuests] is always shown, regardless of guest status.
   *
   * @param isGuest Whether the current user is a guest.
   * @return `true` if the banner should be displayed, otherwise `false`.
   */
  fun isVisibleTo(isGuest: Boolean): Boolean = !hideFromGuests || !isGuest
}
