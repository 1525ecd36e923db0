/*
 * Narrows a stream of permission-change events to those for notifications, so collectors react
 * only when that permission changes.
 */
package com.rennomex.multiplatform.ui.viewmodel

import com.rennomex.multiplatform.ui.permissions.Permission
import com.rennomex.multiplatform.ui.permissions.PermissionChangedEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter

internal fun Flow<PermissionChangedEvent>.filterNotificationPermission(): Flow<PermissionChangedEvent> {
    return filter { it.permission == Permission.NOTIFICATIONS }
}
