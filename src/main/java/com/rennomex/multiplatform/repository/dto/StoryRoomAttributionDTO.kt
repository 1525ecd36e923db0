/*
 * Serializable attribution for a story room, with a required icon and author name.
 */
package com.rennomex.multiplatform.repository.dto

import kotlinx.serialization.Serializable

/**
 * The URL, caption and title become null when their keys are absent from the JSON.
 */
@Serializable
data class StoryRoomAttributionDTO(
    val attributionIcon: String,
    val authorName: String,
    val attributionUrl: String? = null,
    val caption: String? = null,
    val title: String? = null,
)
