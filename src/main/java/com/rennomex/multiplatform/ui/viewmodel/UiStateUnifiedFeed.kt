package com.rennomex.multiplatform.ui.viewmodel

import com.rennomex.multiplatform.ui.domain.briefing.Last24Widget
import com.rennomex.multiplatform.ui.domain.briefing.UnifiedFeed

/**
 * UI state for the unified feed.
 */
sealed interface UiStateUnifiedFeed {
    /**
     * Shown until the first feed result arrives; carries no data, so a reload replaces any
     * existing content.
     */
    data object Loading : UiStateUnifiedFeed

    /**
     * Pagination fields default to no further pages from offset zero, so a Content built from feed
     * alone never triggers appending.
     */
    data class Content(
        val feed: UnifiedFeed,
        val last24Widget: Last24Widget? = null,
        /**
         * Whether more items can be loaded.
         */
        val hasMore: Boolean = false,
        /**
         * Offset the next page request will use.
         */
        val nextOffset: Int = 0,
        /**
         * State of appending the next page.
         */
        val appendState: UnifiedFeedAppendState = UnifiedFeedAppendState.Idle,
        val expandedSection: ExpandedUnifiedFeedSection? = null,
    ) : UiStateUnifiedFeed

    /**
     * Replaces the whole feed; append failures use UnifiedFeedAppendState.Error instead.
     */
    data class Error(
        val title: String,
        val description: String,
    ) : UiStateUnifiedFeed
}
