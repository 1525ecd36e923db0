/*
 * Request error for a specific permission, raised when its request was cancelled.
 */
package com.rennomex.multiplatform.ui.permissions.exception

import com.rennomex.multiplatform.ui.permissions.Permission

class PermissionRequestCancelledException(
    permission: Permission,
    message: String? = null,
) : PermissionRequestException(permission, message)
