/*
 * Root runtime exception for all permission errors, with an optional message.
 */
package com.rennomex.multiplatform.ui.permissions.exception

open class PermissionException(message: String? = null) : RuntimeException(message)
