/*
 * Clears the selected id whenever a drag starts, by collecting a flow of Interaction values; all
 * other interaction kinds are ignored.
 */
package com.rennomex.multiplatform.ui.compose.screens

import androidx.compose.foundation.interaction.DragInteraction
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector

private class InteractionCollector<T>(
    private val selectedId: MutableState<String?>,
) : FlowCollector<Interaction> {
    override suspend fun emit(value: Interaction) {
        onInteraction(value)
    }

    private suspend fun onInteraction(interaction: Interaction) {
        // Only DragInteraction.Start matters here, so the selection drops as soon as dragging
        // begins.
        when (interaction) {
            is DragInteraction.Start -> selectedId.value = null
        }
    }
}
