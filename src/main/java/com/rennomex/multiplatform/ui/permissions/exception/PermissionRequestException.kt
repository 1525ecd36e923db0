/*
 * Base for errors tied to a specific Permission, which is exposed for handlers.
 */
package com.rennomex.multiplatform.ui.permissions.exception

import com.rennomex.multiplatform.ui.permissions.Permission

open class PermissionRequestException(
    open val permission: Permission,
    message: String? = null,
) : PermissionException(message)
