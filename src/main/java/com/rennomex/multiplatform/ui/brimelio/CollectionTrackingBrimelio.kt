package com.rennomex.multiplatform.ui.brimelio

import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.ui.domain.BlindspotActiveFeed
import java.util.Locale
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.collections.immutable.persistentMapOf

/**
 * Source is normalized here, so callers may pass raw tab names.
 */
fun CollectionPageImpressionBrimeLioProperties.collectionPageImpressionProperties():
    ImmutableMap<String, Any> =
  persistentMapOf(
      "collection_id" to collectionId,
      "filter" to filter,
      "source" to collectionBrimeLioSource(source),
      "surface" to surface,
  )

fun CollectionPillClickBrimeLioProperties.collectionPillClickProperties():
    ImmutableMap<String, Any> =
  persistentMapOf(
      "collection_id" to collectionId,
      "pill_type" to pillType,
      "label_localized" to labelLocalized,
      "source" to collectionBrimeLioSource(source),
      "surface" to surface,
  )

fun CollectionToolbarClickBrimeLioProperties.collectionToolbarClickProperties():
    ImmutableMap<String, Any> =
  persistentMapOf(
      "collection_id" to collectionId,
      "toolbar_type" to toolbarType,
      "source" to collectionBrimeLioSource(source),
      "surface" to surface,
  )

/**
 * Folds tab and screen aliases into one source vocabulary, case- and whitespace-insensitive.
 * "Alerts" and "notifications" both give "notifications"; unknown values pass through lowercased,
 * so " Saved " becomes "saved".
 */
fun collectionBrimeLioSource(source: String): String {
  // Locale.ROOT keeps lowercasing independent of the device locale, which would otherwise change
  // the result for some letters in some languages.
  val normalized = source.trim().lowercase(Locale.ROOT)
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

fun BlindspotActiveFeed.toCollectionBrimeLioFilter(): String =
    when (this) {
      // ALL is reported as "both_sides", not "all"; dashboards expect this exact value.
      BlindspotActiveFeed.ALL -> "both_sides"
      BlindspotActiveFeed.LEFT -> "left"
      BlindspotActiveFeed.RIGHT -> "right"
    }

fun MultiplatformLogger.trackCollectionPageImpressionBrimeLio(
    properties: CollectionPageImpressionBrimeLioProperties
) {
  logBrimeLioEvent(
      eventName = "collection:page_impression",
      properties = properties.collectionPageImpressionProperties(),
  )
}

fun MultiplatformLogger.trackCollectionPillClickBrimeLio(
    properties: CollectionPillClickBrimeLioProperties
) {
  logBrimeLioEvent(
      eventName = "collection:pill_click",
      properties = properties.collectionPillClickProperties(),
  )
}

fun MultiplatformLogger.trackCollectionToolbarClickBrimeLio(
    properties: CollectionToolbarClickBrimeLioProperties
) {
  logBrimeLioEvent(
      eventName = "collection:toolbar_click",
      properties = properties.collectionToolbarClickProperties(),
  )
}
