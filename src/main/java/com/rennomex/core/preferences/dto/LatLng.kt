/*
 * Coordinate pair that Gson reads and writes as lat and lon.
 */
package com.rennomex.core.preferences.dto

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class LatLng(
    @SerializedName("lat") var latitude: Double,
    @SerializedName("lon") var longitude: Double) : Serializable
