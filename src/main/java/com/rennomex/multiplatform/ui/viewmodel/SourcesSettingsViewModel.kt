/*
 * Drives a settings screen with two tabs, hidden sources and sources whose bias was edited, all
 * held in one view-state flow plus a separate dialog flow. loadSources fills the selected tab,
 * loadMoreSources pages the bias tab, and a debounced, paged search lets a searched source be
 * hidden. Removal takes two steps: requestSourceRemoval opens a dialog and confirmSourceRemoval
 * unblocks the source or restores its bias. Jobs are kept so a tab switch or a new query cancels
 * stale work, and late results are dropped when the tab or query has changed. updatingSourceIds
 * blocks repeat actions on a source, and every successful change refreshes the feed cache.
 */
package com.rennomex.multiplatform.ui.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import com.rennomex.multiplatform.repository.RemovalRepository
import com.rennomex.multiplatform.repository.SearchRepository
import com.rennomex.multiplatform.repository.SourceRepository
import com.rennomex.multiplatform.repository.core.MultiplatformCoroutines
import com.rennomex.multiplatform.repository.exception.GroundApiException
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.repository.manager.CacheManager
import com.rennomex.multiplatform.repository.manager.PaidFeatureStorage
import com.rennomex.multiplatform.repository.remote.SourceRemoteRepository
import com.rennomex.multiplatform.ui.compose.navigation.ScreenRoutes
import com.rennomex.multiplatform.ui.domain.subscription.SubscriptionRequired
import com.rennomex.multiplatform.ui.extensions.isEditBiasEnabled
import com.rennomex.multiplatform.ui.growthbook.BetaMembership
import com.rennomex.multiplatform.ui.utils.StringProvider
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.dialog_bias_edit_subscribe_description
import obdebex.ground_multiplatform.generated.resources.dialog_bias_edit_subscribe_title
import obdebex.ground_multiplatform.generated.resources.dialog_remove_source_disabled_description
import obdebex.ground_multiplatform.generated.resources.dialog_remove_source_disabled_title
import obdebex.ground_multiplatform.generated.resources.not_now
import obdebex.ground_multiplatform.generated.resources.publisher_edit_bias_premium_feature_title
import obdebex.ground_multiplatform.generated.resources.settings_hide_paywalls_subscription_primer_description_v1
import obdebex.ground_multiplatform.generated.resources.settings_source_preferences_primer_title
import obdebex.ground_multiplatform.generated.resources.upgrade
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import org.jetbrains.compose.resources.StringResource

// Concatenates both lists, keeping only the first source for each id.
fun mergeSources(
    existing: List<SourcesSettingsSource>,
    added: List<SourcesSettingsSource>
): List<SourcesSettingsSource> {
    // Set.add returns false for an id already seen, so later duplicates drop out: existing [a, b]
    // plus added [b, c] gives [a, b, c], keeping the existing b.
    val seenIds = mutableSetOf<String>()
    return (existing + added).filter { source -> seenIds.add(source.id) }
}

/**
 * Marks tab as configured even when it is not shown. Only for the selected tab does it add the
 * source as selected, keeping any existing entry with the same id, and mark matching search
 * results selected.
 */
fun SourcesSettingsViewState.afterSourceAdded(
    source: SourcesSettingsSource,
    tab: SourcesSettingsTab = selectedTab
): SourcesSettingsViewState {
    val updatedState = copy(configuredTabs = configuredTabs + tab)
    // The visible lists belong to the selected tab, so a change made for another tab must not
    // touch them.
    if (selectedTab != tab) return updatedState

    val selectedSource = source.copy(isSelected = true)
    return updatedState.copy(
        sources = mergeSources(sources, listOf(selectedSource)),
        searchResults = searchResults.map { result ->
            if (result.id == source.id || result.interestId == source.interestId) {
                // Copies the source's ids onto the row so later matches and removals use the same
                // ids as the list.
                result.copy(
                    id = source.id,
                    interestId = source.interestId,
                    isSelected = true
                )
            } else {
                result
            }
        }
    )
}

/**
 * Counterpart of afterSourceAdded: it still adds tab to configuredTabs, and for the selected tab
 * it drops list entries matching by id or interestId and unmarks matching search rows.
 */
fun SourcesSettingsViewState.afterSourceRemoved(
    source: SourcesSettingsSource,
    tab: SourcesSettingsTab = selectedTab
): SourcesSettingsViewState {
    val updatedState = copy(configuredTabs = configuredTabs + tab)
    if (selectedTab != tab) return updatedState

    return updatedState.copy(
        sources = sources.filterNot { it.id == source.id || it.interestId == source.interestId },
        searchResults = searchResults.map { result ->
            if (result.id == source.id || result.interestId == source.interestId) {
                result.copy(isSelected = false)
            } else {
                result
            }
        }
    )
}

/**
 * The route in savedStateHandle picks the first tab, and loading starts in init.
 */
class SourcesSettingsViewModel(
    savedStateHandle: SavedStateHandle,
    private val removalRepository: RemovalRepository,
    private val sourceRepository: SourceRepository,
    private val searchRepository: SearchRepository,
    private val sourceRemoteRepository: SourceRemoteRepository,
    private val paidFeatureStorage: PaidFeatureStorage,
    private val cacheManager: CacheManager,
    private val logger: MultiplatformLogger,
    private val stringProvider: StringProvider,
    private val coroutines: MultiplatformCoroutines,
    private val betaMembership: BetaMembership,
) : ViewModel() {

    /**
     * Read once from the navigation route; later tab changes live only in the view state.
     */
    private val initialTab: SourcesSettingsTab =
        savedStateHandle.toRoute<ScreenRoutes.SourcesSettings>().initialTabValue()

    private val mutableViewState = MutableStateFlow(
        SourcesSettingsViewState(selectedTab = initialTab),
    )
    /**
     * Holds either a SourcesSettingsRemoval or a SubscriptionRequired, or null; dialogs are
     * compared by identity, not equality.
     */
    private val mutableDialog = MutableStateFlow<Any?>(null)

    val viewState: StateFlow<SourcesSettingsViewState> = mutableViewState.asStateFlow()
    val dialog: StateFlow<Any?> = mutableDialog.asStateFlow()

    /**
     * The jobs are kept so newer requests can cancel older ones: loadSources cancels
     * loadSourcesJob, and selectTab also cancels search and paging.
     */
    private var loadSourcesJob: Job? = null
    private var loadMoreSourcesJob: Job? = null
    private var searchJob: Job? = null
    /**
     * Bias-tab rows received so far; it is the position for the next getChangedBiasSources call
     * and is reset on each full reload.
     */
    private var biasSourceCount: Int = 0

    init {
        // Starts the first load for initialTab as soon as the view model exists.
        loadSources()
    }

    fun selectTab(tab: SourcesSettingsTab) {
        // Reselecting the current tab does nothing, so it doesn't trigger a reload.
        if (mutableViewState.value.selectedTab == tab) {
            return
        }
        searchJob?.cancel()
        loadMoreSourcesJob?.cancel()
        // A pending removal belongs to the old tab, so its dialog is closed before switching.
        dismissSourceRemoval()
        // Clears the old tab's rows, paging and search so nothing stale shows, and sets isLoading
        // before the load coroutine starts.
        mutableViewState.update {
            it.copy(
                selectedTab = tab,
                page = SourcesSettingsPage.MAIN,
                sources = emptyList(),
                isLoading = true,
                hasMoreSources = false,
                isLoadingMoreSources = false,
                searchQuery = "",
                searchResults = emptyList(),
                nextSearchOffset = null,
                isLoadingMoreSearchResults = false,
            )
        }
        // Runs after the update, so loadSources reads the new tab and cancels any load still
        // running for the old one.
        loadSources()
    }

    fun openBiasEditor(
        source: SourcesSettingsSource,
        onOpen: (sourceInterestId: String) -> Unit,
    ) {
        val state = mutableViewState.value
        // Bias edits apply only on the bias tab and never while a change for that source is
        // pending.
        if (state.selectedTab != SourcesSettingsTab.EDIT_BIAS ||
            source.interestId in state.updatingSourceIds
        ) {
            return
        }
        // Without the paid feature it shows the subscription dialog and never calls onOpen.
        if (!paidFeatureStorage.isEditBiasEnabled) {
            showSubscriptionRequired(
                Res.string.dialog_bias_edit_subscribe_title,
                Res.string.dialog_bias_edit_subscribe_description,
            )
            return
        }
        onOpen(source.interestId)
    }

    /**
     * Called when the bias editor returns: it leaves search, stops paging, marks the bias tab
     * configured and reloads from position 0 so the edited bias shows.
     */
    fun onBiasEditFinished() {
        closeSearch()
        loadMoreSourcesJob?.cancel()
        mutableViewState.update {
            it.copy(
                isLoadingMoreSources = false,
                configuredTabs = it.configuredTabs + SourcesSettingsTab.EDIT_BIAS,
            )
        }
        loadSources()
    }

    fun openSearch() {
        mutableViewState.update {
            it.copy(
                page = SourcesSettingsPage.SEARCH,
                searchQuery = "",
                searchResults = emptyList(),
                isSearching = false,
                nextSearchOffset = null,
                isLoadingMoreSearchResults = false,
            )
        }
    }

    fun closeSearch() {
        searchJob?.cancel()
        mutableViewState.update {
            it.copy(
                page = SourcesSettingsPage.MAIN,
                searchQuery = "",
                searchResults = emptyList(),
                isSearching = false,
                nextSearchOffset = null,
                isLoadingMoreSearchResults = false,
            )
        }
    }

    /**
     * Each keystroke cancels the previous debounce or search. A blank query clears results and
     * stops; otherwise old results stay visible while isSearching is set.
     */
    fun updateSearchQuery(query: String) {
        searchJob?.cancel()
        mutableViewState.update {
            it.copy(
                searchQuery = query,
                searchResults = if (query.isBlank()) emptyList() else it.searchResults,
                isSearching = query.isNotBlank(),
                nextSearchOffset = null,
                isLoadingMoreSearchResults = false,
            )
        }
        if (query.isBlank()) {
            return
        }

        // Debounce: typing "ab" then "abc" within 400 ms cancels the "ab" job, so only "abc" is
        // searched.
        searchJob = coroutines.io.launch {
            delay(SEARCH_DEBOUNCE_MILLIS)
            // Checks the query again because it can change without this job being cancelled, e.g.
            // when openSearch resets it.
            if (isActive && mutableViewState.value.searchQuery == query) {
                searchSources(query = query, offset = 0, append = false)
            }
        }
    }

    fun loadMoreSearchResults() {
        val state = mutableViewState.value
        // A null nextSearchOffset means the last page gave no next offset, so there is nothing
        // more to fetch.
        if (state.nextSearchOffset == null ||
            state.isLoadingMoreSearchResults ||
            state.searchQuery.isBlank()
        ) {
            return
        }
        // Uses the state captured above; searchSources drops the page if the query has changed by
        // the time it returns.
        searchJob = coroutines.io.launch {
            searchSources(
                query = state.searchQuery,
                offset = state.nextSearchOffset,
                append = true,
            )
        }
    }

    /**
     * Hides a search result on the hidden tab: it resolves the publisher profile, blocks the
     * source unless it is already listed, then updates the list and search rows.
     */
    fun hideSearchSource(source: SourcesSettingsSource) {
        val state = mutableViewState.value
        // Skips rows already selected or pending, so a row can't be blocked twice.
        if (state.selectedTab != SourcesSettingsTab.HIDDEN ||
            source.isSelected ||
            source.interestId in state.updatingSourceIds
        ) {
            return
        }

        coroutines.io.launch {
            setSourceUpdating(sourceId = source.interestId, updating = true)
            runCatching {
                // The !! turns a missing profile into an exception, so it reaches onFailure like
                // any other error.
                val profile = sourceRemoteRepository.getPublisherProfileV7(source.interestId)!!
                val targetSource = SourcesSettingsSource(
                    id = profile.publisherId?.takeIf { it.isNotBlank() } ?: profile.id,
                    interestId = profile.id,
                    name = profile.title,
                    isSelected = true,
                )
                // An already listed source is not blocked again but still counts as success, so
                // its search row gets marked.
                val alreadyAdded = mutableViewState.value.sources.any {
                    it.id == targetSource.id || it.interestId == targetSource.interestId
                }
                if (!alreadyAdded) {
                    val blocked = sourceRepository.blockSource(targetSource.id)
                    // check turns a false block result into an exception, which reaches onFailure
                    // and UPDATE_FAILED.
                    check(blocked)
                }
                targetSource
            }.onSuccess { targetSource ->
                mutableViewState.update {
                    // Uses the tab captured at call time, so if the user switched tabs meanwhile
                    // only configuredTabs changes.
                    it.afterSourceAdded(
                        source = targetSource,
                        tab = state.selectedTab,
                    ).copy(updatingSourceIds = it.updatingSourceIds - source.interestId)
                }
                refreshFeeds()
            }.onFailure { throwable ->
                logger.logError(throwable, "Hiding a source from Sources settings failed")
                // Any GroundApiException is handled as a blocked sponsored source: the current
                // message is kept and the remove-disabled subscription dialog opens instead.
                val isSponsoredSourceError = throwable is GroundApiException
                mutableViewState.update {
                    it.copy(
                        updatingSourceIds = it.updatingSourceIds - source.interestId,
                        message = if (isSponsoredSourceError) {
                            it.message
                        } else {
                            SourcesSettingsMessage.UPDATE_FAILED
                        },
                    )
                }
                if (isSponsoredSourceError) {
                    showSubscriptionRequired(
                        Res.string.dialog_remove_source_disabled_title,
                        Res.string.dialog_remove_source_disabled_description,
                    )
                }
            }
        }
    }

    fun loadMoreSources() {
        val state = mutableViewState.value
        // Only the bias tab pages, and only when the last page was full and no page is already
        // loading.
        if (state.selectedTab != SourcesSettingsTab.EDIT_BIAS ||
            !state.hasMoreSources ||
            state.isLoadingMoreSources
        ) {
            return
        }

        loadMoreSourcesJob = coroutines.io.launch {
            mutableViewState.update { it.copy(isLoadingMoreSources = true) }
            runCatching {
                // Fetches from biasSourceCount, the count of rows already received.
                removalRepository.getChangedBiasSources(position = biasSourceCount)
            }.onSuccess { section ->
                if (mutableViewState.value.selectedTab == SourcesSettingsTab.EDIT_BIAS) {
                    // Treats section.sources as everything up to the new page: with 15 held and 30
                    // returned, 15 are new, the count becomes 30, and 15 >= PAGE_SIZE keeps
                    // paging; mergeSources skips ids already held.
                    val newSources = section.sources.size - biasSourceCount
                    biasSourceCount = section.sources.size
                    // Shows the user's own rating when there is one, falls back to source.bias,
                    // and keeps originalRating as originalBias.
                    mutableViewState.update {
                        it.copy(
                            sources = mergeSources(it.sources,
                                section.sources.map { source ->
                                    SourcesSettingsSource(
                                        source.id,
                                        source.interestId,
                                        source.name,
                                        source.biasList.yourRating ?: source.bias,
                                        source.biasList.originalRating,
                                    )
                                },
                            ),
                            hasMoreSources = newSources >= PAGE_SIZE,
                            isLoadingMoreSources = false,
                        )
                    }
                }
            }.onFailure { throwable ->
                if (throwable !is CancellationException) {
                    // Cancellation from a tab switch or reload is not an error, so it is neither
                    // logged nor shown.
                    logger.logError(throwable, "Loading more edited-bias sources failed")
                    mutableViewState.update {
                        it.copy(
                            isLoadingMoreSources = false,
                            message = SourcesSettingsMessage.LOAD_FAILED,
                        )
                    }
                }
            }
        }
    }

    fun messageShown() {
        // The UI calls this after showing a message so it doesn't appear again.
        mutableViewState.update { it.copy(message = null) }
    }

    fun requestSourceRemoval(source: SourcesSettingsSource) {
        // Records the tab at request time so the confirmed action matches the list the source came
        // from.
        mutableDialog.value = SourcesSettingsRemoval(
            source = source,
            tab = mutableViewState.value.selectedTab,
        )
    }

    /**
     * By default it targets the current dialog only if it is a removal, so a subscription dialog
     * is left open.
     */
    fun dismissSourceRemoval(removal: SourcesSettingsRemoval? = mutableDialog.value as? SourcesSettingsRemoval) {
        if (removal != null) {
            clearDialogs(removal)
        }
    }

    fun confirmSourceRemoval(
        removal: SourcesSettingsRemoval? = mutableDialog.value as? SourcesSettingsRemoval,
    ) {
        val confirmed = removal ?: return
        // The identity check ignores a removal that was dismissed or replaced, and a pending
        // source can't be removed twice.
        if (mutableDialog.value !== confirmed ||
            confirmed.source.interestId in mutableViewState.value.updatingSourceIds
        ) {
            return
        }
        val source = confirmed.source
        // Marked pending before launching, so a second confirm arriving straight away is rejected
        // by the check above.
        setSourceUpdating(sourceId = source.interestId, updating = true)
        coroutines.io.launch {
            runCatching {
                // Hidden sources are unblocked and edited sources get their bias restored; the
                // Boolean result decides success.
                when (confirmed.tab) {
                    SourcesSettingsTab.HIDDEN -> sourceRepository.unblockSource(source.id)
                    SourcesSettingsTab.EDIT_BIAS -> sourceRepository.restoreBias(source.id)
                }
            }.getOrElse { throwable ->
                logger.logError(throwable, "Removing a source setting failed")
                false
            }.let { removed ->
                if (removed) {
                    mutableViewState.update {
                        it.afterSourceRemoved(
                            source = source,
                            tab = confirmed.tab,
                        ).copy(updatingSourceIds = it.updatingSourceIds - source.interestId)
                    }
                    // Closes the dialog only if it is still this removal; on failure it stays open
                    // for another try.
                    clearDialogs(confirmed)
                    refreshFeeds()
                } else {
                    markUpdateFailed(source.interestId)
                }
            }
        }
    }

    private fun loadSources() {
        // Only one full load runs at a time; the tab is captured before launching so the result
        // can be checked against the tab shown later.
        loadSourcesJob?.cancel()
        val tab = mutableViewState.value.selectedTab
        loadSourcesJob = coroutines.io.launch {
            // Clears flags and any previous message before fetching so a retry starts clean.
            mutableViewState.update {
                it.copy(
                    isLoading = true,
                    hasMoreSources = false,
                    message = null,
                    hasLoadFailed = false,
                )
            }
            runCatching {
                when (tab) {
                    SourcesSettingsTab.HIDDEN -> removalRepository.getHiddenSources()
                        .map { SourcesSettingsSource(id = it.id, name = it.name) }

                    SourcesSettingsTab.EDIT_BIAS -> {
                        // A full reload restarts paging from position 0.
                        biasSourceCount = 0
                        removalRepository.getChangedBiasSources(position = 0)
                            .sources
                            .map { source ->
                                SourcesSettingsSource(
                                    source.id,
                                    source.interestId,
                                    source.name,
                                    source.biasList.yourRating ?: source.bias,
                                    source.biasList.originalRating,
                                )
                            }
                    }
                }
            }.onSuccess { sources ->
                if (tab == mutableViewState.value.selectedTab) {
                    // The first page's size becomes the position for the next loadMoreSources.
                    if (tab == SourcesSettingsTab.EDIT_BIAS) {
                        biasSourceCount = sources.size
                    }
                    // hasMoreSources is true only on the bias tab with a full first page: 15 rows
                    // give true, 14 give false. The tab counts as configured only once it has
                    // rows.
                    mutableViewState.update {
                        it.copy(
                            sources = sources,
                            isLoading = false,
                            hasMoreSources = tab == SourcesSettingsTab.EDIT_BIAS &&
                                sources.size >= PAGE_SIZE,
                            hasLoadFailed = false,
                            configuredTabs = if (sources.isEmpty()) {
                                it.configuredTabs
                            } else {
                                it.configuredTabs + tab
                            },
                        )
                    }
                }
            }.onFailure { throwable ->
                if (throwable !is CancellationException && tab == mutableViewState.value.selectedTab) {
                    // Failures are logged and flagged only when not cancelled and the tab is
                    // unchanged, so an old tab's error never shows on a new one.
                    logger.logError(throwable, "Loading Sources settings failed")
                    mutableViewState.update {
                        it.copy(
                            isLoading = false,
                            message = SourcesSettingsMessage.LOAD_FAILED,
                            hasLoadFailed = true,
                        )
                    }
                }
            }
        }
    }

    /**
     * Fetches one page of source search results and replaces or appends them, marking rows that
     * are already in the tab's list.
     */
    private suspend fun searchSources(query: String, offset: Int, append: Boolean) {
        // Only appends show the bottom loader; a first search relies on isSearching from
        // updateSearchQuery.
        if (append) {
            mutableViewState.update { it.copy(isLoadingMoreSearchResults = true) }
        }
        runCatching {
            searchRepository.getSearchResultsV1(
                query = query,
                offset = offset,
                type = SOURCE_SEARCH_TYPE,
            )
        }.onSuccess { page ->
            if (mutableViewState.value.searchQuery == query) {
                // A result counts as selected when a listed source matches its search id by id or
                // interestId.
                val configuredSources = mutableViewState.value.sources
                // distinctBy removes duplicates within a page, and mergeSources removes repeats
                // across appended pages.
                val results = page.sources
                    .distinctBy { it.id }
                    .map { source ->
                        SourcesSettingsSource(
                            id = source.id,
                            interestId = source.id,
                            name = source.name,
                            isSelected = configuredSources.any {
                                it.id == source.id || it.interestId == source.id
                            },
                        )
                    }
                // nextOffset becomes nextSearchOffset; when it is null, loadMoreSearchResults
                // stops paging.
                mutableViewState.update {
                    it.copy(
                        searchResults = if (append) {
                            mergeSources(it.searchResults, results)
                        } else {
                            results
                        },
                        isSearching = false,
                        nextSearchOffset = page.nextOffset,
                        isLoadingMoreSearchResults = false,
                    )
                }
            }
        }.onFailure { throwable ->
            if (throwable !is CancellationException && mutableViewState.value.searchQuery == query) {
                // Cancellation and errors for an outdated query are ignored so they don't override
                // newer results.
                logger.logError(throwable, "Searching sources from Sources settings failed")
                mutableViewState.update {
                    it.copy(
                        isSearching = false,
                        isLoadingMoreSearchResults = false,
                        message = SourcesSettingsMessage.LOAD_FAILED,
                    )
                }
            }
        }
    }

    private fun showSubscriptionRequired(
        titleRes: StringResource,
        descriptionRes: StringResource,
    ) {
        // Checks settingsV2Enabled on every call. Under V2 the title depends on whether this is
        // the bias dialog, the description is always the v1 primer and the tier is "premium";
        // otherwise the given strings and PRO_TIER are used.
        viewModelScope.launch {
            val onV2 = betaMembership.settingsV2Enabled()
            val resolvedTitleRes = if (onV2) {
                if (titleRes == Res.string.dialog_bias_edit_subscribe_title) {
                    Res.string.publisher_edit_bias_premium_feature_title
                } else {
                    Res.string.settings_source_preferences_primer_title
                }
            } else {
                titleRes
            }
            // Replaces whatever dialog is shown, including a pending removal.
            mutableDialog.update {
                SubscriptionRequired(
                    title = stringProvider.getString(resolvedTitleRes),
                    text = stringProvider.getString(
                        if (onV2) {
                            Res.string.settings_hide_paywalls_subscription_primer_description_v1
                        } else {
                            descriptionRes
                        },
                    ),
                    action = stringProvider.getString(Res.string.upgrade),
                    cancel = stringProvider.getString(Res.string.not_now),
                    tier = if (onV2) "premium" else PRO_TIER,
                )
            }
        }
    }

    private fun markUpdateFailed(sourceId: String) {
        // Clears the pending mark and shows UPDATE_FAILED; the list is left unchanged.
        mutableViewState.update {
            it.copy(
                updatingSourceIds = it.updatingSourceIds - sourceId,
                message = SourcesSettingsMessage.UPDATE_FAILED,
            )
        }
    }

    private fun setSourceUpdating(sourceId: String, updating: Boolean) {
        // Callers key pending work by interestId, the value the guards in the public methods
        // check.
        mutableViewState.update {
            it.copy(
                updatingSourceIds = if (updating) {
                    it.updatingSourceIds + sourceId
                } else {
                    it.updatingSourceIds - sourceId
                },
            )
        }
    }

    // Clears the dialog only if it is still the one that was expected.
    fun clearDialogs(expectedDialog: Any? = mutableDialog.value) {
        // Uses identity (===), so an equal but separate instance doesn't match; with the default
        // argument it clears whatever is shown.
        mutableDialog.update { current -> if (current === expectedDialog) null else current }
    }

    private suspend fun refreshFeeds() {
        // A refresh failure is only logged; the settings change already succeeded and is neither
        // undone nor reported to the user.
        runCatching { cacheManager.updateCache() }
            .onFailure { throwable ->
                logger.logError(
                    throwable = throwable,
                    message = "Refreshing feeds after a Sources settings update failed",
                )
            }
    }

    companion object {
        /**
         * A page with at least this many rows is taken to mean more may follow.
         */
        private const val PAGE_SIZE = 15
        /**
         * Pause after the last keystroke before a search starts.
         */
        private const val SEARCH_DEBOUNCE_MILLIS = 400L
        /**
         * Search type sent to getSearchResultsV1 so that only sources are returned.
         */
        private const val SOURCE_SEARCH_TYPE = "source"
        /**
         * Tier sent with the subscription dialog when settings V2 is off.
         */
        private const val PRO_TIER = "pro"
    }
}

