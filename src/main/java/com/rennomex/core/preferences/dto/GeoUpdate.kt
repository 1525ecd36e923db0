/*
 * Serializable location payload with Gson field names; country may be null.
 */
package com.rennomex.core.preferences.dto

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class GeoUpdate(
    @SerializedName("location") val location: LatLng,
    @SerializedName("country") val country: String?
) : Serializable
