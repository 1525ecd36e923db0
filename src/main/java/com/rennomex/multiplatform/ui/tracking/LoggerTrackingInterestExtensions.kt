package com.rennomex.multiplatform.ui.tracking

import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import kotlinx.collections.immutable.persistentMapOf

/**
 * Interest events of the shared screens, with the event names and keys of the older app's
 * com.rennomex.tracking helpers: the screen goes under "View" for follow events and under
 * "EntryPoint" for opening an interest.
 */
fun MultiplatformLogger.followInterest(name: String, entryPoint: String) {
    logAmplitudeEvent("Interest-Follow", persistentMapOf("View" to entryPoint, "Interest" to name))
}

fun MultiplatformLogger.unfollowInterest(name: String, entryPoint: String) {
    logAmplitudeEvent("Interest-Unfollow", persistentMapOf("View" to entryPoint, "Interest" to name))
}

fun MultiplatformLogger.trackOpenInterest(name: String, source: String) {
    logAmplitudeEvent("Interest-Open", persistentMapOf("EntryPoint" to source, "Interest" to name))
}

/**
 * [status] is "On" or "Off".
 */
fun MultiplatformLogger.trackEnablePushInterest(name: String, screen: String, status: String) {
    logAmplitudeEvent(
        "Interest-Push",
        persistentMapOf("View" to screen, "Interest" to name, "Status" to status)
    )
}

fun MultiplatformLogger.trackPinInterest(name: String, screen: String) {
    logAmplitudeEvent("Interest-Pin", persistentMapOf("View" to screen, "Interest" to name))
}
