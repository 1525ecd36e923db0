/*
 * Top-level serializable response whose single data field carries the perspectives payload.
 */
package com.rennomex.multiplatform.repository.dto

import kotlinx.serialization.Serializable

@Serializable
data class StoryRoomPerspectivesResponseDTO(
    val data: StoryRoomPerspectivesDataDTO,
)
