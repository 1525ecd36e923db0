package com.rennomex.multiplatform.repository.dto

import kotlinx.serialization.Serializable

/**
 * A formatted span of a story room text.
 */
@Serializable
data class StoryRoomTextFormattingDTO(
    val text: String,
    val link: String? = null,
    val style: String,
    val color: String? = null,
    val interestId: String? = null,
)
