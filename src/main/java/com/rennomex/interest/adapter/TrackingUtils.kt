/*
 * Logs an Amplitude event named Interest-Info, with the given action and item as its two
 * properties.
 */
package com.rennomex.interest.adapter

import com.rennomex.multiplatform.repository.logger.MultiplatformLogger

import kotlinx.collections.immutable.persistentMapOf

fun MultiplatformLogger.trackInterestInfo(action: String, item: String) {
    logAmplitudeEvent(
        name = "Interest-Info",
        properties = persistentMapOf(
            "Action" to action,
            "Item" to item,
        )
    )
}
