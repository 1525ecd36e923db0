/*
 * Wraps the for-you page under a required data field for serialization.
 */
package com.rennomex.multiplatform.repository.dto

import kotlinx.serialization.Serializable

@Serializable
data class FeedV7ForYouResponseDTO(
    val data: FeedV7ForYouDataDTO,
)
