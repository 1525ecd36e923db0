package com.rennomex.multiplatform.repository.dto

import kotlinx.serialization.Serializable

/**
 * A carousel of interests on the discovery screen.
 */
@Serializable
data class DiscoveryCarouselDTO(
    val id: String,
    val name: String,
    val type: String,
    val interests: List<InterestDTO> = emptyList(),
)
