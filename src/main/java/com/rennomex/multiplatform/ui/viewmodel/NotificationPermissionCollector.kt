/*
 * Wraps a downstream collector as a filter inside a flow's collection, passing on only
 * notification permission events.
 */
package com.rennomex.multiplatform.ui.viewmodel

import com.rennomex.multiplatform.ui.permissions.Permission
import com.rennomex.multiplatform.ui.permissions.PermissionChangedEvent
import kotlinx.coroutines.flow.FlowCollector

class NotificationPermissionCollector(
    private val collector: FlowCollector<PermissionChangedEvent>
) : FlowCollector<PermissionChangedEvent>
{

    override suspend fun emit(value: PermissionChangedEvent)
    {
        // All other permission events are dropped silently.
        if(value.permission == Permission.NOTIFICATIONS)
            collector.emit(value)
    }
}
