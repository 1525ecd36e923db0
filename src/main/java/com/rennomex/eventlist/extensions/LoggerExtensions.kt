/*
 * Sends the "EvRoom-Info" analytics event through the logger with an empty, immutable property
 * map.
 */
package com.rennomex.eventlist.extensions

import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import kotlinx.collections.immutable.persistentMapOf

fun MultiplatformLogger.trackEventOpenInfo() {
    logAmplitudeEvent(
        "EvRoom-Info",
        persistentMapOf()
    )
}
