/*
 * Gson-mapped political bias rating from one reviewer, with its reference link and nested
 * Reviewer.
 */
package vc.ucic.data.dto

import com.google.gson.annotations.SerializedName

data class BiasRating(
    @SerializedName("reviewerId") val reviewerId: String,
    @SerializedName("politicalBias") val politicalBias: String,
    @SerializedName("referenceUrl") val referenceUrl: String,
    @SerializedName("reviewer") val reviewer: Reviewer
)
