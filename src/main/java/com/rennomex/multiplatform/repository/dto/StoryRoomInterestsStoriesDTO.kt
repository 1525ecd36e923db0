/*
 * Holds a titled list of feed stories, both parsed by kotlinx.serialization.
 */
package com.rennomex.multiplatform.repository.dto

import kotlinx.serialization.Serializable

@Serializable
data class StoryRoomInterestsStoriesDTO(
    val title: StoryRoomTextDTO,
    val stories: List<GroundCollectionFeedStoryDTO>,
)
