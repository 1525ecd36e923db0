/*
 * Pairs an interest id with a label as one immutable value.
 */
package com.rennomex.multiplatform.repository.storyroom

data class StoryRoomPlace(
    val interestId: String,
    val label: String,
)
