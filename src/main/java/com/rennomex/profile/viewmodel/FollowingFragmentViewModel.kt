/*
 * Backs a screen that lists the interests a user follows and lets the viewer follow or unfollow an
 * interest. Each public action cancels its own previous job, then launches a coroutine on the
 * provider's io scope that calls ProfileRepository. List results go to LiveData through postValue.
 * Toasts and listener callbacks switch to the main context first. Follow and unfollow write
 * preference flags once they succeed. Exceptions are logged and never reach the caller, and
 * onCleared cancels all four jobs.
 */
package com.rennomex.profile.viewmodel

import android.app.Application
import android.widget.Toast
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.example.core.coroutine.CoroutineScopeProvider
import com.rennomex.multiplatform.ui.core.Preferences
import com.rennomex.core.ui.listener.InterestFollowListener
import com.rennomex.profile.R
import com.rennomex.profile.repository.ProfileRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber
import vc.ucic.domain.Interest
import vc.ucic.model.BaseViewModel
import vc.ucic.navigation.Navigation

class FollowingFragmentViewModel(
    application: Application,
    private val navigation: Navigation,
    private val profileRepository: ProfileRepository,
    private val preferences: Preferences,
    private val coroutineScopeProvider: CoroutineScopeProvider
) : BaseViewModel(application) {

    /**
     * Holds only the interests from the most recent fetch, whether that was the first load or a
     * later page, so any merging of pages has to happen in the observer.
     */
    private val mutableFollowingLiveData = MutableLiveData<List<Interest>>()
    private val mutableHasMoreLiveData = MutableLiveData<Boolean>()

    /**
     * There is one job per action, so repeating an action cancels only that action's earlier
     * request. Different actions, including a first load and a load-more, can run at the same
     * time.
     */
    private var followingJob: Job? = null
    private var loadMoreJob: Job? = null
    private var followJob: Job? = null
    private var unfollowJob: Job? = null

    val followingLiveData: LiveData<List<Interest>> get() = mutableFollowingLiveData
    val hasMoreLiveData: LiveData<Boolean> get() = mutableHasMoreLiveData

    fun followInterest(interest: Interest, followListener: InterestFollowListener) {
        coroutineScopeProvider.io.apply {
            // A second follow call cancels any earlier follow that is still in flight, even when
            // it targets a different interest, so only the last call is sure to finish.
            followJob?.cancel()
            followJob = launch {
                try {
                    val response = profileRepository.followInterest(interest.id)
                    // Only a non-empty error string counts as a failure. errorCode then picks the
                    // feedback: 0 opens the interest dialog, and any code other than 0 or 88 shows
                    // the follow error.
                    if (!response.error.isNullOrEmpty()) {
                        // The listener's UI callbacks and the toast must run on the main context,
                        // because this coroutine runs on the io scope.
                        withContext(coroutineScopeProvider.main.coroutineContext) {
                            when (response.errorCode) {
                                0 -> followListener.showInterestDialog(response.error)
                                88 -> Unit // no feedback for this error code
                                else -> followListener.showFollowError(response.error)
                            }
                        }
                    } else {
                        withContext(coroutineScopeProvider.main.coroutineContext) {
                            Toast.makeText(
                                getApplication(),
                                getApplication<Application>().getString(
                                    R.string.follow_feedback,
                                    interest.name
                                ),
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                        // This flag is written only on the success branch, after the toast has
                        // been shown.
                        preferences.setBooleanValue("sections_modified", true)
                    }
                } catch (e: Throwable) {
                    // Failures here give the user no feedback at all; the error is only logged.
                    Timber.e(e, "followInterest() failed with exception")
                }
            }
        }
    }

    fun getUserFollowing(userId: String) {
        coroutineScopeProvider.io.apply {
            followingJob?.cancel()
            followingJob = launch {
                try {
                    // Calls the repository without a page argument. The whole list is posted
                    // before hasMore.
                    val result = profileRepository.getFollowings(userId)
                    mutableFollowingLiveData.postValue(result.interests)
                    mutableHasMoreLiveData.postValue(result.hasMore)
                } catch (e: Throwable) {
                    Timber.e(e, "getUserFollowing() failed with exception")
                }
            }
        }
    }

    /**
     * Uses its own job, separate from followingJob, so it can overlap a running first load, and
     * whichever posts last sets the list.
     */
    fun loadMoreFollowingResults(userId: String, page: Int) {
        coroutineScopeProvider.io.apply {
            loadMoreJob?.cancel()
            loadMoreJob = launch {
                try {
                    val result = profileRepository.getFollowings(userId, page)
                    mutableHasMoreLiveData.postValue(result.hasMore)
                    mutableFollowingLiveData.postValue(result.interests)
                } catch (e: Throwable) {
                    Timber.e(e, "loadMoreFollowingResults() failed with exception")
                }
            }
        }
    }

    /**
     * Cancels any request still running, so no late result is posted after the ViewModel is
     * cleared.
     */
    override fun onCleared() {
        super.onCleared()
        loadMoreJob?.cancel()
        followingJob?.cancel()
        followJob?.cancel()
        unfollowJob?.cancel()
    }

    fun unfollowInterest(interest: Interest) {
        coroutineScopeProvider.io.apply {
            unfollowJob?.cancel()
            unfollowJob = launch {
                try {
                    // The response is ignored, so unlike follow, only an exception counts as
                    // failure and stops the toast and the flag writes.
                    profileRepository.unfollowInterest(interest.id)
                    withContext(coroutineScopeProvider.main.coroutineContext) {
                        Toast.makeText(
                            getApplication(),
                            getApplication<Application>().getString(
                                R.string.unfollow_feedback,
                                interest.name
                            ),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                    // Unfollowing resets both flags to false, while a successful follow sets
                    // sections_modified to true.
                    preferences.setBooleanValue("sections_modified", false)
                    preferences.setBooleanValue("interestLimit", false)
                } catch (e: Throwable) {
                    Timber.e(e, "unfollowInterest() failed with exception")
                }
            }
        }
    }
}
