/*
 * Turns the three collection property classes into maps and logs them as
 * collection:page_impression, collection:pill_click and collection:toolbar_click. Each converter
 * passes source through collectionPostHogSource, so differing screen names collapse to a small set
 * of values before logging. The maps are typed ImmutableMap<String, Any> because none of the
 * fields is nullable. toCollectionPostHogFilter gives callers the filter string for a
 * BlindspotActiveFeed.
 */
package com.rennomex.multiplatform.ui.posthog

import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.ui.domain.BlindspotActiveFeed
import java.util.Locale
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.collections.immutable.persistentMapOf

/**
 * filter is written as given; only source is normalized.
 */
fun CollectionPageImpressionPostHogProperties.collectionPageImpressionProperties():
    ImmutableMap<String, Any> =
  persistentMapOf(
      "collection_id" to collectionId,
      "filter" to filter,
      "source" to collectionPostHogSource(source),
      "surface" to surface,
  )

fun CollectionPillClickPostHogProperties.collectionPillClickProperties():
    ImmutableMap<String, Any> =
  persistentMapOf(
      "collection_id" to collectionId,
      "pill_type" to pillType,
      "label_localized" to labelLocalized,
      "source" to collectionPostHogSource(source),
      "surface" to surface,
  )

fun CollectionToolbarClickPostHogProperties.collectionToolbarClickProperties():
    ImmutableMap<String, Any> =
  persistentMapOf(
      "collection_id" to collectionId,
      "toolbar_type" to toolbarType,
      "source" to collectionPostHogSource(source),
      "surface" to surface,
  )

fun collectionPostHogSource(source: String): String {
  // Trimming and lowercasing with Locale.ROOT keeps the match independent of the device locale, so
  // " Home " becomes "home" and then "briefing".
  val normalized = source.trim().lowercase(Locale.ROOT)
  // Known aliases fold into four values; anything else passes through in its normalized form, so
  // "Search" is logged as "search" and "alerts" as "notifications".
  return when (normalized) {
    "alerts" -> "notifications"
    "briefing",
    "home",
    "news" -> "briefing"
    "discover",
    "explore" -> "explore"
    "following",
    "profile",
    "you" -> "following"
    "notifications" -> "notifications"
    else -> normalized
  }
}

/**
 * Gives the same strings as CollectionPostHogFilter; the when has no else branch, so it must name
 * every BlindspotActiveFeed value to compile.
 */
fun BlindspotActiveFeed.toCollectionPostHogFilter(): String =
    when (this) {
      BlindspotActiveFeed.ALL -> "both_sides"
      BlindspotActiveFeed.LEFT -> "left"
      BlindspotActiveFeed.RIGHT -> "right"
    }

fun MultiplatformLogger.trackCollectionPageImpressionPostHog(
    properties: CollectionPageImpressionPostHogProperties
) {
  logPostHogEvent(
      eventName = "collection:page_impression",
      properties = properties.collectionPageImpressionProperties(),
  )
}

fun MultiplatformLogger.trackCollectionPillClickPostHog(
    properties: CollectionPillClickPostHogProperties
) {
  logPostHogEvent(
      eventName = "collection:pill_click",
      properties = properties.collectionPillClickProperties(),
  )
}

fun MultiplatformLogger.trackCollectionToolbarClickPostHog(
    properties: CollectionToolbarClickPostHogProperties
) {
  logPostHogEvent(
      eventName = "collection:toolbar_click",
      properties = properties.collectionToolbarClickProperties(),
  )
}
