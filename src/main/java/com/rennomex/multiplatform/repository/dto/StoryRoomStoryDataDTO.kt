/*
 * Pairs a decoded story with its list of tags, and both fields must be present when decoding.
 */
package com.rennomex.multiplatform.repository.dto

import kotlinx.serialization.Serializable

@Serializable
data class StoryRoomStoryDataDTO(
    val tags: List<StoryRoomTagDTO>,
    val story: StoryRoomStoryDTO
)
