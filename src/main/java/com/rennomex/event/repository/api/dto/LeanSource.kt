/*
 * Describes one source as decoded by Gson, with each property filled from the JSON key named in
 * its SerializedName annotation.
 */
package com.rennomex.event.repository.api.dto

import com.google.gson.annotations.SerializedName
import com.rennomex.multiplatform.repository.dto.SourceCountry

/**
 * The last four properties are nullable, so a payload may leave those keys out.
 */
data class LeanSource(
    @SerializedName("name") val name: String,
    @SerializedName("icon") val icon: String,
    @SerializedName("interestId") val interestId: String,
    @SerializedName("sourceId") val sourceId: String,
    @SerializedName("placeTier") val placeTier: String?,
    @SerializedName("bias") val bias: String?,
    @SerializedName("sourceCountry") val sourceCountry: SourceCountry?,
    @SerializedName("title") val title: String?,
)
