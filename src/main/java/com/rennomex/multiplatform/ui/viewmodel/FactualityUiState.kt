/*
 * Models four UI states for factuality: loading, content, empty and error. Only Content carries
 * data, and it is tied to one article id.
 */
package com.rennomex.multiplatform.ui.viewmodel

import com.rennomex.multiplatform.ui.domain.FactualityPercentage
import com.rennomex.multiplatform.ui.domain.source.Source
import com.rennomex.multiplatform.ui.domain.story.StoryFactualitySection

sealed class FactualityUiState {
    object Loading : FactualityUiState()
    /**
     * Holds five factuality levels, from very low to very high. Each level has a required section
     * and a source list that may be null on its own.
     */
    data class Content(
        val articleId: String,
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
        val veryHigh: List<Source>?
    ) : FactualityUiState()
    object Empty : FactualityUiState()
    object Error : FactualityUiState()
}
