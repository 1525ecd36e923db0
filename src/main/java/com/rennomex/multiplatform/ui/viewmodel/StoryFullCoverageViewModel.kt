/*
 * Loads a story's coverage filters and the first page of sources for the selected filter, exposing
 * them as UI state plus one-off effects. load fetches the metadata, builds the filter list with
 * its own "All" filter first, publishes Content, then calls loadCoverage. loadCoverage marks the
 * filter selected and fetches up to COVERAGE_PAGE_SIZE sources on a separate job. Both jobs are
 * cancelled before a restart, and late results for a filter that is no longer selected are
 * dropped. onPause and onResume compare user keys from toUserKey to reload after a change of user.
 */
@file:JvmName("StoryFullCoverageViewModelKt")

package com.rennomex.multiplatform.ui.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.rennomex.multiplatform.repository.LocalPreferencesRepository
import com.rennomex.multiplatform.repository.StoryCoverageRepository
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.repository.manager.PaidFeatureStorage
import com.rennomex.multiplatform.repository.storycoverage.CoverageFilterId
import com.rennomex.multiplatform.repository.storycoverage.CoverageMainFilter
import com.rennomex.multiplatform.ui.utils.StringProvider
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.coverage_v1_filter_all
import obdebex.ground_multiplatform.generated.resources.please_restart_try_later
import obdebex.ground_multiplatform.generated.resources.something_went_wrong
import java.util.concurrent.CancellationException
import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import com.rennomex.multiplatform.ui.core.getAuthUserFromString
import kotlinx.serialization.json.Json

/**
 * The full coverage section of the story screen: the coverage filters of the story (from the
 * story id of the screen's route) and the first sources of the selected one. Coverage is loaded
 * again when the screen resumes under another user, whose plan may unlock other filters.
 */
class StoryFullCoverageViewModel(
    savedStateHandle: SavedStateHandle,
    private val storyCoverageRepository: StoryCoverageRepository,
    private val localPreferencesRepository: LocalPreferencesRepository,
    private val paidFeatureStorage: PaidFeatureStorage,
    private val multiplatformLogger: MultiplatformLogger,
    private val stringProvider: StringProvider,
) : ViewModel() {
    /**
     * Starts at Loading, and every load run sets Loading again.
     */
    private val uiStateFlow = MutableStateFlow<StoryFullCoverageUiState>(StoryFullCoverageUiState.Loading)
    val uiState: StateFlow<StoryFullCoverageUiState> = uiStateFlow.asStateFlow()

    /**
     * Buffered, so trySend in selectFilter keeps an effect while no collector is active, until the
     * buffer fills. receiveAsFlow hands each effect to a single collector.
     */
    private val effectChannel = Channel<StoryFullCoverageEffect>(Channel.BUFFERED)
    val effects: Flow<StoryFullCoverageEffect> = effectChannel.receiveAsFlow()

    /**
     * A missing storyId becomes empty. load then returns at once, so the state stays Loading.
     */
    private val storyId: String = savedStateHandle.get<String>("storyId").orEmpty()
    /**
     * Captured at construction, so the first onResume reloads only if the user changed since then.
     */
    private var userKey: String? = currentUserKey()
    private var loadJob: Job? = null
    private var coverageJob: Job? = null

    init {
        load()
    }

    fun load() {
        if (storyId.isBlank()) return
        // Cancelling both jobs keeps an older metadata or coverage response from overwriting the
        // newer load.
        loadJob?.cancel()
        coverageJob?.cancel()
        loadJob = viewModelScope.launch {
            uiStateFlow.value = StoryFullCoverageUiState.Loading
            try {
                val metadata = storyCoverageRepository.getCoverageMetadata(storyId)
                // The server's own ALL filter and hidden filters are removed, because buildFilters
                // adds its own "All" entry first.
                val filters = buildFilters(metadata.totalSourceCount.toLong(), metadata.filters.main.filter { it.visible && it.id != CoverageFilterId.ALL }.map { it.toCoverageFilterUi() })
                val content = StoryFullCoverageUiState.Content(
                    storyId = storyId,
                    filters = filters,
                    selectedFilterId = null,
                    coverage = persistentListOf(),
                    suggestedSources = StoryRoomLoadState.Idle,
                    totalSourceCount = metadata.totalSourceCount.toLong(),
                    coverageLoading = false,
                    coverageError = null,
                    hideSourcesUnlocked = paidFeatureStorage.getFeature("blockedSourceLimit").enabled,
                    editBiasRatingUnlocked = paidFeatureStorage.getFeature("customizeBias").enabled,
                )
                // Content is published with no selection. loadCoverage sets the selection right
                // after.
                uiStateFlow.value = content
                // The suggested filter opens first when it can be used, otherwise all sources.
                loadCoverage(content.suggestedFilter ?: filters.first())
            } catch (e: CancellationException) {
                // Cancellation is rethrown so that a cancelled load does not turn into the error
                // state.
                throw e
            } catch (e: Throwable) {
                multiplatformLogger.logError(e, "Loading full coverage failed for $storyId")
                // Any other failure replaces the whole screen with a generic error.
                uiStateFlow.value = StoryFullCoverageUiState.Error(
                    title = stringProvider.getString(Res.string.something_went_wrong),
                    message = stringProvider.getString(Res.string.please_restart_try_later),
                )
            }
        }
    }

    /** A locked filter asks for a subscription instead; selecting the shown filter does nothing. */
    fun selectFilter(filterId: CoverageFilterId) {
        // Ignored until content is loaded, and for ids not in the filter list.
        val content = uiStateFlow.value as? StoryFullCoverageUiState.Content ?: return
        val filter = content.filters.firstOrNull { it.id == filterId } ?: return
        // Only a locked filter that still applies opens the subscription. A locked, non-applicable
        // filter falls through and is selected with an empty list.
        if (filter.locked && filter.applicable) {
            effectChannel.trySend(StoryFullCoverageEffect.OpenSubscription(StoryRoomRequiredTier.PRO))
            return
        }
        // isSameFilter compares id, query, sort and availability, so reselecting the shown filter
        // starts no request.
        if (filter.isSameFilter(content.selectedFilter)) return
        loadCoverage(filter)
    }

    fun onPause() {
        // Recording the key on pause lets a user change made while paused be detected on resume.
        userKey = currentUserKey()
    }

    fun onResume() {
        val key = currentUserKey()
        // For example, "u1:false" at pause and "u2:false" on resume triggers a reload, and so does
        // "u1:true" becoming "u1:false".
        if (key != userKey) {
            userKey = key
            load()
        }
    }

    /**
     * A blank stored user gives a null key.
     */
    private fun currentUserKey(): String? = localPreferencesRepository.getString("user").toUserKey()

    /**
     * "All" always comes first with the total source count. The rest are sorted by a stable sort
     * on !applicable, so applicable filters come before the others and keep their server order
     * within each group.
     */
    private suspend fun buildFilters(
        totalSourceCount: Long,
        filters: List<CoverageFilterUi>,
    ): PersistentList<CoverageFilterUi> =
        (
            listOf(
                CoverageFilterUi(
                    id = CoverageFilterId.ALL,
                    label = stringProvider.getString(Res.string.coverage_v1_filter_all),
                    description = "",
                    locked = false,
                    applicable = true,
                    sourceCount = totalSourceCount,
                    queryFilters = persistentListOf(CoverageMainFilter.ALL),
                    sort = null,
                ),
            ) + filters.sortedBy { !it.applicable }
        ).toPersistentList()

    private fun loadCoverage(filter: CoverageFilterUi) {
        coverageJob?.cancel()
        // The new selection and an empty list show at once. coverageLoading is true only when a
        // request will follow.
        uiStateFlow.update { state ->
            (state as? StoryFullCoverageUiState.Content)?.copy(
                selectedFilterId = filter.id,
                coverage = persistentListOf(),
                coverageLoading = filter.applicable,
                coverageError = null,
            ) ?: state
        }
        // A non-applicable filter stays selected with no sources, no spinner and no request.
        if (!filter.applicable) return
        coverageJob = viewModelScope.launch {
            try {
                // Only the first page is fetched, at offset 0, with COVERAGE_PAGE_SIZE items. An
                // empty query list is sent as ALL.
                val page = storyCoverageRepository.getCoverage(
                    storyId = storyId,
                    limit = COVERAGE_PAGE_SIZE,
                    offset = 0,
                    filters = filter.queryFilters.ifEmpty { persistentListOf(CoverageMainFilter.ALL) },
                    sort = filter.sort,
                )
                uiStateFlow.update { state ->
                    val content = state as? StoryFullCoverageUiState.Content ?: return@update state
                    // A page for a filter that is no longer selected is dropped.
                    if (content.selectedFilterId != filter.id) return@update state
                    // The selected filter's count is updated from the page's coverageCount,
                    // together with the mapped sources.
                    content.copy(
                        filters = content.filters.withCoverageCount(filter.id, page.coverageCount),
                        coverage = page.coverage.map { it.toCoverageItemUi() }.toPersistentList(),
                        coverageLoading = false,
                    )
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                multiplatformLogger.logError(e, "Loading full coverage sources failed for $storyId")
                // The error is set only if the failed filter is still selected; otherwise the
                // state is left as it is.
                uiStateFlow.update { state ->
                    (state as? StoryFullCoverageUiState.Content)
                        ?.takeIf { it.selectedFilterId == filter.id }
                        ?.copy(coverageLoading = false, coverageError = "coverage_load_failed")
                        ?: state
                }
            }
        }
    }

    private companion object {
        const val COVERAGE_PAGE_SIZE = 6
    }
}

/**
 * A blank string gives null. A parsed auth user gives "userId:isGuestUser", for example
 * "42:false". A string that does not parse is returned as is, so any change to it still counts as
 * a new user.
 */
internal fun String.toUserKey(): String? {
    if (isBlank()) return null

    val authUser = getAuthUserFromString(Json.Default)

    return authUser?.let { "${it.userId}:${it.isGuestUser}" } ?: this
}

/**
 * When this is null, load falls back to filters.first(), which is always the "All" entry from
 * buildFilters.
 */
internal val StoryFullCoverageUiState.Content.suggestedFilter: CoverageFilterUi?
    get() = filters.firstOrNull { it.isSuggestedAvailable() }

internal fun CoverageFilterUi.isSuggestedAvailable(): Boolean {
    return id == CoverageFilterId.SUGGESTED && isAvailable()
}

/**
 * A filter is available when it is unlocked, applicable and has at least one source; a sourceCount
 * of 0 makes it unavailable.
 */
internal fun CoverageFilterUi.isAvailable(): Boolean {
    return !locked && applicable && sourceCount > 0
}

@Suppress("CyclomaticComplexMethod")
internal fun CoverageFilterUi?.isSameFilter(
    other: CoverageFilterUi?,
): Boolean {
    // Two nulls are the same filter, but null against a filter is not.
    if (this == null || other == null) {
        return this == other
    }

    // Label, description and the exact source count are ignored. The count matters only through
    // isAvailable, which separates zero from a positive count.
    return id == other.id &&
        queryFilters == other.queryFilters &&
        sort == other.sort &&
        isAvailable() == other.isAvailable()
}
