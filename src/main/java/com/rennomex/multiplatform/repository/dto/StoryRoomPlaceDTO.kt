/*
 * Serializable place entry pairing an interest identifier with its label text.
 */
package com.rennomex.multiplatform.repository.dto

import kotlinx.serialization.Serializable

@Serializable
data class StoryRoomPlaceDTO(
    val interestId: String,
    val label: String,
)
