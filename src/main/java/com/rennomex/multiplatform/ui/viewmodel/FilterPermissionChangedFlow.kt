/*
 * Filters a permission-event flow lazily: each collect call subscribes to the upstream through a
 * coarse-location-only collector, so nothing runs until collection starts.
 */
package com.rennomex.multiplatform.ui.viewmodel

import com.rennomex.multiplatform.ui.permissions.PermissionChangedEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class FilterPermissionChangedFlow(
    private val upstream: Flow<PermissionChangedEvent>,
) : Flow<PermissionChangedEvent> {
    override suspend fun collect(collector: FlowCollector<PermissionChangedEvent>) {
        upstream.collect(PermissionChangedCollector(collector))
    }
}
