package com.rennomex.multiplatform.repository.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The source part of an interest: its ratings, ownership and place.
 */
@Serializable
data class Source(
    @SerialName("id")
    val sourceId: String,
    val biasRatings: List<BiasRating>? = null,
    val place: List<PlaceInfo>? = null,
    val averageBias: String? = null,
    val originalBias: String? = null,
    @SerialName("yourBiasReview")
    val yourBias: String? = null,
    val factuality: String? = null,
    val factualityRatings: List<FactualityRating>? = null,
    val factualityDataAvailableButLocked: Boolean? = null,
    val website: String? = null,
    val paywall: String? = null,
    val ownership: List<Ownership>? = null,
    val ownershipDataAvailableButLocked: Boolean? = null,
)
