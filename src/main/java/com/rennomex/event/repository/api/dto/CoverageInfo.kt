/*
 * Carries a story's left, center and right coverage percentages plus its profile statements,
 * parsed from JSON through the @SerializedName keys.
 */
package com.rennomex.event.repository.api.dto

import com.google.gson.annotations.SerializedName

/**
 * The three percentages and coverageProfileStatement are non-nullable, so the JSON is expected to
 * supply them, while blindspotFor, the profile type and the sub-statement may be absent.
 */
data class CoverageInfo(
    @SerializedName("leftPercent") val leftPercent: Int,
    @SerializedName("rightPercent") val rightPercent: Int,
    @SerializedName("centerPercent") val centerPercent: Int,
    @SerializedName("blindspotFor") val blindspotFor: String?,
    @SerializedName("coverageProfileType") val coverageProfileType: String?,
    @SerializedName("coverageProfileStatement") val coverageProfileStatement: String,
    @SerializedName("coverageProfileSubStatement") val coverageProfileSubStatement: String?,
)
