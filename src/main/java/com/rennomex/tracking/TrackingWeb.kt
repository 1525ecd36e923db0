/*
 * Adds a logger extension that records the "Blindspot-Open" Amplitude event, passing the entry
 * screen and the shared URL as its properties.
 */
package com.rennomex.tracking

import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import kotlinx.collections.immutable.persistentMapOf

fun MultiplatformLogger.trackShareWeb(
    url: String,
    screen: String,
){
    val event = "Blindspot-Open"
    val properties = persistentMapOf(
        "EntryPoint" to screen,
        "Url" to url,
    )
    logAmplitudeEvent(event,properties)
}
