/*
 * Pairs a source info identifier with a bias label for a bias review.
 */
package com.rennomex.interest.repository.api.body

import com.google.gson.annotations.SerializedName

data class SourceBiasBody(
    @SerializedName("sourceInfoId")
    val sourceInfoId: String,
    @SerializedName("bias")
    val bias: String
)
