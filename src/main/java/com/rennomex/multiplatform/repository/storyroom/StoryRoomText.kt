/*
 * Text with an optional icon type and a list of formatting entries.
 */
package com.rennomex.multiplatform.repository.storyroom

data class StoryRoomText(
    val text: String,
    val iconType: String?,
    val formatting: List<StoryRoomTextFormatting>,
)
