package com.rennomex.alerts.api.dto

import com.google.gson.annotations.SerializedName

/**
 * This data class is a Data Transfer Object for Alert entities. This will match what is returned by
 * the API and will be mapped to AlertObject.
 *
 * @see AlertObject
 */
data class AlertDTO(
    @SerializedName("id") val id: String,
    @SerializedName("action") val action: String,
    @SerializedName("actionData") val actionData: String,
    @SerializedName("icon") val icon: String,
    @SerializedName("text") val text: String,
    @SerializedName("seen") val seen: Boolean,
    @SerializedName("date") val date: String
)
