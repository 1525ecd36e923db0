/*
 * Outer envelope whose required data field wraps the sections holder; it has no default, so
 * decoding fails without it.
 */
package com.rennomex.multiplatform.repository.dto

import kotlinx.serialization.Serializable

@Serializable
data class StoryRoomRelatedStoriesResponseDTO(
    val data: StoryRoomRelatedStoriesDataDTO,
)
