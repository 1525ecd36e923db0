/*
 * Serializable container whose single property, items, holds a list of StoryRoomTimelineItemDTO
 * entries.
 */
package com.rennomex.multiplatform.repository.dto

import kotlinx.serialization.Serializable

@Serializable
data class StoryRoomTimelineDTO(
    val items: List<StoryRoomTimelineItemDTO>
)
