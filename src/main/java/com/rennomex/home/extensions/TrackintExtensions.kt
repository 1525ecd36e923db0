package com.rennomex.home.extensions

import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import kotlinx.collections.immutable.persistentMapOf

/**
 * Sends one Amplitude event whose properties are the screen, event id and action.
 */
fun MultiplatformLogger.trackBlindspotReport(eventId: String, screen: String, action: String) {
    logAmplitudeEvent("Browse-BlindspotFullReport", persistentMapOf(
        "Screen" to screen,
        "Id" to eventId,
        "Action" to action
    ))
}

/**
 * The blindspot side picked in the blindspot tab ("Center", "Left" or "Right"), as a top-bar
 * choice of that section.
 */
fun MultiplatformLogger.trackBlindspotFeed(feed: String) {
    logAmplitudeEvent("Browse-TopBar", persistentMapOf("Section" to "Blindspot", "Item" to feed))
}
