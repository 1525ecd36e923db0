/*
 * Serializable with kotlinx.serialization: an id with its list of PlaceInfo entries.
 */
package com.rennomex.multiplatform.repository.dto

import kotlinx.serialization.Serializable

@Serializable
data class Place(
    val id: String,
    val place: List<PlaceInfo>
)
