/*
 * Wraps the nullable perspectives payload decoded from a response's data object.
 */
package com.rennomex.multiplatform.repository.dto

import kotlinx.serialization.Serializable

@Serializable
data class StoryRoomPerspectivesDataDTO(
    val perspectives: StoryPerspectivesDTO?,
)
