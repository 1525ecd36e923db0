package com.rennomex.multiplatform.ui.domain.feed

import com.rennomex.multiplatform.ui.views.GroundUiItem

/**
 * Base marker interface for all feed cards.
 * All cards have an ID and implement GroundUiItem.
 */
sealed interface FeedCardV1 : GroundUiItem {
    /**
     * Identifies the card among other feed items.
     */
    val id: String
}
