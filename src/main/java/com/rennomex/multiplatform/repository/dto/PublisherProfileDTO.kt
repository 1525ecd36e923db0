/*
 * Holds one publisher profile decoded with kotlinx.serialization, including follow state, bias and
 * factuality ratings, ownership and places. Optional keys fall back to null, false or an empty
 * list when absent.
 */
package com.rennomex.multiplatform.repository.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The JSON keys "youSubToPns" and "shareURL" fill enablePush and shareUrl. Decoding fails if the
 * JSON lacks id, title, youFollow, shareURL or type, because these fields have no defaults.
 */
@Serializable
data class PublisherProfileDTO(
    val id: String,
    val title: String,
    val description: String? = null,
    val totalStories: Int? = null,

    val youFollow: Boolean,

    val followableStates: List<FollowableEntityDTO> = emptyList(),
    @SerialName("youSubToPns")
    val enablePush: Boolean? = null,
    @SerialName("shareURL")
    val shareUrl: String,

    val iconUrl: String? = null,
    val summary: String? = null,
    val wikipedia: String? = null,
    val twitter: String? = null,

    val type: String,
    val publisherId: String? = null,

    val website: String? = null,
    val paywall: Boolean = false,
    val biasRatings: List<PublisherBiasRatingDTO> = emptyList(),
    val bias: String? = null,
    val averageBias: String? = null,
    val originalBias: String? = null,
    val yourBiasReview: String? = null,

    val factualityRatings: List<PublisherFactualityRatingDTO> = emptyList(),
    val factuality: String? = null,
    val averageFactuality: String? = null,
    val ownership: List<PublisherOwnershipDTO> = emptyList(),
    val place: List<PublisherProfilePlaceDTO> = emptyList(),
)
