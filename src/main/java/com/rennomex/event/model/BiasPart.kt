/*
 * Holds one story's bias breakdown, with its items, percentages, blindspot texts, a flag for
 * opening the full analysis, and the left, right and center counts.
 */
package com.rennomex.event.model

import androidx.compose.runtime.internal.StabilityInferred
import com.rennomex.analysis.domain.BiasItem
import com.rennomex.analysis.domain.BiasPercentage

@StabilityInferred(parameters = 0)
data class BiasPart(
    val biasData: List<BiasItem>,
    val percentage: BiasPercentage,
    val blindspotType: String,
    val blindspotProfile: String,
    val blindspotSummary: String,
    val canOpenFullAnalysis: Boolean,
    val left: Int,
    val right: Int,
    val center: Int,
)
