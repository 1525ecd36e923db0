package com.rennomex.multiplatform.ui.viewmodel

/**
 * State of loading further pages into the unified feed.
 */
sealed interface UnifiedFeedAppendState {
    data object Idle : UnifiedFeedAppendState

    /**
     * Loading appends a page, while Refreshing reloads; Error keeps already shown items.
     */
    data object Loading : UnifiedFeedAppendState

    data object Refreshing : UnifiedFeedAppendState

    data object Error : UnifiedFeedAppendState
}
