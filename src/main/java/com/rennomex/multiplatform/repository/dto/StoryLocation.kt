/*
 * Carries a story's coordinates, serialized under the short keys lat and lon.
 */
package com.rennomex.multiplatform.repository.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public data class StoryLocation(
    @SerialName("lat")
    public var latitude: Double,
    @SerialName("lon")
    public var longitude: Double
)
