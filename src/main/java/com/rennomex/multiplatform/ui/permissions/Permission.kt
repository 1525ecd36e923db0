package com.rennomex.multiplatform.ui.permissions

/** Represent the permissions that the app may interact. */
enum class Permission {
  /**
   * Each entry must have a case in toPlatformPermission; the when there is exhaustive, so adding
   * an entry requires a new mapping.
   */
  FINE_LOCATION,
  COARSE_LOCATION,
  NOTIFICATIONS,
  READ_STORAGE,
  WRITE_STORAGE,
}
