/*
 * Gson model of an error payload whose error field may be absent.
 */
package com.rennomex.referral.api.body

import com.google.gson.annotations.SerializedName

data class RedeemErrorBody(
    @SerializedName(value = "error")
    val error: String?
)
