/*
 * Serializable tag record whose icon and youFollow default to null when absent from decoded input.
 */
package com.rennomex.multiplatform.repository.dto

import kotlinx.serialization.Serializable

@Serializable
public data class StoryRoomTagDTO(
    val id: String,
    val name: String,
    val type: String,
    val icon: String? = null,
    val youFollow: Boolean? = null,
    val uri: String,
)
