/*
 * Collects permission-change events from a flow and passes each event's state to the model's
 * handlePermissionState. Each emission suspends until that call returns, so events are handled one
 * at a time, in order.
 */
package com.rennomex.multiplatform.ui.viewmodel

import com.rennomex.multiplatform.ui.permissions.PermissionChangedEvent

import kotlinx.coroutines.flow.FlowCollector

internal class PermissionChangeCollector(private val model: Last24ViewModel) : FlowCollector<PermissionChangedEvent> {
    override suspend fun emit(value: PermissionChangedEvent) {
        onPermissionChanged(value)
    }

    private suspend fun onPermissionChanged(event: PermissionChangedEvent) {
        model.handlePermissionState(event.state)
    }
}
