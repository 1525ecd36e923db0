/*
 * Describes one story decoded with kotlinx.serialization, keeping start as raw JSON of any shape.
 */
package com.rennomex.multiplatform.repository.dto

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * A missing place or coverMedia decodes to null or an empty list, and every other field is
 * required.
 */
@Serializable
data class StoryRoomStoryDTO(
    val id: String,
    val headline: String,
    val description: String,
    val place: StoryRoomPlaceDTO? = null,
    val start: JsonElement,
    val shareUrl: String,
    val coverMedia: List<StoryRoomCoverMediaDTO> = emptyList(),
    val totalSources: Double
)
