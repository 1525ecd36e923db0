/*
 * Forwards permission change events to a wrapped collector, but only those about the notifications
 * permission; every other event is dropped without reaching downstream.
 */
package com.rennomex.multiplatform.ui.viewmodel

import com.rennomex.multiplatform.ui.permissions.Permission
import com.rennomex.multiplatform.ui.permissions.PermissionChangedEvent
import kotlinx.coroutines.flow.FlowCollector

class PermissionChangesFilterCollector(private val collector: FlowCollector<PermissionChangedEvent>) : FlowCollector<PermissionChangedEvent> {
    override suspend fun emit(value: PermissionChangedEvent) {
        if(value.permission == Permission.NOTIFICATIONS){
            collector.emit(value)
        }
    }
}
