/*
 * Gson maps each feed JSON object onto these fields by serialized name; the two flags are
 * nullable, so an absent key yields null.
 */
package com.rennomex.special.api.dto

import com.google.gson.annotations.SerializedName

data class SpecialFeedDTO(
    @SerializedName("name") val name: String,
    @SerializedName("id") val id: String,
    @SerializedName("icon") val icon: String,
    @SerializedName("homeTabEligibleDate") val homeTabEligibleDate: String,
    @SerializedName("currentlySelected") val currentlySelected: Boolean?,
    @SerializedName("noLongerAvailable") val noLongerAvailable: Boolean?
)
