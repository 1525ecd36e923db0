/*
 * Carries a coordinate pair that Gson reads from the short JSON keys lat and lon.
 */
package com.rennomex.event.repository.api.dto

import com.google.gson.annotations.SerializedName

data class EventLocation(
    @SerializedName("lat") var latitude: Double,
    @SerializedName("lon") var longitude: Double,
)
