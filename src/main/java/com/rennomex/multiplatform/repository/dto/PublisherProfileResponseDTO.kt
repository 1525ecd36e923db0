/*
 * Wrapper for a response whose profile object sits under the JSON key "data", exposed as
 * publisher.
 */
package com.rennomex.multiplatform.repository.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class PublisherProfileResponseDTO(
    @SerialName("data")
    val publisher: PublisherProfileDTO,
)
