/*
 * Loads the discovery list and follows or unfollows interests, publishing the results through
 * LiveData. Each follow request is first admitted by a synchronized check on followingInterestIds,
 * then runs on the io scope; user feedback is switched onto the main context, and preference flags
 * are written back on io. After a follow, the list is refreshed either from searchRepository, when
 * searchQuery is non-empty, or through getDiscovery. getDiscovery posts the empty-state resources
 * before the list itself, and adds a header item while the "showLess" preference allows it.
 */
package com.rennomex.search.viewmodel

import android.app.Application
import android.widget.Toast
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.example.core.coroutine.CoroutineScopeProvider
import com.rennomex.core.preferences.Preferences
import com.rennomex.core.ui.listener.InterestFollowListener
import com.rennomex.following.repository.FollowingRepository
import com.rennomex.following.repository.domain.FollowResult
import com.rennomex.interest.repository.DiscoveryRepository
import com.rennomex.multiplatform.repository.LocalPreferencesRepository
import com.rennomex.search.R
import com.rennomex.search.domain.DiscoverTextObject
import com.rennomex.search.repository.SearchRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber
import vc.ucic.domain.Interest
import vc.ucic.model.BaseViewModel
import vc.ucic.navigation.SearchType

class DiscoverViewModel(
    application: Application,
    private val searchRepository: SearchRepository,
    private val followingRepository: FollowingRepository,
    private val discoveryRepository: DiscoveryRepository,
    private val localPreferencesRepository: LocalPreferencesRepository,
    private val preferences: Preferences,
    private val coroutineScopeProvider: CoroutineScopeProvider
) : BaseViewModel(application)  {

    /**
     * Only the most recently launched job is referenced; each call overwrites the previous value.
     */
    private var followJob: Job? = null
    private var discoveryJob: Job? = null

    // ids of interests whose follow request is still running
    private val followingInterestIds = ArrayList<String>()
    /**
     * When non-empty, a finished follow refreshes the list through searchRepository instead of
     * reloading discovery.
     */
    private var searchQuery: String = ""


    /**
     * Mixed list: a DiscoverTextObject header may precede the repository items. Values are set
     * with postValue because the writers run on io.
     */
    private val searchResults = MutableLiveData<List<Any>>()
    /**
     * Written only on the search-query path of the first followInterest.
     */
    private val hasMore = MutableLiveData<Boolean>()
    /**
     * These three hold resource ids for the empty state and switch between the normal and the
     * error set.
     */
    private val emptyTextData = MutableLiveData<Int>()
    private val emptySubTextData = MutableLiveData<Int>()
    private val emptyImageData = MutableLiveData<Int>()

    /**
     * Storing false makes the next getDiscovery skip the header item, and the reload posts the
     * list without it.
     */
    fun dismissTopBanner() {
        preferences.setBooleanValue("showLess", false)
        getDiscovery()
    }

    /**
     * checkedChange true follows the interest, and false unfollows it.
     */
    fun followInterest(
        interest: Interest,
        checkedChange: Boolean,
        followListener: InterestFollowListener
    ) {
        // Check and add run as one atomic step, so a second tap on an interest still in flight
        // gets false and is ignored.
        if (synchronized(followingInterestIds) {
                !followingInterestIds.contains(interest.id) && followingInterestIds.add(interest.id)
            }) {
            followJob =
                coroutineScopeProvider.io.launch {
                    try {
                        val response: FollowResult
                        if (checkedChange) {
                            response = followingRepository.followInterest(interest.id)
                        } else {
                            response = followingRepository.unfollowInterest(interest.id)
                        }

                        // Written after any response, including error responses, before the error
                        // is inspected.
                        localPreferencesRepository.setBoolean(
                            "following_changed", true
                        )

                        val application = getApplication<Application>()
                        if (response.error.isEmpty()) {
                            withContext(coroutineScopeProvider.main.coroutineContext) {
                                val messageId =
                                    if (checkedChange) R.string.follow_feedback
                                    else R.string.unfollow_feedback
                                followListener.showFollowInterest(
                                    application.getString(messageId, interest.name)
                                )
                            }
                            preferences.setBooleanValue("sections_modified", true)
                            // A success clears interestLimit, and any error response sets it
                            // again.
                            preferences.setBooleanValue("interestLimit", false)
                        } else {
                            withContext(coroutineScopeProvider.main.coroutineContext) {
                                // A non-empty error with errorCode 0 opens the dialog, errorCode
                                // 88 shows nothing, and any other code shows the error. For
                                // example, code 88 produces no UI but still sets interestLimit.
                                if (response.errorCode != 0) {
                                    if (response.errorCode != 88)
                                        followListener.showFollowError(response.error)
                                } else {
                                    followListener.showInterestDialog(response.error)
                                }
                            }
                            preferences.setBooleanValue("interestLimit", true)
                        }

                        // Runs on unfollow whether or not the response carried an error.
                        if (checkedChange.not()) discoveryRepository.unfollowInterest(interest.id)

                        if (searchQuery.isNotEmpty()) {
                            // The search repository returns the updated items and paging flag. The
                            // qualified hasMore distinguishes the LiveData field from the result's
                            // property.
                            with(searchRepository.followInterest(interest.id, checkedChange)) {
                                this@DiscoverViewModel.hasMore.postValue(this.hasMore)
                                searchResults.postValue(this.searchItems)
                            }
                        } else
                            getDiscovery()
                    } catch (t: Throwable) {
                        // Any failure is logged and swallowed, so no feedback reaches the
                        // listener.
                        Timber.e(t, "followClicked() failed with exception")
                    }
                    // Placed outside the try so the id is released after both success and a caught
                    // failure, allowing a retry.
                    synchronized(followingInterestIds) { followingInterestIds.remove(interest.id) }
                }
        }
    }

    /**
     * refresh true maps to useCache false. Because the default is true, every call in this class
     * bypasses the cache.
     */
    fun getDiscovery(refresh: Boolean = true) {
        discoveryJob = coroutineScopeProvider.io.launch {
            try {
                val result = discoveryRepository.getDiscoveryResults(
                    type = SearchType.ALL,
                    useCache = !refresh
                )
                // The normal empty-state texts are posted first, replacing any error set left over
                // from a failed load.
                emptyTextData.postValue(R.string.search_empty_title)
                emptySubTextData.postValue(R.string.search_empty_description)
                emptyImageData.postValue(R.drawable.ic_search_empty_placeholder)

                mutableListOf<Any>().also { data ->
                    data.addAll(result?.list.orEmpty())
                    // An unset preference counts as true. For example, 3 results become a 4-item
                    // list with the DiscoverTextObject at index 0.
                    if (preferences.getBooleanValue("showLess", true)) {
                        data.add(0, DiscoverTextObject(""))
                    }
                }.let {
                    searchResults.postValue(it)
                }

            } catch (t: Throwable) {
                Timber.e(t, "getDiscovery() failed with exception")
                // On failure the error placeholders are posted with an empty list, so the view
                // shows the error state.
                emptyTextData.postValue(R.string.something_went_wrong_topics)
                emptySubTextData.postValue(R.string.please_restart_try_later)
                emptyImageData.postValue(R.drawable.ic_feed_empty_placeholder)
                searchResults.postValue(emptyList())
            }
        }

    }

    override fun onCleared() {
        super.onCleared()
        // Releases the search repository when the ViewModel is destroyed.
        searchRepository.clear()
    }

    /**
     * Follow-only variant for carousels. Unlike the first overload, it does not clear
     * interestLimit on success and always reloads discovery afterwards.
     */
    fun followInterest(
        carouselType: String,
        interest: Interest,
        followListener: InterestFollowListener
    ) {
        if (synchronized(followingInterestIds) {
                !followingInterestIds.contains(interest.id) && followingInterestIds.add(interest.id)
            }) {
            followJob =
                coroutineScopeProvider.io.launch {
                    try {
                            // A null result is turned into an exception, so the catch below logs
                            // it and the id is still released.
                            val response= discoveryRepository.
                            followInterest(carouselType, interest.id)
                            ?: throw IllegalStateException("followInterest(${interest.id}) returned no result")

                        localPreferencesRepository.setBoolean(
                            "following_changed", true
                        )

                        val application = getApplication<Application>()
                        if (response.error.isEmpty()) {
                            withContext(coroutineScopeProvider.main.coroutineContext) {
                                val messageId =  R.string.follow_feedback
                                // The success message is shown as a Toast rather than through the
                                // listener, which is why this step runs on the main context.
                                Toast.makeText(getApplication(),
                                    application.getString(messageId, interest.name), Toast.LENGTH_SHORT).show()
                            }
                            preferences.setBooleanValue("sections_modified", true)
                        } else {
                            withContext(coroutineScopeProvider.main.coroutineContext) {
                                if (response.errorCode != 0) {
                                    if (response.errorCode != 88)
                                        followListener.showFollowError(response.error)
                                } else {
                                    followListener.showInterestDialog(response.error)
                                }
                            }
                            preferences.setBooleanValue("interestLimit", true)
                        }

                        getDiscovery()
                    } catch (t: Throwable) {
                        Timber.e(t, "followClicked() failed with exception")
                    }
                    synchronized(followingInterestIds) { followingInterestIds.remove(interest.id) }
                }
        }
    }

    fun getCoroutineScopeProvider(): CoroutineScopeProvider {
        return coroutineScopeProvider
    }

    fun getPreferences(): Preferences {
        return preferences
    }

    /**
     * These getters expose the mutable holders as read-only LiveData, so only this class can post
     * values.
     */
    fun getSearchLiveData(): LiveData<List<Any>> {
        return searchResults
    }

    fun getHasMoreLiveData(): LiveData<Boolean> {
        return hasMore
    }

    fun getEmptyTextLiveData(): LiveData<Int> {
        return emptyTextData
    }

    fun getEmptySubTextLiveData(): LiveData<Int> {
        return emptySubTextData
    }

    fun getEmptyImageLiveData(): LiveData<Int> {
        return emptyImageData
    }
}
