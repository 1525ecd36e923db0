/*
 * One entry of SourceInfo's place list, read by Gson from the id, name and type keys.
 */
package com.rennomex.event.repository.api.dto

import com.google.gson.annotations.SerializedName

data class SourcePlaceInfo(
    @SerializedName("id") val id: String,
    @SerializedName("name") val name: String,
    @SerializedName("type") val type: String,
)
