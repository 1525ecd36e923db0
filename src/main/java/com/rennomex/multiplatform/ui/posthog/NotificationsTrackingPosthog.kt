/*
 * Extension functions on MultiplatformLogger that turn notifications screen interactions into
 * named PostHog events. Each one hands logPostHogEvent a "notifications:" event name and a small
 * immutable property map. Only the button click takes a properties object, which
 * buttonClickPropertiesMap flattens; the other calls take plain strings, or no arguments for the
 * toolbar click.
 */
package com.rennomex.multiplatform.ui.posthog

import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.collections.immutable.PersistentMap
import kotlinx.collections.immutable.persistentMapOf

/**
 * Starts from button_type alone and adds surface and action only when set, so a null never appears
 * as a value. For example, DISMISS with surface "digest" and no action gives {button_type=dismiss,
 * surface=digest}.
 */
fun NotificationsButtonClickPostHogProperties.buttonClickPropertiesMap():
        ImmutableMap<String, Any> {
    var map: PersistentMap<String, Any> = persistentMapOf(
        "button_type" to buttonType,
    )
    surface?.let { map = map.putting("surface", it) }
    action?.let { map = map.putting("action", it) }
    return map
}

fun MultiplatformLogger.trackNotificationsButtonClickPostHog(
    properties: NotificationsButtonClickPostHogProperties,
) {
    logPostHogEvent(
        eventName = "notifications:button_click",
        properties = properties.buttonClickPropertiesMap(),
    )
}

fun MultiplatformLogger.trackNotificationsModalImpressionPostHog(source: String) {
    logPostHogEvent(
        eventName = "notifications:modal_impression",
        properties = persistentMapOf("source" to source),
    )
}

fun MultiplatformLogger.trackNotificationsPageImpressionPostHog(source: String) {
    logPostHogEvent(
        eventName = "notifications:page_impression",
        properties = persistentMapOf("source" to source),
    )
}

fun MultiplatformLogger.trackNotificationsToolbarClickPostHog() {
    logPostHogEvent(
        eventName = "notifications:toolbar_click",
        properties = persistentMapOf(
            "toolbar_type" to NotificationsPostHogToolbarType.NOTIFICATION_PREFERENCES,
        ),
    )
}

fun MultiplatformLogger.trackNotificationsWidgetImpressionPostHog(surface: String) {
    logPostHogEvent(
        eventName = "notifications:widget_impression",
        properties = persistentMapOf("surface" to surface),
    )
}

fun MultiplatformLogger.trackNotificationsWidgetClickPostHog(action: String, surface: String) {
    logPostHogEvent(
        eventName = "notifications:widget_click",
        properties = persistentMapOf(
            "action" to action,
            "surface" to surface,
        ),
    )
}
