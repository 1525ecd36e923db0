/*
 * Logs four impression events through typed MultiplatformLogger helpers, each naming its event by
 * one of the public constants below and passing a map from an internal toPostHogProperties
 * converter. The story converter extends the map returned by storyPostHogContext with five more
 * keys. The digest converter writes four fixed keys. The feed converter, shared by card and widget
 * impressions, writes eleven fixed keys plus up to three optional ones.
 */
package com.rennomex.multiplatform.ui.posthog

import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.collections.immutable.persistentMapOf

/** Typed usage helpers for PostHog-only analytics events. */

/** Story content page impression. */
fun MultiplatformLogger.trackStoryPageImpressionPostHog(
    properties: StoryPageImpressionPostHogProperties,
) = logPostHogEvent(STORY_PAGE_IMPRESSION_EVENT, properties.toPostHogProperties())

/** Digest / briefing page impression. */
fun MultiplatformLogger.trackDigestPageImpressionPostHog(
    properties: DigestPageImpressionPostHogProperties,
) = logPostHogEvent(DIGEST_PAGE_IMPRESSION_EVENT, properties.toPostHogProperties())

/** Feed tile impression. */
fun MultiplatformLogger.trackFeedCardImpressionPostHog(
    properties: FeedImpressionPostHogProperties,
) = logPostHogEvent(FEED_CARD_IMPRESSION_EVENT, properties.toPostHogProperties())

/** Feed widget impression. */
fun MultiplatformLogger.trackFeedWidgetImpressionPostHog(
    properties: FeedImpressionPostHogProperties,
) = logPostHogEvent(FEED_WIDGET_IMPRESSION_EVENT, properties.toPostHogProperties())

/**
 * Takes the map of storyPostHogContext(storyId, tab, section) and chains five putting calls onto
 * it, each key written whatever its value.
 */
internal fun StoryPageImpressionPostHogProperties.toPostHogProperties(): ImmutableMap<String, Any?> =
    storyPostHogContext(storyId, tab, section).toPostHogProperties()
        .putting("source_analysis", sourceAnalysis)
        .putting("associated_topics", associatedTopics)
        .putting("story_recency_on_open", storyRecencyOnOpen)
        .putting("story_action_id", storyActionId)
        .putting("features_available", featuresAvailable)

/**
 * readDurationMinutes is reported under the shorter key read_duration_min.
 */
internal fun DigestPageImpressionPostHogProperties.toPostHogProperties(): ImmutableMap<String, Any?> =
    persistentMapOf(
        "digest_id" to digestId,
        "entry_point" to entryPoint,
        "item_count" to itemCount,
        "read_duration_min" to readDurationMinutes,
    )

const val STORY_PAGE_IMPRESSION_EVENT = "story:page_impression"

const val DIGEST_PAGE_IMPRESSION_EVENT = "digest:page_impression"

/**
 * Card and widget impressions share one property class and converter; these two event names are
 * what separate them.
 */
const val FEED_CARD_IMPRESSION_EVENT = "feed:card_impression"

const val FEED_WIDGET_IMPRESSION_EVENT = "feed:widget_impression"

internal fun FeedImpressionPostHogProperties.toPostHogProperties(): ImmutableMap<String, Any?> {
  val base =
      persistentMapOf<String, Any?>(
          "feed_id" to feedId,
          "feed_rank" to feedRank,
          "section_feed_rank" to sectionFeedRank,
          "has_image" to hasImage,
          "id" to id,
          "impression_action_id" to impressionActionId,
          "section" to section,
          "tab" to tab,
          "title" to title,
          "type" to type,
          "viewed_timestamp" to viewedTimestamp,
      )
  // Each optional field is added only when non-null and each step falls back to the previous map,
  // so surface null, source "home" and widgetType null yield the eleven base keys plus source.
  val withSurface = surface?.let { base.putting("surface", it) } ?: base
  val withSource = source?.let { withSurface.putting("source", it) } ?: withSurface
  return widgetType?.let { withSource.putting("widget_type", it) } ?: withSource
}
