/*
 * Impression event properties for one feed card or widget, filled by FeedImpressionPostHogTracker;
 * viewedTimestamp is epoch milliseconds, and surface, source and widgetType are optional.
 */
package com.rennomex.multiplatform.ui.posthog

data class FeedImpressionPostHogProperties(
    val feedId: String,
    val feedRank: Int,
    val sectionFeedRank: Int,
    val hasImage: Boolean,
    val id: String,
    val impressionActionId: String,
    val section: String,
    val tab: String,
    val title: String,
    val type: String,
    val viewedTimestamp: Long,
    val surface: String? = null,
    val source: String? = null,
    val widgetType: String? = null,
)
