/*
 * Denial subtype for a permission; it is still caught as PermissionDeniedException.
 */
package com.rennomex.multiplatform.ui.permissions.exception

import com.rennomex.multiplatform.ui.permissions.Permission

class PermissionDeniedPermanentlyException(
    permission: Permission,
    message: String? = null,
) : PermissionDeniedException(permission, message)
