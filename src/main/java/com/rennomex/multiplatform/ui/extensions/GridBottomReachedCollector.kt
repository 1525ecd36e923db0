/*
 * Receives at-bottom flags from the grid's snapshot flow and calls the current callback only when
 * the flag is true and the current enabled value is on.
 */
package com.rennomex.multiplatform.ui.extensions

import androidx.compose.runtime.State

import kotlinx.coroutines.flow.FlowCollector

internal class GridBottomReachedCollector(
    private val enabled: State<Boolean>,
    private val onReached: State<() -> Unit>,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        handleBottomSignal(value)
    }

    suspend fun handleBottomSignal(atBottom: Boolean) {
        if (atBottom && enabled.value) {
            onReached.value()
        }
    }
}
