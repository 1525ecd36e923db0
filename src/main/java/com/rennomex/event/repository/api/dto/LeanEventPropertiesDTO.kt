/*
 * Holds per-event follow state, post count and interests; the JSON key commentCount is read into
 * postCount.
 */
package com.rennomex.event.repository.api.dto

import com.google.gson.annotations.SerializedName

data class LeanEventPropertiesDTO(
    @SerializedName("youFollow")
    val youFollow: Boolean,
    @SerializedName("commentCount")
    var postCount: Int = 0,
    @SerializedName("interests")
    val interests: List<EventInterest>,
)
