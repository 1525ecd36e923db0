/*
 * Outermost response shape, with the summary payload nested under "data".
 */
package com.rennomex.multiplatform.repository.dto

import kotlinx.serialization.Serializable

@Serializable
data class StoryRoomSummaryResponseDTO(
    val data: StoryRoomSummaryDataDTO
)
