/*
 * Describes a cover image by URL, placeholder flag, optional width and height, and its required
 * attribution.
 */
package com.rennomex.multiplatform.repository.storyroom

data class StoryRoomCoverMedia(
    val imageUrl: String,
    val isPlaceholder: Boolean,
    val width: Double?,
    val height: Double?,
    val attribution: StoryRoomAttribution,
)
