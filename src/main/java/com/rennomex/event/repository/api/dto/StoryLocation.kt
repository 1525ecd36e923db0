package com.rennomex.event.repository.api.dto

import com.google.gson.annotations.SerializedName

/**
 * DTO for coordinates representing the location of the story
 */
data class StoryLocation(
    @SerializedName("lat")
    var latitude: Double,
    @SerializedName("lon")
    var longitude: Double
)
