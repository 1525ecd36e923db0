/*
 * Gson model of the info response, holding the caller's own referral code.
 */
package com.rennomex.referral.api.dto

import com.google.gson.annotations.SerializedName

data class RedeemInfoDTO(
    @SerializedName(value = "yourCode")
    val yourCode: String
)
