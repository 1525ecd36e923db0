/*
 * Serializable coordinate pair whose JSON keys are "lat" and "lon" rather than the property names.
 */
package com.rennomex.multiplatform.repository.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class EventLocation(
    @SerialName("lat")
    var latitude: Double,
    @SerialName("lon")
    var longitude: Double
)
