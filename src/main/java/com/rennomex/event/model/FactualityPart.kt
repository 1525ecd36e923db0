/*
 * Holds a factuality breakdown: a text and a percentage, plus five rating bands from very low to
 * very high, each pairing a section with a nullable list of sources.
 */
package com.rennomex.event.model

import com.rennomex.analysis.domain.FactualitySection
import com.rennomex.multiplatform.ui.domain.FactualityPercentage
import vc.ucic.domain.Source

data class FactualityPart(
    val text: String,
    val percentage: FactualityPercentage,

    val veryLowSection: FactualitySection,
    val veryLow: List<Source>?,

    val lowSection: FactualitySection,
    val low: List<Source>?,

    val mixedSection: FactualitySection,
    val mixed: List<Source>?,

    val highSection: FactualitySection,
    val high: List<Source>?,

    val veryHighSection: FactualitySection,
    val veryHigh: List<Source>?
)
