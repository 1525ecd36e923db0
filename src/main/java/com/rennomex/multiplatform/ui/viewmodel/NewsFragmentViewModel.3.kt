package com.rennomex.multiplatform.ui.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.rennomex.multiplatform.repository.FollowingRepository
import com.rennomex.multiplatform.repository.InterestRepository
import com.rennomex.multiplatform.repository.LocalPreferencesRepository
import com.rennomex.multiplatform.repository.StoryRepository
import com.rennomex.multiplatform.repository.core.MultiplatformCoroutines
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.repository.manager.BackgroundManager
import com.rennomex.multiplatform.repository.manager.FeedSettingsManager
import com.rennomex.multiplatform.repository.manager.GroundLocationManager
import com.rennomex.multiplatform.repository.manager.PaidFeatureStorage
import com.rennomex.multiplatform.repository.permission.LocationStatus
import com.rennomex.multiplatform.repository.remote.UserRemoteRepository
import com.rennomex.multiplatform.ui.core.AppPreferences
import com.rennomex.multiplatform.ui.domain.FeedOption
import com.rennomex.multiplatform.ui.domain.Interest
import com.rennomex.multiplatform.ui.domain.LoadingItem
import com.rennomex.multiplatform.ui.domain.SnackBarMessage
import com.rennomex.multiplatform.ui.domain.interest.InterestRemovalState
import com.rennomex.multiplatform.ui.domain.interest.RemovableInterest
import com.rennomex.multiplatform.ui.growthbook.BetaMembership
import com.rennomex.multiplatform.ui.update.ContentExpiration
import com.rennomex.multiplatform.ui.update.StoryUpdaterChecker
import com.rennomex.multiplatform.ui.update.UpdateTimer
import com.rennomex.multiplatform.ui.utils.StringProvider
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.save_story
import obdebex.ground_multiplatform.generated.resources.unsave_story
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class NewsFragmentViewModel(
    private val storyRepository: StoryRepository,
    private val interestRepository: InterestRepository,
    private val followingRepository: FollowingRepository,
    private val userRemoteRepository: UserRemoteRepository,
    private val paidFeatureStorage: PaidFeatureStorage,
    private val locationManager: GroundLocationManager,
    private val coroutines: MultiplatformCoroutines,
    private val localPreferences: LocalPreferencesRepository,
    private val logger: MultiplatformLogger,
    private val appPreferences: AppPreferences,
    private val feedSettingsManager: FeedSettingsManager,
    private val stringProvider: StringProvider,
    private val backgroundManager: BackgroundManager,
    private val betaMembership: BetaMembership
) : ViewModel(), ContentExpiration {

    companion object

    private var updateTimer: UpdateTimer? = null
    private var loadJob: Job? = null

    private var backgroundJob: Job? = null
    private var combineJob: Job? = null
    private var expiryJob: Job? = null

    private var feedType: String? = null
    private var feedId: String? = null

    private val feedOptions: MutableList<FeedOption> = mutableListOf()

    private val feedItems: MutableStateFlow<List<Any>> = MutableStateFlow(emptyList())

    private val snackBarMessage = MutableStateFlow<SnackBarMessage>(InitialMessage)

    private fun Interest.toRemovableInterest() = RemovableInterest(
        id,
        name,
        icon,
        follow,
        if (showLess) {
            // An interest marked showLess starts out in the ADDED removal state.
            InterestRemovalState.ADDED
        } else {
            InterestRemovalState.DEFAULT
        }
    )

    private fun updateStorySavedState(eventId: String, shouldSave: Boolean) {
        // Only the latest launch is stored in backgroundJob; earlier launches are not cancelled
        // here.
        backgroundJob = coroutines.io.launch {
            try {
                storyRepository.setStoryFollowed(eventId, shouldSave)
                val message = if (shouldSave) {
                    Res.string.save_story
                } else {
                    Res.string.unsave_story
                }
                // The snackbar is shown only after setStoryFollowed returns. If that call fails,
                // the failure is logged and no message appears.
                snackBarMessage.value = SnackBarMessage(
                    message = stringProvider.getString(message),
                )
                // The cache is refreshed after the user-facing message, so a slow cache update
                // does not delay the message.
                storyRepository.updateCache()
            } catch (exception: CancellationException) {
                throw exception // Ensure job can be cancelled cleanly
            } catch (exception: Exception) {
                logger.logError(
                    exception,
                    "updateStorySavedState(eventId=$eventId, shouldSave=$shouldSave)",
                )
            }
        }
    }

    private fun hasMoreWithBlindspotLimit(): Boolean {
        // An unknown or null feedType always reports false, even though feedTypeOrDefault() would
        // fall back to "top".
        return when (feedType) {
            "my" -> {
                // The repository key is the feed type joined directly to the feed id. For example,
                // "pinnedInterest" with id "abc" gives "pinnedInterestabc", and "top" with a null
                // id gives "top".
                val hasMore = storyRepository.hasMore(feedTypeOrDefault() + feedIdOrEmpty())
                hasMore
            }

            "top" -> {
                val hasMore = storyRepository.hasMore(feedTypeOrDefault() + feedIdOrEmpty())
                hasMore
            }

            "test" -> {
                val hasMore = storyRepository.hasMore(feedTypeOrDefault() + feedIdOrEmpty())
                hasMore
            }

            "local" -> {
                val hasMore = storyRepository.hasMore(feedTypeOrDefault() + feedIdOrEmpty())
                hasMore
            }

            "blindspot" -> {
                // Handle "blindspot" feed type only if blindspot limit allows
                if (paidFeatureStorage.getFeature("blindspotFeedLimit").limit == -1) {
                    // Check both the feedType and the blindspot-specific feedId
                    val hasMore = storyRepository.hasMore(
                        feedTypeOrDefault() + if (feedId == "DEFAULT") {
                            getBlindspotFeedId()
                        } else {
                            feedIdOrEmpty()
                        }
                    )
                    hasMore
                } else {
                    false
                }
            }

            "pinnedInterest" -> {
                val hasMore = storyRepository.hasMore(feedTypeOrDefault() + feedIdOrEmpty())
                hasMore
            }

            "inFocus" -> {
                val hasMore = storyRepository.hasMore(feedTypeOrDefault() + feedIdOrEmpty())
                hasMore
            }

            else -> false // Default case if no matching feedType is found
        }
    }

    /**
     * Same lookup as hasMoreWithBlindspotLimit, but the blindspot case skips the paid feature
     * limit check.
     */
    private fun hasMoreItems(): Boolean {
        return when (feedType) {
            "my" -> {
                val hasMore = storyRepository.hasMore(feedTypeOrDefault() + feedIdOrEmpty())
                hasMore
            }

            "top" -> {
                val hasMore = storyRepository.hasMore(feedTypeOrDefault() + feedIdOrEmpty())
                hasMore
            }

            "test" -> {
                val hasMore = storyRepository.hasMore(feedTypeOrDefault() + feedIdOrEmpty())
                hasMore
            }

            "local" -> {
                val hasMore = storyRepository.hasMore(feedTypeOrDefault() + feedIdOrEmpty())
                hasMore
            }

            "blindspot" -> {
                // Check both the feedType and the blindspot-specific feedId
                val hasMore = storyRepository.hasMore(
                    feedTypeOrDefault() + if (feedId == "DEFAULT") {
                        getBlindspotFeedId()
                    } else {
                        feedIdOrEmpty()
                    }
                )
                hasMore
            }

            "pinnedInterest" -> {
                val hasMore = storyRepository.hasMore(feedTypeOrDefault() + feedIdOrEmpty())
                hasMore
            }

            "inFocus" -> {
                val hasMore = storyRepository.hasMore(feedTypeOrDefault() + feedIdOrEmpty())
                hasMore
            }

            else -> false // Default case if no matching feedType is found
        }
    }

    /**
     * StoryUpdaterChecker picks one of three paths: refresh existing data, load from scratch, or
     * start a timer when the data is stale.
     */
    private fun checkStoryUpdates(feedType: String, feedId: String, forceUpdate: Boolean) {
        val checker = StoryUpdaterChecker(localPreferences, storyRepository)
        checker.checkForUpdates(
            feedType,
            feedId,
            forceUpdate,
            onExistingData = { ft, fi ->
                runCatching {
                    // The previous refresh is cancelled before a new one starts, so at most one
                    // feedRefreshTask tracked by combineJob runs at a time. runCatching swallows
                    // any exception thrown while cancelling or launching.
                    combineJob?.cancel()
                    combineJob = coroutines.io.launch {
                        feedRefreshTask(ft, fi)
                    }
                }
            },
            onNoData = { ft, fi ->
                loadFeed(ft, fi, true)
            },
            startTimerIfStale = { ft, fi ->
                startUpdateTimer(ft, fi)
            }
        )
    }

    /**
     * Falls back to "top" when no feed type has been set.
     */
    private fun feedTypeOrDefault() = this.feedType ?: "top"
    private fun feedIdOrEmpty() = this.feedId ?: ""

    private fun refreshTopNavigation(): Boolean {
        return betaMembership.updateTopNavigation()
    }

    private fun restartUpdateTimer() {
        updateTimer?.dropTimer()
        // The old timer is dropped first so two timers never run at once. The new timer receives
        // this view model as its ContentExpiration.
        updateTimer = UpdateTimer.createNowTimer(this)
        updateTimer?.start()
    }

    private fun loadFeed(feedType: String, feedId: String, forceUpdate: Boolean) {
        // If several options share this type and id, the last one wins. A missing option becomes
        // an empty URL.
        val feedUrl = feedOptions.lastOrNull {
            it.id == feedType && it.feedId == feedId
        }?.feedUrl ?: ""
        // With an empty URL nothing is fetched and feedItems is left unchanged.
        if (feedUrl.isNotEmpty()) {
            when (feedType) {
                "my" -> {
                    // Every branch starts at offset 0, so loadFeed always fetches the first page.
                    fetchFeed(feedType, feedId, feedUrl, 0, forceUpdate)
                }

                "top" -> {
                    fetchFeed(feedType, feedId, feedUrl, 0, forceUpdate)
                }

                "test" -> {
                    fetchFeed(feedType, feedId, feedUrl, 0, forceUpdate)
                }

                "local" -> {
                    // Local feed requires location permissions before fetching
                    viewModelScope.launch {
                        // The local feed checks location permission inside viewModelScope, so the
                        // check is abandoned when the view model is cleared.
                        when (locationManager.checkLocationStatus()) {
                            LocationStatus.DENIED -> {
                                coroutines.io.launch {
                                    // When permission is denied, mock nearby stories are shown in
                                    // place of the real local feed.
                                    fetchNearbyStoriesMock()
                                }
                            }

                            LocationStatus.PENDING -> {
                                // A loading placeholder is shown while waiting for the location
                                // result.
                                feedItems.value = listOf(LoadingItem(feedType))
                                // Each location result is handed to handleLocationSetup. This
                                // collector lives until viewModelScope is cancelled.
                                locationManager.locationReturnFlow.onEach {
                                    handleLocationSetup(it)
                                }.launchIn(viewModelScope)
                            }

                            LocationStatus.SETUP -> {
                                fetchFeed(feedType, feedId, feedUrl, 0, forceUpdate)
                            }
                        }
                    }
                }

                "blindspot" -> {
                    fetchFeed(feedType, feedId, feedUrl, 0, forceUpdate)
                }

                "pinnedInterest" -> {
                    fetchFeed(feedType, feedId, feedUrl, 0, forceUpdate)
                }

                "inFocus" -> {
                    fetchFeed(feedType, feedId, feedUrl, 0, forceUpdate)
                }
            }
        }
    }
}
