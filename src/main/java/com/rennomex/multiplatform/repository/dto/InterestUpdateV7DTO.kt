/*
 * Wraps one notification settings interest; in JSON its key is data, not interest.
 */
package com.rennomex.multiplatform.repository.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class InterestUpdateV7DTO(
    @SerialName("data")
    val interest: NotificationSettingsInterestV7DTO
)
