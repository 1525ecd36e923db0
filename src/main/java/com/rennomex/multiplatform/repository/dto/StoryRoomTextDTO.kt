package com.rennomex.multiplatform.repository.dto

import kotlinx.serialization.Serializable

/**
 * A text of the story room, with its formatted spans.
 */
@Serializable
data class StoryRoomTextDTO(
    val text: String,
    val iconType: String? = null,
    val formatting: List<StoryRoomTextFormattingDTO> = emptyList(),
)
