/*
 * Holds one source's coverage of a story as Gson parses it from JSON, with each property bound to
 * its key through @SerializedName. The extension toSourceObject turns it into a StorySourceObject,
 * so every nullable field here is one that mapping must default or drop.
 */
package com.rennomex.event.repository.api.dto

import com.google.gson.annotations.SerializedName

/**
 * Two property names differ from their JSON keys: hasLockedFactuality reads
 * hasLockedFactualityData and hasLockedOwnership reads hasLockedOwnershipData, so renaming a key
 * means editing the annotation, not the property. Bias and factuality arrive as strings, while
 * detailedBias and detailedFactuality are optional floats.
 */
data class StorySourceDTO(
    @SerializedName("refId")
    val refId: String,

    @SerializedName("date")
    val date: String?,

    @SerializedName("headline")
    val headline: String?,

    @SerializedName("summary")
    val summary: String?,

    @SerializedName("url")
    val url: String,

    @SerializedName("lang")
    val lang: String?,

    @SerializedName("placeTier")
    val placeTier: String?,

    @SerializedName("placeLabel")
    val placeLabel: String?,

    @SerializedName("latLon")
    val latLon: StoryLocation?,

    @SerializedName("coverImage")
    val coverImage: String?,

    @SerializedName("sourceId")
    val sourceId: String,

    @SerializedName("sourceName")
    val sourceName: String,

    @SerializedName("sourceIcon")
    val sourceIcon: String,

    @SerializedName("flagIcon")
    val flagIcon: String?,

    @SerializedName("interestId")
    val interestId: String,

    @SerializedName("paywall")
    val paywall: String,

    @SerializedName("bias")
    val bias: String,

    @SerializedName("originalBias")
    val originalBias: String,

    @SerializedName("yourCustomBias")
    val yourCustomBias: String?,

    @SerializedName("hasLockedFactualityData")
    val hasLockedFactuality: Boolean?,

    @SerializedName("factuality")
    val factuality: String?,

    @SerializedName("originalFactuality")
    val originalFactuality: String?,

    @SerializedName("yourCustomFactuality")
    val yourCustomFactuality: String?,

    @SerializedName("altCoverage")
    val altCoverage: Boolean?,

    @SerializedName("detailedFactuality")
    val detailedFactuality: Float?,

    @SerializedName("detailedBias")
    val detailedBias: Float?,

    @SerializedName("suggestScore")
    val suggestScore: Int?,

    @SerializedName("detailedOwnership")
    val detailedOwnership: List<DetailedOwnership>?,

    @SerializedName("hasLockedOwnershipData")
    val hasLockedOwnership: Boolean?,
)
