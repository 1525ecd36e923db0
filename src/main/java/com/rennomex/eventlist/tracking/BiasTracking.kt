/*
 * Extension functions on MultiplatformLogger that send named analytics events for the bias
 * carousel and one event-room action. Each one builds an immutable map of string properties and
 * passes it to logAmplitudeEvent.
 */
package com.rennomex.eventlist.tracking

import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import kotlinx.collections.immutable.persistentMapOf

fun MultiplatformLogger.logBiasCarouselNavigate(
    sourceName: String,
    manual: Boolean,
    type: String,
    style: String = ""
) {
    // Manual is sent as "true" or "false". Style is an empty string when the caller leaves it out,
    // so the key is always sent.
    logAmplitudeEvent(
        "BiasCarousel-Navigate", persistentMapOf(
            "Source" to sourceName,
            "Manual" to manual.toString(),
            "Type" to type,
            "Style" to style
        )
    )
}

fun MultiplatformLogger.trackBiasCarouselSelect(
    eventId: String,
    sourceName: String,
    section: String,
    type: String,
    card: String,
) {
    logAmplitudeEvent("BiasCarousel-Select", persistentMapOf(
        "Source" to sourceName,
        "EventId" to eventId,
        "Type" to type,
        "Section" to section,
        "Card" to card
    ))
}

fun MultiplatformLogger.trackBiasOpenMenu(type: String, section: String) {
    logAmplitudeEvent("BiasCarousel-Menu", persistentMapOf(
        "Type" to type,
        "Section" to section
    ))
}
fun MultiplatformLogger.trackEvRoomOpenMore(section: String){
    logAmplitudeEvent("EvRoom-More", persistentMapOf("Module" to section))
}
