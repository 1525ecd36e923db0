/*
 * Describes a serializable map region as its four edge coordinates plus a zoom level.
 */
package com.rennomex.multiplatform.repository.map

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The edge fields use the JSON keys north, south, east and west, while zoom keeps its own name.
 */
@Serializable
data class MapBounds(
    @SerialName("north") var boundsNorth: Double,
    @SerialName("south") var boundsSouth: Double,
    @SerialName("east") var boundsEast: Double,
    @SerialName("west") var boundsWest: Double,
    var zoom: Int
)
