/*
 * Describes a cover image parsed from JSON, with its size and attribution.
 */
package com.rennomex.event.repository.api.dto

import com.google.gson.annotations.SerializedName

/**
 * The JSON key nsfw is read into optInMedia; imageUrl is var, so it can be replaced after parsing.
 */
data class CoverMedia(
    @SerializedName("imageUrl") var imageUrl: String?,
    @SerializedName("nsfw") val optInMedia: Boolean?,
    @SerializedName("isPlaceholder") val isPlaceholder: Boolean?,
    @SerializedName("width") val width: Int?,
    @SerializedName("height") val height: Int?,
    @SerializedName("attributionData") val attribution: AttributionData?
)
