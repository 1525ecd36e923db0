package com.rennomex.multiplatform.repository.dto

import kotlinx.serialization.Serializable

/**
 * One reviewer's factuality rating of a source; a rating without a reviewer is dropped.
 */
@Serializable
data class FactualityRating(
    val normalizedScore: String,
    val referenceUrl: String,
    val reviewer: Reviewer? = null,
)
