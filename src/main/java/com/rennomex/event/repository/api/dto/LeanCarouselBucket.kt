/*
 * Gson-mapped bucket of a lean carousel; label is the only non-nullable property, and every other
 * property is nullable.
 */
package com.rennomex.event.repository.api.dto

import com.google.gson.annotations.SerializedName

/**
 * Property sourcesIcons is read from the JSON key "sampleSourceIcons", not a key matching its
 * name.
 */
data class LeanCarouselBucket(
    @SerializedName("label")
    val label: String,

    @SerializedName("labelIcon")
    val labelIcon: String?,

    @SerializedName("percent")
    val percent: Int?,

    @SerializedName("sourceCount")
    val sourceCount: Int?,

    @SerializedName("sourceRef")
    val sourceRef: LeanSourceReference?,

    @SerializedName("sampleSourceIcons")
    val sourcesIcons: List<String>?
)
