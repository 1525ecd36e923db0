package com.rennomex.interest.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.rennomex.multiplatform.repository.FollowingRepository
import com.rennomex.multiplatform.repository.InterestRepository
import com.rennomex.multiplatform.repository.StoryRepository
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.ui.domain.Interest
import com.rennomex.multiplatform.ui.listener.InterestFollowListener
import com.rennomex.multiplatform.ui.tracking.followInterest
import com.rennomex.multiplatform.ui.tracking.unfollowInterest
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

public class InterestProfileActivityViewModel
internal constructor(
    application: Application,
    private val interestRepository: InterestRepository,
    private val followingRepository: FollowingRepository,
    private val storyRepository: StoryRepository,
    private val preferences: Preferences,
    private val localPreferencesRepository: LocalPreferencesRepository,
    private val logger: MultiplatformLogger,
    private val coroutineScopeProvider: CoroutineScopeProvider,
) : AndroidViewModel(application) {

    // Must be assigned before followClicked runs; reading it earlier throws
    // UninitializedPropertyAccessException inside the launched coroutine.
    private lateinit var interest: Interest

    /** Handles follow/unfollow as clicked on UI. */
    public fun followClicked(
        clickedInterest: Interest,
        shouldFollow: Boolean,
        listener: InterestFollowListener,
    ) {
        viewModelScope.launch {
            // Matching is by id, so a different Interest instance for the same id still takes the
            // profile branch.
            if (clickedInterest.id == interest.id) {
                // The clicked interest is the one shown on this profile: toggle its current state.
                val follow = interest.follow
                // Exceptions from the repository land in onFailure; onSuccess runs only when the
                // call returned normally.
                runCatching {
                    if (follow) {
                        followInterest(logger, interest.name, "InterestProfile")
                        interestRepository.unfollowInterest(interest.id)
                    } else {
                        unfollowInterest(logger, interest.name, "InterestProfile")
                        interestRepository.followInterest(interest.id)
                    }
                }.onFailure {
                    logger.logError(it, "followClicked() failed with exception")
                }.onSuccess { result ->
                    localPreferencesRepository.setBoolean("following_changed", true)
                    val application = getApplication<Application>()
                    // A non-empty error string is a failure the repository reported without
                    // throwing.
                    if (result.error.isNotEmpty()) {
                        // Only a failed follow is reported to the listener.
                        if (!follow) {
                            withContext(coroutineScopeProvider.main.coroutineContext) {
                                listener.onFollowFailed(result.error)
                            }
                        }
                    } else {
                        // Captured before the suspending calls, so setInterestLimit and
                        // loadInterest get the same instance even if interest is reassigned
                        // meanwhile.
                        val currentInterest = interest
                        // Removing Job from the main context keeps this block under the
                        // viewModelScope job, so it is cancelled with this coroutine rather than
                        // with the main scope's job.
                        withContext(coroutineScopeProvider.main.coroutineContext.minusKey(Job)) {
                            setInterestLimit(listener, application, shouldFollow, currentInterest)
                        }
                        storyRepository.updateCache()
                        followLiveData.postValue(!shouldFollow)
                        loadInterest(currentInterest.id, userInteraction = false)
                        preferences.setBooleanValue("sections_modified", true)
                        preferences.setBooleanValue("interestLimit", false)
                    }
                }
            } else {
                // Another interest was clicked: apply the requested state in both repositories.
                runCatching {
                    if (shouldFollow) {
                        interestRepository.followInterest(clickedInterest.id)
                    } else {
                        interestRepository.unfollowInterest(clickedInterest.id)
                    }
                    // Only this second result decides success; the interestRepository result above
                    // is discarded.
                    val result =
                        if (shouldFollow)
                            followingRepository.followInterest(clickedInterest.id)
                        else followingRepository.unfollowInterest(clickedInterest.id)
                    // Set whenever no exception was thrown, including when result.error is
                    // non-empty.
                    localPreferencesRepository.setBoolean("following_changed", true)
                    val application = getApplication<Application>()
                    if (result.error.isEmpty()) {
                        withContext(coroutineScopeProvider.main.coroutineContext.minusKey(Job)) {
                            setInterestLimit(listener, application, shouldFollow, clickedInterest)
                        }
                        preferences.setBooleanValue("sections_modified", true)
                    } else {
                        // Unlike the success path, this keeps the main scope's Job in the context.
                        withContext(coroutineScopeProvider.main.coroutineContext) {
                            listener.onFollowFailed(result.error)
                        }
                        preferences.setBooleanValue("interestLimit", true)
                    }
                }.onFailure {
                    logger.logError(it, "followClicked() failed with exception")
                }.onSuccess {
                    storyRepository.updateCache()
                    // Reloads events for the profile's own interest from offset 0, not for the
                    // clicked one.
                    loadEvents(interest.id, 0)
                }
            }
        }
    }
}
