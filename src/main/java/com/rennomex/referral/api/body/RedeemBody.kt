/*
 * Request body that sends one referral code as JSON field code.
 */
package com.rennomex.referral.api.body

import com.google.gson.annotations.SerializedName

data class RedeemBody(
    @SerializedName(value = "code")
    val code: String
)
