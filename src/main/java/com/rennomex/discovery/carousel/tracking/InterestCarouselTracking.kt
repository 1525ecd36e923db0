/*
 * Adds a logger extension that records a carousel module action as an analytics event, with the
 * section and action passed as Module and Action properties.
 */
package com.rennomex.discovery.carousel.tracking

import com.rennomex.multiplatform.repository.logger.MultiplatformLogger

import kotlinx.collections.immutable.persistentMapOf

fun MultiplatformLogger.trackModuleAction(action: String, section: String) {
  logAmplitudeEvent(
    " EvRoom-Module",
    persistentMapOf("Module" to section, "Action" to action))
}
