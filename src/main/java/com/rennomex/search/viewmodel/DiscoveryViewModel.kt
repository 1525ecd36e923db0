/*
 * Loads the discovery list of interests and handles follow and unfollow taps, publishing results
 * through LiveData for the screen to observe. Both follow methods launch on the io scope. An
 * interest id is added to pendingFollowIds before the request and removed when the request ends,
 * so repeat taps are dropped while it runs. The repository result decides whether the listener or
 * a toast shows feedback on the main context, which preference flags change, and whether search
 * results are reposted or getDiscovery reloads the list. getDiscovery puts a DiscoverTextObject at
 * the front of the list while the "showLess" preference is true, and dismissTopBanner switches
 * that preference off.
 */
package com.rennomex.search.viewmodel

import android.app.Application
import android.content.Context
import android.widget.Toast
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.example.core.coroutine.CoroutineScopeProvider
import com.rennomex.core.preferences.Preferences
import com.rennomex.core.ui.listener.InterestFollowListener
import com.rennomex.following.repository.FollowingRepository
import com.rennomex.interest.repository.DiscoveryRepository
import com.rennomex.search.R
import com.rennomex.search.domain.DiscoverTextObject
import com.rennomex.search.repository.SearchRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber
import java.util.Collections
import vc.ucic.domain.Interest
import vc.ucic.model.BaseViewModel
import vc.ucic.navigation.SearchType

class DiscoveryViewModel(
    application: Application,
    private val searchRepository: SearchRepository,
    private val followingRepository: FollowingRepository,
    private val discoveryRepository: DiscoveryRepository,
    val preferences: Preferences,
    val coroutineScopeProvider: CoroutineScopeProvider
) : BaseViewModel(application) {
    /**
     * Each call overwrites this reference without cancelling the earlier job, so follow coroutines
     * for different interests can run at the same time.
     */
    private var followJob: Job? = null
    private var discoveryJob: Job? = null

    /**
     * Holds ids of interests whose follow request is in flight. It is synchronized because the
     * calling thread adds ids while io coroutines remove them. Removal happens in both onFailure
     * and onSuccess, so the same interest is unlocked whether the request throws or not.
     */
    private val pendingFollowIds: MutableList<String> = Collections.synchronizedList(mutableListOf())

    /**
     * Picks what a follow refreshes: a non-empty query reposts search results, and an empty query
     * reloads the discovery list.
     */
    private var searchQuery: String = ""

    /**
     * Items are typed Any because the list can mix a leading DiscoverTextObject with discovery
     * entries, or hold search items.
     */
    private val _searchLiveData = MutableLiveData<List<Any>>()
    val searchLiveData: LiveData<List<Any>>
        get() = _searchLiveData
    private val _hasMoreLiveData = MutableLiveData<Boolean>()
    val hasMoreLiveData: LiveData<Boolean>
        get() = _hasMoreLiveData
    /**
     * These hold string resource ids, not text: the empty-state title and description after a
     * successful load, or error wording after a failure.
     */
    private var titleLiveData = MutableLiveData<Int>()
    private var descriptionLiveData = MutableLiveData<Int>()

    /**
     * With "showLess" false, later loads leave out the leading text item, and this reload asks the
     * repository to refresh.
     */
    fun dismissTopBanner() {
        preferences.setBooleanValue("showLess", false)
        getDiscovery(true)
    }

    /**
     * A second call for an id that is already pending returns at once, so it launches no request
     * and gives no feedback.
     */
    fun followInterest(interest: Interest, follow: Boolean, listener: InterestFollowListener) {
        if (pendingFollowIds.contains(interest.id)) {
            return
        }
        pendingFollowIds.add(interest.id)

        followJob =
            coroutineScopeProvider.io.launch {
                // runCatching sends any exception from the repositories or preferences to
                // onFailure, which only logs it and unlocks the id.
                runCatching {
                    when {
                        follow -> followingRepository.followInterest(interest.id)
                        else -> followingRepository.unfollowInterest(interest.id)
                    }.apply {
                        val context = getApplication<Application>() as Context
                        //Show feedback to the user after every follow/unfollow action whether the request was successful or not.
                        // If request was successful, shows a follow/unfollow feedback
                        // Otherwise shows an interest dialog or a follow error depending on the error code
                        if (this.error.isEmpty()) {
                            // Listener callbacks run on the main context, and the preference
                            // writes after this block run back on io.
                            withContext(coroutineScopeProvider.main.coroutineContext) {
                                val text = when {
                                    follow -> context.getString(
                                        R.string.follow_feedback,
                                        interest.name
                                    )

                                    else -> context.getString(
                                        R.string.unfollow_feedback,
                                        interest.name
                                    )
                                }
                                listener.showFollowInterest(text)
                            }
                            // On success the interest sections are marked changed and the
                            // interest-limit flag is cleared.
                            preferences.setBooleanValue("sections_modified", true)
                            preferences.setBooleanValue("interestLimit", false)
                        } else {
                            withContext(coroutineScopeProvider.main.coroutineContext) {
                                // errorCode 0 opens the interest dialog and 88 shows nothing. Any
                                // other code, for example 5 with a non-empty error, calls
                                // showFollowError with the error text.
                                when (errorCode) {
                                    0 -> {
                                        listener.showInterestDialog(this@apply.error)
                                    }

                                    88 -> {
                                        // Nothing is shown for this error code
                                    }

                                    else -> {
                                        listener.showFollowError(this@apply.error)
                                    }
                                }
                            }
                            // Every rejected request sets "interestLimit" to true, whatever its
                            // error code.
                            preferences.setBooleanValue("interestLimit", true)
                        }

                        // The discovery repository is told about an unfollow only when the request
                        // succeeded.
                        if (!follow && this.error.isEmpty()) {
                            discoveryRepository.unfollowInterest(interest.id)
                        }
                        when {
                            // A rejected request leaves shown search results as they are;
                            // without a query the discovery list is reloaded as below.
                            this.error.isNotEmpty() && searchQuery.isNotEmpty() -> Unit
                            // With a query and a successful request, the search repository returns
                            // refreshed results, and hasMore is posted before the items.
                            searchQuery.isNotEmpty() -> {
                                val searchResult = searchRepository.followInterest(
                                    interest.id,
                                    follow
                                )
                                _hasMoreLiveData.postValue(searchResult.hasMore)
                                _searchLiveData.postValue(searchResult.searchItems)
                            }

                            else -> {
                                // Without a query the discovery list reloads with refreshResults
                                // false, after both success and error.
                                getDiscovery(refreshResults = false)
                            }
                        }
                    }
                }.onFailure {
                    pendingFollowIds.remove(interest.id)
                    Timber.e(it, "followClicked() failed with exception")
                }.onSuccess {
                    pendingFollowIds.remove(interest.id)
                }
            }
    }

    /**
     * The refreshResults flag goes straight to the repository. Results are posted with postValue
     * because this runs on the io scope.
     */
    fun getDiscovery(refreshResults: Boolean = true) {
        discoveryJob =
            coroutineScopeProvider.io.launch {
                runCatching { discoveryRepository.getDiscoveryResults(SearchType.ALL, refreshResults) }
                    .onFailure {
                        Timber.e(it, "getDiscovery() failed with exception")
                        titleLiveData.postValue(R.string.something_went_wrong_topics)
                        descriptionLiveData.postValue(R.string.please_restart_try_later)
                        // A failed load posts an empty list, so observers stop showing the earlier
                        // items.
                        _searchLiveData.postValue(listOf())
                    }.onSuccess {
                        titleLiveData.postValue(R.string.search_empty_title)
                        descriptionLiveData.postValue(R.string.search_empty_description)
                        // A null result or a null list becomes an empty list. For example, 3
                        // interests with showLess true give 4 items, with the text object at index
                        // 0.
                        val items = it?.list.orEmpty().toMutableList<Any>()

                        val showLess =
                            preferences.getBooleanValue("showLess", true)
                        if (showLess) {
                            items.add(0, DiscoverTextObject(""))
                        }

                        _searchLiveData.postValue(items)
                    }
            }
    }

    /**
     * Clearing the search repository here ties its held state to this ViewModel's lifetime.
     */
    override fun onCleared() {
        super.onCleared()
        searchRepository.clear()
    }

    /**
     * Follow-only variant tied to a carousel type. Success shows a toast instead of calling the
     * listener and does not reset "interestLimit". The discovery list is reloaded no matter what
     * the search query is.
     */
    fun followInterest(
        carouselType: String,
        interest: Interest,
        listener: InterestFollowListener
    ) {
        if (pendingFollowIds.contains(interest.id)) {
            return
        }
        pendingFollowIds.add(interest.id)

        followJob =
            coroutineScopeProvider.io.launch {
                runCatching {
                    //this.error is not empty when follow request fails due to any reason
                    discoveryRepository.followInterest(carouselType, interest.id)?.apply {
                        val context = getApplication<Application>() as Context
                        //Show feedback to the user after every follow action whether the request was successful or not.
                        // If request was successful, shows a follow success feedback
                        // Otherwise shows an interest dialog or a follow error depending on the error code
                        if (this.error.isEmpty()) {
                            withContext(coroutineScopeProvider.main.coroutineContext) {
                                Toast.makeText(
                                    getApplication(),
                                    context.getString(
                                        R.string.follow_feedback,
                                        interest.name
                                    ),
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                            preferences.setBooleanValue("sections_modified", true)
                        } else {
                            withContext(coroutineScopeProvider.main.coroutineContext) {
                                when (errorCode) {
                                    0 -> {
                                        listener.showInterestDialog(this@apply.error)
                                    }

                                    88 -> {
                                        // Nothing is shown for this error code
                                    }

                                    else -> {
                                        listener.showFollowError(this@apply.error)
                                    }
                                }
                            }
                            preferences.setBooleanValue("interestLimit", true)
                        }
                        // The list reloads with refreshResults false after both accepted and
                        // rejected requests.
                        getDiscovery(false)
                    }
                }.onFailure {
                    // The exception is logged and the id is unlocked, so the user can tap again.
                    pendingFollowIds.remove(interest.id)
                    Timber.e(it, "followClicked() failed with exception")
                }.onSuccess {
                    pendingFollowIds.remove(interest.id)
                }
            }
    }
}
