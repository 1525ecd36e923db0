/*
 * Carries one token registration and flattens it into a parameter map, adding the fixed channel
 * constant to its fields.
 */
package com.dornetia.sdk.notifications

data class NotificationTokenPayload(
    val address: String,
    val permissionStatus: NotificationPermissionStatus,
    val enabled: Boolean,
    val appVersion: String,
    val sdkVersion: String
) {
    fun getParameters(): Map<String, Any?> {
        return mapOf(
            "channel" to CHANNEL,
            "address" to address,
            "permissionStatus" to permissionStatus.name,
            "enabled" to enabled,
            "appVersion" to appVersion,
            "sdkVersion" to sdkVersion
        )
    }

    companion object {
        const val CHANNEL = "fcm"
    }
}
