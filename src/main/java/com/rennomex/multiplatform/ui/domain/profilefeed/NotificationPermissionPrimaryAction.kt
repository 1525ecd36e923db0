/*
 * Lists the two things the notification permission dialog's primary button can do.
 */
package com.rennomex.multiplatform.ui.domain.profilefeed

enum class NotificationPermissionPrimaryAction {
    REQUEST_PERMISSION,
    OPEN_SETTINGS,
}
