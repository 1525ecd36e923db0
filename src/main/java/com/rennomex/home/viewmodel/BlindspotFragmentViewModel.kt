/*
 * Drives a paged story feed for one of three buckets (all, left, right) and publishes Loading,
 * Error, Empty or Content states through uiState. Feed switches, pull-to-refresh, graphics
 * toggles, impressions and subscription changes all route into loadEvents. loadEvents fetches on
 * the io scope, applies the paid feature limit, puts a switch item at the top and posts the
 * result. Loading the first page also starts a background timer that is given this object as its
 * ContentExpiration, and update checks then restart either that timer or an immediate one.
 * activeFeed, lastPosition and the timer fields are shared mutable state, written from both the io
 * and main contexts.
 */
package com.rennomex.home.viewmodel

import android.content.Context
import androidx.annotation.StringRes
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.example.core.coroutine.CoroutineScopeProvider
import com.rennomex.multiplatform.repository.ConfigRepository
import com.rennomex.multiplatform.ui.core.Preferences
import com.rennomex.multiplatform.ui.core.getSubscription
import com.rennomex.multiplatform.ui.subscription.SubscriptionStatus
import com.rennomex.multiplatform.ui.utils.StringProvider
import com.rennomex.multiplatform.ui.views.ItemType
import com.rennomex.core.ui.update.BackgroundUpdateTimer
import com.rennomex.core.ui.update.ContentExpiration
import com.rennomex.core.ui.update.ContentUpdate
import com.rennomex.core.ui.update.UpdateTimer
import com.rennomex.event.repository.StoryRepository
import com.rennomex.event.repository.updater.StoryUpdaterChecker
import com.rennomex.eventlist.domain.menu.SimpleEvent
import com.rennomex.eventlist.extensions.toDomainStory
import com.rennomex.home.R
import com.rennomex.home.extensions.addTopItem
import com.rennomex.multiplatform.ui.domain.BlindspotActiveFeed
import com.rennomex.multiplatform.ui.domain.BlindspotSwitch
import com.rennomex.repository.objects.LeanEventObject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber
import vc.ucic.navigation.Navigation
import com.rennomex.multiplatform.repository.manager.PaidFeatureStorage

class BlindspotFragmentViewModel(
    val preferences: Preferences,
    private val configRepository: ConfigRepository,
    private val storyRepository: StoryRepository,
    private val paidFeatureStorage: PaidFeatureStorage,
    private val stringProvider: StringProvider,
    private val coroutineScopeProvider: CoroutineScopeProvider
) : ViewModel(), ContentExpiration {
    /**
     * The last save or unsave job, reassigned on each call.
     */
    private var updateJob: Job? = null
    /**
     * Cancelled before each new update fetch, so only the latest fetch decides which timer to
     * restart.
     */
    private var checkUpdatesJob: Job? = null
    private var loadJob: Job? = null
    /**
     * Cancelled before each new impression report.
     */
    private var impressionJob: Job? = null

    internal val uiState = MutableStateFlow<UiStateBlindspotFeed>(UiStateBlindspotFeed.Loading)
    /**
     * Written with postValue, so hideExpired and showExpired can be called off the main thread.
     */
    private var expiredLiveData = MutableLiveData<ContentUpdate>()

    private var activeFeed: BlindspotActiveFeed = BlindspotActiveFeed.ALL
    /**
     * A value of -1 means no page is in flight. It holds the requested position while a load runs
     * and is reset after success or failure, so a repeat request for the same position returns
     * early.
     */
    private var lastPosition = -1

    private val refreshing = MutableStateFlow(false)
    /**
     * Read once at construction; getSubscriptionStatusUpdate compares the current status against
     * it.
     */
    private var subscriptionStatus = preferences.user.getSubscription()

    private var updateTimer: UpdateTimer? = null
    private var backgroundTimer: BackgroundUpdateTimer? = null

    fun isRefreshing() = refreshing.asStateFlow()


    @StringRes
    private fun getBlindspotTitleRes(currentBlindspotFeed: BlindspotActiveFeed) = when (currentBlindspotFeed) {
        BlindspotActiveFeed.ALL -> R.string.center_text
        BlindspotActiveFeed.LEFT -> R.string.left_text
        BlindspotActiveFeed.RIGHT -> R.string.right_text
    }

    /**
     * The bucket name doubles as the repository cache key suffix ("Blindspot" + name, e.g.
     * "Blindspotleft") and as the timer type and preferences key.
     */
    private fun getActiveFeedName() = when (activeFeed) {
        BlindspotActiveFeed.ALL -> "all"
        BlindspotActiveFeed.LEFT -> "left"
        BlindspotActiveFeed.RIGHT -> "right"
    }

    /**
     * Drops any running timer first, so at most one now timer exists.
     */
    private fun startNowTimer() {
        updateTimer?.dropTimer()
        updateTimer = UpdateTimer.createNowTimer(this).also { it.start() }
    }

    /**
     * Records the current time under the bucket key, then replaces the background timer.
     */
    private fun startFutureTimer(type: String) {
        preferences.setLongValue(type, System.currentTimeMillis())
        backgroundTimer?.dropTimer()
        backgroundTimer = BackgroundUpdateTimer.createFutureTimer(type, "", this).also { it.start() }
    }

    /**
     * refreshing stays true through the one second delay and is reset by loadEvents when the load
     * finishes or fails.
     */
    fun refresh() {
        viewModelScope.launch {
            refreshing.emit(true)
            delay(1000)
            getBlindspot(activeFeed, true)
        }
    }

    /**
     * A forced load clears the in-flight guard and the cached stories for this bucket before
     * fetching.
     */
    private fun loadEvents(bucket: String, position: Int, forceUpdate: Boolean = false) {
        if (forceUpdate) {
            lastPosition = -1
            storyRepository.clear("Blindspot$bucket")
        }

        // Runs on every call, even when the guard below skips the load.
        hideExpired()

        // Skip if this page is already being loaded
        if (position == lastPosition)
            return

        lastPosition = position
        // On failure the guard is reset so a retry can proceed, and the Error state is shown.
        loadJob = coroutineScopeProvider.io.launch {
            val stories: List<LeanEventObject> = try {
                storyRepository.loadBlindspotStories(bucket, position, preferences.isHideReadStoriesEnabled)
            } catch (e: Throwable) {
                lastPosition = -1
                uiState.value = UiStateBlindspotFeed.Error
                Timber.e(e, "loadEvents(bucket=$bucket), position=$position)")
                refreshing.value = false
                return@launch
            }

            // Only the first page schedules the background timer, which is switched to the main
            // context.
            if (position == 0) {
                withContext(coroutineScopeProvider.main.coroutineContext) {
                    startFutureTimer(bucket)
                }
            }

            // A limit of -1 means the feed is not limited
            val limit = when (val featureLimit = paidFeatureStorage.getFeature("blindspotFeedLimit").limit) {
                -1 -> stories.size
                else -> featureLimit
            }

            // A limited plan never reports further pages.
            val hasMore = when(paidFeatureStorage.getFeature("blindspotFeedLimit").limit) {
                -1 -> storyRepository.hasMore("Blindspot$bucket")
                else -> false
            }

            if (stories.isEmpty()) {
                uiState.value = UiStateBlindspotFeed.Empty
            } else {
                val enabled = paidFeatureStorage.getFeature("lrBlindspotFeeds").enabled
                val blindspotBars = BlindspotSwitch(
                        ItemType.BLINDSPOT_SWITCH,
                        stringProvider.getString(getBlindspotTitleRes(activeFeed)),
                        stringProvider.getString(R.string.blindspot_left),
                        stringProvider.getString(R.string.blindspot_right),
                        stringProvider.getString(R.string.blindspot_all),
                        enabled,
                        enabled,
                        activeFeed
                 )

                // mapNotNull drops stories that fail conversion before take applies the limit, so
                // the limit counts converted stories. The switch item is added above them, so
                // Content holds up to limit + 1 entries.
                val items = stories
                        .toMutableList()
                        .mapNotNull { it.toDomainStory(preferences.isTablet, preferences.isCompactCardsEnabled) }
                        .take(limit)

                uiState.value = UiStateBlindspotFeed.Content(
                    stories = items.addTopItem(blindspotBars).filterNotNull(),
                    hasMore = hasMore)
            }

            // Resetting the guard after success allows the same position to be requested again
            // later.
            lastPosition = -1
            refreshing.value = false
        }
    }

    fun cancelTimers() {
        backgroundTimer?.dropTimer()
        updateTimer?.dropTimer()
    }

    /**
     * Checks the feed that is currently active.
     */
    fun checkForUpdates(forceUpdate: Boolean) = checkForUpdates(getActiveFeedName(), forceUpdate)

    /**
     * Ignores feedId and always forces the check for the given type.
     */
    override fun contentMaybeExpired(type: String, feedId: String) = checkForUpdates(type, true)

    fun enableGraphics(eventId: String) {
        storyRepository.enableGraphics(eventId)
        loadEvents(getActiveFeedName(), 0, false)
    }

    /**
     * A null feed keeps the current selection and reloads the first page.
     */
    fun getBlindspot(feed: BlindspotActiveFeed?, forceUpdate: Boolean = false) {
        feed?.let {
            activeFeed = it
        }
        loadEvents(getActiveFeedName(), 0, forceUpdate)
    }

    /**
     * A forced reload runs only when the subscription differs from the value captured at
     * construction.
     */
    fun getSubscriptionStatusUpdate() {
        if (preferences.user.getSubscription() != subscriptionStatus) {
            loadEvents(getActiveFeedName(), 0, true)
        }
    }

    internal fun getUiState(): StateFlow<UiStateBlindspotFeed> = uiState

    override fun hideExpired() {
        expiredLiveData.postValue(ContentUpdate.ACTUAL)
    }

    /**
     * After a successful report it reloads the first page without clearing the cache. If the
     * report throws, nothing is reloaded.
     */
    fun impressionEvent(eventId: String) {
        impressionJob?.cancel()
        impressionJob = coroutineScopeProvider.io.launch {
            val event = try {
                storyRepository.impressionEvent("Blindspot" + getActiveFeedName(), "", eventId, getActiveFeedName(), getActiveFeedName(), "event")
            } catch (e: Throwable) {
                Timber.e(e, "impressionEvent(eventId=$eventId)")
                return@launch
            }
            loadEvents(getActiveFeedName(), 0, false)
        }
    }

    /**
     * Only premium and supporter users can page, and the next page always starts at position 10.
     */
    fun loadMoreBlindspotEvents() {
        when (preferences.user.getSubscription()) {
            SubscriptionStatus.PREMIUM,
            SubscriptionStatus.SUPPORTER -> loadEvents(getActiveFeedName(), 10)
            else -> Timber.d("Loading not supproted")
        }
    }

    /**
     * The config is fetched on io, and navigation runs on the main context with the config's
     * feedback email.
     */
    fun openFeedbackActivity(context: Context, event: SimpleEvent, navigation: Navigation) {
        coroutineScopeProvider.io.launch {
            val configuration = configRepository.getConfig(false)
            withContext(coroutineScopeProvider.main.coroutineContext) {
                navigation.openLegacyFeedbackActivity(context,
                    configuration.feedbackEmail,
                    preferences.user,
                    "Event ID: " + event.id + ", " + event.shareUrl)
            }
        }
    }

    /**
     * Marks the event as followed, then refreshes the repository cache. If following throws, the
     * error is logged and the cache is left as is.
     */
    fun saveForLater(eventId: String) {
        updateJob = coroutineScopeProvider.io.launch {
            val event = try {
                storyRepository.followEvent("Blindspot" + getActiveFeedName(), "", eventId, true)
            } catch (e: Throwable) {
                Timber.e(e, "loadEventUpdate(eventId=$eventId)")
                return@launch
            }
            storyRepository.updateCache()
        }
    }

    override fun showExpired() {
        expiredLiveData.postValue(ContentUpdate.UPDATE_AVAILABLE)
    }

    /**
     * Same flow as saveForLater, with the follow flag set to false.
     */
    fun unsaveForLater(eventId: String) {
        updateJob = coroutineScopeProvider.io.launch {
            val event = try {
                storyRepository.followEvent("Blindspot" + getActiveFeedName(), "", eventId, false)
            } catch (e: Throwable) {
                Timber.e(e, "loadEventUpdate(eventId=$eventId)")
                return@launch
            }
            storyRepository.updateCache()
        }
    }

    /**
     * The checker receives three callbacks. The first fetches updated stories and then starts the
     * now timer if anything changed, or else reschedules the background timer. The second forces a
     * reload of the active feed. The third only reschedules the background timer.
     */
    private fun checkForUpdates(type: String, forceUpdate: Boolean) {
        StoryUpdaterChecker(preferences, storyRepository)
                .checkForUpdates(type, "",
                        forceUpdate,
                        // Fetch updates, then restart the timer now if anything changed
                        { feedType, _ ->
                            checkUpdatesJob?.cancel()
                            checkUpdatesJob = coroutineScopeProvider.io.launch {
                                val isUpdated = storyRepository.updateBlindspotStories(feedType, 0)

                                withContext(coroutineScopeProvider.main.coroutineContext) {
                                    if(isUpdated) {
                                        startNowTimer()
                                    } else {
                                        startFutureTimer(feedType)
                                    }
                                }
                            }
                        },
                        { _, _ -> loadEvents(getActiveFeedName(), 0, true)},
                        { feedType, _ -> startFutureTimer(feedType) })
    }

    companion object
}
