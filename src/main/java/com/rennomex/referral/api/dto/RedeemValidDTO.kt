/*
 * Gson model of the validate response: a single valid flag.
 */
package com.rennomex.referral.api.dto

import com.google.gson.annotations.SerializedName

data class RedeemValidDTO(
    @SerializedName(value = "valid")
    val valid: Boolean
)
