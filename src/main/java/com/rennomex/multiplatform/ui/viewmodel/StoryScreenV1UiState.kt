/*
 * Models the story screen as one of three states: loading, an error with a title and message, or
 * content carrying the story plus parts that load separately.
 */
package com.rennomex.multiplatform.ui.viewmodel

import com.rennomex.multiplatform.ui.domain.story.StoryProperties

sealed interface StoryScreenV1UiState {
    data object Loading : StoryScreenV1UiState

    data class Error(
        val title: String,
        val message: String,
    ) : StoryScreenV1UiState

    /**
     * The defaults describe a fresh screen: properties still loading, no bookmark save in
     * progress, and the coverage, related, most-written and collection modules all loading.
     */
    data class Content(
        val story: StoryScreenV1StoryUi,
        val properties: StoryProperties? = null,
        val propertiesLoading: Boolean = true,
        val bookmarkSaving: Boolean = false,
        val coverageSummary: CoverageAnalysisSummaryLoadState = CoverageAnalysisSummaryLoadState.Loading,
        val related: StoryScreenV1ModuleState<StoryScreenV1RelatedUi> = StoryScreenV1ModuleState.Loading,
        val mostWrittenAbout: StoryScreenV1ModuleState<StoryScreenV1StoriesSectionUi> =
            StoryScreenV1ModuleState.Loading,
        val groundCollections: StoryScreenV1ModuleState<StoryScreenV1CollectionsUi> =
            StoryScreenV1ModuleState.Loading,
    ) : StoryScreenV1UiState {
        /**
         * True only when properties are present and youFollow is true, so it reads false while
         * properties are null.
         */
        val isBookmarked: Boolean
            get() = properties?.youFollow == true
    }
}
