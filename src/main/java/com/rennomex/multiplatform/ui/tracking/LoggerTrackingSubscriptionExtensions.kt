/*
 * Logs a subscription alert event whose section and screen are fixed, so only the action varies
 * between calls.
 */
package com.rennomex.multiplatform.ui.tracking

import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import kotlinx.collections.immutable.persistentMapOf
import kotlinx.collections.immutable.toImmutableMap

fun MultiplatformLogger.logStorySubscriptionAlert(action: String) {
    val params = persistentMapOf(
        Pair("Section", "EvRoom"),
        Pair("Screen", "Event"),
        Pair("Action", action)
    ).toImmutableMap()
    logAmplitudeEvent("SubscriptionAlert", params)
}
