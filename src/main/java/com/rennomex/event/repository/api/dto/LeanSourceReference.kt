/*
 * Holds one referenced item as decoded by Gson, carrying its source's name, icon, tier, bias and
 * country beside the item's own title, date and description.
 */
package com.rennomex.event.repository.api.dto

import com.google.gson.annotations.SerializedName
import com.rennomex.multiplatform.repository.dto.SourceCountry

/**
 * The date stays as the raw JSON string and is not parsed here, and five of the twelve properties
 * are nullable.
 */
data class LeanSourceReference(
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
