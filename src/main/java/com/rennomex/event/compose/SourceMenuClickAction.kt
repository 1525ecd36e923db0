/*
 * Wraps the long-click handler as a no-argument function, so it can be handed to combinedClickable
 * and remembered as one object.
 */
package com.rennomex.event.compose

import com.rennomex.event.adapter.listener.EventActions
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger

import kotlinx.collections.immutable.toImmutableMap

import vc.ucic.domain.Source

/**
 * Long-click action for a story source: logs the event and opens the source menu.
 */
class SourceMenuClickAction(
    private val logger: MultiplatformLogger?,
    private val actions: EventActions?,
    private val source: Source,
) : Function0<Unit> {
    private fun onMoreClicked() {
        val map: MutableMap<String, String> = HashMap()

        map["Module"] = "FullCoverage"
        // Logging happens before the menu opens. A null logger or null actions skips only its own
        // step, and both calls carry Module set to FullCoverage.
        logger?.logAmplitudeEvent("EvRoom-More", map.toImmutableMap())
        actions?.openSourceMenu(source, mapOf("Module" to "FullCoverage"))
    }
    override fun invoke() {
        onMoreClicked()
    }
}
