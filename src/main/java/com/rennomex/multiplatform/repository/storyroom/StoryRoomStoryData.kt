/*
 * Pairs one story with its list of tags in a single value.
 */
package com.rennomex.multiplatform.repository.storyroom

data class StoryRoomStoryData(
    val tags: List<StoryRoomTag>,
    val story: StoryRoomStory,
)
