/*
 * Gson-mapped record linking a source to a target, each identified by id and type strings.
 */
package com.rennomex.event.repository.api.body

import com.google.gson.annotations.SerializedName

data class Impression(
    @SerializedName("sourceId") val sourceId: String,
    @SerializedName("sourceType") val sourceType: String,
    @SerializedName("targetId") val targetId: String,
    @SerializedName("targetType") val targetType: String
)
