/*
 * Holds a source's details as Gson reads them from JSON, and @SerializedName ties each property to
 * its key, so renaming a Kotlin property leaves the wire format intact.
 */
package com.rennomex.event.repository.api.dto

import com.google.gson.annotations.SerializedName
import com.rennomex.multiplatform.repository.dto.BiasRating

/**
 * Some keys differ from property names: iconRound, place, bias and yourBiasReview fill
 * iconRounded, places, averageBias and yourBias.
 */
data class SourceInfo(
    @SerializedName("id") var id: String,
    @SerializedName("biasRatings") val biasRatings: List<BiasRating>,
    @SerializedName("interestId") var interestId: String,
    @SerializedName("name") var name: String,
    @SerializedName("icon") var icon: String,
    @SerializedName("iconRound") var iconRounded: String,
    @SerializedName("sourceUserId") var sourceUserId: String,
    @SerializedName("paywall") var paywall: String,
    @SerializedName("place") var places: List<SourcePlaceInfo>,
    @SerializedName("bias") val averageBias: String?,
    @SerializedName("originalBias") val originalBias: String?,
    @SerializedName("yourBiasReview") val yourBias: String?,
)
