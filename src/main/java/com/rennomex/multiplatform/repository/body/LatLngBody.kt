/*
 * Serializable coordinate pair whose SerialName annotations make its fields use the keys lat and
 * lon instead of the property names.
 */
package com.rennomex.multiplatform.repository.body

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class LatLngBody(
    @SerialName("lat")
    var latitude: Double,
    @SerialName("lon")
    var longitude: Double
)
