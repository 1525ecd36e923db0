/*
 * Holds one source reference as Gson reads it, and each property reads the JSON key of the same
 * name.
 */
package com.rennomex.event.repository.api.dto

import com.google.gson.annotations.SerializedName

/**
 * Only description and placeTier are nullable, and date is kept as an unparsed string.
 */
data class SourceReference(
    @SerializedName("sourceId") val sourceId: String,
    @SerializedName("refId") val refId: String,
    @SerializedName("title") val title: String,
    @SerializedName("description") val description: String?,
    @SerializedName("date") val date: String,
    @SerializedName("sourceName") val sourceName: String,
    @SerializedName("sourceIcon") val sourceIcon: String,
    @SerializedName("placeLabel") val placeLabel: String,
    @SerializedName("placeTier") val placeTier: String?,
)
