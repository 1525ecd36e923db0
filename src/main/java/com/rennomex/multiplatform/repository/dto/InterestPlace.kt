/*
 * Serializable value pairing a string id with a list of PlaceInfo entries.
 */
package com.rennomex.multiplatform.repository.dto

import kotlinx.serialization.Serializable

/**
 * The kotlinx.serialization plugin generates this class's serializer at compile time.
 */
@Serializable
data class InterestPlace(
    val id: String,
    val place: List<PlaceInfo>,
)
