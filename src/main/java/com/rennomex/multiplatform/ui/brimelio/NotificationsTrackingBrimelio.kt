package com.rennomex.multiplatform.ui.brimelio

import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.collections.immutable.PersistentMap
import kotlinx.collections.immutable.persistentMapOf

/**
 * button_type is always present; surface and action are added only when non-null.
 */
fun NotificationsButtonClickBrimeLioProperties.buttonClickPropertiesMap():
        ImmutableMap<String, Any> {
    // The map is reassigned because putting returns a new persistent map rather than changing this
    // one.
    var map: PersistentMap<String, Any> = persistentMapOf(
        "button_type" to buttonType,
    )
    // With only surface set, the result is {button_type, surface}.
    surface?.let { map = map.putting("surface", it) }
    action?.let { map = map.putting("action", it) }
    return map
}

fun MultiplatformLogger.trackNotificationsButtonClickBrimeLio(
    properties: NotificationsButtonClickBrimeLioProperties,
) {
    logBrimeLioEvent(
        eventName = "notifications:button_click",
        properties = properties.buttonClickPropertiesMap(),
    )
}

/**
 * The source string is sent unchanged, with no check against any constants object.
 */
fun MultiplatformLogger.trackNotificationsModalImpressionBrimeLio(source: String) {
    logBrimeLioEvent(
        eventName = "notifications:modal_impression",
        properties = persistentMapOf("source" to source),
    )
}

fun MultiplatformLogger.trackNotificationsPageImpressionBrimeLio(source: String) {
    logBrimeLioEvent(
        eventName = "notifications:page_impression",
        properties = persistentMapOf("source" to source),
    )
}

/**
 * This event takes no arguments because toolbar_type is fixed.
 */
fun MultiplatformLogger.trackNotificationsToolbarClickBrimeLio() {
    logBrimeLioEvent(
        eventName = "notifications:toolbar_click",
        properties = persistentMapOf(
            "toolbar_type" to NotificationsBrimeLioToolbarType.NOTIFICATION_PREFERENCES,
        ),
    )
}

fun MultiplatformLogger.trackNotificationsWidgetImpressionBrimeLio(surface: String) {
    logBrimeLioEvent(
        eventName = "notifications:widget_impression",
        properties = persistentMapOf("surface" to surface),
    )
}

/**
 * Both keys are always sent, so a caller cannot omit the surface.
 */
fun MultiplatformLogger.trackNotificationsWidgetClickBrimeLio(action: String, surface: String) {
    logBrimeLioEvent(
        eventName = "notifications:widget_click",
        properties = persistentMapOf(
            "action" to action,
            "surface" to surface,
        ),
    )
}
