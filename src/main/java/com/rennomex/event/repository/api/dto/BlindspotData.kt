/*
 * Gson-mapped coverage breakdown for a story: integer left, center and right percentages plus
 * nullable labels describing the profile.
 */
package com.rennomex.event.repository.api.dto

import com.google.gson.annotations.SerializedName

data class BlindspotData(
    @SerializedName("blindspotFor")
    val blindspotFor: String?,

    @SerializedName("leftPercent")
    val leftPercent: Int,

    @SerializedName("centerPercent")
    val centerPercent: Int,

    @SerializedName("rightPercent")
    val rightPercent: Int,

    @SerializedName("coverageProfileType")
    val coverageProfileType: String?,

    @SerializedName("coverageProfileStatement")
    val shortStatement: String?,

    @SerializedName("coverageProfileSubStatement")
    val longStatement: String?
)
