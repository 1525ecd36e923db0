package com.rennomex.multiplatform.ui.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.rennomex.multiplatform.repository.ConfigRepository
import com.rennomex.multiplatform.repository.LocalPreferencesRepository
import com.rennomex.multiplatform.repository.SearchRepository
import com.rennomex.multiplatform.repository.core.MultiplatformCoroutines
import com.rennomex.multiplatform.repository.dto.FollowableEntityReferenceDTO
import com.rennomex.multiplatform.repository.dto.FollowableEntityType
import com.rennomex.multiplatform.repository.dto.FollowableRelationship
import com.rennomex.multiplatform.repository.remote.FollowableRemoteRepository
import com.rennomex.multiplatform.repository.result.SearchResult
import com.rennomex.multiplatform.ui.domain.Interest
import com.rennomex.multiplatform.ui.domain.SnackBarMessage
import com.rennomex.multiplatform.ui.extensions.toDomainItems
import com.rennomex.multiplatform.ui.utils.StringProvider

import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.follow_feedback
import obdebex.ground_multiplatform.generated.resources.ic_m_empty_placeholder
import obdebex.ground_multiplatform.generated.resources.ic_m_empty_search_placeholder
import obdebex.ground_multiplatform.generated.resources.ic_m_map_search_empty_placeholder
import obdebex.ground_multiplatform.generated.resources.please_restart_try_later
import obdebex.ground_multiplatform.generated.resources.search_empty_description
import obdebex.ground_multiplatform.generated.resources.search_empty_title
import obdebex.ground_multiplatform.generated.resources.search_map_empty_title
import obdebex.ground_multiplatform.generated.resources.something_went_wrong_topics
import obdebex.ground_multiplatform.generated.resources.unfollow_feedback

import java.util.concurrent.CancellationException

import kotlin.math.max
import kotlin.time.Clock
import kotlin.time.ExperimentalTime

import kotlinx.coroutines.Job
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/**
 * Drives the map search screen: debounced place search, paging, and following places from the
 * results. Each new search job cancels the previous one, so at most one runs at a time.
 */
@OptIn(ExperimentalTime::class)
class SearchMapV1ViewModel(
    private val searchRepository: SearchRepository,
    private val followableRemoteRepository: FollowableRemoteRepository,
    private val configRepository: ConfigRepository,
    private val stringProvider: StringProvider,
    private val localPreferencesRepository: LocalPreferencesRepository,
    private val coroutineScopeProvider: MultiplatformCoroutines,
) : ViewModel() {
    private val _uiState = MutableStateFlow<UiStateSearch>(UiStateSearch.Loading)
    private var searchJob: Job? = null
    private var query = ""

    /* Indicates that a refresh is in progress  */
    private val _isRefreshing = MutableStateFlow(false)
    val isRefreshing: StateFlow<Boolean> = _isRefreshing.asStateFlow()

    /**
     * Snack bar message to show after a follow or unfollow attempt; null when none is pending.
     */
    private val _snackBarMessage = MutableStateFlow<SnackBarMessage?>(null)
    val snackBarMessage: StateFlow<SnackBarMessage?> = _snackBarMessage.asStateFlow()

    /**
     * Current state of the search screen.
     * */
    val uiState: StateFlow<UiStateSearch> = _uiState.asStateFlow()

    init {
        // Until this job sets the empty state, uiState stays Loading.
        clearSearch()
    }

    fun startSearch(query: String) {
        if (query.isEmpty()) {
            clearSearch()
            return
        }
        searchJob?.cancel()
        // The repository is cleared only for a new query; repeating the same query keeps what it
        // already holds.
        if (this.query != query) {
            this.query = query
            searchRepository.clear()
        }

        launchSearch(debounce = true) {
            searchRepository.getPlaceSearchResults(query, 0)
        }
    }

    fun updateSearch() {
        if (query.isEmpty()) {
            clearSearch()
            return
        }

        launchSearch {
            searchRepository.getUpdatedSearchResults()
        }
    }

    fun clearSearch() {
        searchJob?.cancel()
        query = ""
        searchRepository.clear()
        _isRefreshing.value = false
        // Run as the search job so a search started right after clearing cancels it instead of
        // being overwritten by the empty state.
        searchJob = viewModelScope.launch(coroutineScopeProvider.ioContext) {
            val search = UiStateSearch.Empty(
                placeholder = Res.drawable.ic_m_map_search_empty_placeholder,
                text = stringProvider.getString(Res.string.search_map_empty_title),
                subtext = "",
            )
            ensureActive()
            _uiState.value = search
        }
    }

    suspend fun applySearchResult(searchResult: SearchResult) {
        val state = if (searchResult.searchItems.isNotEmpty()) {
            // Items sharing an id keep only their first occurrence.
            val items = searchResult.searchItems
                .distinctBy { it.id }
                .toDomainItems()
            UiStateSearch.Content(
                searchResults = items,
                hasMore = searchResult.hasMore
            )
        } else {
            UiStateSearch.Empty(
                placeholder = Res.drawable.ic_m_empty_search_placeholder,
                text = stringProvider.getString(Res.string.search_empty_title),
                subtext = stringProvider.getString(Res.string.search_empty_description)
            )
        }
        // A search cancelled while strings were loading must not replace the state set by the job
        // that superseded it.
        currentCoroutineContext().ensureActive()
        _uiState.value = state
    }

    private fun launchSearch(
        debounce: Boolean = false,
        pagination: Boolean = false,
        block: suspend () -> SearchResult,
    ) {
        searchJob?.cancel()
        // Reset here because the cancelled job's finally block leaves the flag alone.
        _isRefreshing.value = false
        searchJob = viewModelScope.launch(coroutineScopeProvider.ioContext) {
            try {
                // Typed searches wait 1 s first, so a new call within that window cancels this job
                // before any request is sent.
                if (debounce) delay(1_000)
                if (!pagination) {
                    _isRefreshing.value = true
                }
                val searchResults = block()
                applySearchResult(searchResults)
            } catch (e: Exception) {
                // Cancellation must propagate rather than be shown as a search error.
                if (e is CancellationException) throw e
                // Checked before and after building the error, so a search that was superseded
                // never overwrites newer state.
                ensureActive()
                // A failed page load keeps the results already shown and shows no error.
                if (!pagination) {
                    val uiError = UiStateSearch.Error(
                        placeholder = Res.drawable.ic_m_empty_placeholder,
                        text = stringProvider.getString(Res.string.something_went_wrong_topics),
                        subtext = stringProvider.getString(Res.string.please_restart_try_later),
                        configuration = configRepository.getConfig(canFail = false)
                    )
                    ensureActive()
                    _uiState.value = uiError
                }
            } finally {
                // Skipped once cancelled, because the job that replaced this one owns the flag and
                // may already have set it again.
                if (isActive) {
                    _isRefreshing.value = false
                }
            }
        }
    }

    fun loadMoreSearchResults(page: Int) {
        // Captured now so the request uses the query current at this call even if the field
        // changes before the block runs.
        val currentQuery = query
        if (currentQuery.isEmpty()) return

        val hasMoreResults = (_uiState.value as? UiStateSearch.Content)?.hasMore == true
        val job = searchJob?.takeIf { it.isActive }

        // Pages load only from a Content state that reports more results and while no search is
        // running, so a pending debounced search is never replaced by a page request.
        if (hasMoreResults && job == null) {
            launchSearch(pagination = true) {
                searchRepository.getPlaceSearchResults(currentQuery, page)
            }
        }
    }

    fun followInterest(
        interest: Interest,
        follow: Boolean,
        onFollowChanged: (Boolean) -> Unit = {},
    ) {
        viewModelScope.launch(coroutineScopeProvider.ioContext) {
            try {
                val ref = FollowableEntityReferenceDTO(
                    entityType = FollowableEntityType.PLACE,
                    entityId = interest.id,
                    relationship = FollowableRelationship.LOCAL
                )

                // Call backend first
                val isFollowing = if (follow) {
                    followableRemoteRepository.followEntity(ref)
                } else {
                    followableRemoteRepository.unfollowEntity(ref)
                }.state.isFollowing
                ensureActive()

                // Update in-memory results
                searchRepository.followInterest(interest.id, isFollowing)
                ensureActive()

                // Update UI
                updateFollowState(interest.id, isFollowing)

                // Written only after the backend change succeeded; a failure leaves these flags
                // unchanged.
                localPreferencesRepository.setBoolean("following_changed", true)
                localPreferencesRepository.setBoolean("sections_modified", true)
                localPreferencesRepository.setBoolean("interestLimit", false)

                val messageKey =
                    if (isFollowing) Res.string.follow_feedback else Res.string.unfollow_feedback
                _snackBarMessage.value = SnackBarMessage(
                    message = stringProvider.getString(messageKey, arrayOf(interest.name))
                )
                // The callback runs on the main context, while the state above is written from the
                // IO context.
                withContext(coroutineScopeProvider.mainContext) {
                    // Call the callback with the new follow state
                    onFollowChanged(isFollowing)
                }
            } catch (e: Exception) {
                if (e is CancellationException) throw e
                ensureActive()
                // On failure, refresh the item without changing its follow state
                updateFollowState(interest.id)
                _snackBarMessage.value = SnackBarMessage(
                    message = stringProvider.getString(Res.string.something_went_wrong_topics)
                )
            }
        }
    }

    private fun updateFollowState(interestId: String, isFollowing: Boolean? = null) {
        val now = Clock.System.now().toEpochMilliseconds()
        _uiState.update { state ->
            when (state) {
                is UiStateSearch.Content -> {
                    val updated = state.searchResults.map {
                        if (it is Interest && it.id == interestId) {
                            // Example: lastUpdateTime 1000 with now 1000 gives 1001; with now 1005
                            // it gives 1005.
                            it.copy(
                                follow = isFollowing ?: it.follow,
                                // lastUpdateTime moves forward by at least 1 ms.
                                lastUpdateTime = max(now, it.lastUpdateTime + 1)
                            )
                        } else it
                    }
                    state.copy(searchResults = updated)
                }

                else -> state
            }
        }
    }

    fun snackbarMessageShown() {
        _snackBarMessage.value = null
    }

    override fun onCleared() {
        super.onCleared()
        searchJob?.cancel()
        // Results held by the repository are dropped together with the screen.
        searchRepository.clear()
    }
}
