/*
 * Declares one callback per user action on an event screen: opening a source from its different
 * entry points, showing sort, filter, report and subscription dialogs, opening analysis screens
 * and loading more similar events. It is a single interface with no default bodies, so every
 * implementer must supply each method, the deprecated one included.
 */
package com.rennomex.event.adapter.listener

import com.rennomex.event.domain.FilteringOptions
import com.rennomex.event.domain.StorySourceFilter
import com.rennomex.event.domain.StorySourceSort
import com.rennomex.event.model.StoryMedia
import vc.ucic.domain.Source
import com.rennomex.multiplatform.repository.type.FilterOder
import com.rennomex.multiplatform.repository.type.SortOder

interface EventActions {
    fun openSourceForGlobe(source: Source)
    fun openSourceForEvent(source: Source, sortOder: SortOder, filters:List<String>)

    /**
     * Still an abstract member, so implementers must keep overriding it, and each call site gets a
     * deprecation warning.
     */
    @Deprecated("Do not use")
    fun openBottomScheetForEvent(source: Source, sortOder: SortOder)
    fun openFactualityAnalysis(selectedSort: SortOder)
    fun openSourceForFactuality(source: Source)
    fun openMediaDetails(storyMedia: StoryMedia)
    fun openReportDialog(showButtons: Boolean, selected: String)
    fun openSourceMenu(source: Source, trackingParams : Map<String, String>)
    fun openSourceInterest(source: Source,  trackingParams: Map<String, String>)
    fun loadMoreSimilarEvents(pos : Int)
    fun openSortDialog(selectedSort: SortOder, availableSorts: List<StorySourceSort>)
    /**
     * Takes the current sort, the filter order, both the chosen and the offered filter options,
     * and the sources list together in one call.
     */
    fun openFilterDialog(selectedSort: SortOder,
                         filterOder: FilterOder, selectedFilters: List<FilteringOptions>,
                         availableFilters: List<StorySourceFilter>,
                         sources: List<Source>)
    fun resetSortAndFilters()
    fun openSourceFromRecomended(source: Source)
    fun convertToFreeItem()
    fun openSubscriptionDialogFromOwnership()
    fun openSubscriptionDialogFromFactuality()
    fun openAnalysisScreen()
    fun openSubscriptionDialogFromRecommendedItems(tier: String)
    fun openSourceFromSpectrum(source: Source)
    fun openSourceFromSummary(position: Int, sourceName: String, entryPoint: String)
    fun selectSourceForEvent(source: Source)
    fun openSubscriptionDialogFromInsights(lockedText: String, tier: String)
    fun openSourceFromBreakDown(sourceId: String, interestId: String)
}
