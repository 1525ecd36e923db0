/*
 * Holds the PostHog event names for Black Friday banner views and taps.
 */
package com.rennomex.multiplatform.ui.posthog

/** Black Friday banner events. */
enum class BlackFridayBannerEvent(val eventName: String) {
  SEEN(eventName = "bf_banner_seen"),
  TAPPED(eventName = "bf_banner_tapped"),
}
