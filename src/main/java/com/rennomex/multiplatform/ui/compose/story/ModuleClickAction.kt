/*
 * A click handler that logs an "EvRoom-More" event tagged with Module FullCoverage when a logger
 * is present. It then hands the source and a matching one-entry map to the callback.
 */
package com.rennomex.multiplatform.ui.compose.story

import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.ui.domain.source.Source
import kotlinx.collections.immutable.toImmutableMap

class ModuleClickAction(
    private val logger: MultiplatformLogger?,
    private val function: (Source, Map<String, String>) -> Unit,
    private val source: Source,
) : () -> Unit {
    override fun invoke() {
        val map = hashMapOf<String, String>()
        map["Module"] = "FullCoverage"
        logger?.logAmplitudeEvent(
            "EvRoom-More",
            map.toImmutableMap(),
        )
        // The callback still runs when logger is null.
        function.invoke(
            source,
            mapOf("Module" to "FullCoverage"),
        )
    }
}
