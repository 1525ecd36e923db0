/*
 * Wraps one StoryRoomSummaryDTO under a serializable "summary" key.
 */
package com.rennomex.multiplatform.repository.dto

import kotlinx.serialization.Serializable

@Serializable
data class StoryRoomSummaryDataDTO(
    val summary: StoryRoomSummaryDTO
)
