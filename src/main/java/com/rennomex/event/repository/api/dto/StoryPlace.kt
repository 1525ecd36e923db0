/*
 * Gson-mapped location of a story: its display label and its interest id.
 */
package com.rennomex.event.repository.api.dto

import com.google.gson.annotations.SerializedName

data class StoryPlace(
    @SerializedName("label") val label: String,
    @SerializedName("interestId") val interestId: String
)
