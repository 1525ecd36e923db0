/*
 * Pairs an integer notification id with its string alert id, compared by value.
 */
package com.rennomex.core.preferences.items

data class NotificationProperties(
    val notificationId: Int,
    val alertId: String
)
