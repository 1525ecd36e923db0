/*
 * Backs a search screen: it runs text searches, loads further pages, loads a trending "discovery"
 * list and follows or unfollows interests, and publishes the results through LiveData that the
 * view observes. Search requests share one job slot and discovery requests another, so each new
 * request cancels any earlier one still running in its slot. searchText holds the current query.
 * When the query changes, the repository is cleared before fetching, and the query also decides
 * whether a follow action refreshes search results or the discovery list. The three empty-state
 * fields switch between a "no results" set after success and an error set after failure.
 */
package com.rennomex.search.viewmodel

import android.app.Application
import android.widget.Toast
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.example.core.coroutine.CoroutineScopeProvider
import com.rennomex.multiplatform.repository.DiscoveryRepository
import com.rennomex.multiplatform.repository.FollowingRepository
import com.rennomex.multiplatform.repository.LocalPreferencesRepository
import com.rennomex.multiplatform.repository.SearchRepository
import com.rennomex.multiplatform.ui.core.Preferences
import com.rennomex.multiplatform.ui.domain.Interest
import com.rennomex.multiplatform.ui.listener.InterestFollowListener
import com.rennomex.search.R
import com.rennomex.search.domain.SearchTextObject
import com.rennomex.search.domain.SearchTrendingTextObject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import vc.ucic.model.BaseViewModel

/**
 * Every coroutine runs on the provider's io scope, and UI callbacks switch to its main context.
 * LiveData is therefore only ever updated with postValue.
 */
class SearchActivityViewModel(
    application: Application,
    private val searchRepository: SearchRepository,
    private val followingRepository: FollowingRepository,
    private val discoveryRepository: DiscoveryRepository,
    private val preferences: Preferences,
    private val localPreferencesRepository: LocalPreferencesRepository,
    private val coroutineScopeProvider: CoroutineScopeProvider
) : BaseViewModel(application) {

    /**
     * Holds the latest getDiscovery coroutine so that the next call can cancel it.
     */
    private var discoveryJob: Job? = null
    /**
     * Shared by startSearch, loadMoreSearchResults and updateSearch, and cancelled by clearSearch,
     * so at most one of these is tracked at a time.
     */
    private var searchJob: Job? = null
    /**
     * Set only by startSearch and reset to empty by clearSearch. A non-empty value sends follow
     * refreshes to search results instead of discovery.
     */
    private var searchText: String = ""
    /**
     * Recorded by getDiscovery and reused by updateSearch, clearSearch and both follow paths, so
     * later rebuilds keep the same header layout.
     */
    private var showSearchTextItem = true
    /**
     * Mixes repository items with the header objects SearchTextObject and
     * SearchTrendingTextObject, hence the element type Any.
     */
    private val searchLiveData = MutableLiveData<List<Any>>()
    private val hasMoreLiveData = MutableLiveData<Boolean>()

    /**
     * These hold resource IDs (string, string, drawable) for the empty-state view, not text.
     */
    private var emptyTextLiveData = MutableLiveData<Int>()
    private var emptySubTextLiveData = MutableLiveData<Int>()
    private var emptyImageLiveData = MutableLiveData<Int>()

    fun getSearchLiveData(): LiveData<List<Any>> {
        return searchLiveData
    }

    fun getHasMoreLiveData(): LiveData<Boolean> {
        return hasMoreLiveData
    }

    fun getEmptyTextLiveData(): LiveData<Int> {
        return emptyTextLiveData
    }

    fun getEmptySubTextLiveData(): LiveData<Int> {
        return emptySubTextLiveData
    }

    fun getEmptyImageLiveData(): LiveData<Int> {
        return emptyImageLiveData
    }

    /**
     * Drops the repository's accumulated results together with the view model.
     */
    override fun onCleared() {
        super.onCleared()
        searchRepository.clear()
    }

    /**
     * Fetches the first page (offset 0) for text. A null cursor is sent as an empty string.
     */
    fun startSearch(
        text: String,
        searchCursor: String?,
        isFiltered: Boolean
    ) {
        // The cache is cleared only when the query changes. Repeating the same text with a new
        // cursor or filter keeps the repository's state.
        if (searchText != text) {
            searchText = text
            searchRepository.clear()
        }
        searchJob?.cancel()
        searchJob = coroutineScopeProvider.io.launch {
            runCatching {
                searchRepository.getSearchResults(
                    text,
                    isFiltered,
                    searchCursor.orEmpty(),
                    0
                )
            }.onFailure {
                // A cancellation here means a newer request replaced this one. Showing the error
                // set would wrongly overwrite the newer request's state.
                if (it !is CancellationException) {
                    emptyTextLiveData.postValue(R.string.something_went_wrong_topics)
                    emptySubTextLiveData.postValue(R.string.please_restart_try_later)
                    emptyImageLiveData.postValue(R.drawable.ic_feed_empty_placeholder)
                }
            }.onSuccess {
                emptyTextLiveData.postValue(R.string.search_empty_title)
                emptySubTextLiveData.postValue(R.string.search_empty_description)
                emptyImageLiveData.postValue(R.drawable.ic_search_empty_placeholder)
                hasMoreLiveData.postValue(it.hasMore)
                searchLiveData.postValue(it.searchItems)
            }
        }
    }

    /**
     * Fetches the page at offset for text. Empty text does nothing. It cancels a first-page search
     * that is still running. Failures are swallowed and the current list stays as it is.
     */
    fun loadMoreSearchResults(
        text: String,
        searchCursor: String?,
        isFiltered: Boolean,
        offset: Int
    ) {
        if (text.isNotEmpty()) {
            searchJob?.cancel()
            searchJob = coroutineScopeProvider.io.launch {
                runCatching {
                    searchRepository.getSearchResults(
                        text,
                        isFiltered,
                        searchCursor.orEmpty(),
                        offset
                    )
                }.onFailure {
                }.onSuccess {
                    hasMoreLiveData.postValue(it.hasMore)
                    searchLiveData.postValue(it.searchItems)
                }
            }
        }
    }

    /**
     * Follows or unfollows through followingRepository. It then mirrors the change into the local
     * caches and preference flags, reports the outcome through followListener, and finally
     * refreshes whichever list is showing.
     */
    fun followInterest(
        interest: Interest, follow: Boolean,
        followListener: InterestFollowListener
    ) {
        coroutineScopeProvider.io.launch {
            try {
                val response = if (follow) followingRepository.followInterest(interest.id)
                else followingRepository.unfollowInterest(interest.id)
                // Set once the request returns, whether or not the response carries an error.
                localPreferencesRepository.setBoolean(
                    "following_changed",
                    true
                )
                val application = getApplication<Application>()
                // An empty error string is treated as success.
                if (response.error.isEmpty()) {
                    withContext(coroutineScopeProvider.main.coroutineContext) {
                        followListener.showFollowInterest(
                            application.getString(
                                if (follow) R.string.follow_feedback
                                else R.string.unfollow_feedback, interest.name
                            )
                        )
                    }
                    preferences.setBooleanValue("sections_modified", true)
                    preferences.setBooleanValue("interestLimit", false)
                    // An unfollow is also recorded in discoveryRepository. A follow updates only
                    // the search cache.
                    if (!follow) {
                        discoveryRepository.unfollowInterest(interest.id)
                        searchRepository.followInterest(interest.id, false)
                    } else {
                        searchRepository.followInterest(interest.id, true)
                    }
                } else {
                    // For example, errorCode 0 shows the dialog, 88 shows nothing, and 5 shows the
                    // error message. Every error path then sets interestLimit to true.
                    withContext(coroutineScopeProvider.main.coroutineContext) {
                        // Error code 0 opens the interest dialog, 88 is not reported
                        if (response.errorCode != 0) {
                            if (response.errorCode != 88) {
                                followListener.showFollowError(response.error)
                            }
                        } else {
                            followListener.showInterestDialog(
                                response.error
                            )
                        }
                    }
                    preferences.setBooleanValue(
                        "interestLimit",
                        true
                    )
                }
                // This runs after both success and error. With an active query, the list rebuilt
                // by searchRepository.followInterest is posted. Otherwise discovery is reloaded
                // with refresh defaulting to true and the saved header choice.
                if (searchText.isNotEmpty()) {
                    val result = searchRepository.followInterest(interest.id, follow)
                    hasMoreLiveData.postValue(result.hasMore)
                    searchLiveData.postValue(result.searchItems)
                } else {
                    getDiscovery(showSearchText = showSearchTextItem)
                }
            } catch (exception: Throwable) {
                // Failures are ignored
            }
        }
    }

    /**
     * Loads followings and trending results one after the other. Each trending item then takes its
     * youFollow flag from the matching following. For example, trending item id 7 with a following
     * id 7 marked youFollow=true becomes a copy with youFollow=true. Items without a match stay
     * unchanged.
     */
    fun getDiscovery(refresh: Boolean = true, showSearchText: Boolean = true) {
        showSearchTextItem = showSearchText
        discoveryJob?.cancel()
        discoveryJob = coroutineScopeProvider.io.launch {
            runCatching {
                val followingResult = followingRepository.getAllFollowings(refresh)
                val result = searchRepository.getTrendingSearchResults(refresh)
                return@runCatching result.searchItems.map {
                    // This is a linear scan of the followings for each trending item.
                    val interestObject = followingResult.interests.firstOrNull { interest ->
                        interest.id == it.id
                    }
                    if (interestObject != null) {
                        it.copy(youFollow = interestObject.youFollow)
                    } else {
                        it
                    }
                }
            }.onFailure {
                if (it !is CancellationException) {
                    emptyTextLiveData.postValue(R.string.something_went_wrong_topics)
                    emptySubTextLiveData.postValue(R.string.please_restart_try_later)
                    emptyImageLiveData.postValue(R.drawable.ic_feed_empty_placeholder)
                    // Unlike the search paths, a failure here also empties the list, so the error
                    // state shows on a blank screen.
                    searchLiveData.postValue(emptyList())
                }
            }.onSuccess {
                emptyTextLiveData.postValue(R.string.search_empty_title)
                emptySubTextLiveData.postValue(R.string.search_empty_description)
                emptyImageLiveData.postValue(R.drawable.ic_search_empty_placeholder)
                val resultList = it.toMutableList<Any>()
                // With showSearchText true the list becomes [SearchTextObject(""),
                // SearchTrendingTextObject, items…]. With false it becomes
                // [SearchTrendingTextObject, items…].
                if (showSearchText) {
                    resultList.add(0, SearchTextObject(""))
                    resultList.add(1, SearchTrendingTextObject())
                } else {
                    resultList.add(0, SearchTrendingTextObject())
                }
                searchLiveData.postValue(resultList)
            }
        }
    }

    /**
     * Re-reads the repository's current results into searchJob's slot and prepends the same
     * headers as getDiscovery.
     */
    fun updateSearch() {
        searchJob?.cancel()
        searchJob = coroutineScopeProvider.io.launch {
            runCatching {
                searchRepository.getUpdatedSearchResults()
            }.onFailure {
                if (it !is CancellationException) {
                    emptyTextLiveData.postValue(R.string.something_went_wrong_topics)
                    emptySubTextLiveData.postValue(R.string.please_restart_try_later)
                    emptyImageLiveData.postValue(R.drawable.ic_feed_empty_placeholder)
                }
            }.onSuccess {
                emptyTextLiveData.postValue(R.string.search_empty_title)
                emptySubTextLiveData.postValue(R.string.search_empty_description)
                emptyImageLiveData.postValue(R.drawable.ic_search_empty_placeholder)
                // An empty result posts nothing, so the previous list stays on screen.
                if (it.searchItems.isNotEmpty()) {
                    val resultList = it.searchItems.toMutableList<Any>()
                    if (showSearchTextItem) {
                        resultList.add(0, SearchTextObject(""))
                        resultList.add(1, SearchTrendingTextObject())
                    } else {
                        resultList.add(0, SearchTrendingTextObject())
                    }
                    searchLiveData.postValue(resultList)
                }
            }
        }
    }

    /**
     * Runs synchronously on the caller's thread: it cancels the search, forgets the query, clears
     * the cache and stages the "no results" texts. It then reloads discovery without forcing a
     * refresh.
     */
    fun clearSearch() {
        searchJob?.cancel()
        searchText = ""
        searchRepository.clear()
        emptyTextLiveData.postValue(R.string.search_empty_title)
        emptySubTextLiveData.postValue(R.string.search_empty_description)
        emptyImageLiveData.postValue(R.drawable.ic_search_empty_placeholder)
        getDiscovery(false, showSearchTextItem)
    }

    /**
     * Follow-only variant for carousel items, sent through discoveryRepository with the carousel
     * type. Success is shown as a Toast instead of through the listener.
     */
    fun followInterest(
        carouselType: String, interest: Interest,
        followListener: InterestFollowListener
    ) {
        coroutineScopeProvider.io.launch {
            try {
                val response = discoveryRepository.followInterest(carouselType, interest.id)
                val application = getApplication<Application>()
                if (response.error.isEmpty()) {
                    withContext(coroutineScopeProvider.main.coroutineContext) {
                        Toast.makeText(
                            getApplication<Application>(),
                            application.getString(
                                R.string.follow_feedback, interest.name
                            ), Toast.LENGTH_SHORT
                        ).show()
                    }
                    preferences.setBooleanValue("sections_modified", true)
                } else {
                    withContext(coroutineScopeProvider.main.coroutineContext) {
                        // Error code 0 opens the interest dialog, 88 is not reported
                        if (response.errorCode != 0) {
                            if (response.errorCode != 88) {
                                followListener.showFollowError(response.error)
                            }
                        } else {
                            followListener.showInterestDialog(
                                response.error
                            )
                        }
                    }
                    preferences.setBooleanValue(
                        "interestLimit",
                        true
                    )
                }
                // Reloads discovery after both outcomes, whatever searchText holds.
                getDiscovery(showSearchText = showSearchTextItem)
            } catch (exception: Throwable) {
                // Failures are ignored
            }
        }
    }
}
