/*
 * Callbacks for opening a source from several entry points, and for opening analysis, media,
 * report, sort and filter views, resetting sort and filters, and loading more similar events. The
 * interface keeps no state, so each call must carry the current sort, filters and tracking data
 * the implementer needs.
 */
package com.rennomex.multiplatform.ui.listener

import com.rennomex.multiplatform.repository.type.FilterOder
import com.rennomex.multiplatform.repository.type.SortOder
import com.rennomex.multiplatform.ui.domain.source.Source
import com.rennomex.multiplatform.ui.domain.story.FilteringOptions
import com.rennomex.multiplatform.ui.domain.story.StorySourceFilter
import com.rennomex.multiplatform.ui.domain.story.StorySourceSort
import com.rennomex.multiplatform.ui.domain.story.StorySummaryMedia

interface EventActions {
    fun openAnalysisScreen()
    fun openSourceForFactuality(source: Source)
    fun openSourceForGlobe(source: Source)
    fun openSourceFromBreakDown(sourceId: String, interestId: String)
    fun openSourceFromRecomended(source: Source)
    fun openSourceFromSummary(source: Source, sortOder: SortOder, entryPoint: String)
    fun openSourceFromSpectrum(source: Source)
    fun convertToFreeItem()
    fun openReportDialog(showButtons: Boolean, selected: String)

    fun openFactualityAnalysis(selectedSort: SortOder)
    fun openMediaDetails(storySummaryMedia: StorySummaryMedia)
    /**
     * Receives the current sort and selected filters together with the available filters and
     * sources, so a dialog can show what is chosen next to what may be chosen.
     */
    fun openFilterDialog(
        selectedSort: SortOder,
        filterOder: FilterOder,
        selectedFilters: List<FilteringOptions>,
        availableFilters: List<StorySourceFilter>,
        sources: List<Source>
    )

    /**
     * The source is nullable here and in openSourceMenu, so implementers must handle a missing
     * source.
     */
    fun openSourceInterest(source: Source?, trackingParams: Map<String, Any>)

    fun openSortDialog(
        selectedSort: SortOder,
        availableSorts: List<StorySourceSort>
    )

    fun openSourceMenu(source: Source?, trackingParams: Map<String, Any>)
    fun openSourceForEvent(source: Source, sortOder:SortOder, filters:List<String>)
    fun selectSourceForEvent(source:Source)
    fun resetSortAndFilters()
    fun loadMoreSimilarEvents(pos:Int)
}
