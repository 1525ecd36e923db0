/*
 * Gson-mapped trio of nullable StorySourceDTO entries keyed left, center and right, so any of them
 * may be null.
 */
package com.rennomex.event.repository.api.dto

import com.google.gson.annotations.SerializedName

data class AcrossTheSpectrumDTO(
    @SerializedName("left") val left: StorySourceDTO?,
    @SerializedName("center") val center: StorySourceDTO?,
    @SerializedName("right") val right: StorySourceDTO?
)
