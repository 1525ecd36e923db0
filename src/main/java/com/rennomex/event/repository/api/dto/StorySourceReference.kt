/*
 * Carries one source reference of a story as parsed by Gson, each property read from the JSON key
 * of the same name.
 */
package com.rennomex.event.repository.api.dto

import com.google.gson.annotations.SerializedName

/**
 * Only description, placeLabel, placeTier, bias and sourceCountry are nullable; the other seven
 * string fields are declared non-null.
 */
data class StorySourceReference(
    @SerializedName("sourceId") val sourceId: String,
    @SerializedName("interestId") val interestId: String,
    @SerializedName("refId") val refId: String,
    @SerializedName("title") val title: String,
    @SerializedName("description") val description: String?,
    @SerializedName("date") val date: String,
    @SerializedName("sourceName") val sourceName: String,
    @SerializedName("sourceIcon") val sourceIcon: String,
    @SerializedName("placeLabel") val placeLabel: String?,
    @SerializedName("placeTier") val placeTier: String?,
    @SerializedName("bias") val bias: String?,
    @SerializedName("sourceCountry") val sourceCountry: SourceCountry?
)
