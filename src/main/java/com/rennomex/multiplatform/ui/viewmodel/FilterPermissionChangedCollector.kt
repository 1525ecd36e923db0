/*
 * Wraps a downstream collector and forwards only permission-change events for coarse location,
 * dropping every other event without emitting anything.
 */
package com.rennomex.multiplatform.ui.viewmodel

import com.rennomex.multiplatform.ui.permissions.Permission
import com.rennomex.multiplatform.ui.permissions.PermissionChangedEvent
import kotlinx.coroutines.flow.FlowCollector

internal class PermissionChangedCollector<T>(
    private val downstream: FlowCollector<T>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Each value is cast to a permission event before its permission is checked.
        val event = value as PermissionChangedEvent
        if (event.permission == Permission.COARSE_LOCATION) {
            downstream.emit(value)
        }
    }
}
