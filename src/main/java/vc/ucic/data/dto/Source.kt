/*
 * Gson-mapped source record that nests PlaceInfo, BiasRating, FactualityRating and Ownership
 * entries together with bias, factuality, website and paywall strings. The annotations, not the
 * property names, set the JSON keys: sourceId reads "id" and yourBias reads "yourBiasReview".
 */
package vc.ucic.data.dto

import com.google.gson.annotations.SerializedName

/**
 * biasRatings and place are typed as non-null lists, but factualityRatings and ownership may be
 * null. The two ...AvailableButLocked Booleans are also nullable, so a missing key gives null
 * rather than false.
 */
data class Source(
    @SerializedName("id")
    val sourceId: String,
    @SerializedName("biasRatings")
    val biasRatings: List<BiasRating>,
    @SerializedName("place")
    val place: List<PlaceInfo>,
    @SerializedName("averageBias")
    val averageBias: String?,
    @SerializedName("originalBias")
    val originalBias: String?,
    @SerializedName("yourBiasReview")
    val yourBias: String?,
    @SerializedName("factuality")
    val factuality: String?,
    @SerializedName("originalFactuality")
    val originalFactuality: String?,
    @SerializedName("yourFactualityReview")
    val yourFactualityReview: String?,
    @SerializedName("factualityRatings")
    val factualityRatings: List<FactualityRating>?,
    @SerializedName("factualityDataAvailableButLocked")
    val factualityDataAvailableButLocked: Boolean?,
    @SerializedName("website")
    val website: String?,
    @SerializedName("paywall")
    val paywall: String?,
    @SerializedName("ownership")
    val ownership: List<Ownership>?,
    @SerializedName("ownershipDataAvailableButLocked")
    val ownershipDataAvailableButLocked: Boolean?
)
