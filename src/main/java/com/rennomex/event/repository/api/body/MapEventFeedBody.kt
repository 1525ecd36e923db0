/*
 * Gson-mapped body with nullable bounds and place; fallback is keyed placeParentFallback, and
 * manual is false unless the caller passes it.
 */
package com.rennomex.event.repository.api.body

import com.google.gson.annotations.SerializedName
import com.rennomex.core.preferences.items.Place

data class MapEventFeedBody(
    @SerializedName("mapBounds") val mapBounds: MapBounds?,
    @SerializedName("place") val place: Place?,
    @SerializedName("placeParentFallback") val fallback: Boolean,
    @SerializedName("manual") val manual: Boolean = false
)
