/*
 * Serializable map viewport: four edge coordinates written under the JSON keys north, south, east
 * and west, plus an integer zoom.
 */
package com.rennomex.multiplatform.ui.domain.map

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class MapLocationBounds(
  @SerialName(value = "north") val boundsNorth: Double,
  @SerialName(value = "south") val boundsSouth: Double,
  @SerialName(value = "east") val boundsEast: Double,
  @SerialName(value = "west") val boundsWest: Double,
  val zoom: Int,
)
