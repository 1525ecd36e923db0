/*
 * Maps each Permission to the Android permission strings it needs, read from
 * AndroidPlatformPermissions at call time.
 */
package com.rennomex.multiplatform.ui.permissions

fun Permission.toPlatformPermission(): List<String> {
  return when (this) {
    Permission.FINE_LOCATION -> AndroidPlatformPermissions.fineLocation
    Permission.COARSE_LOCATION -> AndroidPlatformPermissions.coarseLocation
    // May yield an empty list below SDK 33.
    Permission.NOTIFICATIONS -> AndroidPlatformPermissions.notifications
    Permission.READ_STORAGE -> AndroidPlatformPermissions.storage
    Permission.WRITE_STORAGE -> AndroidPlatformPermissions.writeStorage
  }
}
