/*
 * Holds the list of related-story sections for serialization; decoding fails if the sections key
 * is missing, since it has no default.
 */
package com.rennomex.multiplatform.repository.dto

import kotlinx.serialization.Serializable

@Serializable
data class StoryRoomRelatedStoriesDataDTO(
    val sections: List<StoryRoomRelatedSectionDTO>,
)
