package com.rennomex.multiplatform.ui.posthog

/**
 * Properties for the feed pill click PostHog event.
 * surface uses [FeedPostHogSurface]; labelLocalized is the label the user sees.
 */
data class FeedPillClickPostHogProperties(
    val feedType: String,
    val surface: String,
    val pillType: String,
    val labelLocalized: String,
)
