/*
 * Serializable breaking-event record whose fields can all be reassigned, except viewed.
 */
package com.rennomex.multiplatform.repository.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The JSON key "place" fills places; an omitted latestMedia or viewed defaults to null.
 */
@Serializable
data class BreakingEventDTO(
    var id: String,
    var title: String,
    var start: String,
    @SerialName("place")
    var places: List<SourcePlaceInfo>,
    var latestMedia: LatestMedia? = null,
    val viewed: Boolean? = null
)
