/*
 * Exposes the source flow with only notification permission events. Each collection re-collects
 * the source through a filtering NotificationPermissionCollector.
 */
package com.rennomex.multiplatform.ui.viewmodel

import com.rennomex.multiplatform.ui.permissions.PermissionChangedEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class NotificationPermissionFlow(
    private val source: Flow<PermissionChangedEvent>
) : Flow<PermissionChangedEvent>
{

    override suspend fun collect(collector: FlowCollector<PermissionChangedEvent>)
    {
        source.collect(
            NotificationPermissionCollector(collector)
        )
    }
}
