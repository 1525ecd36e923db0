/*
 * Drives a map search screen: it takes a query, fetches matching interests through the search
 * repository and publishes the outcome as `UiStateSearch` states, along with snackbar and top-bar
 * flows. `searchJob` is the single slot for search work. `init`, `clearSearch`, `startSearch`,
 * `updateSearch` and `loadMoreSearchResults` all store their launched coroutine there, and every
 * method except `loadMoreSearchResults` cancels the previous one first, so the latest request is
 * the one that writes state. `searchQuery` holds the active query, and `loadMoreSearchResults`,
 * `updateSearch` and `followInterest` read it to decide whether a search is in progress. Follow
 * changes go to the following repository, set flags in local preferences and update the search
 * repository's results.
 */
package com.rennomex.multiplatform.ui.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.rennomex.multiplatform.repository.ConfigRepository
import com.rennomex.multiplatform.repository.DiscoveryRepository
import com.rennomex.multiplatform.repository.FollowingRepository
import com.rennomex.multiplatform.repository.LocalPreferencesRepository
import com.rennomex.multiplatform.repository.SearchRepository
import com.rennomex.multiplatform.repository.config.Configuration
import com.rennomex.multiplatform.repository.core.MultiplatformCoroutines
import com.rennomex.multiplatform.repository.result.SearchResult
import com.rennomex.multiplatform.ui.domain.Interest
import com.rennomex.multiplatform.ui.domain.SnackBarMessage
import com.rennomex.multiplatform.ui.extensions.toDomainItems
import com.rennomex.multiplatform.ui.growthbook.BetaMembership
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
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class SearchMapViewModel(
    private val searchRepository: SearchRepository,
    private val followingRepository: FollowingRepository,
    private val discoveryRepository: DiscoveryRepository,
    private val configRepository: ConfigRepository,
    private val stringProvider: StringProvider,
    private val localPreferencesRepository: LocalPreferencesRepository,
    private val betaMembership: BetaMembership,
    private val coroutineScopeProvider: MultiplatformCoroutines
): ViewModel() {

    /**
     * Replaced on every launch. `loadMoreSearchResults` checks its `isActive` to avoid overlapping
     * fetches.
     */
    private var searchJob: Job? = null
    /**
     * An empty value means no active search. Only `startSearch` sets a new value, and
     * `clearSearch` resets it.
     */
    private var searchQuery = ""

    /**
     * Starts as Loading. The coroutine launched in `init` replaces it with the map placeholder.
     */
    private val _uiState = MutableStateFlow<UiStateSearch>(UiStateSearch.Loading)
    val uiState: StateFlow<UiStateSearch>
        get() = _uiState

    /**
     * Null means no message is pending. `snackbarMessageShown` sets it back to null.
     */
    private val _snackBarMessage = MutableStateFlow<SnackBarMessage?>(null)
    val snackBarMessage: StateFlow<SnackBarMessage?>
        get() = _snackBarMessage.asStateFlow()

    private val _refreshing = MutableStateFlow(false)
    val isRefreshing: StateFlow<Boolean>
        get() = _refreshing.asStateFlow()

    /**
     * Read once at construction. Nothing here updates it afterwards.
     */
    private val _showV1TopBar = MutableStateFlow(shouldShowV1TopBar())
    val showV1TopBar: StateFlow<Boolean>
        get() = _showV1TopBar.asStateFlow()

    init {
        // This runs as `searchJob`, so a `startSearch` call that arrives before it runs cancels
        // it, and the search result becomes the first state the screen sees.
        searchJob = viewModelScope.launch(coroutineScopeProvider.ioContext) {
            _uiState.update {
                UiStateSearch.Empty(
                    placeholder = Res.drawable.ic_m_map_search_empty_placeholder,
                    text = stringProvider.getString(Res.string.search_map_empty_title),
                    subtext = ""
                )
            }
        }
    }

    private fun shouldShowV1TopBar(): Boolean = betaMembership.updateTopNavigation()

    /**
     * When the new UI is enabled, only `text` and `offset` reach the repository; `followed` and
     * `type` are ignored.
     */
    private suspend fun fetchSearchResults(text: String, followed: Boolean, type: String, offset: Int): SearchResult {
        return if (isNewUiEnabled()) {
            searchRepository.getPlaceSearchResults(text, offset)
        } else {
            searchRepository.getSearchResults(text, followed, type, offset)
        }
    }

    fun isNewUiEnabled(): Boolean = betaMembership.isNewUiEnabled()

    /**
     * The job is cancelled first so a pending search cannot overwrite the Empty state. Resetting
     * the query makes later `loadMoreSearchResults`, `updateSearch` and `followInterest` calls
     * treat the search as inactive.
     */
    fun clearSearch() {
        searchJob?.cancel()
        searchQuery = ""
        searchRepository.clear()
        searchJob = viewModelScope.launch(coroutineScopeProvider.ioContext) {
            _uiState.update {
                UiStateSearch.Empty(
                    placeholder = Res.drawable.ic_m_map_search_empty_placeholder,
                    text = stringProvider.getString(Res.string.search_map_empty_title),
                    subtext = ""
                )
            }
        }
    }

    /**
     * This coroutine is not stored in `searchJob`, so new searches do not cancel it and it can run
     * at the same time as them.
     */
    fun followInterest(interest: Interest, follow: Boolean) {
        viewModelScope.launch(coroutineScopeProvider.ioContext) {
            // An exception in this block is caught and shown as a snackbar; the list is left as is.
            runCatching {
                val followResult= if (follow) {
                    followingRepository.followInterest(interest.id)
                } else {
                    followingRepository.unfollowInterest(interest.id)
                }
                // Set once the repository call returns, whether or not it reported an error.
                localPreferencesRepository.setBoolean("following_changed", true)
                // An empty error string counts as success. On success `interestLimit` is set to
                // false; on failure it is set to true.
                if (followResult.error.isEmpty()) {
                    val feedbackText = if (follow) {
                        Res.string.follow_feedback
                    } else {
                        Res.string.unfollow_feedback
                    }
                    _snackBarMessage.update {
                        SnackBarMessage(
                            message = stringProvider.getString(feedbackText, interest.name)
                        )
                    }
                    localPreferencesRepository.setBoolean("sections_modified", true)
                    localPreferencesRepository.setBoolean("interestLimit", false)
                    // An unfollow also updates the discovery repository. Both branches pass the
                    // new follow state to the search repository.
                    if (!follow) {
                        discoveryRepository.unfollowInterest(interest.id)
                        searchRepository.followInterest(interest.id, false)
                    } else
                        searchRepository.followInterest(interest.id, true)
                }
                else {
                    // Only the error snackbar is posted from the main context; the success
                    // snackbar is posted from the IO context.
                    withContext(coroutineScopeProvider.mainContext) {
                        // Error codes 0 and 88 are not reported to the user
                        if (followResult.errorCode != 0 && followResult.errorCode != 88) {
                            _snackBarMessage.update {
                                SnackBarMessage(message = followResult.error)
                            }
                        }
                    }
                    localPreferencesRepository.setBoolean("interestLimit", true)
                }

                // The result list is rebuilt only while a query is active and the call succeeded.
                // With no query the screen shows the empty placeholder, which has no follow state
                // to refresh.
                if (followResult.error.isEmpty() && searchQuery.isNotEmpty()) {
                    // The value returned here supplies the refreshed item list and the `hasMore`
                    // flag for the current query.
                    val searchResults = searchRepository.followInterest(interest.id, follow)
                    // `distinctBy` keeps the first item for each id before mapping. For example,
                    // items with ids 5, 7, 5 become 5, 7.
                    val interests = searchResults.searchItems.distinctBy { it.id }.toDomainItems()
                    _uiState.update {
                        UiStateSearch.Content(interests, searchResults.hasMore)
                    }
                }
            }.onFailure { throwable ->
                if (throwable !is CancellationException) {
                    _snackBarMessage.update {
                        SnackBarMessage(message = stringProvider.getString(Res.string.something_went_wrong_topics))
                    }
                }
            }
        }
    }

    /**
     * Runs on the IO context. The error paths of `startSearch` and `updateSearch` call it to
     * attach a configuration to the Error state.
     */
    suspend fun getConfig(): Configuration = withContext(coroutineScopeProvider.ioContext) {
        configRepository.getConfig(false)
    }

    /**
     * Arguments map to the fetch in a different order: `alphabetical` goes to `followed`, `sort`
     * goes to `type` and `page` goes to `offset`. The call is dropped, not queued, when no query
     * is set or any search job is still active, including one waiting out the debounce in
     * `startSearch`. A failure is discarded and the state stays as it was.
     */
    fun loadMoreSearchResults(sort: String, alphabetical: Boolean, page: Int) {
        // The query is captured before launching, so a `clearSearch` during the fetch does not
        // change what is requested.
        val query = searchQuery
        if (query.isNotEmpty() && searchJob?.isActive != true) {
            searchJob = viewModelScope.launch(coroutineScopeProvider.ioContext) {
                runCatching {
                    fetchSearchResults(query, alphabetical, sort, page)
                }.getOrNull()?.let { searchResults ->
                    if (isActive) {
                        val interests = searchResults.searchItems.distinctBy { it.id }.toDomainItems()
                        // The state is replaced with the full list the repository returned;
                        // nothing is appended here.
                        _uiState.update {
                            UiStateSearch.Content(interests, searchResults.hasMore)
                        }
                    }
                }
            }
        }
    }

    /**
     * Cancels any running search and clears the repository's results when the screen goes away.
     */
    override fun onCleared() {
        super.onCleared()
        searchJob?.cancel()
        searchRepository.clear()
    }

    /**
     * The UI calls this after showing a message, so the same message is not shown again.
     */
    fun snackbarMessageShown() {
        _snackBarMessage.value = null
    }

    /**
     * An empty query is handled as `clearSearch`. The repository is cleared only when the query
     * text changes, so re-running the same query with another sort keeps its stored results.
     */
    fun startSearch(query: String, sort: String, alphabetical: Boolean) {
        if (query.isEmpty()) {
            clearSearch()
            return
        }

        searchJob?.cancel()

        if (searchQuery != query) {
            searchQuery = query
            searchRepository.clear()
        }

        // Each call cancels the previous job. For example, typing "a" then "ab" 300 ms apart
        // cancels the first job during its delay, and only "ab" is fetched, 1000 ms after its
        // call.
        searchJob = viewModelScope.launch(coroutineScopeProvider.ioContext) {
            // Wait for input to settle before querying
            delay(1000)
            // `delay` already throws when the job is cancelled; this check also stops the job if
            // it was cancelled just after the delay ended.
            if (!isActive) return@launch

            runCatching {
                // The first page always starts at offset 0.
                fetchSearchResults(query, alphabetical, sort, 0)
            }.onFailure { throwable ->
                if (throwable !is CancellationException) {
                    _uiState.update {
                        UiStateSearch.Error(
                            placeholder = Res.drawable.ic_m_empty_placeholder,
                            text = stringProvider.getString(Res.string.something_went_wrong_topics),
                            subtext = stringProvider.getString(Res.string.please_restart_try_later),
                            configuration = getConfig()
                        )
                    }
                }
            }.getOrNull()?.let { searchResults ->
                if (isActive) {
                    // An empty result shows the "no results" placeholder, which is different from
                    // the map placeholder shown before any query.
                    if (searchResults.searchItems.isNotEmpty()) {
                        val interests = searchResults.searchItems.distinctBy { it.id }.toDomainItems()
                        _uiState.update {
                            UiStateSearch.Content(interests, searchResults.hasMore)
                        }
                    } else {
                        _uiState.update {
                            UiStateSearch.Empty(
                                placeholder = Res.drawable.ic_m_empty_search_placeholder,
                                text = stringProvider.getString(Res.string.search_empty_title),
                                subtext = stringProvider.getString(Res.string.search_empty_description)
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Re-reads results for the current query from the repository without a debounce or a query
     * argument. Errors, empty results and content are handled the same way as in `startSearch`.
     */
    fun updateSearch() {
        if (searchQuery.isEmpty()) {
            clearSearch()
            return
        }

        searchJob?.cancel()

        // Stored in `searchJob`, so a later `startSearch` or `clearSearch` cancels this refresh,
        // and the `isActive` check below drops its result.
        searchJob = viewModelScope.launch(coroutineScopeProvider.ioContext) {
            runCatching {
                searchRepository.getUpdatedSearchResults()
            }.onFailure { throwable ->
                if (throwable !is CancellationException) {
                    _uiState.update {
                        UiStateSearch.Error(
                            placeholder = Res.drawable.ic_m_empty_placeholder,
                            text = stringProvider.getString(Res.string.something_went_wrong_topics),
                            subtext = stringProvider.getString(Res.string.please_restart_try_later),
                            configuration = getConfig()
                        )
                    }
                }
            }.getOrNull()?.let { searchResults ->
                if (isActive) {
                    if (searchResults.searchItems.isNotEmpty()) {
                        val interests = searchResults.searchItems.distinctBy { it.id }.toDomainItems()
                        _uiState.update {
                            UiStateSearch.Content(interests, searchResults.hasMore)
                        }
                    } else {
                        _uiState.update {
                            UiStateSearch.Empty(
                                placeholder = Res.drawable.ic_m_empty_search_placeholder,
                                text = stringProvider.getString(Res.string.search_empty_title),
                                subtext = stringProvider.getString(Res.string.search_empty_description)
                            )
                        }
                    }
                }
            }
        }
    }
}
