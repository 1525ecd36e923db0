/*
 * Defines top feed details states as a sealed interface whose Loading variant may already carry a
 * section and a selected group id.
 */
package com.rennomex.multiplatform.ui.viewmodel

import com.rennomex.multiplatform.ui.domain.briefing.UnifiedFeedSection

sealed interface UiStateTopFeedDetails {
    data class Loading(
        val section: UnifiedFeedSection? = null,
        val selectedGroupId: String? = null
    ) : UiStateTopFeedDetails

    data class Error(val title: String, val description: String) : UiStateTopFeedDetails

    /**
     * Unlike Loading, Content requires a non-null section.
     */
    data class Content(
        val section: UnifiedFeedSection,
        val selectedGroupId: String? = null,
        val isLoadingMore: Boolean = false,
        val hasMore: Boolean = false
    ) : UiStateTopFeedDetails
}
