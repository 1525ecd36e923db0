/*
 * Briefing page impression, logged as feed_type, feed_family and feed_id keys.
 */
package com.rennomex.multiplatform.ui.posthog

data class BriefingPageImpressionPostHogProperties(
    val feedType: String,
    val feedFamily: String,
    val feedId: String,
)
