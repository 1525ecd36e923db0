/*
 * Passes only DragInteraction.Start values on to the wrapped collector; every other value,
 * including null, is dropped without being emitted.
 */
package com.rennomex.multiplatform.ui.compose.screens

import androidx.compose.foundation.interaction.DragInteraction
import kotlinx.coroutines.flow.FlowCollector

class DragStartFilterCollector(private val downstream: FlowCollector<Any?>): FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        if (value is DragInteraction.Start) { downstream.emit(value) }
    }
}
