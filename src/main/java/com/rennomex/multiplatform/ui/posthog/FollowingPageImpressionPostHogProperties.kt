package com.rennomex.multiplatform.ui.posthog

/**
 * Properties for the following page impression PostHog event.
 * followedCount is the number of followed entities; source indicates where the page was opened from.
 */
data class FollowingPageImpressionPostHogProperties(
    val followedCount: Int,
    val source: String,
)
