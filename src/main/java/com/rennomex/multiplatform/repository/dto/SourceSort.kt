/*
 * Describes one serializable sort option, flagged as locked or not, with an optional tier.
 */
package com.rennomex.multiplatform.repository.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * When lockedToTier is missing from the input, it decodes as null.
 */
@Serializable
data class SourceSort(
    val name: String,
    val id: String,
    @SerialName("isLocked")
    val isLocked: Boolean,
    val lockedToTier: String? = null
)
