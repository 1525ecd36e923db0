package com.rennomex.multiplatform.ui.permissions

import io.ktor.util.date.getTimeMillis

/**
 * An event data class that encapsulates the occurrence of a permission change, containing the
 * Permission value that changed, the new state of the Permission, and the time when the
 * permission changed.
 */
data class PermissionChangedEvent(
  val permission: Permission,
  val state: PermissionState,
  val time: Long = getTimeMillis(),
)
