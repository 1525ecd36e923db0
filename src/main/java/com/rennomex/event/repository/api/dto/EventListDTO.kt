/*
 * Holds a list of events and optional dots from JSON, while the two unannotated fallback fields
 * are matched by their property names.
 */
package com.rennomex.event.repository.api.dto

import com.google.gson.annotations.SerializedName

data class EventListDTO(
    @SerializedName("events") val events: List<EventDTO>,
    @SerializedName("dots") val dots: List<DotDTO>?,
    val fallbackPlaceId: String?,
    val fallbackPlaceName: String?,
)
