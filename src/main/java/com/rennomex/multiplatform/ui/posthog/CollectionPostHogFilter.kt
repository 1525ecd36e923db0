package com.rennomex.multiplatform.ui.posthog

/** Collection detail PostHog filter values. */
object CollectionPostHogFilter {
  /**
   * Allowed values for CollectionPageImpressionPostHogProperties.filter; these strings are sent
   * unchanged.
   */
  const val LEFT = "left"
  const val RIGHT = "right"
  const val BOTH_SIDES = "both_sides"
}
