/*
 * Drives a story's coverage screen. It loads the coverage analysis and the filter metadata in
 * parallel, turns them into chart sections and filter pills, and then pages the list of covering
 * sources for the selected filter, 20 items at a time. The UI observes three StateFlows: the
 * screen state (Loading, then Content or Error), a dialog and a snackbar. Two jobs coordinate the
 * work: refreshJob runs a full load or an entitlement refresh, and coverageJob runs one page
 * fetch, and starting either one cancels the previous job of the same kind. The top-level mappers
 * convert repository analysis objects into the bucket and section models that fill Content.
 */
@file:JvmName("StoryCoverageViewModelKt")

package com.rennomex.multiplatform.ui.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.rennomex.multiplatform.repository.StoryCoverageRepository
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.repository.manager.PaidFeatureStorage
import com.rennomex.multiplatform.repository.storycoverage.CoverageFilterId
import com.rennomex.multiplatform.repository.storycoverage.CoverageMainFilter
import com.rennomex.multiplatform.repository.storycoverage.CoverageMetadata
import com.rennomex.multiplatform.ui.compose.navigation.CoverageSection
import com.rennomex.multiplatform.ui.compose.navigation.CoverageTab
import com.rennomex.multiplatform.ui.domain.SnackBarMessage
import com.rennomex.multiplatform.ui.posthog.StoryPostHogContext
import com.rennomex.multiplatform.ui.posthog.trackStoryPillClickPostHog
import com.rennomex.multiplatform.ui.utils.StringProvider
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.coverage_v1_filter_all
import obdebex.ground_multiplatform.generated.resources.coverage_v1_load_more_failed
import obdebex.ground_multiplatform.generated.resources.please_restart_try_later
import obdebex.ground_multiplatform.generated.resources.something_went_wrong
import java.util.concurrent.CancellationException
import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentSetOf
import kotlinx.collections.immutable.toImmutableMap
import kotlinx.collections.immutable.toPersistentList
import kotlinx.collections.immutable.toPersistentSet
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.flow.updateAndGet
import kotlinx.coroutines.launch
import com.rennomex.multiplatform.repository.storycoverage.BiasAnalysis
import com.rennomex.multiplatform.repository.storycoverage.CoverageAnalysis
import com.rennomex.multiplatform.repository.storycoverage.CoverageItem
import com.rennomex.multiplatform.repository.storycoverage.CoverageItemType
import com.rennomex.multiplatform.repository.storycoverage.FactualityAnalysis
import com.rennomex.multiplatform.repository.storycoverage.OwnershipAnalysis

/**
 * Every public action except the dialog and snackbar setters reads Content or the stored story id
 * first, so nothing happens until initialize has run and loaded. Paid-feature flags are read from
 * paidFeatureStorage each time Content is built or refreshed.
 */
class StoryCoverageViewModel(
    private val repository: StoryCoverageRepository,
    private val paidFeatureStorage: PaidFeatureStorage,
    private val logger: MultiplatformLogger,
    private val stringProvider: StringProvider,
) : ViewModel() {
    /**
     * Starts as Loading. Only loadCoverage, handleAnalysisError and the Content copies in the
     * action methods write it. Methods that suspend re-read it before writing because another
     * action may have replaced it in the meantime.
     */
    private val uiStateFlow =
        MutableStateFlow<StoryCoverageUiState>(StoryCoverageUiState.Loading)
    val uiState: StateFlow<StoryCoverageUiState> = uiStateFlow.asStateFlow()

    /**
     * Null means no dialog. Only showSourceMenu sets it and only clearDialogs resets it.
     */
    private val dialogStateFlow =
        MutableStateFlow<StoryCoverageDialogState?>(null)
    val dialog: StateFlow<StoryCoverageDialogState?> = dialogStateFlow.asStateFlow()

    /**
     * Set only when appending a page fails while items are already shown. The UI clears it through
     * clearSnackMessage.
     */
    private val snackBarFlow =
        MutableStateFlow<SnackBarMessage?>(null)
    val snackBarMessage: StateFlow<SnackBarMessage?> = snackBarFlow.asStateFlow()

    /**
     * Written only by initialize. It is read by retry and by the error log in handleAnalysisError.
     */
    private var storyId: String? = null
    /**
     * Holds the tab passed to initialize and is not updated by selectTab. retry uses it only when
     * there is no Content to take the current tab from.
     */
    private var selectedTab = CoverageTab.BREAKDOWN
    private var initialSection: CoverageSection? = null
    /**
     * Written only by loadCoverage. retry falls back to it after an analysis failure, when no
     * Content exists.
     */
    private var selectedFilterId = CoverageFilterId.SUGGESTED
    /**
     * Holds either the full load or an entitlement refresh. Both paths cancel it before starting,
     * so at most one of them is active at a time.
     */
    private var refreshJob: Job? = null
    /**
     * Holds the current page fetch. loadCoveragePage, refreshEntitlement and selectFilter cancel
     * it so that a late page does not land on a list that has been reset.
     */
    private var coverageJob: Job? = null
    /**
     * trackFilterClick uses it only while its storyId matches the story shown in Content.
     */
    private var analyticsContext: StoryPostHogContext? = null

    /**
     * Loads the story unless that story is already loaded or loading. The tab, section and filter
     * act only as starting values.
     */
    fun initialize(
        storyId: String,
        initialTab: CoverageTab = CoverageTab.BREAKDOWN,
        initialSection: CoverageSection? = null,
        initialFilter: CoverageFilterId = CoverageFilterId.SUGGESTED,
        analyticsContext: StoryPostHogContext? = null,
    ) {
        // Runs before the early return, so the analytics context is replaced even when no reload
        // happens. Copying in storyId keeps it matching the check in trackFilterClick.
        this.analyticsContext = analyticsContext?.copy(storyId = storyId)
        // A repeated call for the same story keeps the current Loading or Content state and
        // ignores the new tab, section and filter. Only an Error state forces a reload.
        if (this.storyId == storyId && uiStateFlow.value !is StoryCoverageUiState.Error) return

        this.storyId = storyId
        this.selectedTab = initialTab
        this.initialSection = initialSection

        loadCoverage(
            storyId = storyId,
            tab = initialTab,
            section = initialSection,
            filterId = initialFilter,
        )
    }

    /**
     * Reloads everything for the stored story. With Content present it keeps the current tab and
     * filter. Without Content it falls back to the values from initialize.
     */
    fun retry() {
        val currentStoryId = storyId ?: return
        val currentState = uiStateFlow.value as? StoryCoverageUiState.Content
        loadCoverage(
            storyId = currentStoryId,
            tab = currentState?.selectedTab ?: selectedTab,
            section =
                when {
                    // Only one expanded section survives a retry, namely the first one that the
                    // set yields.
                    currentState != null -> currentState.expandedSections.firstOrNull()
                    else -> initialSection
                },
            filterId = currentState?.selectedFilterId ?: selectedFilterId,
            useSelectedFilter = currentState != null,
        )
    }

    /**
     * Appends the next page at an offset equal to the number of items already loaded. For example,
     * with 40 items shown, the next request uses offset 40.
     */
    fun loadMoreCoverage() {
        val currentState = uiStateFlow.value as? StoryCoverageUiState.Content ?: return
        // Prevents overlapping requests. Because loadCoveragePage cancels the previous job, a
        // second call would otherwise abort the page already in flight.
        if (!currentState.canLoadMore || currentState.coverageLoading || currentState.coverageLoadingMore) return
        loadCoveragePage(
            storyId = currentState.storyId,
            filter = currentState.selectedFilter ?: return,
            append = true,
        )
    }

    /**
     * Re-fetches only the metadata, so that filter locks and paid-feature flags reflect a changed
     * entitlement. The analysis sections and chart selections stay as they are.
     */
    fun refreshEntitlement() {
        val currentState = uiStateFlow.value as? StoryCoverageUiState.Content ?: return
        val currentStoryId = currentState.storyId
        refreshJob?.cancel()
        refreshJob =
            viewModelScope.launch {
                try {
                    // Any exception thrown here, including one from the metadata fetch, is caught
                    // below and only logged, and the state stays as it was.
                    val filters = buildFilters(repository.getCoverageMetadata(currentStoryId))
                    // The state is read again after the suspension because the story may have been
                    // switched or reloaded while the metadata was loading.
                    val latestState = uiStateFlow.value as? StoryCoverageUiState.Content ?: return@launch
                    if (latestState.storyId != currentStoryId) return@launch
                    // The current filter is kept unless it is now both applicable and locked. In
                    // that case the selection moves to SUGGESTED, or to ALL when SUGGESTED cannot
                    // be used.
                    val nextFilter = filters.firstOrNull {
                        it.id == latestState.selectedFilterId && !(it.applicable && it.locked)
                    } ?: resolveFilter(filters, CoverageFilterId.SUGGESTED)
                    val filterChanged = nextFilter.id != latestState.selectedFilterId
                    // A reload is needed when the filter changed, or when the previously selected
                    // filter was not applicable and therefore showed an empty list. Example:
                    // SUGGESTED stays selected and was already applicable, so nothing reloads and
                    // the loaded list and count are kept.
                    val shouldLoadCoverage =
                        nextFilter.applicable && (filterChanged || latestState.selectedFilter?.applicable != true)
                    // A non-applicable result clears the list without loading anything, which
                    // matches what selectFilter does for such filters.
                    val shouldResetCoverage = shouldLoadCoverage || !nextFilter.applicable

                    // Cancels only when the list is reset. Otherwise a pending page continues and
                    // is appended to the retained list.
                    if (shouldResetCoverage) coverageJob?.cancel()
                    uiStateFlow.value =
                        latestState.copy(
                            filters = filters.withCachedCoverageCounts(latestState.filters),
                            selectedFilterId = nextFilter.id,
                            coverage = if (shouldResetCoverage) persistentListOf() else latestState.coverage,
                            coverageCount =
                                if (shouldResetCoverage) nextFilter.sourceCount.takeIf { nextFilter.applicable } ?: 0L else latestState.coverageCount,
                            factualityLocked = !paidFeatureStorage.getFeature("factualityData").enabled,
                            ownershipLocked = !paidFeatureStorage.getFeature("ownershipData").enabled,
                            hideSourcesUnlocked = paidFeatureStorage.getFeature("blockedSourceLimit").enabled,
                            editBiasRatingUnlocked = paidFeatureStorage.getFeature("customizeBias").enabled,
                            coverageLoading = shouldLoadCoverage,
                            coverageLoadingMore = false,
                            coverageError = null,
                        )
                    // Runs after the state write because loadCoveragePage builds its loading state
                    // from the Content it reads.
                    if (shouldLoadCoverage) loadCoveragePage(currentStoryId, nextFilter, append = false)
                } catch (error: CancellationException) {
                    // Rethrown so that cancelling refreshJob stops the coroutine instead of being
                    // logged as a failure.
                    throw error
                } catch (error: Throwable) {
                    logger.logError(error, "Refreshing story coverage entitlements failed for $currentStoryId")
                }
            }
    }

    /**
     * Reloads the first page of the selected filter and discards any items already loaded.
     */
    fun retryCoverage() {
        val currentState = uiStateFlow.value as? StoryCoverageUiState.Content ?: return
        loadCoveragePage(
            storyId = currentState.storyId,
            filter = currentState.selectedFilter ?: return,
            append = false,
        )
    }

    /**
     * Expands or collapses a chart section. Locked factuality or ownership sections ignore the tap
     * and send no analytics event.
     */
    fun toggleBreakdown(section: CoverageSection) {
        val currentContent = uiStateFlow.value as? StoryCoverageUiState.Content ?: return
        // The lock check uses a snapshot taken before the atomic update. The update itself only
        // flips membership in the set.
        if (isSectionLocked(currentContent, section)) return
        uiStateFlow.update { currentState ->
            val state = currentState as? StoryCoverageUiState.Content ?: return@update currentState
            state.copy(
                expandedSections =
                    if (section in state.expandedSections) {
                        state.expandedSections.remove(section)
                    } else {
                        state.expandedSections.add(section)
                    },
            )
        }
        // The event is sent for both expanding and collapsing.
        trackEvent(
            "Coverage-Breakdown",
            mapOf("Section" to section.name),
        )
    }

    /**
     * Unlike toggleBreakdown, this ignores locks, because it only shows or hides the info text.
     * All three sections start in infoSections, so the first toggle hides the text.
     */
    fun toggleInfo(section: CoverageSection) {
        uiStateFlow.update { currentState ->
            val state = currentState as? StoryCoverageUiState.Content ?: return@update currentState
            state.copy(
                infoSections =
                    if (section in state.infoSections) {
                        state.infoSections.remove(section)
                    } else {
                        state.infoSections.add(section)
                    },
            )
        }
    }

    /**
     * Tapping the selected bucket again clears the selection. Example: with the bias selection on
     * "center", tapping "center" sets it to null and tapping "left" selects "left".
     */
    fun selectChartBucket(
        section: CoverageSection,
        bucketId: String,
    ) {
        val currentContent = uiStateFlow.value as? StoryCoverageUiState.Content ?: return
        // Locked sections keep their default selection, the largest bucket chosen in loadCoverage.
        if (isSectionLocked(currentContent, section)) return
        uiStateFlow.update { currentState ->
            val state = currentState as? StoryCoverageUiState.Content ?: return@update currentState
            when (section) {
                CoverageSection.BIAS ->
                    state.copy(selectedBiasBucket = if (bucketId == state.selectedBiasBucket) null else bucketId)

                CoverageSection.FACTUALITY ->
                    state.copy(
                        selectedFactualityBucket =
                            if (bucketId == state.selectedFactualityBucket) null else bucketId,
                    )

                CoverageSection.OWNERSHIP ->
                    state.copy(
                        selectedOwnershipBucket =
                            if (bucketId == state.selectedOwnershipBucket) null else bucketId,
                    )
            }
        }
    }

    /**
     * Changes only the visible tab in Content. The selectedTab field, which retry falls back to,
     * stays as set by initialize.
     */
    fun selectTab(tab: CoverageTab) {
        uiStateFlow.update { currentState ->
            (currentState as? StoryCoverageUiState.Content)?.copy(selectedTab = tab) ?: currentState
        }
        // The event is sent even when the state is not Content.
        trackEvent(
            "Coverage-Tab",
            mapOf("Tab" to tab.name),
        )
    }

    /**
     * Switches the source list to another filter. Applicable, unlocked filters load their first
     * page. Non-applicable filters are selected with an empty list and no request.
     */
    fun selectFilter(filterId: CoverageFilterId) {
        val currentState = uiStateFlow.value as? StoryCoverageUiState.Content ?: return
        val filter = currentState.filters.firstOrNull { it.id == filterId } ?: return
        // Tracking runs before the guards, so taps on locked or already-selected filters are still
        // recorded.
        trackFilterClick(filterId)
        // An applicable filter that is locked cannot be selected. Re-selecting the current filter
        // would only refetch the same first page.
        if ((filter.locked && filter.applicable) || filterId == currentState.selectedFilterId) return
        if (!filter.applicable) {
            // A pending page is cancelled so that it cannot fill the empty list of the
            // non-applicable filter afterwards.
            coverageJob?.cancel()
            uiStateFlow.update { currentState ->
                (currentState as? StoryCoverageUiState.Content)?.copy(
                    selectedFilterId = filter.id,
                    coverage = persistentListOf(),
                    coverageCount = 0,
                    coverageLoading = false,
                    coverageLoadingMore = false,
                    coverageError = null,
                ) ?: currentState
            }
            return
        }
        loadCoveragePage(currentState.storyId, filter, append = false)
    }

    fun showSourceMenu(item: CoverageItemUi) {
        dialogStateFlow.value = StoryCoverageDialogState.SourceOverflow(item)
    }

    fun clearDialogs() {
        dialogStateFlow.value = null
    }

    fun clearSnackMessage() {
        snackBarFlow.value = null
    }

    // Picks the preferred filter if usable, else a usable SUGGESTED filter, else the ALL filter.
    private fun resolveFilter(
        filters: PersistentList<CoverageFilterUi>,
        preferredId: CoverageFilterId,
    ): CoverageFilterUi =
        filters.firstOrNull {
            // ALL is accepted as the preferred filter whatever its count. Any other preferred
            // filter must be applicable, unlocked and have at least one source. The final first
            // call finds ALL because buildFilters always puts it first.
            it.id == preferredId &&
                (it.id == CoverageFilterId.ALL || (it.applicable && it.sourceCount > 0L && !it.locked))
        } ?: filters.firstOrNull {
            it.id == CoverageFilterId.SUGGESTED && it.applicable && it.sourceCount > 0L && !it.locked
        } ?: filters.first { it.id == CoverageFilterId.ALL }

    /**
     * Bias data is never gated. Factuality and ownership follow the paid-feature flags stored in
     * Content.
     */
    private fun isSectionLocked(
        content: StoryCoverageUiState.Content,
        section: CoverageSection,
    ): Boolean =
        when (section) {
            CoverageSection.BIAS -> false
            CoverageSection.FACTUALITY -> content.factualityLocked
            CoverageSection.OWNERSHIP -> content.ownershipLocked
        }

    /**
     * Performs the full load: it shows Loading, fetches the analysis and the metadata, builds
     * Content, and then starts the first coverage page when the chosen filter is applicable.
     */
    private fun loadCoverage(
        storyId: String,
        tab: CoverageTab,
        section: CoverageSection?,
        filterId: CoverageFilterId,
        useSelectedFilter: Boolean = false,
    ) {
        // Stored before the launch, so a later retry after a failure asks for the same filter
        // again.
        selectedFilterId = filterId
        // Both jobs are cancelled so that no older refresh or page can write over the new Loading
        // state.
        refreshJob?.cancel()
        coverageJob?.cancel()

        refreshJob =
            viewModelScope.launch {
                uiStateFlow.value = StoryCoverageUiState.Loading
                try {
                    val (analysis, metadata) =
                        coroutineScope {
                            val analysisDeferred = async { repository.getCoverageAnalysis(storyId) }
                            val metadataDeferred = async { repository.getCoverageMetadata(storyId) }
                            analysisDeferred.await() to metadataDeferred.await()
                        }

                    val filters = buildFilters(metadata)
                    // When useSelectedFilter is set (retry with Content), the requested filter is
                    // kept unless it is applicable and locked, even with zero sources. Otherwise
                    // resolveFilter decides, so an initial filter with no sources falls back to
                    // SUGGESTED or ALL.
                    val selectedFilter =
                        filters.firstOrNull {
                            useSelectedFilter && it.id == filterId && !(it.applicable && it.locked)
                        } ?: resolveFilter(filters, filterId)
                    val displayedSections = analysis.toCoverageSectionsUi()
                    // With no chart sections to show, the screen opens on the source comparison
                    // tab instead of an empty breakdown.
                    val resolvedTab =
                        when {
                            tab == CoverageTab.BREAKDOWN && displayedSections.isEmpty -> CoverageTab.COMPARE_SOURCES
                            else -> tab
                        }
                    // Chart selections default to the largest bucket: by source count for bias and
                    // by percentage for the donuts. maxByOrNull keeps the first bucket on a tie
                    // and gives null for an absent section.
                    val content =
                        StoryCoverageUiState.Content(
                            storyId = storyId,
                            selectedTab = resolvedTab,
                            sections = displayedSections,
                            filters = filters,
                            selectedFilterId = selectedFilter.id,
                            coverage = persistentListOf(),
                            coverageCount = selectedFilter.sourceCount.takeIf { selectedFilter.applicable } ?: 0L,
                            expandedSections = listOfNotNull(section).toPersistentSet(),
                            infoSections = persistentSetOf(
                                CoverageSection.BIAS,
                                CoverageSection.FACTUALITY,
                                CoverageSection.OWNERSHIP,
                            ),
                            selectedBiasBucket = displayedSections.bias?.buckets?.maxByOrNull { it.sourceCount }?.id,
                            selectedFactualityBucket = displayedSections.factuality?.slices?.maxByOrNull { it.percentage }?.id,
                            selectedOwnershipBucket = displayedSections.ownership?.slices?.maxByOrNull { it.percentage }?.id,
                            factualityLocked = !paidFeatureStorage.getFeature("factualityData").enabled,
                            ownershipLocked = !paidFeatureStorage.getFeature("ownershipData").enabled,
                            hideSourcesUnlocked = paidFeatureStorage.getFeature("blockedSourceLimit").enabled,
                            editBiasRatingUnlocked = paidFeatureStorage.getFeature("customizeBias").enabled,
                            coverageLoading = selectedFilter.applicable,
                        )
                    // Content is published before the page load because loadCoveragePage returns
                    // without doing anything when the state is not Content.
                    uiStateFlow.value = content
                    if (selectedFilter.applicable) {
                        loadCoveragePage(storyId, selectedFilter, append = false)
                    }
                } catch (error: CancellationException) {
                    throw error
                } catch (error: Throwable) {
                    // Any failure in either request or in building Content replaces the screen
                    // with Error.
                    handleAnalysisError(error)
                }
            }
    }

    /**
     * Fetches one page of 20 items for the given filter. With append false it replaces the list
     * from offset 0. With append true it adds the page after the loaded items.
     */
    private fun loadCoveragePage(
        storyId: String,
        filter: CoverageFilterUi,
        append: Boolean,
    ) {
        // Only one page request runs at a time. A newer call, for another filter or a retry,
        // supersedes the pending one.
        coverageJob?.cancel()
        coverageJob =
            viewModelScope.launch {
                val current = uiStateFlow.value as? StoryCoverageUiState.Content ?: return@launch
                // Writes the loading flags directly from the snapshot rather than through update.
                // Clearing the list here stops a first-page load from showing the items of the
                // previous filter.
                uiStateFlow.value =
                    current.copy(
                        selectedFilterId = filter.id,
                        coverage = if (append) current.coverage else persistentListOf(),
                        coverageLoading = !append,
                        coverageLoadingMore = append,
                        coverageError = null,
                    )
                // The offset comes from the snapshot taken before the list was cleared. For a
                // first-page load it is 0 anyway.
                val offset = if (append) current.coverage.size else 0
                try {
                    val page =
                        repository.getCoverage(
                            storyId = storyId,
                            limit = 20,
                            offset = offset,
                            filters = filter.queryFilters.ifEmpty { persistentListOf(CoverageMainFilter.ALL) },
                            sort = filter.sort,
                        )
                    val pageItems = page.coverage.map { it.toCoverageItemUi() }
                    uiStateFlow.update { currentState ->
                        val state = currentState as? StoryCoverageUiState.Content ?: return@update currentState
                        // The response is dropped when the user has since moved to another story
                        // or filter. The same check guards the error path below.
                        if (state.storyId != storyId || state.selectedFilterId != filter.id) return@update currentState
                        // When appending, the page is concatenated after the items already in the
                        // list.
                        val nextCoverage = if (append) state.coverage + pageItems else pageItems
                        state.copy(
                            filters = state.filters.withCoverageCount(filter.id, page.coverageCount),
                            coverage = nextCoverage.toPersistentList(),
                            coverageCount = page.coverageCount,
                            coverageLoading = false,
                            coverageLoadingMore = false,
                        )
                    }
                } catch (error: CancellationException) {
                    throw error
                } catch (error: Throwable) {
                    // The error is logged before the story and filter checks, so responses that
                    // are later dropped are still logged.
                    logger.logError(error, "Loading story coverage failed for $storyId")
                    // updateAndGet returns the state after the change, which lets the snackbar
                    // check below see whether the error was actually applied.
                    val state =
                        uiStateFlow
                            .updateAndGet { currentState ->
                                val state = currentState as? StoryCoverageUiState.Content ?: return@updateAndGet currentState
                                if (state.storyId != storyId || state.selectedFilterId != filter.id) return@updateAndGet currentState
                                state.copy(
                                    coverageLoading = false,
                                    coverageLoadingMore = false,
                                    coverageError = "coverage_load_failed",
                                )
                            } as? StoryCoverageUiState.Content
                    // Only a failed "load more" with items already shown adds a snackbar. A failed
                    // first page relies on the coverageError state instead.
                    if (append && state?.storyId == storyId && state.selectedFilterId == filter.id && state.coverage.isNotEmpty()) {
                        snackBarFlow.value =
                            SnackBarMessage(message = stringProvider.getString(Res.string.coverage_v1_load_more_failed))
                    }
                }
            }
    }

    /**
     * Replaces any state with Error and localized text. Because of this state, initialize and
     * retry both reload the same story.
     */
    private suspend fun handleAnalysisError(error: Throwable) {
        logger.logError(error, "Loading story coverage analysis failed for $storyId")
        val titleRes = Res.string.something_went_wrong
        val messageRes = Res.string.please_restart_try_later
        val title = stringProvider.getString(titleRes)
        val message = stringProvider.getString(messageRes)

        uiStateFlow.value = StoryCoverageUiState.Error(title = title, message = message)
    }

    /**
     * ALL is always built first from the metadata's total source count and is never locked. Server
     * filters follow only if they are visible and not ALL.
     */
    private suspend fun buildFilters(metadata: CoverageMetadata): PersistentList<CoverageFilterUi> {
        val allText = stringProvider.getString(Res.string.coverage_v1_filter_all)

        val defaultFilter =
            CoverageFilterUi(
                id = CoverageFilterId.ALL,
                label = allText,
                description = "",
                locked = false,
                applicable = true,
                sourceCount = metadata.totalSourceCount.toLong(),
                queryFilters = persistentListOf(CoverageMainFilter.ALL),
                sort = null,
            )
        return (
            listOf(defaultFilter) +
                metadata.filters.main
                    .filter { it.visible && it.id != CoverageFilterId.ALL }
                    .map { it.toCoverageFilterUi() }
                    .sortedBy { !it.applicable }
        ).toPersistentList()
    }

    /**
     * Copies the properties into an immutable map before handing them to the logger.
     */
    private fun trackEvent(
        eventName: String,
        properties: Map<String, Any?>,
    ) {
        logger.logAmplitudeEvent(eventName, properties.toImmutableMap())
    }

    /**
     * Records a pill tap. It uses the stored analytics context only when it belongs to the story
     * shown, and otherwise builds one with empty text fields.
     */
    fun trackFilterClick(filterId: CoverageFilterId) {
        val currentState = uiStateFlow.value as? StoryCoverageUiState.Content ?: return
        val filter = currentState.filters.firstOrNull { it.id == filterId } ?: return
        val context = analyticsContext?.takeIf { it.storyId == currentState.storyId }
            ?: StoryPostHogContext(currentState.storyId, "", "")
        logger.trackStoryPillClickPostHog(
            context = context,
            pillType = filter.id.apiValue,
            sourceCount = filter.displayCount.coerceIn(0, Int.MAX_VALUE.toLong()).toInt(),
            surface = "coverage",
        )
    }
}

/**
 * The name falls back to the item title when the item has no source.
 */
internal fun CoverageItem.toCoverageSourceUi(): CoverageSourceUi {
    return CoverageSourceUi(
        id = id,
        name = source?.name ?: title,
        icon = source?.icon,
        // Only articles link to a source page
        sourceId = source?.id.takeIf { type == CoverageItemType.ARTICLE },
        url = url,
    )
}

/**
 * Builds one chart bucket from a list of coverage ids. sourceCount counts every id, while sources
 * contains only ids found in coverageMap, so the two can differ. Example: ids a, b, c with only a
 * and c in the map give sourceCount 3 and two sources.
 */
internal fun createBucket(
    id: String,
    label: String,
    shortLabel: String,
    coverageIds: List<String>,
    coverageMap: Map<String, CoverageItem>,
    percentage: Double = coverageIds.size.toDouble(),
): CoverageBucketUi {
    val sources = coverageIds
        .mapNotNull { coverageMap[it] }
        .map { item -> item.toCoverageSourceUi() }
        .sortedBy { it.name.lowercase() }
    return CoverageBucketUi(
        id = id,
        label = label,
        shortLabel = shortLabel,
        percentage = percentage,
        sourceCount = coverageIds.size,
        sources = sources.toPersistentList(),
    )
}

/**
 * Produces seven bias buckets in fixed order from far left to far right. No percentage is passed,
 * so each bucket's value is its id count. The chart's left, center and right values are copied
 * through.
 */
internal fun BiasAnalysis.toBiasSectionUi(
    coverageMap: Map<String, CoverageItem>,
): BiasSectionUi {
    return BiasSectionUi(
        title = title,
        description = description,
        infoUrl = infoUrl,
        left = chart.left,
        center = chart.center,
        right = chart.right,
        buckets = listOf(
            createBucket("farLeft", "Far Left", "FL", breakdown.farLeft, coverageMap),
            createBucket("left", "Left", "L", breakdown.left, coverageMap),
            createBucket("leanLeft", "Lean Left", "LL", breakdown.leanLeft, coverageMap),
            createBucket("center", "Center", "C", breakdown.center, coverageMap),
            createBucket("leanRight", "Lean Right", "LR", breakdown.leanRight, coverageMap),
            createBucket("right", "Right", "R", breakdown.right, coverageMap),
            createBucket("farRight", "Far Right", "FR", breakdown.farRight, coverageMap),
        ).toPersistentList(),
    )
}

/**
 * Produces five factuality slices from very high to very low. Each slice's percentage comes from
 * the chart and its sources from the breakdown ids.
 */
internal fun FactualityAnalysis.toFactualitySectionUi(
    coverageMap: Map<String, CoverageItem>,
): DonutSectionUi {
    return DonutSectionUi(
        section = CoverageSection.FACTUALITY,
        title = title,
        description = description,
        infoUrl = infoUrl,
        slices = listOf(
            createBucket(
                id = "veryHigh",
                label = "Very High",
                shortLabel = "Very High",
                coverageIds = breakdown.veryHigh,
                coverageMap = coverageMap,
                percentage = chart.veryHigh,
            ),
            createBucket(
                id = "high",
                label = "High",
                shortLabel = "High",
                coverageIds = breakdown.high,
                coverageMap = coverageMap,
                percentage = chart.high,
            ),
            createBucket(
                id = "mixed",
                label = "Mixed",
                shortLabel = "Mixed",
                coverageIds = breakdown.mixed,
                coverageMap = coverageMap,
                percentage = chart.mixed,
            ),
            createBucket(
                id = "low",
                label = "Low",
                shortLabel = "Low",
                coverageIds = breakdown.low,
                coverageMap = coverageMap,
                percentage = chart.low,
            ),
            createBucket(
                id = "veryLow",
                label = "Very Low",
                shortLabel = "Very Low",
                coverageIds = breakdown.veryLow,
                coverageMap = coverageMap,
                percentage = chart.veryLow,
            ),
        ).toPersistentList(),
    )
}

/**
 * Produces eight ownership slices in fixed order. Media conglomerate is the only slice whose short
 * label differs from its label.
 */
internal fun OwnershipAnalysis.toOwnershipSectionUi(
    coverageMap: Map<String, CoverageItem>,
): DonutSectionUi {
    return DonutSectionUi(
        section = CoverageSection.OWNERSHIP,
        title = title,
        description = description,
        infoUrl = infoUrl,
        slices = listOf(
            createBucket(
                id = "corporation",
                label = "Corporation",
                shortLabel = "Corporation",
                coverageIds = breakdown.corporation,
                coverageMap = coverageMap,
                percentage = chart.corporation,
            ),
            createBucket(
                id = "government",
                label = "Government",
                shortLabel = "Government",
                coverageIds = breakdown.government,
                coverageMap = coverageMap,
                percentage = chart.government,
            ),
            createBucket(
                id = "independent",
                label = "Independent",
                shortLabel = "Independent",
                coverageIds = breakdown.independent,
                coverageMap = coverageMap,
                percentage = chart.independent,
            ),
            createBucket(
                id = "individual",
                label = "Individual",
                shortLabel = "Individual",
                coverageIds = breakdown.individual,
                coverageMap = coverageMap,
                percentage = chart.individual,
            ),
            createBucket(
                id = "mediaConglomerate",
                label = "Media Conglomerate",
                shortLabel = "Conglomerate",
                coverageIds = breakdown.mediaConglomerate,
                coverageMap = coverageMap,
                percentage = chart.mediaConglomerate,
            ),
            createBucket(
                id = "privateEquity",
                label = "Private Equity",
                shortLabel = "Private Equity",
                coverageIds = breakdown.privateEquity,
                coverageMap = coverageMap,
                percentage = chart.privateEquity,
            ),
            createBucket(
                id = "telecom",
                label = "Telecom",
                shortLabel = "Telecom",
                coverageIds = breakdown.telecom,
                coverageMap = coverageMap,
                percentage = chart.telecom,
            ),
            createBucket(
                id = "other",
                label = "Other",
                shortLabel = "Other",
                coverageIds = breakdown.other,
                coverageMap = coverageMap,
                percentage = chart.other,
            ),
        ).toPersistentList(),
    )
}

/**
 * Each section is null when the analysis or that part of it is missing. loadCoverage uses those
 * nulls to choose the default bucket and the opening tab.
 */
internal fun CoverageAnalysis.toCoverageSectionsUi(): CoverageSectionsUi {
    val tabSections = analysis
    // Fall back to indexing the source list when no coverage map was delivered
    val coverageItemMap = coverageMap.ifEmpty { sources.associateBy { source -> source.id } }

    return CoverageSectionsUi(
        bias = tabSections?.bias?.toBiasSectionUi(coverageMap = coverageItemMap),
        factuality = tabSections?.factuality?.toFactualitySectionUi(coverageMap = coverageItemMap),
        ownership = tabSections?.ownership?.toOwnershipSectionUi(coverageMap = coverageItemMap),
    )
}
