/*
 * Holds permission state, notification frequency and the daily-digest flag, and derives an action
 * state from them. The defaults (UNKNOWN permission, null digest) yield LOADING.
 */
package com.rennomex.multiplatform.ui.viewmodel

import com.rennomex.multiplatform.ui.domain.NotificationFrequency
import com.rennomex.multiplatform.ui.permissions.PermissionState

data class Last24NotificationState(
  val permissionState: PermissionState = PermissionState.UNKNOWN,
  val notificationFrequency: NotificationFrequency = NotificationFrequency.ALL,
  val dailyDigestEnabled: Boolean? = null,
) {
  /**
   * Computed on every read, so a copy() with changed fields always reports a fresh value.
   */
  val actionState: Last24NotificationActionState
    get() =
      when {
        // If permission is still UNKNOWN or the digest flag is null, this falls to the LOADING
        // branch.
        permissionState != PermissionState.UNKNOWN && dailyDigestEnabled != null -> {
            if (
                isLast24NotificationEnabled(permissionState, notificationFrequency, dailyDigestEnabled)
            ) {
                Last24NotificationActionState.ENABLED
            } else {
                Last24NotificationActionState.DISABLED
            }
        }
        else -> Last24NotificationActionState.LOADING
      }
}
