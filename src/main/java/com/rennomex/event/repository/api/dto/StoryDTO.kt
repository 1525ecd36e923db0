/*
 * Holds one story as Gson reads it from the API: identity, start, text, source and bias counts,
 * blindspot strings, location, media, carousel and bias-bar data. The icon list, sample source,
 * carousel, bias data and the hidden and viewed flags are read-only; the other fields are mutable.
 */
package com.rennomex.event.repository.api.dto

import com.google.gson.annotations.SerializedName
import com.rennomex.multiplatform.repository.dto.StorySource

/**
 * Some properties differ from their JSON keys, such as placeLabel to places, media to latestMedia
 * and sampleSourceIcons to sourcesIcons, so search by annotation value.
 */
data class StoryDTO(
    @SerializedName("id")
    var id: String,
    @SerializedName("start")
    var start: String,
    @SerializedName("title")
    var title: String,
    @SerializedName("description")
    var description: String,
    @SerializedName("placeLabel")
    var places: String?,
    @SerializedName("sourceCount")
    var sourceCount: Int = 0,
    @SerializedName("biasSourceCount")
    var biasSourceCount: Int = 0,
    @SerializedName("shareUrl")
    var shareUrl: String? = null,
    @SerializedName("postCount")
    var postCount: Int = 0,
    @SerializedName("simpleBlindspotFor")
    var blindspotFor: String? = null,
    @SerializedName("blindspot")
    var blindspot: String? = null,
    @SerializedName("hidden")
    val hidden: Boolean?,
    @SerializedName("location")
    var location: EventLocation?,
    @SerializedName("sampleSourceIcons")
    val sourcesIcons: List<String>,
    @SerializedName("sampleSource")
    val sampleSource: StorySource,
    @SerializedName("media")
    var latestMedia: LeanMedia? = null,
    @SerializedName("feedCarousel")
    val feedCarousel: StoryCarousel?,
    @SerializedName("biasBarData")
    val biasBarData: BiasBarData?,
    @SerializedName("viewed")
    val viewed: Boolean?,
    @SerializedName("cardLabel")
    val cardLabel: String = ""
)
