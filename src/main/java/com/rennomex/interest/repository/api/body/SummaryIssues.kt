/*
 * Marks which summary parts have issues: the left, center and right views and the analysis.
 */
package com.rennomex.interest.repository.api.body

import com.google.gson.annotations.SerializedName

data class SummaryIssues(
    @SerializedName("left")
    val left: Boolean,
    @SerializedName("center")
    val center: Boolean,
    @SerializedName("right")
    val right: Boolean,
    @SerializedName("analysis")
    val analysis: Boolean
)
