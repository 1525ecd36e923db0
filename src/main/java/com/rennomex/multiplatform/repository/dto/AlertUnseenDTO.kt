/*
 * Decodes the JSON key unseenAlertCount into count, the number of unseen alerts.
 */
package com.rennomex.multiplatform.repository.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AlertUnseenDTO (
        @SerialName(value = "unseenAlertCount") val count: Int
)
