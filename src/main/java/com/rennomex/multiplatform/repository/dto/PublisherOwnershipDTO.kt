/*
 * Decoded JSON ownership record for a publisher; id is a Double, so a JSON 42 reads as 42.0.
 */
package com.rennomex.multiplatform.repository.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PublisherOwnershipDTO(
    @SerialName("id")
    val id: Double,
    @SerialName("name")
    val name: String,
    @SerialName("ownership")
    val ownership: String,
)
