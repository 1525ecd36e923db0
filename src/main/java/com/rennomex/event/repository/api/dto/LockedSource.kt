/*
 * Gson-mapped text block for a locked source, each JSON key feeding a same-named non-null String
 * property.
 */
package com.rennomex.event.repository.api.dto

import com.google.gson.annotations.SerializedName

data class LockedSource(
    @SerializedName("header") val header: String,
    @SerializedName("subheader") val subheader: String,
    @SerializedName("subTier") val subTier: String,
    @SerializedName("description") val description: String,
)
