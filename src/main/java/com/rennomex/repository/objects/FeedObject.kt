/*
 * A feed entry that Gson maps, with each field's JSON key named through SerializedName.
 */
package com.rennomex.repository.objects

import com.google.gson.annotations.SerializedName

data class FeedObject(
    @SerializedName("id") val id: String,
    @SerializedName("icon") val icon: String,
    @SerializedName("text") val text: String,
    @SerializedName("time") val name: Long,
    @SerializedName("status") val status: String,
    @SerializedName("available") val available: String,
    @SerializedName("selected") val selected: String
)
