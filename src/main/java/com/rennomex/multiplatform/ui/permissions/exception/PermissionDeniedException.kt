/*
 * Open denial error for a specific permission, and the base type for permanent denial.
 */
package com.rennomex.multiplatform.ui.permissions.exception

import com.rennomex.multiplatform.ui.permissions.Permission

open class PermissionDeniedException(
    permission: Permission,
    message: String? = null,
) : PermissionRequestException(permission, message)
