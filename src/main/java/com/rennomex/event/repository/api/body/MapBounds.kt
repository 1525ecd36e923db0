/*
 * Gson-mapped map view with four Double edges named north, south, east and west, and an integer
 * zoom; the JSON keys drop the bounds prefix.
 */
package com.rennomex.event.repository.api.body

import com.google.gson.annotations.SerializedName

data class MapBounds(
    @SerializedName("north") val boundsNorth: Double,
    @SerializedName("south") val boundsSouth: Double,
    @SerializedName("east") val boundsEast: Double,
    @SerializedName("west") val boundsWest: Double,
    @SerializedName("zoom") val zoom: Int
)
