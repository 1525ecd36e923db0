/*
 * Pairs a requested permission with the callback that receives its result.
 */
package com.rennomex.multiplatform.ui.permissions

internal class RequestedPermissionDetails(
    val permission: Permission,
    val callback: (Result<Unit>) -> Unit,
)
