package com.rennomex.multiplatform.ui.compose.screens

import kotlinx.coroutines.flow.FlowCollector

/**
 * [kotlinx.coroutines.flow.FlowCollector] adapter for a [Boolean] flow that
 * invokes a side effect only when both the value is `true` and [enabled] is `true`.
 */
internal class BooleanFlowCollector(
    private val enabled: Boolean,
    private val onTrue: () -> Unit,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        // When enabled is false every emission is ignored; false values never trigger anything.
        if (value && enabled) onTrue()
    }
}
