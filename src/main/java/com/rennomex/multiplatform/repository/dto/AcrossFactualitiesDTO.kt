/*
 * Holds a required lock flag, an optional tier name and five optional source slots ranked from
 * very high to very low.
 */
package com.rennomex.multiplatform.repository.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field except isLocked defaults to null, so JSON that omits them still decodes.
 */
@Serializable
data class AcrossFactualitiesDTO(
    @SerialName("isLocked")
    val isLocked: Boolean,
    val lockedToTier: String? = null,
    val veryHigh: StorySourceDTO? = null,
    val high: StorySourceDTO? = null,
    val mixed: StorySourceDTO? = null,
    val low: StorySourceDTO? = null,
    val veryLow: StorySourceDTO? = null,
)
