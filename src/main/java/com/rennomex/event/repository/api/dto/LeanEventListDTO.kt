/*
 * Wraps the "events" JSON array as a mutable list of LeanEventDTO.
 */
package com.rennomex.event.repository.api.dto

import com.google.gson.annotations.SerializedName

data class LeanEventListDTO(
    @SerializedName("events")
    val events: MutableList<LeanEventDTO>
    )
