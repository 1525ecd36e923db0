/*
 * Serializable timeline entry carrying only one StoryRoomCopyDTO, encoded under the copy key.
 */
package com.rennomex.multiplatform.repository.dto

import kotlinx.serialization.Serializable

@Serializable
data class StoryRoomTimelineItemDTO(
    val copy: StoryRoomCopyDTO
)
