package com.rennomex.multiplatform.ui.brimelio

import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.ui.domain.briefing.UnifiedFeedSection
import com.rennomex.multiplatform.ui.tracking.StoryTrackingClickParameters
import kotlinx.collections.immutable.PersistentMap
import kotlinx.collections.immutable.persistentMapOf

/**
 * Builds the analytics context for a story opened from a click; explicit "source"/"section_source"
 * entries in brimeLioParameters win over values derived from the entry point.
 */
internal fun StoryTrackingClickParameters.storyEntryContext(
    fallbackSource: String
): StoryBrimeLioContext {
    // Entry point is trimmed and lowercased before matching, so "PN" and " Search " map the same;
    // any unknown value falls back to fallbackSource.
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
    // A non-String "source" value is ignored by the safe cast rather than throwing, and the mapped
    // entry point is used instead.
    val source = brimeLioParameters["source"] as? String ?: entryPointSource
    // The section is only used when the story was not opened from an entry point that has no feed section
    val sectionSource = (brimeLioParameters["section_source"] as? String)
        ?: section.takeIf { entryPointSource !in setOf("push_notification", "deeplink", "search", "digest") }
        ?: ""

    // Output goes through storyBrimeLioContext, so source and section are normalized here as well.
    return storyBrimeLioContext(
        storyId = eventId,
        source = source,
        sectionSource = sectionSource
    )
}

/**
 * storyId is blank because only source and section are emitted; the call normalizes both, e.g.
 * "You"/"Top Stories" becomes "following"/"top".
 */
fun storyEntryBrimeLioParameters(source: String, sectionSource: String = ""): Map<String, Any> {
    val context = storyBrimeLioContext(storyId = "", source = source, sectionSource = sectionSource)
    return persistentMapOf(
        "source" to context.source,
        "section_source" to context.sectionSource
    )
}

/**
 * Normalization is idempotent: feeding an already normalized context back in yields the same
 * values, which toBrimeLioProperties relies on.
 */
internal fun storyBrimeLioContext(
    storyId: String,
    source: String,
    sectionSource: String
): StoryBrimeLioContext {
    val normalizedSource = source.trim().lowercase().let { raw ->
        when (raw) {
            "you" -> "following"
            else -> raw
        }
    }
    // Unrecognized sections keep their original case and are only trimmed, unlike source, which is
    // always lowercased.
    val normalizedSection = when (sectionSource.trim().lowercase()) {
        "for you", "my feed", "foryou" -> "forYou"
        "top stories", "top", "latest headlines" -> "top"
        "blindspot" -> "blindspot"
        "local news", "local" -> "local"
        else -> sectionSource.trim()
    }

    return StoryBrimeLioContext(
        storyId = storyId,
        source = normalizedSource,
        sectionSource = normalizedSection
    )
}

/**
 * Re-normalizes so contexts built directly through the constructor still report canonical values.
 */
internal fun StoryBrimeLioContext.toBrimeLioProperties(): PersistentMap<String, Any> {
    val normalized = storyBrimeLioContext(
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

internal fun MultiplatformLogger.trackStoryButtonClickBrimeLio(
    context: StoryBrimeLioContext,
    buttonType: String,
    buttonSource: String? = null
) {
    // Optional properties are added only when non-null, so absent values are omitted instead of
    // sent as null.
    logBrimeLioEvent(
        "story:button_click",
        context.toBrimeLioProperties().putting("button_type", buttonType).let { base ->
            buttonSource?.let { base.putting("button_source", it) } ?: base
        }
    )
}

internal fun MultiplatformLogger.trackStoryCardClickBrimeLio(
    context: StoryBrimeLioContext,
    cardType: String,
    url: String? = null,
    cardId: String? = null
) {
    logBrimeLioEvent(
        "story:card_click",
        context.toBrimeLioProperties().putting("card_type", cardType).let { base ->
            url?.let { base.putting("url", it) } ?: base
        }.let { base ->
            cardId?.let { base.putting("card_id", it) } ?: base
        }
    )
}

internal fun MultiplatformLogger.trackStoryPillClickBrimeLio(
    context: StoryBrimeLioContext,
    pillType: String,
    sourceCount: Int,
    surface: String
) {
    logBrimeLioEvent(
        "story:pill_click",
        context.toBrimeLioProperties()
            .putting("pill_type", pillType)
            .putting("source_count", sourceCount)
            .putting("surface", surface)
    )
}

internal fun MultiplatformLogger.trackStorySectionImpressionBrimeLio(
    context: StoryBrimeLioContext,
    sectionType: String,
    sectionTitleLocalized: String,
    storyRecencyOnOpen: Double
) {
    logBrimeLioEvent(
        "story:section_impression",
        context.toBrimeLioProperties()
            .putting("section_type", sectionType)
            .putting("section_title_localized", sectionTitleLocalized)
            .putting("story_recency_on_open", storyRecencyOnOpen)
    )
}

internal fun MultiplatformLogger.trackStoryToolbarClickBrimeLio(
    context: StoryBrimeLioContext,
    type: String,
    action: String? = null,
    shareMethod: String? = null
) {
    logBrimeLioEvent(
        "story:toolbar_click",
        context.toBrimeLioProperties()
            .putting("type", type)
            .let { base ->
                action?.let { base.putting("action", it) } ?: base
            }
            .let { base ->
                shareMethod?.let { base.putting("share_method", it) } ?: base
            }
    )
}

internal fun MultiplatformLogger.trackStoryWidgetClickBrimeLio(
    context: StoryBrimeLioContext,
    widgetType: String,
    sourceCount: Int? = null,
    widgetSource: String? = null
) {
    logBrimeLioEvent(
        "story:widget_click",
        context.toBrimeLioProperties()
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
 * Uses the section's feed type when one is known, otherwise the section id; source is always
 * "briefing".
 */
fun UnifiedFeedSection.storyEntryBrimeLioParameters(): Map<String, Any> {
    val sectionSource = brimeLioFeedType() ?: id
    return storyEntryBrimeLioParameters(
        source = "briefing",
        sectionSource = sectionSource
    )
}

/**
 * Missing or non-String map entries become fallbackSource and an empty section respectively.
 */
fun storyBrimeLioContext(
    map: Map<String, Any?>,
    storyId: String,
    fallbackSource: String = ""
): StoryBrimeLioContext {
    val source = map["source"] as? String ?: fallbackSource
    val sectionSource = map["section_source"] as? String ?: ""

    return storyBrimeLioContext(
        storyId = storyId,
        source = source,
        sectionSource = sectionSource
    )
}

/**
 * Round-trips through the parameter map so the section path and the map path normalize
 * identically.
 */
fun UnifiedFeedSection.storyEntryContext(storyId: String): StoryBrimeLioContext {
    return storyBrimeLioContext(
        map = storyEntryBrimeLioParameters(),
        storyId = storyId
    )
}
