/*
 * Serializable interest carousel record; target is the only field that may be omitted when
 * decoding, defaulting to null.
 */
package com.rennomex.multiplatform.repository.dto

import kotlinx.serialization.Serializable

@Serializable
data class InterestCarouselDetailsDTO(
    val id: String,
    val name: String,
    val type: String,
    val target: String? = null,
    val interests: List<CarouselInterestDTO>
)
