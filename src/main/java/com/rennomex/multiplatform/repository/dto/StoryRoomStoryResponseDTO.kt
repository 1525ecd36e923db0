/*
 * Wraps the story payload under a top-level `data` key for kotlinx.serialization decoding.
 */
package com.rennomex.multiplatform.repository.dto

import kotlinx.serialization.Serializable

@Serializable
data class StoryRoomStoryResponseDTO(
    val data: StoryRoomStoryDataDTO,
)
