/*
 * Tracks edits to topic visibility together with loading, saving and error flags.
 */
package com.rennomex.multiplatform.ui.domain.interest

data class TopicVisibilityUiState(
    val topics: List<TopicVisibilityTopic> = emptyList(),
    val isLoading: Boolean = true,
    val isSaving: Boolean = false,
    val error: String? = null,
) {
    val hasChanges: Boolean
        get() = topics.any { it.visibility != it.initialVisibility }

    /**
     * Stays false until loading ends, because isLoading defaults to true.
     */
    val canSave: Boolean
        get() = hasChanges && !isLoading && !isSaving
}
