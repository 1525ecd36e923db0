/*
 * Gson-mapped factuality rating: normalizedScore arrives as a string, and the reviewer may be
 * missing.
 */
package vc.ucic.data.dto

import com.google.gson.annotations.SerializedName

data class FactualityRating(
    @SerializedName("normalizedScore") val normalizedScore: String,
    @SerializedName("referenceUrl") val referenceUrl: String,
    @SerializedName("reviewer") val reviewer: Reviewer?
)
