package com.rennomex.multiplatform.repository.dto

import kotlinx.serialization.Serializable

/**
 * One reviewer's bias rating of a publisher.
 */
@Serializable
data class PublisherBiasRatingDTO(
    val politicalBias: String,
    val referenceUrl: String,
    val reviewer: PublisherRatingReviewerDTO,
)
