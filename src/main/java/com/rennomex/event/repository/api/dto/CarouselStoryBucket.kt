/*
 * Holds one labelled story bucket parsed from JSON by Gson, with each @SerializedName key mapping
 * a JSON field onto a property.
 */
package com.rennomex.event.repository.api.dto

import com.google.gson.annotations.SerializedName

/**
 * Only label is non-nullable; the JSON key sampleSourceIcons fills sourcesIcons, and id and
 * percent are var so they can be reassigned after parsing.
 */
data class CarouselStoryBucket(
    @SerializedName("label") val label: String,
    @SerializedName("sourceCount") val sourceCount: Int?,
    @SerializedName("labelIcon") val labelIcon: String?,
    @SerializedName("id") var id: String?,
    @SerializedName("percent") var percent: Int?,
    @SerializedName("sampleSourceIcons") val sourcesIcons: List<String>?,
    @SerializedName("sourceRef") val sourceRef: StorySourceReference?,
)
