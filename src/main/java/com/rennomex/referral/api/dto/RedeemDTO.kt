/*
 * Gson model of a redeem response, with the subscription end and status kept as raw strings.
 */
package com.rennomex.referral.api.dto

import com.google.gson.annotations.SerializedName

data class RedeemDTO(
    @SerializedName(value = "subscribedUntil")
    val subscribedUntil: String,
    @SerializedName(value = "subscriptionStatus")
    val subscriptionStatus: String
)
