/*
 * Gson-mapped perspective data: an optional primary string, a nested spectrum object and a list of
 * story sources, all nullable.
 */
package com.rennomex.event.repository.api.dto

import com.google.gson.annotations.SerializedName

data class PerspectiveDTO(
    @SerializedName("primary")
    val primary: String?,
    @SerializedName("acrossTheSpectrum")
    val acrossTheSpectrum: AcrossTheSpectrumDTO?,
    @SerializedName("acrossTheGlobe")
    val acrossTheGlobe: List<StorySourceDTO>?,
)
