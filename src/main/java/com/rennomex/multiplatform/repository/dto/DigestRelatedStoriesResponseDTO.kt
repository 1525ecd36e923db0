/*
 * Outermost related-stories response; its data field has no default, so input must include it.
 */
package com.rennomex.multiplatform.repository.dto

import kotlinx.serialization.Serializable

@Serializable
data class DigestRelatedStoriesResponseDTO(
    val data: DigestRelatedStoriesDataDTO
)
