/*
 * Normalizes where a story was opened from into a StoryPostHogContext and sends story screen
 * events with it. Entry data arrives as StoryTrackingClickParameters, as a feed section, or as a
 * map holding source and section_source. Every path ends in storyPostHogContext, which lowercases
 * the source and maps known section labels to fixed values. The track functions start from
 * toPostHogProperties (story_id, source, section_source) and add event keys with putting, adding
 * an optional key only when its argument is non-null.
 */
package com.rennomex.multiplatform.ui.posthog

import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.ui.domain.briefing.UnifiedFeedSection
import com.rennomex.multiplatform.ui.tracking.StoryTrackingClickParameters
import kotlinx.collections.immutable.PersistentMap
import kotlinx.collections.immutable.persistentMapOf

/**
 * Picks the source in three steps: a String under "source" in postHogParameters, else a value
 * mapped from entryPoint, else fallbackSource. For example, entryPoint " PN " with no override
 * gives "push_notification".
 */
internal fun StoryTrackingClickParameters.storyEntryContext(
    fallbackSource: String
): StoryPostHogContext {
    val entryPointSource = when (entryPoint.trim().lowercase()) {
        "the last 24",
        "thelast24",
        "last24" -> "digest"
        "push_notification",
        "pushnotification",
        "pn" -> "push_notification"
        "deeplink",
        "sharing" -> "deeplink"
        "search" -> "search"
        "digest" -> "digest"
        else -> fallbackSource
    }
    val source = postHogParameters["source"] as? String ?: entryPointSource
    // The section is only used when the story was not opened from an entry point that has no feed section
    val sectionSource = (postHogParameters["section_source"] as? String)
        ?: section.takeIf { entryPointSource !in setOf("push_notification", "deeplink", "search", "digest") }
        ?: ""

    // Before normalization, sectionSource is the explicit section_source, else section, else
    // empty. The section test looks at entryPointSource, not at the overridden source, so an
    // override of "search" still keeps the section.
    return storyPostHogContext(
        storyId = eventId,
        source = source,
        sectionSource = sectionSource
    )
}

/**
 * Returns only the normalized source and section_source; the storyId passed is not part of the
 * result. For example, ("You", "Top Stories") gives {source=following, section_source=top}.
 */
fun storyEntryPostHogParameters(source: String, sectionSource: String = ""): Map<String, Any> {
    val context = storyPostHogContext(storyId = "", source = source, sectionSource = sectionSource)
    return persistentMapOf(
        "source" to context.source,
        "section_source" to context.sectionSource
    )
}

/**
 * Trims and lowercases source and maps "you" to "following". Section labels are matched
 * case-insensitively, e.g. "My Feed" becomes "forYou" and "Local News" becomes "local", while an
 * unmatched section is only trimmed and keeps its case. The mapping is idempotent, so normalizing
 * an already normalized context again changes nothing.
 */
internal fun storyPostHogContext(
    storyId: String,
    source: String,
    sectionSource: String
): StoryPostHogContext {
    val normalizedSource = source.trim().lowercase().let { raw ->
        when (raw) {
            "you" -> "following"
            else -> raw
        }
    }
    val normalizedSection = when (sectionSource.trim().lowercase()) {
        "for you", "my feed", "foryou" -> "forYou"
        "top stories", "top", "latest headlines" -> "top"
        "blindspot" -> "blindspot"
        "local news", "local" -> "local"
        else -> sectionSource.trim()
    }

    return StoryPostHogContext(
        storyId = storyId,
        source = normalizedSource,
        sectionSource = normalizedSection
    )
}

/**
 * Normalizes again, so a context built directly with the data class constructor still sends
 * canonical values.
 */
internal fun StoryPostHogContext.toPostHogProperties(): PersistentMap<String, Any> {
    val normalized = storyPostHogContext(
        storyId = storyId,
        source = source,
        sectionSource = sectionSource
    )

    return persistentMapOf(
        "story_id" to normalized.storyId,
        "source" to normalized.source,
        "section_source" to normalized.sectionSource
    )
}

internal fun MultiplatformLogger.trackStoryButtonClickPostHog(
    context: StoryPostHogContext,
    buttonType: String,
    buttonSource: String? = null
) {
    logPostHogEvent(
        "story:button_click",
        context.toPostHogProperties().putting("button_type", buttonType).let { base ->
            buttonSource?.let { base.putting("button_source", it) } ?: base
        }
    )
}

internal fun MultiplatformLogger.trackStoryCardClickPostHog(
    context: StoryPostHogContext,
    cardType: String,
    url: String? = null,
    cardId: String? = null
) {
    // card_type is always present; url and card_id follow, each only when non-null.
    logPostHogEvent(
        "story:card_click",
        context.toPostHogProperties().putting("card_type", cardType).let { base ->
            url?.let { base.putting("url", it) } ?: base
        }.let { base ->
            cardId?.let { base.putting("card_id", it) } ?: base
        }
    )
}

internal fun MultiplatformLogger.trackStoryPillClickPostHog(
    context: StoryPostHogContext,
    pillType: String,
    sourceCount: Int,
    surface: String
) {
    // source_count stays an Int in the map, so the event carries a number rather than text.
    logPostHogEvent(
        "story:pill_click",
        context.toPostHogProperties()
            .putting("pill_type", pillType)
            .putting("source_count", sourceCount)
            .putting("surface", surface)
    )
}

internal fun MultiplatformLogger.trackStorySectionImpressionPostHog(
    context: StoryPostHogContext,
    sectionType: String,
    sectionTitleLocalized: String,
    storyRecencyOnOpen: Double
) {
    logPostHogEvent(
        "story:section_impression",
        context.toPostHogProperties()
            .putting("section_type", sectionType)
            .putting("section_title_localized", sectionTitleLocalized)
            .putting("story_recency_on_open", storyRecencyOnOpen)
    )
}

internal fun MultiplatformLogger.trackStoryToolbarClickPostHog(
    context: StoryPostHogContext,
    type: String,
    action: String? = null,
    shareMethod: String? = null
) {
    // type is always sent; action and share_method are added only when given.
    logPostHogEvent(
        "story:toolbar_click",
        context.toPostHogProperties()
            .putting("type", type)
            .let { base ->
                action?.let { base.putting("action", it) } ?: base
            }
            .let { base ->
                shareMethod?.let { base.putting("share_method", it) } ?: base
            }
    )
}

internal fun MultiplatformLogger.trackStoryWidgetClickPostHog(
    context: StoryPostHogContext,
    widgetType: String,
    sourceCount: Int? = null,
    widgetSource: String? = null
) {
    logPostHogEvent(
        "story:widget_click",
        context.toPostHogProperties()
            .putting("widget_type", widgetType)
            .let { base ->
                sourceCount?.let { base.putting("source_count", it) } ?: base
            }
            .let { base ->
                widgetSource?.let { base.putting("widget_source", it) } ?: base
            }
    )
}

/**
 * For a feed section, source is always "briefing" and the section is postHogFeedType(), or the
 * section id when that is null. Named arguments select the top-level storyEntryPostHogParameters
 * rather than this no-argument extension.
 */
fun UnifiedFeedSection.storyEntryPostHogParameters(): Map<String, Any> {
    val sectionSource = postHogFeedType() ?: id
    return storyEntryPostHogParameters(
        source = "briefing",
        sectionSource = sectionSource
    )
}

/**
 * Reads a map such as the one storyEntryPostHogParameters builds. A missing or non-String source
 * falls back to fallbackSource, and a missing section becomes empty, before normalization.
 */
fun storyPostHogContext(
    map: Map<String, Any?>,
    storyId: String,
    fallbackSource: String = ""
): StoryPostHogContext {
    val source = map["source"] as? String ?: fallbackSource
    val sectionSource = map["section_source"] as? String ?: ""

    return storyPostHogContext(
        storyId = storyId,
        source = source,
        sectionSource = sectionSource
    )
}

/**
 * Reads this section's own entry parameters back through the map reader, so the result equals the
 * context those parameters describe, with storyId added.
 */
fun UnifiedFeedSection.storyEntryContext(storyId: String): StoryPostHogContext {
    return storyPostHogContext(
        map = storyEntryPostHogParameters(),
        storyId = storyId
    )
}
