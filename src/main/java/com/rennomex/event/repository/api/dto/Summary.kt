package com.rennomex.event.repository.api.dto

import com.google.gson.annotations.SerializedName

/**
 * Summary bullet points, optionally locked to a tier.
 */
data class Summary(
    @SerializedName("isLocked") val isLocked: Boolean,
    @SerializedName("lockedText") val lockedText: String?,
    @SerializedName("lockedToTier") val lockedToTier: String?,
    @SerializedName("bulletPoints") val gaiSummary: List<String>?
)
