/*
 * Serializable cover image for a story room, with its required attribution.
 */
package com.rennomex.multiplatform.repository.dto

import kotlinx.serialization.Serializable

/**
 * Omitted width or height decodes as null.
 */
@Serializable
data class StoryRoomCoverMediaDTO(
    val imageUrl: String,
    val isPlaceholder: Boolean,
    val width: Double? = null,
    val height: Double? = null,
    val attributionData: StoryRoomAttributionDTO,
)
