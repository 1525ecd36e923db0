/*
 * Sealed set of dialogs; the notification-permission dialog carries its primary action.
 */
package com.rennomex.multiplatform.ui.viewmodel

internal sealed class Last24Dialog {
  data class NotificationPermission(val primaryAction: Last24NotificationPermissionPrimaryAction) : Last24Dialog()
}
