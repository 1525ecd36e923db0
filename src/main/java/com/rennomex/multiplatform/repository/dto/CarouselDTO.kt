/*
 * Carries a carousel identifier, and decoding fails unless the required carouselId key is present.
 */
package com.rennomex.multiplatform.repository.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CarouselDTO(
    @SerialName("carouselId")
    val carouselId: String,
)
