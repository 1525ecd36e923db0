/*
 * Immutable bias counts, text and BiasItem buckets, convertible to StoryBiasPercentage.
 */
package com.rennomex.multiplatform.ui.domain.story

data class BiasDistribution(
    val blindspotType: String,
    val blindspotProfile: String,
    val blindspotSummary: String,
    val left: Int,
    val center: Int,
    val right: Int,
    val buckets: List<BiasItem>
)

/**
 * Passes left, center and right in that order, with a constant 100 as the last argument.
 */
fun BiasDistribution.getPercentageItem(): StoryBiasPercentage =
    StoryBiasPercentage(left, center, right, 100)
