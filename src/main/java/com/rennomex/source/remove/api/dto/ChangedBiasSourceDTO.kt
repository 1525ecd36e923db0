/*
 * One entry from the biasReviews list, which carries both the current bias and originalBias as
 * strings exactly as the server sends them.
 */
package com.rennomex.source.remove.api.dto

import com.google.gson.annotations.SerializedName

data class ChangedBiasSourceDTO(
    @SerializedName("id")
    val id: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("icon")
    val icon: String,
    @SerializedName("interestId")
    val interestId: String,
    @SerializedName("bias")
    val bias: String,
    @SerializedName("originalBias")
    val originalBias: String
)
