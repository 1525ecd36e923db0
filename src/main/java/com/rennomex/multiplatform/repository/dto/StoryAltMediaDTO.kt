/*
 * Carries one serializable media entry with its links, a mention timestamp and a nested creator.
 */
package com.rennomex.multiplatform.repository.dto

import kotlinx.serialization.Serializable

/**
 * Only date and place may be left out of the input; every other field is required.
 */
@Serializable
data class StoryAltMediaDTO(
    val id: String,
    val itemType: String,
    val name: String,
    val dek: String,
    val date: String? = null,
    val fullMediaLink: String,
    val mentionTimestamp: Int,
    val timestampLink: String,
    val place: String? = null,
    val creator: CreatorDTO
)
