package com.rennomex.multiplatform.repository.dto

import kotlinx.serialization.Serializable

/**
 * A place of an interest or source, with its bounds when it has them.
 */
@Serializable
data class PlaceInfo(
    val id: String,
    val name: String,
    val type: String,
    val boundsNorth: Float? = null,
    val boundsSouth: Float? = null,
    val boundsEast: Float? = null,
    val boundsWest: Float? = null,
)
