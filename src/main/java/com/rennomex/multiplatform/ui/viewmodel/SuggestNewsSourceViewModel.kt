/*
 * Backs a screen where the user searches for news sources, follows them and suggests new ones,
 * publishing screen state, a snackbar message and a dialog as state flows. Searching, loading
 * more, suggesting and following are delegated to helper objects that are handed this view model,
 * so they can reach its internal repositories, query and flows. Searches are debounced, and search
 * and load-more share one job slot, so starting either cancels the previous one. Each finished
 * search or load-more replaces the whole UI state with Content, Empty or Error.
 */
package com.rennomex.multiplatform.ui.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.rennomex.multiplatform.repository.ConfigRepository
import com.rennomex.multiplatform.repository.FollowingRepository
import com.rennomex.multiplatform.repository.LocalPreferencesRepository
import com.rennomex.multiplatform.repository.SearchRepository
import com.rennomex.multiplatform.repository.config.Configuration
import com.rennomex.multiplatform.repository.core.MultiplatformCoroutines
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.ui.domain.Interest
import com.rennomex.multiplatform.ui.domain.SnackBarMessage
import com.rennomex.multiplatform.ui.extensions.toDomainItems
import com.rennomex.multiplatform.ui.utils.StringProvider

import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.ic_m_empty_placeholder
import obdebex.ground_multiplatform.generated.resources.please_restart_try_later
import obdebex.ground_multiplatform.generated.resources.search_suggested_sources
import obdebex.ground_multiplatform.generated.resources.search_suggested_sources_description
import obdebex.ground_multiplatform.generated.resources.something_went_wrong_topics

import kotlin.time.Duration.Companion.milliseconds

import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class SuggestNewsSourceViewModel(
    internal val searchRepository: SearchRepository,
    internal val followingRepository: FollowingRepository,
    internal val localPreferencesRepository: LocalPreferencesRepository,
    private val configRepository: ConfigRepository,
    internal val stringProvider: StringProvider,
    internal val logger: MultiplatformLogger,
    private val coroutines: MultiplatformCoroutines
) : ViewModel() {

    /**
     * Holds the most recent search or load-more coroutine; each new one cancels this before it is
     * replaced.
     */
    private var job: Job? = null

    /**
     * The last query that survived the debounce, not the last one typed; startSearch compares
     * against it to decide whether to clear the repository.
     */
    internal var query = ""
    /**
     * Starts as an empty list with hasMore false, the same state clearSearch resets to.
     */
    internal val uiStateFlow = MutableStateFlow<UiStateSuggest>(UiStateSuggest.Content(emptyList(), false))
    val uiState: StateFlow<UiStateSuggest>
        get() = uiStateFlow

    internal val snackBarFlow = MutableStateFlow<SnackBarMessage?>(null)
    val snackBarMessage: StateFlow<SnackBarMessage?>
        get() = snackBarFlow.asStateFlow()

    /**
     * Typed Any?; in this class only showInterestDialog sets it, to an Interest, and null means no
     * dialog is shown.
     */
    internal val dialogFlow = MutableStateFlow<Any?>(null)
    val dialog: StateFlow<Any?>
        get() = dialogFlow

    fun clearDialogs() {
        dialogFlow.update { null }
    }

    fun clearSearch() {
        query = ""
        viewModelScope.launch {
            uiStateFlow.update {
                UiStateSuggest.Content(
                    emptyList(),
                    false
                )
            }
        }
    }

    fun clearSnackMessages() {
        snackBarFlow.update { null }
    }

    fun followInterest(interest: Interest, following: Boolean) {
        // Runs in coroutines.io and is not stored in job, so starting a search or load-more does
        // not cancel it; the helper is invoked with this coroutine's scope.
        coroutines.io.launch {
            ToggleInterestFollow(
                following,
                this@SuggestNewsSourceViewModel,
                interest
            )(this)
        }
    }

    /**
     * Used only to build Error states, so a failed search or load-more also waits on this
     * configuration read.
     */
    suspend fun getConfig(): Configuration {
        return withContext(coroutines.ioContext) {
            configRepository.getConfig(false)
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Drops the repository's search state when the screen's view model is destroyed.
        searchRepository.clear()
    }

    fun showInterestDialog(interest: Interest) {
        dialogFlow.update { interest }
    }

    /**
     * Unlike startSearch, this sets no Loading state and never yields Empty: a successful reload
     * always becomes Content.
     */
    fun loadMoreSearchResults() {
        job?.cancel()
        job = viewModelScope.launch {
            val uiState = kotlin.runCatching {
                withContext(coroutines.ioContext) {
                    SuggestNewsSourceViewModelReload(
                        this@SuggestNewsSourceViewModel
                    )()
                }
            }.fold(
                onSuccess = { result ->
                    val items =
                        result.searchItems.distinctBy { it.id }
                            .toDomainItems()
                    UiStateSuggest.Content(
                        items,
                        result.hasMore
                    )
                },
                onFailure = {
                    UiStateSuggest.Error(
                        Res.drawable.ic_m_empty_placeholder,
                        stringProvider.getString(
                            Res.string.something_went_wrong_topics
                        ),
                        stringProvider.getString(Res.string.please_restart_try_later),
                        getConfig()
                    )
                })
            uiStateFlow.update { uiState }
        }
    }

    /**
     * The repository is cleared at once, before the debounce, but only when the text differs from
     * the committed query, so repeating the same query keeps what the repository already holds.
     */
    fun startSearch(query: String) {
        if (this.query != query) {
            searchRepository.clear()
        }
        job?.cancel()
        job = viewModelScope.launch {
            // Debounce input before searching
            delay(1000.milliseconds)
            if (!isActive) {
                return@launch
            }
            // Committed only after the delay completes: typing "a" then "ab" within one second
            // cancels the "a" job before this line, so query never becomes "a".
            this@SuggestNewsSourceViewModel.query = query
            // Loading appears only after the debounce, so quick typing does not flash a spinner.
            uiStateFlow.update { UiStateSuggest.Loading }
            val uiState = kotlin.runCatching {
                withContext(coroutines.ioContext) {
                    SuggestNewsSourceViewModelSearch(this@SuggestNewsSourceViewModel, query)()
                }
            }.fold(
                onSuccess = { result ->
                    if (this@SuggestNewsSourceViewModel.query.isNotEmpty() && result.searchItems.isEmpty()) {
                        UiStateSuggest.Empty(
                            Res.drawable.ic_m_empty_placeholder,
                            stringProvider.getString(Res.string.search_suggested_sources),
                            stringProvider.getString(Res.string.search_suggested_sources_description)
                        )
                    } else {
                        val items =
                            result.searchItems.distinctBy { it.id }
                                .toDomainItems()
                        UiStateSuggest.Content(
                            items,
                            result.hasMore
                        )
                    }
                },
                onFailure = {
                    UiStateSuggest.Error(
                        Res.drawable.ic_m_empty_placeholder,
                        stringProvider.getString(
                            Res.string.something_went_wrong_topics
                        ),
                        stringProvider.getString(Res.string.please_restart_try_later),
                        getConfig()
                    )
                })
            uiStateFlow.update { uiState }
        }
    }


    fun submitSource(name: String) {
        // Loading is set synchronously, before the coroutine starts; this method sets no later
        // state itself, and the coroutine is not stored in job.
        uiStateFlow.update { UiStateSuggest.Loading }
        viewModelScope.launch {
            withContext(coroutines.ioContext) {
                SuggestNewsSourceViewModelSuggest(this@SuggestNewsSourceViewModel, name)()
            }
        }
    }

    companion object {
        const val TYPE = "source"
    }
}
