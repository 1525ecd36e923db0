package com.rennomex.multiplatform.repository.body

import kotlinx.serialization.Serializable

/**
 * The user's current position and, when known, its country.
 */
@Serializable
data class GeoUpdateBody(
    val location: LatLngBody,
    val country: String? = null
)
