/*
 * Groups factuality data into five levels, each a StoryFactualitySection paired with its own
 * source list, along with label text and a FactualityPercentage.
 */
package com.rennomex.multiplatform.ui.domain.story

import com.rennomex.multiplatform.ui.domain.FactualityPercentage
import com.rennomex.multiplatform.ui.domain.source.Source

/**
 * Each level's source list is nullable while its section is not, so callers must handle a null
 * list.
 */
data class FactualityPart(
    val text: String,
    val percentage: FactualityPercentage,
    val veryLowSection: StoryFactualitySection,
    val veryLow: List<Source>?,
    val lowSection: StoryFactualitySection,
    val low: List<Source>?,
    val mixedSection: StoryFactualitySection,
    val mixed: List<Source>?,
    val highSection: StoryFactualitySection,
    val high: List<Source>?,
    val veryHighSection: StoryFactualitySection,
    val veryHigh: List<Source>?,
)
