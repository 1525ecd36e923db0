/*
 * Gives MultiplatformLogger one extension per interaction event, each pairing a fixed event name
 * such as "explore:card_click" with a property map and handing both to logPostHogEvent. The maps
 * come from the toPostHogProperties converters further down, one per property class, which write
 * each field under a snake_case key. Required fields are always written. Nullable fields on the
 * authentication, feed card and overflow menu classes are added only when present, so a missing
 * value leaves its key out rather than sending null. Callers build a properties object and call
 * the matching track function; no state is kept between calls.
 */
package com.rennomex.multiplatform.ui.posthog

import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.collections.immutable.persistentMapOf

/**
 * Reports a tab bar switch as the from_tab and to_tab keys.
 */
public fun MultiplatformLogger.trackNavigationTabBarClickPostHog(
    properties: NavigationTabBarClickPostHogProperties,
) {
    logPostHogEvent("navigation:tab_bar_click", properties.toPostHogProperties())
}

public fun MultiplatformLogger.trackExploreButtonClickPostHog(
    properties: ExploreButtonClickPostHogProperties,
) {
    logPostHogEvent("explore:button_click", properties.toPostHogProperties())
}

/**
 * The logged map may hold only button_type; see its converter below for when source and method
 * appear.
 */
public fun MultiplatformLogger.trackAuthenticationButtonClickPostHog(
    properties: AuthenticationButtonClickPostHogProperties,
) {
    logPostHogEvent("authentication:button_click", properties.toPostHogProperties())
}

/**
 * Takes no input: the event always carries button_type "authentication" and surface
 * "account_settings", and these two values are what mark a sign-out tap within
 * settings:button_click.
 */
public fun MultiplatformLogger.trackSettingsSignOutClickPostHog() {
    logPostHogEvent(
        "settings:button_click",
        persistentMapOf(
            "button_type" to "authentication",
            "surface" to "account_settings",
        ),
    )
}

public fun MultiplatformLogger.trackBriefingPageImpressionPostHog(
    properties: BriefingPageImpressionPostHogProperties,
) {
    logPostHogEvent("briefing:page_impression", properties.toPostHogProperties())
}

public fun MultiplatformLogger.trackAuthenticationPageImpressionPostHog(
    properties: AuthenticationPageImpressionPostHogProperties,
) {
    logPostHogEvent(
        "authentication:page_impression",
        properties.toPostHogProperties(),
    )
}

/**
 * Sends an empty property map, so the event name alone marks the impression.
 */
public fun MultiplatformLogger.trackExplorePageImpressionPostHog() {
    logPostHogEvent("explore:page_impression", persistentMapOf())
}

/**
 * Impression and click share ExploreCollectionCardPostHogProperties and its converter, so both
 * events carry the same seven keys.
 */
public fun MultiplatformLogger.trackExploreCardImpressionPostHog(
    properties: ExploreCollectionCardPostHogProperties,
) {
    logPostHogEvent("explore:card_impression", properties.toPostHogProperties())
}

public fun MultiplatformLogger.trackExploreCardClickPostHog(
    properties: ExploreCollectionCardPostHogProperties,
) {
    logPostHogEvent("explore:card_click", properties.toPostHogProperties())
}

public fun MultiplatformLogger.trackExploreItemClickPostHog(
    properties: ExploreItemClickPostHogProperties,
) {
    logPostHogEvent("explore:item_click", properties.toPostHogProperties())
}

public fun MultiplatformLogger.trackExploreToolbarClickPostHog(
    properties: ExploreToolbarClickPostHogProperties,
) {
    logPostHogEvent("explore:toolbar_click", properties.toPostHogProperties())
}

public fun MultiplatformLogger.trackFollowingPageImpressionPostHog(
    properties: FollowingPageImpressionPostHogProperties,
) {
    logPostHogEvent("following:page_impression", properties.toPostHogProperties())
}

public fun MultiplatformLogger.trackFeedCardClickPostHog(
    properties: FeedCardClickPostHogProperties,
) {
    logPostHogEvent("feed:card_click", properties.toPostHogProperties())
}

/** Builds the overflow-menu click properties from the given values and logs them. */
public fun MultiplatformLogger.trackFeedOverflowMenuActionPostHog(
    storyId: String,
    surface: String,
    overflowMenuType: String,
) {
    // storyId is a non-null String here, so events logged through this path always include
    // story_id.
    trackFeedOverflowMenuClickPostHog(
        FeedOverflowMenuClickPostHogProperties(
            storyId = storyId,
            surface = surface,
            overflowMenuType = overflowMenuType,
        ),
    )
}

/** Logs `feed:overflow_menu_click`. */
public fun MultiplatformLogger.trackFeedOverflowMenuClickPostHog(
    properties: FeedOverflowMenuClickPostHogProperties,
) {
    logPostHogEvent("feed:overflow_menu_click", properties.toPostHogProperties())
}

/** Logs `feed:pill_click`. */
public fun MultiplatformLogger.trackFeedPillClickPostHog(properties: FeedPillClickPostHogProperties) {
    logPostHogEvent("feed:pill_click", properties.toPostHogProperties())
}

/**
 * Maps an interest type to the PostHog `feed_type`; `"source"` is reported as `publisher`, anything else
 * passes through unchanged.
 */
public fun explorePostHogFeedType(interestType: String): String = when (interestType) {
    "source" -> "publisher"
    else -> interestType
}

/**
 * All eight keys are written unconditionally; position keeps its Int value rather than being
 * turned into text.
 */
public fun ExploreItemClickPostHogProperties.toPostHogProperties(): ImmutableMap<String, Any?> =
    persistentMapOf(
        "item_type" to itemType,
        "item_id" to itemId,
        "position" to position,
        "source" to source,
        "surface" to surface,
        "feed_family" to feedFamily,
        "feed_type" to feedType,
        "feed_id" to feedId,
    )

public fun NavigationTabBarClickPostHogProperties.toPostHogProperties(): ImmutableMap<String, Any?> =
    persistentMapOf(
        "from_tab" to fromTab,
        "to_tab" to toTab,
    )

public fun ExploreButtonClickPostHogProperties.toPostHogProperties(): ImmutableMap<String, Any?> =
    persistentMapOf(
        "button_type" to buttonType,
        "feed_family" to feedFamily,
        "feed_type" to feedType,
        "feed_id" to feedId,
        "surface" to surface,
    )

/**
 * Starts from button_type alone and adds source and method only when non-null; for example
 * buttonType "login" with method "google" and no source gives {button_type=login, method=google}.
 */
public fun AuthenticationButtonClickPostHogProperties.toPostHogProperties(): ImmutableMap<String, Any?> {
    var properties = persistentMapOf<String, Any?>("button_type" to buttonType)
    // The result of each putting call is reassigned, so the returned map is the one holding the
    // added key.
    source?.let { properties = properties.putting("source", it) }
    method?.let { properties = properties.putting("method", it) }
    return properties
}

public fun BriefingPageImpressionPostHogProperties.toPostHogProperties(): ImmutableMap<String, Any?> =
    persistentMapOf(
        "feed_type" to feedType,
        "feed_family" to feedFamily,
        "feed_id" to feedId,
    )

public fun FollowingPageImpressionPostHogProperties.toPostHogProperties(): ImmutableMap<String, Any?> =
    persistentMapOf(
        "followed_count" to followedCount,
        "source" to source,
    )

/**
 * pageType defaults to "landing" when the properties object is built without it.
 */
public fun AuthenticationPageImpressionPostHogProperties.toPostHogProperties(): ImmutableMap<String, Any?> =
    persistentMapOf("page_type" to pageType)

public fun ExploreToolbarClickPostHogProperties.toPostHogProperties(): ImmutableMap<String, Any?> =
    persistentMapOf(
        "type" to type,
        "surface" to surface,
    )

public fun ExploreCollectionCardPostHogProperties.toPostHogProperties(): ImmutableMap<String, Any?> =
    persistentMapOf(
        "card_type" to cardType,
        "card_id" to cardId,
        "surface" to surface,
        "source" to source,
        "feed_family" to feedFamily,
        "feed_type" to feedType,
        "feed_id" to feedId,
    )

/**
 * card_type, position, feed_type and surface are put whatever their values; story_id, entity_id
 * and source appear only when non-null, so a null storyId with entityId "e1" and no source yields
 * five keys ending in entity_id.
 */
public fun FeedCardClickPostHogProperties.toPostHogProperties(): ImmutableMap<String, Any?> {
    var propMap = persistentMapOf<String, Any?>()
    propMap = propMap.putting("card_type", cardType)
    propMap = propMap.putting("position", position)
    propMap = propMap.putting("feed_type", feedType)
    propMap = propMap.putting("surface", surface)
    this.storyId?.let { sid ->
        propMap = propMap.putting("story_id", sid)
    }
    this.entityId?.let { eid ->
        propMap = propMap.putting("entity_id", eid)
    }
    this.source?.let { src ->
        propMap = propMap.putting("source", src)
    }
    return propMap
}

/**
 * surface and overflow_menu_type are always present; story_id is added only for a non-null
 * storyId.
 */
public fun FeedOverflowMenuClickPostHogProperties.toPostHogProperties(): ImmutableMap<String, Any?> {
    var propMap = persistentMapOf<String, Any?>(
        "surface" to surface,
        "overflow_menu_type" to overflowMenuType,
    )
    this.storyId?.let { sid ->
        propMap = propMap.putting("story_id", sid)
    }
    return propMap
}

/**
 * Four unconditional keys; label_localized carries labelLocalized exactly as given.
 */
public fun FeedPillClickPostHogProperties.toPostHogProperties(): ImmutableMap<String, Any?> =
    persistentMapOf(
        "feed_type" to feedType,
        "surface" to surface,
        "pill_type" to pillType,
        "label_localized" to labelLocalized,
    )
