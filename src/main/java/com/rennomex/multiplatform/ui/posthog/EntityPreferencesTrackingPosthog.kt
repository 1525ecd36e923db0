/*
 * Logs entity preference events both for menus tied to a TopicVisibilityContext and for the
 * settings screen. Context-based events start from the shared map built by
 * entityPreferencesProperties and add their own keys. The settings helpers build their maps
 * directly with source "settings" and take no context.
 */
package com.rennomex.multiplatform.ui.posthog

import com.rennomex.multiplatform.repository.dto.FollowableEntityReferenceDTO
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.ui.domain.interest.TopicVisibilityContext
import com.rennomex.multiplatform.ui.domain.interest.TopicVisibilityTopic
import kotlinx.collections.immutable.toImmutableMap

/**
 * source folds to three values: explore or search give "explore", following or you give "you", and
 * any other value gives "briefing"; surface is always story_entities.
 */
internal fun TopicVisibilityContext.entityPreferencesProperties(): Map<String, Any> = buildMap {
  put(
      "source",
      when (source) {
        "explore",
        "search" -> "explore"
        "following",
        "you" -> "you"
        else -> "briefing"
      },
  )
  put("surface", "story_entities")
  // story_id and position appear only when set.
  storyId?.let { put("story_id", it) }
  position?.let { put("position", it) }
  // A blank or whitespace-only query is dropped, so "  " leaves no search_query key.
  searchQuery?.takeIf(String::isNotBlank)?.let { put("search_query", it) }
}

internal fun MultiplatformLogger.trackEntityPreferenceSelection(
    context: TopicVisibilityContext,
    topic: TopicVisibilityTopic,
    option: String,
) {
  logPostHogEvent(
      eventName = "entity_preferences:menu_select",
      properties =
          buildMap {
                putAll(context.entityPreferencesProperties())
                // Written after putAll, so it replaces the context's mapped source; the selection
                // event always reports source "show_less".
                put("source", "show_less")
                put("option", option)
                put("entity_id", topic.reference.entityId)
                put("entity_name", topic.name)
                put("entity_type", topic.reference.entityType.apiValue)
              }
              .toImmutableMap(),
  )
}

internal fun MultiplatformLogger.trackEntityPreferencesImpression(
    context: TopicVisibilityContext
) {
  // The modal impression sends the context map unchanged.
  logPostHogEvent("entity_preferences:modal_impression", context.entityPreferencesProperties().toImmutableMap())
}

fun MultiplatformLogger.trackEntityPreferencesSettings(context: TopicVisibilityContext) {
  logPostHogEvent(
      eventName = "entity_preferences:button_click",
      properties =
          buildMap {
                putAll(context.entityPreferencesProperties())
                // Adds button_type on top of the context keys.
                put("button_type", "feed_settings")
              }
              .toImmutableMap(),
  )
}

/**
 * The surface comes from the caller and source is fixed to "settings".
 */
fun MultiplatformLogger.trackEntityPreferencesSettingsPageImpression(surface: String) {
  logPostHogEvent(
      eventName = "entity_preferences:page_impression",
      properties = mapOf("surface" to surface, "source" to "settings").toImmutableMap(),
  )
}

fun MultiplatformLogger.trackEntityPreferencesSettingsPillClick(pillType: String) {
  logPostHogEvent(
      eventName = "entity_preferences:pill_click",
      properties = mapOf("pill_type" to pillType).toImmutableMap(),
  )
}

fun MultiplatformLogger.trackEntityPreferencesSettingsSearch() {
  logPostHogEvent(
      eventName = "entity_preferences:toolbar_click",
      properties = mapOf("toolbar_type" to EntityPreferencesSettingsSurface.SEARCH).toImmutableMap(),
  )
}

fun MultiplatformLogger.trackEntityPreferencesSettingsSelection(
    reference: FollowableEntityReferenceDTO,
    entityName: String,
    option: String,
    surface: String,
    searchQuery: String?,
) {
  logPostHogEvent(
      eventName = "entity_preferences:menu_select",
      properties =
          buildMap {
                // Built without a context, so no story_id or position appears here.
                put("source", "settings")
                put("surface", surface)
                put("option", option)
                put("entity_id", reference.entityId)
                put("entity_name", entityName)
                put("entity_type", reference.entityType.apiValue)
                // Same blank-query rule as the context map.
                searchQuery?.takeIf(String::isNotBlank)?.let { put("search_query", it) }
              }
              .toImmutableMap(),
  )
}
