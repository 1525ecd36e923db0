/*
 * Related-section variant that carries a titled list of interest stories.
 */
package com.rennomex.multiplatform.repository.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("interestsStories")
data class StoryRoomInterestsStoriesSectionDTO(
    val interestsStories: StoryRoomInterestsStoriesDTO,
) : StoryRoomRelatedSectionDTO
