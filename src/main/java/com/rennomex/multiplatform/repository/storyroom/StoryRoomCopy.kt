/*
 * Pairs a heading that may be null with a list of body text entries.
 */
package com.rennomex.multiplatform.repository.storyroom

data class StoryRoomCopy(
    val heading: String?,
    val body: List<StoryRoomText>,
)
