/*
 * Holds one decoded collection payload, with its follow state, share link, cover and both preview
 * and full story lists.
 */
package com.rennomex.multiplatform.repository.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The id, title, youFollow and shareURL keys have no defaults, so JSON missing any of them fails
 * to decode; every other absent key becomes null or an empty list.
 */
@Serializable
data class GroundCollectionDTO(
    val id: String,
    val title: String,
    val description: String? = null,
    val youFollow: Boolean,
    val followableStates: List<FollowableCollectionDTO> = emptyList(),
    @SerialName("shareURL")
    val shareUrl: String,
    val colors: List<String> = emptyList(),
    val coverImage: GroundCollectionImageDTO? = null,
    val type: String? = null,
    val cta: FeedV7CtaDTO? = null,
    val totalStories: Int? = null,
    val previewStories: List<GroundCollectionStoryDTO> = emptyList(),
    val stories: List<GroundCollectionFeedStoryDTO> = emptyList(),
)
