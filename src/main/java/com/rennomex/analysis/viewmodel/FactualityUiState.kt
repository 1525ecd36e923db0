/*
 * Models the factuality view as one of four states: empty, error, loading, or content with an
 * overall percentage and five tiers from very low to very high.
 */
package com.rennomex.analysis.viewmodel

import com.rennomex.multiplatform.ui.domain.FactualityPercentage
import com.rennomex.multiplatform.ui.domain.source.Source
import com.rennomex.multiplatform.ui.domain.story.StoryFactualitySection

sealed class FactualityUiState {

    object Empty : FactualityUiState()
    object Error : FactualityUiState()
    object Loading : FactualityUiState()

    /**
     * Each tier pairs a required section with a nullable source list, so consumers must handle a
     * null list apart from its section.
     */
    data class Content(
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
    ) : FactualityUiState()
}
