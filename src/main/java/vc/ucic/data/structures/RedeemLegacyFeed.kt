/*
 * Holds subscribedUntil and subscriptionStatus as raw JSON strings, with no date or status parsing
 * here.
 */
package vc.ucic.data.structures

import com.google.gson.annotations.SerializedName

data class RedeemLegacyFeed(
    @SerializedName("subscribedUntil")
    val subscribedUntil: String,
    @SerializedName("subscriptionStatus")
    val subscriptionStatus: String
)
