/*
 * Defines the states the analysis screen can show: Loading, Content with bias buckets and
 * percentages, Error with a placeholder image and two texts, and Empty. Content and Error both
 * carry the article id.
 */
package com.rennomex.multiplatform.ui.viewmodel

import com.rennomex.multiplatform.ui.domain.story.BiasItem
import com.rennomex.multiplatform.ui.domain.story.StoryBiasPercentage

import org.jetbrains.compose.resources.DrawableResource

sealed class AnalysisUiState {
    data class Content(
        val biasData: List<BiasItem>,
        val biasPercentage: StoryBiasPercentage,
        val articleId: String
    ): AnalysisUiState()
    object Loading: AnalysisUiState()
    data class Error(
        val placeholder: DrawableResource,
        val text: String,
        val subtext: String,
        val articleId: String
    ): AnalysisUiState()
    object Empty: AnalysisUiState()
}
