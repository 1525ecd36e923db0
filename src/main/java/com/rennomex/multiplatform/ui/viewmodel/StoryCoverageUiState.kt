/*
 * Describes a story coverage screen's state as loading, an error with title and message, or
 * content holding the selected tab, filters, coverage items, paging data and unlock flags.
 */
package com.rennomex.multiplatform.ui.viewmodel

import com.rennomex.multiplatform.repository.storycoverage.CoverageFilterId
import com.rennomex.multiplatform.ui.compose.navigation.CoverageSection
import com.rennomex.multiplatform.ui.compose.navigation.CoverageTab
import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.PersistentSet
import kotlinx.collections.immutable.persistentSetOf

sealed interface StoryCoverageUiState {
    data object Loading : StoryCoverageUiState

    data class Error(val title: String, val message: String) : StoryCoverageUiState

    /**
     * Info sections, bucket selections and the coverage loading and error fields have defaults, so
     * callers need to pass only the remaining fields.
     */
    data class Content(
        val storyId: String,
        val selectedTab: CoverageTab,
        val sections: CoverageSectionsUi,
        val filters: PersistentList<CoverageFilterUi>,
        val selectedFilterId: CoverageFilterId?,
        val coverage: PersistentList<CoverageItemUi>,
        val coverageCount: Long,
        val expandedSections: PersistentSet<CoverageSection>,
        val infoSections: PersistentSet<CoverageSection> = persistentSetOf(),
        val selectedBiasBucket: String? = null,
        val selectedFactualityBucket: String? = null,
        val selectedOwnershipBucket: String? = null,
        val factualityLocked: Boolean,
        val ownershipLocked: Boolean,
        val hideSourcesUnlocked: Boolean,
        val editBiasRatingUnlocked: Boolean,
        val coverageLoading: Boolean = false,
        val coverageLoadingMore: Boolean = false,
        val coverageError: String? = null,
    ) : StoryCoverageUiState {
        /**
         * Null when selectedFilterId is null or matches no filter; if ids repeat, the first match
         * wins.
         */
        val selectedFilter: CoverageFilterUi?
            get() = filters.firstOrNull { it.id == selectedFilterId }

        /**
         * True while fewer items are loaded than the total, e.g. 20 of 45 gives true.
         */
        val canLoadMore: Boolean
            get() = coverage.size < coverageCount
    }
}
