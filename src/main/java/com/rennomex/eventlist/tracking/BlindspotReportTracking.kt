/*
 * Logs a blindspot full-report event, with the screen, event id and action as string properties,
 * through logAmplitudeEvent.
 */
package com.rennomex.eventlist.tracking

import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import kotlinx.collections.immutable.persistentMapOf

fun MultiplatformLogger.trackBlindspotReport(
    eventId: String,
    screen: String,
    action: String
){
    logAmplitudeEvent("Browse-BlindspotFullReport", persistentMapOf("Screen" to screen, "Id" to eventId, "Action" to action ))
}
