/*
 * Parses a response body whose single error field holds a StoryRoomErrorDTO.
 */
package com.rennomex.multiplatform.repository.dto

import kotlinx.serialization.Serializable

@Serializable
data class StoryRoomErrorResponseDTO(
    val error: StoryRoomErrorDTO,
)
