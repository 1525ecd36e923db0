/*
 * Gson model of a breaking event, where the JSON key "place" fills places; latestMedia and viewed
 * may be null.
 */
package com.rennomex.event.repository.api.dto

import com.google.gson.annotations.SerializedName

data class BreakingEventDTO(
    @SerializedName("id")
    var id: String,
    @SerializedName("title")
    var title: String,
    @SerializedName("start")
    var start: String,
    @SerializedName("place")
    var places: List<SourcePlaceInfo>,
    @SerializedName("latestMedia")
    var latestMedia: LatestMedia? = null,
    @SerializedName("viewed")
    val viewed: Boolean? = null
)
