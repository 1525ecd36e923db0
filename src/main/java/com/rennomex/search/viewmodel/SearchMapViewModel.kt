/*
 * Backs a search screen that shows either query results or a discovery list of trending interests
 * marked by whether the user follows them. Each loader runs on the provider's io scope, posts
 * results through LiveData and also sets the empty-state title, subtitle and image, switching
 * between a map placeholder, a generic search placeholder and an error placeholder. Query
 * searches, load-more and refresh share one job slot, so a newer request cancels a pending one.
 * The last query text is kept so that follow actions know whether to refresh the query results or
 * reload discovery. clearSearch returns the screen to its map placeholder and by default reloads
 * discovery.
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

class SearchMapViewModel(
    application: Application,
    private val searchRepository: SearchRepository,
    private val followingRepository: FollowingRepository,
    private val discoveryRepository: DiscoveryRepository,
    private val preferences: Preferences,
    private val localPreferencesRepository: LocalPreferencesRepository,
    private val coroutineScopeProvider: CoroutineScopeProvider,
) : BaseViewModel(application) {

    /**
     * Holds a mixed list, because discovery results are preceded by two header objects,
     * SearchTextObject and SearchTrendingTextObject, ahead of the interest items.
     */
    private val searchResultsData = MutableLiveData<List<Any>>()
    private val hasMoreData = MutableLiveData<Boolean>()
    /**
     * The three empty-state values start on the map placeholder; a successful load swaps them to
     * the generic search placeholder, a failed load swaps them to the error placeholder, and
     * clearSearch restores the map set.
     */
    private val emptyTextData = MutableLiveData(R.string.search_map_empty_title)
    private val emptySubTextData = MutableLiveData(R.string.search_map_empty)
    private val emptyImageData = MutableLiveData(R.drawable.ic_map_search_empty_placeholder)

    /**
     * Last query passed to startSearch, emptied by clearSearch; followInterest checks it to choose
     * between a search refresh and getDiscovery.
     */
    private var searchText: String = ""
    /**
     * Shared by startSearch, loadMoreSearchResults and updateSearch, so whichever of them is
     * called last is the only one whose results get posted.
     */
    private var searchJob: Job? = null
    private var followJob: Job? = null
    private var discoveryJob: Job? = null

    fun getSearchLiveData(): LiveData<List<Any>> = searchResultsData

    fun getHasMoreLiveData(): LiveData<Boolean> = hasMoreData

    fun getEmptyTextLiveData(): LiveData<Int> = emptyTextData

    fun getEmptySubTextLiveData(): LiveData<Int> = emptySubTextData

    fun getEmptyImageLiveData(): LiveData<Int> = emptyImageData

    fun startSearch(
        text: String,
        country: String?,
        filterByLocation: Boolean,
    ) {
        // The repository is cleared only when the query text changes; repeating the same text
        // still fetches again from key 0 but skips the clear.
        if (searchText != text) {
            searchText = text
            searchRepository.clear()
        }

        searchJob?.cancel()
        searchJob =
            coroutineScopeProvider.io.launch {
                runCatching {
                    searchRepository.getSearchResults(text, filterByLocation, country.orEmpty(), 0)
                }.onFailure {
                    emptyTextData.postValue(R.string.something_went_wrong_topics)
                    emptySubTextData.postValue(R.string.please_restart_try_later)
                    emptyImageData.postValue(R.drawable.ic_feed_empty_placeholder)
                    searchResultsData.postValue(emptyList())
                }.onSuccess { searchResults ->
                    emptyTextData.postValue(R.string.search_empty_title)
                    emptySubTextData.postValue(R.string.search_empty_description)
                    emptyImageData.postValue(R.drawable.ic_search_empty_placeholder)
                    hasMoreData.postValue(searchResults.hasMore)
                    searchResultsData.postValue(searchResults.searchItems)
                }
            }
    }

    fun loadMoreSearchResults(
        text: String,
        country: String?,
        filterByLocation: Boolean,
        startKey: Int,
    ) {
        // An empty query never loads more; searchText is not read or updated here, so the caller's
        // text and startKey decide the page.
        if (text.isNotEmpty()) {
            searchJob?.cancel()
            searchJob =
                coroutineScopeProvider.io.launch {
                    runCatching {
                        searchRepository.getSearchResults(text, filterByLocation, country.orEmpty(), startKey)
                    }.onFailure {
                        // failures are ignored
                    }.onSuccess { searchResults ->
                        hasMoreData.postValue(searchResults.hasMore)
                        // The items returned for this page replace the posted list as a whole,
                        // with no merging in this class.
                        searchResultsData.postValue(searchResults.searchItems)
                    }
                }
        }
    }

    /**
     * showProgress is passed to both repository calls; clearSearch passes false so a reset reloads
     * discovery without asking for progress.
     */
    fun getDiscovery(showProgress: Boolean = true) {
        discoveryJob?.cancel()
        discoveryJob =
            coroutineScopeProvider.io.launch {
                runCatching {
                    // Followings and trending results are fetched one after the other inside one
                    // runCatching, so a failure in either reaches the error branch and neither
                    // result is posted.
                    val followResults = followingRepository.getAllFollowings(showProgress)
                    val searchResults =
                        searchRepository.getTrendingSearchResults(showProgress)
                    Pair(followResults, searchResults)
                }.onFailure {
                    emptyTextData.postValue(R.string.something_went_wrong_topics)
                    emptySubTextData.postValue(R.string.please_restart_try_later)
                    emptyImageData.postValue(R.drawable.ic_feed_empty_placeholder)
                    searchResultsData.postValue(emptyList())
                }.onSuccess { (followResults, searchResults) ->
                    emptyTextData.postValue(R.string.search_empty_title)
                    emptySubTextData.postValue(R.string.search_empty_description)
                    emptyImageData.postValue(R.drawable.ic_search_empty_placeholder)
                    // Each trending item gets youFollow set by matching ids against the followed
                    // interests: with trending ids a and b and followings [b], a becomes false and
                    // b true.
                    val updatedSearchResults =
                        searchResults.searchItems.map {
                            it.copy(
                                youFollow = followResults.interests.find { followingInterest -> followingInterest.id == it.id } != null,
                            )
                        }
                    // The two headers are inserted at positions 0 and 1, so even an empty trending
                    // list posts a two-item list and the empty placeholder is not reached through
                    // an empty list.
                    val items =
                        updatedSearchResults.toMutableList<Any>().apply {
                            this.add(0, SearchTextObject(""))
                            this.add(1, SearchTrendingTextObject())
                        }
                    searchResultsData.postValue(items)
                }
            }
    }

    /**
     * Re-reads results from the repository without a query, and runs on searchJob so it cancels,
     * or is cancelled by, a pending search.
     */
    fun updateSearch() {
        searchJob?.cancel()
        searchJob =
            coroutineScopeProvider.io.launch {
                runCatching {
                    searchRepository.getUpdatedSearchResults()
                }.onFailure {
                    emptyTextData.postValue(R.string.something_went_wrong_topics)
                    emptySubTextData.postValue(R.string.please_restart_try_later)
                    emptyImageData.postValue(R.drawable.ic_feed_empty_placeholder)
                    searchResultsData.postValue(emptyList())
                }.onSuccess { searchResults ->
                    emptyTextData.postValue(R.string.search_empty_title)
                    emptySubTextData.postValue(R.string.search_empty_description)
                    emptyImageData.postValue(R.drawable.ic_search_empty_placeholder)
                    // An empty refresh keeps the list already on screen instead of posting an
                    // empty one; hasMoreData is not updated here.
                    if (searchResults.searchItems.isNotEmpty()) {
                        searchResultsData.postValue(searchResults.searchItems)
                    }
                }
            }
    }

    fun followInterest(
        interest: Interest,
        follow: Boolean,
        followListener: InterestFollowListener,
    ) {
        // Only one follow or unfollow runs at a time; a new call cancels the previous job, which
        // then reaches onFailure as a CancellationException.
        followJob?.cancel()
        followJob =
            coroutineScopeProvider.io.launch {
                runCatching {
                    val followResult =
                        if (follow) {
                            followingRepository.followInterest(interest.id)
                        } else {
                            followingRepository.unfollowInterest(interest.id)
                        }
                    // This flag is written before the result is checked, so it is set even when
                    // the server returns an error.
                    localPreferencesRepository.setBoolean("following_changed", true)
                    val context = getApplication<Application>()
                    // An empty error string means success: feedback is shown on the main context,
                    // sections_modified is set and interestLimit is cleared.
                    if (followResult.error.isEmpty()) {
                        withContext(coroutineScopeProvider.main.coroutineContext) {
                            followListener.showFollowInterest(
                                context.getString(
                                    if (follow) R.string.follow_feedback else R.string.unfollow_feedback,
                                    interest.name,
                                ),
                            )
                        }
                        preferences.setBooleanValue("sections_modified", true)
                        preferences.setBooleanValue("interestLimit", false)
                    } else {
                        withContext(coroutineScopeProvider.main.coroutineContext) {
                            // With an error, code 0 shows the error text in a dialog, and any
                            // other code except 88 shows it through showFollowError.
                            if (followResult.errorCode == 0) {
                                followListener.showInterestDialog(followResult.error)
                            } else {
                                if (followResult.errorCode == 88) {
                                    // error code 88 shows nothing
                                } else {
                                    followListener.showFollowError(followResult.error)
                                }
                            }
                        }
                        // Any error outcome sets interestLimit to true, whatever its code.
                        preferences.setBooleanValue("interestLimit", true)
                    }
                    // Unfollowing also goes to the discovery repository, even when the unfollow
                    // call returned an error.
                    if (!follow) {
                        discoveryRepository.unfollowInterest(interest.id)
                    }
                    // While a query is active, the search repository returns the updated list;
                    // otherwise discovery is reloaded, which starts its own job and cancels any
                    // discovery load in progress.
                    if (searchText.isNotEmpty()) {
                        val searchResults = searchRepository.followInterest(interest.id, follow)
                        hasMoreData.postValue(searchResults.hasMore)
                        searchResultsData.postValue(searchResults.searchItems)
                    } else {
                        getDiscovery()
                    }
                }.onFailure {
                    // Cancellation by a newer follow call is ignored, so no error is shown; other
                    // failures show a generic error and then reload whichever list is active.
                    if (it !is CancellationException) {
                        withContext(coroutineScopeProvider.main.coroutineContext) {
                            followListener.showFollowError(
                                getApplication<Application>().getString(R.string.something_went_wrong_topics),
                            )
                        }
                        if (searchText.isNotEmpty()) updateSearch() else getDiscovery()
                    }
                }
            }
    }

    /**
     * Follow from a carousel: only follows, reports success with a Toast instead of the listener,
     * and always reloads discovery rather than search results.
     */
    fun followInterest(
        carouselType: String,
        interest: Interest,
        followListener: InterestFollowListener,
    ) {
        // Unlike the other overload, this does not cancel the previous followJob before assigning
        // the new one.
        followJob =
            coroutineScopeProvider.io.launch {
                runCatching {
                    val followResult =
                        discoveryRepository.followInterest(carouselType, interest.id)
                    val context = getApplication<Application>()
                    if (followResult.error.isEmpty()) {
                        withContext(coroutineScopeProvider.main.coroutineContext) {
                            Toast
                                .makeText(
                                    getApplication(),
                                    context.getString(R.string.follow_feedback, interest.name),
                                    Toast.LENGTH_SHORT,
                                ).show()
                        }
                        preferences.setBooleanValue("sections_modified", true)
                    } else {
                        withContext(coroutineScopeProvider.main.coroutineContext) {
                            if (followResult.errorCode == 0) {
                                followListener.showInterestDialog(followResult.error)
                            } else {
                                if (followResult.errorCode == 88) {
                                    // error code 88 shows nothing
                                } else {
                                    followListener.showFollowError(followResult.error)
                                }
                            }
                        }
                        // Success here does not clear interestLimit; only an error changes it,
                        // setting it to true.
                        preferences.setBooleanValue("interestLimit", true)
                    }
                    // Runs after both success and handled errors, so the following marks on the
                    // discovery list are rebuilt from fresh data.
                    getDiscovery()
                }.onFailure {
                    if (it !is CancellationException) {
                        withContext(coroutineScopeProvider.main.coroutineContext) {
                            followListener.showFollowError(
                                getApplication<Application>().getString(R.string.something_went_wrong_topics),
                            )
                        }
                        getDiscovery()
                    }
                }
            }
    }

    /**
     * Cancels only searchJob; follow and discovery jobs keep running, and with the default
     * argument a new discovery load is started.
     */
    fun clearSearch(fetchDiscover: Boolean = true) {
        searchJob?.cancel()
        // Resetting searchText makes later follow actions refresh discovery instead of the search
        // results.
        searchText = ""
        searchRepository.clear()
        emptyTextData.postValue(R.string.search_map_empty_title)
        emptySubTextData.postValue(R.string.search_map_empty)
        emptyImageData.postValue(R.drawable.ic_map_search_empty_placeholder)
        if (fetchDiscover) {
            getDiscovery(false)
        }
    }

    /**
     * Clears the search repository when the view model is cleared; the jobs are not cancelled
     * here.
     */
    override fun onCleared() {
        super.onCleared()
        searchRepository.clear()
    }
}
