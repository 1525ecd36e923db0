/*
 * Immutable story record: place and start may be null, and coverMedia may hold any number of
 * items.
 */
package com.rennomex.multiplatform.repository.storyroom

data class StoryRoomStory(
    val id: String,
    val headline: String,
    val description: String,
    val place: StoryRoomPlace?,
    val start: String?,
    val shareUrl: String,
    val coverMedia: List<StoryRoomCoverMedia>,
    val totalSources: Double,
)
