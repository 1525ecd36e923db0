/*
 * Collects drag-start interactions and, for each one, runs the current beforeClear callback,
 * clears focus through the FocusManager, then runs the current afterClear callback.
 */
package com.rennomex.multiplatform.ui.compose.screens

import androidx.compose.foundation.interaction.DragInteraction
import androidx.compose.runtime.State
import androidx.compose.ui.focus.FocusManager
import kotlinx.coroutines.flow.FlowCollector

class DragStartCollector(
    private val beforeClear: State<() -> Unit>,
    private val focusManager: FocusManager,
    private val afterClear: State<() -> Unit>
): FlowCollector<DragInteraction.Start> {

    override suspend fun emit(value: DragInteraction.Start) { onDragStart(value) }

    suspend fun onDragStart(start: DragInteraction.Start) {
        // Reading value on each event picks up whichever lambda the State holds at that moment.
        beforeClear.value.invoke()
        focusManager.clearFocus()
        afterClear.value.invoke()
    }
}
