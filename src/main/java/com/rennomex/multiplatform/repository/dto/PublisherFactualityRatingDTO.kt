package com.rennomex.multiplatform.repository.dto

import kotlinx.serialization.Serializable

/**
 * One reviewer's factuality rating of a publisher.
 */
@Serializable
data class PublisherFactualityRatingDTO(
    val normalizedScore: String,
    val referenceUrl: String,
    val reviewer: PublisherRatingReviewerDTO,
)
