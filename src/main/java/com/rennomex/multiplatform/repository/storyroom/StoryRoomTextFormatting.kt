/*
 * Holds one styled text run with an optional link, color and interest id.
 */
package com.rennomex.multiplatform.repository.storyroom

data class StoryRoomTextFormatting(
    val text: String,
    val link: String?,
    val style: String,
    val color: String?,
    val interestId: String?
)
