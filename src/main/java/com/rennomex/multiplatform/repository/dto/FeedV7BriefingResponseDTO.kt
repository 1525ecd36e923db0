/*
 * Serializable wrapper whose only field, data, holds the briefing payload.
 */
package com.rennomex.multiplatform.repository.dto

import kotlinx.serialization.Serializable

@Serializable
data class FeedV7BriefingResponseDTO(
    val data: FeedV7BriefingDataDTO,
)
