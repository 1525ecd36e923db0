/*
 * Two states for the recommend screen: still loading, or loaded with a code and its configuration.
 */
package com.rennomex.multiplatform.ui.viewmodel

import com.rennomex.multiplatform.repository.config.Configuration

sealed class RecommendUiState {
    object Loading : RecommendUiState()
    data class Content(val code: String, val config: Configuration) : RecommendUiState()
}
