/*
 * Declares one suspending operation for asking Android to grant a Permission.
 */
package com.rennomex.multiplatform.ui.permissions

interface AndroidPermissionRequester {
  suspend fun requestAndroidPermission(permission: Permission)
}
