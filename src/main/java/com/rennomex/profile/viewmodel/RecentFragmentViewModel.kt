/*
 * Backs a recently viewed stories screen by loading feed pages from StoryRepository on the IO
 * scope, mapping them to domain stories and posting them through LiveData that the UI observes.
 * Each kind of request keeps its Job in its own field, so most entry points cancel the earlier
 * request of that kind before starting a new one. Two timers are handed this view model as their
 * ContentExpiration, and their callbacks either refresh the feed or toggle an update-available
 * state. loadRecentEvents must run first, because it sets the userId that enableGraphics and
 * impressionEvent read.
 */
package com.rennomex.profile.viewmodel

import android.app.Application
import android.content.Context
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.example.core.coroutine.CoroutineScopeProvider
import com.rennomex.eventlist.domain.EventsCollection
import com.rennomex.eventlist.domain.menu.SimpleEvent
import com.rennomex.multiplatform.repository.ConfigRepository
import com.rennomex.multiplatform.repository.LocalPreferencesRepository
import com.rennomex.multiplatform.repository.StoryRepository
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.ui.core.Preferences
import com.rennomex.multiplatform.ui.domain.extensions.toDomainStory
import com.rennomex.multiplatform.ui.update.BackgroundUpdateTimer
import com.rennomex.multiplatform.ui.update.ContentExpiration
import com.rennomex.multiplatform.ui.update.ContentUpdate
import com.rennomex.multiplatform.ui.update.StoryUpdaterChecker
import com.rennomex.multiplatform.ui.update.UpdateTimer
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import vc.ucic.model.BaseViewModel
import vc.ucic.navigation.Navigation

@StabilityInferred(parameters = 0)
class RecentFragmentViewModel(
    application: Application,
    private val storyRepository: StoryRepository,
    private val configRepository: ConfigRepository,
    private val preferences: Preferences,
    private val localPreferencesRepository: LocalPreferencesRepository,
    private val multiplatformLogger: MultiplatformLogger,
    private val coroutineScopeProvider: CoroutineScopeProvider,
) : BaseViewModel(application), ContentExpiration {
    /**
     * Each job field holds only the latest launch of its kind, which lets a later call or
     * onCleared cancel it.
     */
    private var recentJob: Job? = null
    private var loadMoreJob: Job? = null
    private var eventUpdateJob: Job? = null
    private var updateStoriesJob: Job? = null
    private var impressionJob: Job? = null
    private var backgroundUpdateTimer: BackgroundUpdateTimer? = null
    private var updateTimer: UpdateTimer? = null
    /**
     * Set only by loadRecentEvents; reading it earlier, as enableGraphics or impressionEvent
     * would, throws UninitializedPropertyAccessException.
     */
    private lateinit var userId: String

    private val _recentLiveData = MutableLiveData<EventsCollection>()
    /**
     * Carries a single refreshed domain story from the event, impression and save calls, so the UI
     * can update one card without reloading the list.
     */
    private val _eventUpdateLiveData = MutableLiveData<Any>()
    private val _showProgressLiveData = MutableLiveData<Boolean>()
    private val _contentUpdateLiveData = MutableLiveData<ContentUpdate>()

    val recentLiveData: LiveData<EventsCollection>
        get() = _recentLiveData
    val eventUpdateLiveData: LiveData<Any>
        get() = _eventUpdateLiveData
    val showProgressLiveData: LiveData<Boolean>
        get() = _showProgressLiveData
    val contentUpdateLiveData: LiveData<ContentUpdate>
        get() = _contentUpdateLiveData

    /**
     * A new StoryUpdaterChecker is built on every call, and the checker chooses which of the three
     * callbacks runs: a full story update, a feed reload, or a future timer.
     */
    private fun checkStoryUpdates(type: String, feedId: String, forceUpdate: Boolean) {
        val checker =
            StoryUpdaterChecker(
                localPreferencesRepository,
                storyRepository,
            )
        // The reload callback passes its first argument to loadRecentEvents as the user id and
        // ignores the second.
        checker.checkForUpdates(type, feedId, forceUpdate, ::startStoryUpdate, { s, _ ->
            loadRecentEvents(s)
        }, { lifecycleId, feedId ->
            startFutureTimer(lifecycleId, feedId)
        })
    }

    /**
     * Always refreshes from position 0. The Boolean returned by updateStories picks the next
     * timer.
     */
    private fun startStoryUpdate(type: String, feedId: String) {
        updateStoriesJob?.cancel()

        updateStoriesJob =
            coroutineScopeProvider.io.launch {
                val result =
                    storyRepository.updateStories(
                        feedType = type,
                        feedId = feedId,
                        feedUrl = "v06/story/feed/recentlyViewed/$feedId",
                        position = 0,
                    )

                // Timer fields are replaced only after switching back to the main context.
                withContext(coroutineScopeProvider.main.coroutineContext) {
                    // On true, a now timer signals that fresh content exists. On false, a future
                    // timer waits and checks again later.
                    if (result) startNowTimer() else startFutureTimer(type, feedId)
                }
            }
    }

    /**
     * Records the current time under the type key before the timer starts.
     */
    private fun startFutureTimer(type: String, feedId: String) {
        preferences.setLongValue(type, System.currentTimeMillis())

        // The old timer is dropped before it is replaced, so only one background timer stays
        // active.
        backgroundUpdateTimer?.dropTimer()
        backgroundUpdateTimer = BackgroundUpdateTimer.createFutureTimer(type, feedId, this, multiplatformLogger)
        backgroundUpdateTimer?.start()
    }

    private fun startNowTimer() {
        updateTimer?.dropTimer()
        updateTimer = UpdateTimer.createNowTimer(this)
        updateTimer?.start()
    }

    /**
     * Stops both timers but keeps their references, unlike onCleared, which also nulls them.
     */
    fun cancelTimers() {
        backgroundUpdateTimer?.dropTimer()
        updateTimer?.dropTimer()
    }

    /**
     * Timer expiry always forces the check by passing true.
     */
    override fun contentMaybeExpired(type: String, feedId: String) {
        checkStoryUpdates(type, feedId, true)
    }

    /**
     * postValue makes these callbacks safe to call from a background thread without switching
     * context.
     */
    override fun hideExpired() {
        _contentUpdateLiveData.postValue(ContentUpdate.ACTUAL)
    }

    override fun showExpired() {
        _contentUpdateLiveData.postValue(ContentUpdate.UPDATE_AVAILABLE)
    }

    /**
     * Loads the first page and replaces any in-flight first-page load. Progress is shown during
     * the request and hidden on both failure and success.
     */
    fun loadRecentEvents(userId: String, forceUpdate: Boolean = false) {
        this.userId = userId

        recentJob?.cancel()

        recentJob =
            coroutineScopeProvider.io.launch {
                runCatching {
                    if (forceUpdate) {
                        // Clears the store under the key made from the feed type and the id, for
                        // example recent42 for user 42. That same key is later passed to hasMore.
                        storyRepository.clear("recent$userId")
                    }

                    _showProgressLiveData.postValue(true)

                    storyRepository.loadStories(
                        feedType = "recent",
                        feedId = userId,
                        feedUrl = "/v06/story/feed/recentlyViewed/$userId",
                        position = 0,
                        hideViewed = false,
                    )
                }.onFailure { e ->
                    multiplatformLogger.logError(e, "loadRecentEvents(user=$userId)")
                    // Without this, a failed load would leave the progress indicator showing.
                    _showProgressLiveData.postValue(false)
                }.onSuccess { storyItems ->
                    withContext(coroutineScopeProvider.main.coroutineContext) {
                        // After each successful first page, the background timer restarts with the
                        // user id as its type.
                        backgroundUpdateTimer?.dropTimer()

                        backgroundUpdateTimer =
                            BackgroundUpdateTimer.createFutureTimer(
                                userId,
                                "",
                                this@RecentFragmentViewModel,
                                multiplatformLogger,
                            )
                        backgroundUpdateTimer?.start()
                    }

                    val storiesList =
                        storyItems
                            .mapNotNull {
                                it.toDomainStory(preferences.isTablet, preferences.isCompactCardsEnabled)
                            }.toMutableList()

                    // Whether a load-more row is shown depends on the repository's state for the
                    // same recent+userId key that was cleared above.
                    val showLoadMore = storyRepository.hasMore("recent$userId")
                    _recentLiveData.postValue(EventsCollection(storiesList, showLoadMore))

                    _showProgressLiveData.postValue(false)
                }
            }
    }

    /**
     * Refreshes one event. If the repository returns null, nothing is posted.
     */
    fun loadEventUpdate(userId: String, eventId: String) {
        eventUpdateJob?.cancel()

        eventUpdateJob =
            coroutineScopeProvider.io.launch {
                runCatching {
                    storyRepository.getEvent(userId, eventId, false)
                }.onFailure { e ->
                    multiplatformLogger.logError(e, "loadEventUpdate(eventId=$eventId)")
                }.onSuccess { newsFeedItem ->
                    newsFeedItem?.let {
                        val storyItem =
                            it.toDomainStory(preferences.isTablet, preferences.isCompactCardsEnabled)

                        _eventUpdateLiveData.postValue(storyItem)
                    }
                }
            }
    }

    /**
     * Reads a later page, with page passed as position. Progress is not toggled, and failures are
     * only logged. loadMoreJob is separate from recentJob, so a first-page reload does not cancel
     * a page load.
     */
    fun loadMoreRecentEventResults(userId: String, page: Int) {
        multiplatformLogger.logEvent("Loading page $page")

        loadMoreJob?.cancel()

        loadMoreJob =
            coroutineScopeProvider.io.launch {
                runCatching {
                    storyRepository.loadStories(
                        feedType = "recent",
                        feedId = userId,
                        feedUrl = "/v06/story/feed/recentlyViewed/$userId",
                        position = page,
                        hideViewed = false,
                    )
                }.onFailure { e ->
                    multiplatformLogger.logError(e, "loadMoreEvents(user=$userId)")
                }.onSuccess { storyItems ->
                    val storiesList =
                        storyItems
                            .mapNotNull {
                                it.toDomainStory(preferences.isTablet, preferences.isCompactCardsEnabled)
                            }.toMutableList()

                    val showLoadMore = storyRepository.hasMore("recent$userId")
                    // Posts only this page's stories to the same LiveData as the first page, so
                    // observers receive page-sized collections rather than a merged list.
                    _recentLiveData.postValue(EventsCollection(storiesList, showLoadMore))
                }
            }
    }

    /**
     * Enables graphics in the repository on the caller's thread, then reloads the first page
     * without clearing the cache.
     */
    fun enableGraphics(storyId: String) {
        storyRepository.enableGraphics(storyId)
        loadRecentEvents(userId, false)
    }

    /**
     * Uses the stored userId as feedId. A new impression cancels one that is still running, so
     * with rapid calls only the last is sure to post its result.
     */
    fun impressionEvent(eventId: String, sourceId: String, sourceType: String) {
        impressionJob?.cancel()

        impressionJob =
            coroutineScopeProvider.io.launch {
                runCatching {
                    storyRepository.impressionEvent(
                        type = "recent",
                        feedId = userId,
                        eventId = eventId,
                        sourceId = sourceId,
                        sourceType = sourceType,
                        target = "event",
                    )
                }.onFailure { e ->
                    multiplatformLogger.logError(e, "impressionEvent(eventId=$eventId)")
                }.onSuccess { newsFeedItem ->
                    newsFeedItem?.let {
                        val storyItem =
                            it.toDomainStory(preferences.isTablet, preferences.isCompactCardsEnabled)

                        _eventUpdateLiveData.postValue(storyItem)
                    }
                }
            }
    }

    /**
     * Follows the event with followEvent = true. A story is posted only when both the repository
     * result and its mapping are non-null.
     */
    fun saveForLater(userId: String, eventId: String) {
        // Overwrites eventUpdateJob without cancelling its current job, so onCleared or
        // loadEventUpdate can cancel only the most recent launch.
        eventUpdateJob =
            coroutineScopeProvider.io.launch {
                runCatching {
                    storyRepository.followEvent(
                        type = "recent",
                        feedId = userId,
                        eventId = eventId,
                        followEvent = true,
                    )
                }.onFailure { e ->
                    multiplatformLogger.logError(e, "loadEventUpdate(eventId=$eventId)")
                }.onSuccess { newsFeedItem ->
                    newsFeedItem?.let {
                        it.toDomainStory(preferences.isTablet, preferences.isCompactCardsEnabled)
                            ?.let { storyItem ->
                                _eventUpdateLiveData.postValue(storyItem)
                            }
                    }
                }
            }
    }

    /**
     * Mirrors saveForLater with followEvent = false, and posts the updated story only when the
     * mapping succeeds.
     */
    fun unsaveForLater(userId: String, eventId: String) {
        eventUpdateJob =
            coroutineScopeProvider.io.launch {
                runCatching {
                    storyRepository.followEvent(
                        type = "recent",
                        feedId = userId,
                        eventId = eventId,
                        followEvent = false,
                    )
                }.onFailure { e ->
                    multiplatformLogger.logError(e, "loadEventUpdate(eventId=$eventId)")
                }.onSuccess { newsFeedItem ->
                    newsFeedItem?.let {
                        it.toDomainStory(preferences.isTablet, preferences.isCompactCardsEnabled)
                            ?.let { storyItem ->
                                _eventUpdateLiveData.postValue(storyItem)
                            }
                    }
                }
            }
    }

    /**
     * Cancels every stored job and drops both timers. It then nulls the timer fields, so a later
     * cancelTimers call does nothing.
     */
    override fun onCleared() {
        super.onCleared()

        loadMoreJob?.cancel()
        recentJob?.cancel()
        eventUpdateJob?.cancel()
        updateStoriesJob?.cancel()
        impressionJob?.cancel()

        updateTimer?.dropTimer()
        backgroundUpdateTimer?.dropTimer()
        updateTimer = null
        backgroundUpdateTimer = null
    }

    /**
     * Reads the config on IO, then opens the legacy feedback screen on main with the configured
     * email, the current user, and an option string built from the event's id and share URL.
     */
    fun openFeedbackActivity(
        context: Context,
        event: SimpleEvent,
        navigation: Navigation,
    ) {
        // This launch is not stored in any job field, so onCleared does not cancel it, and the
        // context stays referenced until navigation runs.
        coroutineScopeProvider.io.launch {
            val config = configRepository.getConfig(false)

            withContext(coroutineScopeProvider.main.coroutineContext) {
                navigation.openLegacyFeedbackActivity(
                    context = context,
                    email = config.feedbackEmail,
                    authUser = preferences.user,
                    option = "Event ID: ${event.id}, ${event.shareUrl}",
                )
            }
        }
    }

    companion object
}
