/*
 * Wraps a permission event flow so that its collectors receive only notification permission
 * events.
 */
package com.rennomex.multiplatform.ui.viewmodel

import com.rennomex.multiplatform.ui.permissions.PermissionChangedEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PermissionChangesFilterFlow(private val flow: Flow<PermissionChangedEvent>) : Flow<PermissionChangedEvent> {
    override suspend fun collect(collector: FlowCollector<PermissionChangedEvent>) {
        // Each collect call collects the upstream flow anew through a fresh filtering collector.
        flow.collect(PermissionChangesFilterCollector(collector))
    }
}
