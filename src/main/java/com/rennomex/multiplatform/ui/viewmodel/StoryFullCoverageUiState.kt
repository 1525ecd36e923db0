/*
 * Screen state is one of three cases: loading, an error with a title and message, or loaded
 * content. Content holds its own coverageLoading and coverageError flags, so coverage can reload
 * or fail without leaving Content.
 */
package com.rennomex.multiplatform.ui.viewmodel

import com.rennomex.multiplatform.repository.storycoverage.CoverageFilterId
import kotlinx.collections.immutable.PersistentList

sealed interface StoryFullCoverageUiState {
    data object Loading : StoryFullCoverageUiState

    data class Error(
        val title: String,
        val message: String,
    ) : StoryFullCoverageUiState

    data class Content(
        val storyId: String,
        val filters: PersistentList<CoverageFilterUi>,
        val selectedFilterId: CoverageFilterId?,
        val coverage: PersistentList<CoverageItemUi>,
        val suggestedSources: StoryRoomLoadState<PersistentList<CoverageItemUi>>,
        val totalSourceCount: Long,
        val coverageLoading: Boolean,
        val coverageError: String?,
        val hideSourcesUnlocked: Boolean,
        val editBiasRatingUnlocked: Boolean,
    ) : StoryFullCoverageUiState {
        /**
         * Computed on every read, with no cached copy. It is null when selectedFilterId is null or
         * matches no filter id.
         */
        val selectedFilter: CoverageFilterUi?
            get() = filters.firstOrNull { it.id == selectedFilterId }
    }
}
