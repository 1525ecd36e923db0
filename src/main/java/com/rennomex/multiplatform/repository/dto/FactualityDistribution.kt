/*
 * Carries a serializable breakdown of sources across five factuality levels plus a total,
 * alongside lock details.
 */
package com.rennomex.multiplatform.repository.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only isLocked must be present when decoding; any missing key falls back to null, and the keys
 * veryHigh, veryLow and totalFactSources map to vhigh, vlow and total.
 */
@Serializable
data class FactualityDistribution(
    @SerialName("isLocked")
    val isLocked: Boolean,
    @SerialName("lockedText")
    val lockedText: String? = null,
    @SerialName("lockedToTier")
    val lockedToTier: String? = null,
    @SerialName("veryHigh")
    val vhigh: Int? = null,
    @SerialName("high")
    val high: Int? = null,
    @SerialName("mixed")
    val mixed: Int? = null,
    @SerialName("low")
    val low: Int? = null,
    @SerialName("veryLow")
    val vlow: Int? = null,
    @SerialName("totalFactSources")
    val total: Int? = null,
)
