/*
 * Immutable bundle of bias items, a percentage, text fields, a flag and three counts.
 */
package com.rennomex.multiplatform.ui.domain.story

data class BiasPart(
    val biasData: List<BiasItem>,
    val percentage: StoryBiasPercentage,
    val blindspotType: String,
    val blindspotProfile: String,
    val blindspotSummary: String,
    val canOpenFullAnalysis: Boolean,
    val left: Int,
    val right: Int,
    val center: Int
)
