package com.rennomex.multiplatform.repository.dto

import kotlinx.serialization.Serializable

/**
 * One reviewer's bias rating of a source.
 */
@Serializable
data class BiasRating(
    val politicalBias: String,
    val referenceUrl: String,
    val reviewer: Reviewer,
)
