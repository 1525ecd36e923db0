/*
 * Opens notification settings when push is already on; otherwise turns push on.
 */
package com.rennomex.multiplatform.ui.compose.profilefeed

fun handleProfileNotificationClick(
  pushEnabled: Boolean,
  togglePush: () -> Unit,
  openNotificationSettings: () -> Unit,
) {
  if (pushEnabled) {
    openNotificationSettings()
  } else {
    togglePush()
  }
}
