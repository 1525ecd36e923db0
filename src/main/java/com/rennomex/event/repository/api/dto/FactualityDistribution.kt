/*
 * Holds counts of high, mixed and low factuality sources parsed from JSON, along with a lock
 * state.
 */
package com.rennomex.event.repository.api.dto

import com.google.gson.annotations.SerializedName

/**
 * Only isLocked is non-nullable; the counts, total (JSON key totalFactSources), lockedText and
 * lockedToTier are nullable and may be missing.
 */
data class FactualityDistribution(
    @SerializedName("isLocked") val isLocked: Boolean,
    @SerializedName("lockedText") val lockedText: String?,
    @SerializedName("lockedToTier") val lockedToTier: String?,
    @SerializedName("high") val high: Int?,
    @SerializedName("mixed") val mixed: Int?,
    @SerializedName("low") val low: Int?,
    @SerializedName("totalFactSources") val total: Int?,
)
