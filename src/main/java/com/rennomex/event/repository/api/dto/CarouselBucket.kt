/*
 * Gson-mapped carousel group with a label, an optional icon and an optional source reference.
 */
package com.rennomex.event.repository.api.dto

import com.google.gson.annotations.SerializedName

data class CarouselBucket(
    @SerializedName("label")
    val label: String,

    @SerializedName("labelIcon")
    val labelIcon: String?,

    @SerializedName("sourceRef")
    val sourceRef: SourceReference?
)
