/*
 * Serializable token state whose defaults make missing fields decode as no address, enabled, and
 * no permission status.
 */
package com.dornetia.sdk.notifications

import kotlinx.serialization.Serializable

@Serializable
data class NotificationTokenState(
    val address: String? = null,
    val enabled: Boolean = true,
    val permissionStatus: NotificationPermissionStatus? = null
)
