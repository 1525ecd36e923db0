/*
 * Groups owners under a named, coloured category; the JSON key percentage is read into persentage,
 * and every field may be null.
 */
package com.rennomex.event.repository.api.dto

import com.google.gson.annotations.SerializedName

data class OwnerCategoryData(
    @SerializedName("percentage") val persentage: Int?,
    @SerializedName("name") val name: String?,
    @SerializedName("colour") val colour: String?,
    @SerializedName("owners") val owners: List<OwnerData>?,
)
