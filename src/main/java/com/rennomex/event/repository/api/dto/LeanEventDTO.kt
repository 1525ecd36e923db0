/*
 * Holds one event summary parsed from JSON, with each @SerializedName tying a property to its JSON
 * key. Several properties are named apart from their keys, such as places for placeLabel and
 * latestMedia for media, so renaming a property keeps the mapping but editing an annotation string
 * changes which field is read.
 */
package com.rennomex.event.repository.api.dto

import com.google.gson.annotations.SerializedName
import com.rennomex.multiplatform.repository.dto.BiasBarData

/**
 * Nullable types mark fields the JSON may omit or send as null; counts default to zero and several
 * strings and media to null when built in Kotlin.
 */
data class LeanEventDTO(

    @SerializedName("id") var id: String,
    @SerializedName("start") var start: String,
    @SerializedName("title") var title: String,
    @SerializedName("description") var description: String,
    @SerializedName("placeLabel") var places: String?,
    @SerializedName("sourceCount") var sourceCount: Int = 0,
    @SerializedName("biasSourceCount") var biasSourceCount: Int = 0,
    @SerializedName("shareUrl") var shareUrl: String? = null,
    @SerializedName("postCount") var postCount: Int = 0,
    @SerializedName("location") var location: EventLocation?,
    @SerializedName("feedCarousel") val feedCarousel: LeanCarousel?,
    @SerializedName("media") var latestMedia: LeanMedia? = null,
    @SerializedName("sampleSourceIcons") val sourcesIcons: List<String>,
    @SerializedName("sampleSource") val sampleSource: LeanSource,
    @SerializedName("simpleBlindspotFor") var blindspotFor: String? = null,
    @SerializedName("blindspot") var blindspot: String? = null,
    @SerializedName("interests") val interests: List<EventInterest>?,

    @SerializedName("youFollow") val youFollow: Boolean?,
    @SerializedName("hidden") val hidden: Boolean?,
    @SerializedName("biasBarData") val biasBarData: BiasBarData?,
    @SerializedName("cardLabel") val cardLabel: String?

)
