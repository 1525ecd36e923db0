/*
 * Primary action of the permission dialog: request the permission or open settings.
 */
package com.rennomex.multiplatform.ui.viewmodel

enum class Last24NotificationPermissionPrimaryAction {
  REQUEST_PERMISSION,
  OPEN_SETTINGS,
}
