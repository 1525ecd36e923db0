/*
 * Serializable pair linking a notification id to its alert id.
 */
package com.rennomex.multiplatform.ui.core

import kotlinx.serialization.Serializable

@Serializable
data class NotificationProperties(
    val notificationId: Int,
    val alertId: String
)
