/*
 * Holds story room text as an optional heading over a list of body entries.
 */
package com.rennomex.multiplatform.repository.dto

import kotlinx.serialization.Serializable

/**
 * A missing heading decodes as null, but body has no default and must be present.
 */
@Serializable
data class StoryRoomCopyDTO(
    val heading: String? = null,
    val body: List<StoryRoomTextDTO>,
)
