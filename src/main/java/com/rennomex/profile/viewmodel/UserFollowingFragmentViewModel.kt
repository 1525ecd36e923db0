/*
 * Keeps the state for a screen listing the interests the user follows, exposing the list, a
 * has-more flag and empty-state values as LiveData for the view to observe. Loads run through
 * FollowingRepository on the io scope from CoroutineScopeProvider. Follow, pin and unpin changes
 * each trigger a cached reload. Unfollows are shown at once through the shared unfollowedIds list
 * and rolled back if the request fails. The filter passed to getUserFollowing is stored and reused
 * by later reloads and pages, and unfollowInterests finishes a round of unfollows with a
 * non-cached refresh.
 */
package com.rennomex.profile.viewmodel

import android.app.Application
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.example.core.coroutine.CoroutineScopeProvider
import com.rennomex.multiplatform.ui.core.Preferences
import com.rennomex.following.repository.FollowingRepository
import com.rennomex.profile.R
import com.rennomex.profile.domain.Filter
import java.util.Collections
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import timber.log.Timber
import vc.ucic.domain.Interest
import vc.ucic.model.BaseViewModel

class UserFollowingFragmentViewModel(
    application: Application,
    private val repository: FollowingRepository,
    val preferences: Preferences,
    val coroutineScopeProvider: CoroutineScopeProvider
) : BaseViewModel(application) {

    /**
     * Nullable, so the optimistic updates in unfollowInterest post null while no list has been
     * loaded yet.
     */
    private val mutableFollowingLiveData: MutableLiveData<List<Interest>?> = MutableLiveData()
    val followingLiveData: LiveData<List<Interest>?> get() = mutableFollowingLiveData

    private val mutableHasMoreLiveData: MutableLiveData<Boolean> = MutableLiveData()
    val hasMoreLiveData: LiveData<Boolean> get() = mutableHasMoreLiveData

    private val mutableEmptyTextLiveData: MutableLiveData<Int> = MutableLiveData()
    val emptyTextLiveData: LiveData<Int> get() = mutableEmptyTextLiveData

    private val mutableEmptySubTextLiveData: MutableLiveData<Int> = MutableLiveData()
    val emptySubTextLiveData: LiveData<Int> get() = mutableEmptySubTextLiveData

    private val mutableEmptyImageLiveData: MutableLiveData<Int> = MutableLiveData()
    val emptyImageLiveData: LiveData<Int> get() = mutableEmptyImageLiveData

    private val mutableButtonLiveData: MutableLiveData<Int> = MutableLiveData()
    val buttonLiveData: LiveData<Int> get() = mutableButtonLiveData

    /**
     * Ids unfollowed locally since the last non-cached load; it is synchronized because io
     * coroutines and the calling thread both read and change it.
     */
    private val unfollowedIds: MutableList<String> = Collections.synchronizedList(mutableListOf())
    /**
     * Cancelled before each new load so that only the latest load posts its result.
     */
    private var followingJob: Job? = null
    private var loadMoreJob: Job? = null
    private var unfollowJob: Job? = null
    private var pinJob: Job? = null
    private var unpinJob: Job? = null

    private var filter: Filter = Filter.ALL

    // Filters without a specific type accept every interest type.
    private operator fun Filter.contains(type: String?) = when (this) {
        // Each typed filter accepts only items whose type equals its own type string, so a null
        // type matches none of them.
        Filter.PEOPLE -> type == Filter.PEOPLE.type
        Filter.SOURCES -> type == Filter.SOURCES.type
        Filter.PLACES -> type == Filter.PLACES.type
        Filter.TOPICS -> type == Filter.TOPICS.type
        else -> true
    }

    /**
     * Removes any pending local unfollow and reloads from cache before sending the request, so the
     * item shows follow = true right away; a failed request is swallowed by runCatching.
     */
    fun followInterest(interest: Interest) {
        unfollowedIds.remove(interest.id)
        getUserFollowing(filter, true)
        coroutineScopeProvider.io.launch {
            runCatching {
                repository.followInterest(interest.id)
            }
        }
    }

    /**
     * A null filter keeps the stored one: for example, getUserFollowing(Filter.PEOPLE) followed by
     * getUserFollowing() still shows only people.
     */
    fun getUserFollowing(filter: Filter? = null, useCache: Boolean = false) {
        filter?.let { this.filter = it }
        val calls = coroutineScopeProvider.io
        followingJob?.cancel()
        followingJob = calls.launch {
            runCatching {
                // Only a fresh, non-cached load forgets local unfollows, because the server list
                // then already reflects them.
                if (!useCache) unfollowedIds.clear()
                repository.getMyFollowings(useCache)
            }.onFailure {
                // Rethrown so a load cancelled by a newer call posts no error state.
                if (it is CancellationException) throw it
                Timber.e(it, "getUserFollowing() failed with exception")
                mutableEmptyTextLiveData.postValue(R.string.something_went_wrong_topics)
                mutableEmptySubTextLiveData.postValue(R.string.please_restart_try_later)
                mutableFollowingLiveData.postValue(listOf())
                mutableHasMoreLiveData.postValue(false)
                mutableButtonLiveData.postValue(View.GONE)
            }.onSuccess { data ->
                mutableButtonLiveData.postValue(View.VISIBLE)
                mutableEmptyTextLiveData.postValue(R.string.profile_you_follow_no_topics)
                mutableEmptySubTextLiveData.postValue(R.string.profile_you_follow_no_topics_description)
                // Sets follow on each Interest in place, then drops other types; with
                // Filter.TOPICS, an item of type PEOPLE is removed.
                mutableFollowingLiveData.postValue(data.interests.map { it.apply { follow = it.id !in unfollowedIds } }
                        .filter { it.type in this@UserFollowingFragmentViewModel.filter })
                mutableHasMoreLiveData.postValue(data.hasMore)
            }
        }
    }

    /**
     * The posted list holds only this page's items, replacing the current value; a failure is only
     * logged.
     */
    fun loadMoreFollowingResults(page: Int) {
        val calls = coroutineScopeProvider.io
        loadMoreJob = calls.launch {
            runCatching {
                repository.getMyFollowings(false, page)
            }.onFailure {
                Timber.e(it, "loadMoreFollowingResults() failed with exception")
            }.onSuccess { data ->
                mutableHasMoreLiveData.postValue(data.hasMore)
                mutableFollowingLiveData.postValue(data.interests.map { it.apply { follow = it.id !in unfollowedIds } }
                        .filter { it.type in filter })
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        loadMoreJob?.cancel()
        followingJob?.cancel()
        pinJob?.cancel()
        unpinJob?.cancel()
    }

    /**
     * The pin request and the cached reload run independently, so the reload may finish before the
     * pin is stored.
     */
    fun pinInterest(interest: Interest) {
        val calls = coroutineScopeProvider.io
        pinJob = calls.launch {
            runCatching { repository.pinInterest(interest.id) }
        }
        getUserFollowing(filter, true)
    }

    fun unfollowInterest(interest: Interest) {
        unfollowedIds.add(interest.id)
        // Keeps the item in the list but flips its follow flag to false straight away.
        mutableFollowingLiveData.postValue(mutableFollowingLiveData.value?.map {
            it.apply { follow = it.id !in unfollowedIds }
        })
        unfollowJob = coroutineScopeProvider.io.launch {
            runCatching {
                repository.unfollowInterest(interest.id)
            }.onFailure { error ->
                Timber.e(error, "unfollowInterest() failed with exception")
                // Undoes the local unfollow so the item shows as followed again.
                unfollowedIds.remove(interest.id)
                mutableFollowingLiveData.postValue(mutableFollowingLiveData.value?.map {
                    it.apply { follow = it.id !in unfollowedIds }
                })
            }
        }
    }

    /**
     * Preferences are reset only when something was unfollowed; the non-cached reload afterwards
     * clears unfollowedIds.
     */
    fun unfollowInterests() {
        unfollowJob = coroutineScopeProvider.io.launch {
            runCatching {
                if (unfollowedIds.isNotEmpty()) {
                    preferences.setBooleanValue("sections_modified", false)
                    preferences.setBooleanValue("interestLimit", false)
                }
            }.onFailure {
                Timber.e(it, "unfollowInterest() failed with exception")
            }.onSuccess {
                getUserFollowing(filter)
            }
        }
    }

    /**
     * Like pinInterest, the reload does not wait for the unpin request.
     */
    fun unpinInterest(interest: Interest) {
        val calls = coroutineScopeProvider.io
        unpinJob = calls.launch {
            runCatching { repository.unpinInterest(interest.id) }
        }
        getUserFollowing(filter, true)
    }

}
