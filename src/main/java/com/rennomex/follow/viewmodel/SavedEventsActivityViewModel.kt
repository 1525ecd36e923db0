/*
 * Backs a screen of saved (followed) stories: it loads the feed from StoryRepository on the IO
 * scope, maps each story to a domain model and publishes Loading, Error, Empty or Content states
 * through uiStateFlow, with separate flows for the refresh indicator and the update button. A
 * future timer is armed after each successful load, and the ContentExpiration callbacks it reports
 * through lead to a forced StoryUpdaterChecker run, which may call onUpdateRequested, reloadEvents
 * or onUpdateChecked. Save and unsave send followEvent, clear the cached feed and reload it from
 * position 0, while unsavedEventIds hides pending unsaves from the list. Loading, paging,
 * impressions and updates each keep a Job, so a new call cancels the previous one, and onCleared
 * cancels them and drops both timers.
 */
package com.rennomex.follow.viewmodel

import android.app.Application
import android.content.Context
import androidx.compose.ui.unit.Dp
import androidx.lifecycle.viewModelScope
import com.example.core.coroutine.CoroutineScopeProvider
import com.rennomex.eventlist.domain.menu.SimpleEvent
import com.rennomex.follow.R
import com.rennomex.multiplatform.repository.ConfigRepository
import com.rennomex.multiplatform.repository.LocalPreferencesRepository
import com.rennomex.multiplatform.repository.StoryRepository
import com.rennomex.multiplatform.repository.config.Configuration
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.ui.core.Preferences
import com.rennomex.multiplatform.ui.domain.extensions.toDomainStory
import com.rennomex.multiplatform.ui.update.BackgroundUpdateTimer
import com.rennomex.multiplatform.ui.update.ContentExpiration
import com.rennomex.multiplatform.ui.update.ContentUpdate
import com.rennomex.multiplatform.ui.update.StoryUpdaterChecker
import com.rennomex.multiplatform.ui.update.UpdateTimer
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import vc.ucic.model.BaseViewModel
import vc.ucic.navigation.Navigation

/**
 * Implements ContentExpiration because the timers it creates receive this view model as their
 * target.
 */
class SavedEventsActivityViewModel(
    application: Application,
    val preferences: Preferences,
    internal val storyRepository: StoryRepository,
    private val configRepository: ConfigRepository,
    private val localPreferencesRepository: LocalPreferencesRepository,
    private val logger: MultiplatformLogger,
    internal val scopeProvider: CoroutineScopeProvider,
) : BaseViewModel(application),
    ContentExpiration {

    /**
     * A method cancels its previous job before launching a new one, so only the latest call of
     * that kind writes results.
     */
    private var impressionJob: Job? = null
    private var loadMoreJob: Job? = null
    private var loadJob: Job? = null
    private var fetchJob: Job? = null
    private var updateJob: Job? = null
    private var backgroundTimer: BackgroundUpdateTimer? = null
    private var updateTimer: UpdateTimer? = null
    /**
     * Ids whose unsave request is still in flight. Copy-on-write because IO coroutines add, remove
     * and filter against it at the same time.
     */
    private val unsavedEventIds = CopyOnWriteArrayList<String>()
    /**
     * feedType + feedId is the cache key for clear and hasMore; with feedId empty the key is just
     * "followed".
     */
    internal var feedPath: String = "/v06/story/feed/followed"
    internal var feedId: String = ""
    internal var feedType: String = "followed"
    /**
     * Stays Loading until the first loadEvents, saveForLater or unsaveForLater result arrives.
     */
    internal val uiStateFlow: MutableStateFlow<UiStateSavedFeed> =
        MutableStateFlow(UiStateSavedFeed.Loading)
    internal val refreshingFlow: MutableStateFlow<Boolean> =
        MutableStateFlow(false)
    /**
     * Starts as ACTUAL at height 68; hideExpired collapses it to 0 and showExpired sets
     * UPDATE_AVAILABLE at 68.
     */
    private val updateButtonFlow: MutableStateFlow<UIUpdateButton> =
        MutableStateFlow(UIUpdateButton(ContentUpdate.ACTUAL, Dp(68.0f)))

    /**
     * Checker callback that only re-arms the background timer.
     */
    private fun onUpdateChecked(feedType: String, feedId: String) {
        scheduleFutureTimer(feedType, feedId)
    }

    /**
     * Ignores its arguments and force-reloads the current feed, clearing its cache first.
     */
    private fun reloadEvents(feedType: String, feedId: String) {
        loadEvents(true)
    }

    /**
     * Updates stories from position 0; on success a now-timer starts, otherwise the future timer
     * is re-armed.
     */
    private fun onUpdateRequested(feedType: String, feedId: String) {
        updateJob?.cancel()
        updateJob = scopeProvider.io.launch {
            val success = storyRepository.updateStories(feedType, feedId, feedPath, 0)
            // Timer fields are replaced on the main context, as in loadEvents.
            withContext(scopeProvider.main.coroutineContext) {
                if (success) {
                    scheduleNowTimer()
                } else {
                    scheduleFutureTimer(feedType, feedId)
                }
            }
        }
    }

    /**
     * A new checker is built for each call and receives three bound callbacks; which one runs is
     * decided inside StoryUpdaterChecker.
     */
    private fun startUpdateCheck(feedType: String, feedId: String, force: Boolean) {
        val updateChecker = StoryUpdaterChecker(localPreferencesRepository, storyRepository)
        updateChecker.checkForUpdates(
            feedType,
            feedId,
            force,
            ::onUpdateRequested,
            ::reloadEvents,
            ::onUpdateChecked,
        )
    }

    /**
     * Records the current time under feedType + feedId, then replaces the background timer.
     */
    internal fun scheduleFeedTimer(feedType: String, feedId: String) {
        preferences.setLongValue(feedType + feedId, System.currentTimeMillis())
        // Dropping the old timer first keeps a single background timer running.
        backgroundTimer?.dropTimer()
        val timer = BackgroundUpdateTimer.createFutureTimer(
            feedType,
            feedId,
            this@SavedEventsActivityViewModel,
            logger,
        )
        timer.start()
        backgroundTimer = timer
    }

    /**
     * Replaces any earlier now-timer so only one is active.
     */
    internal fun scheduleNowTimer() {
        updateTimer?.dropTimer()
        val timer = UpdateTimer.createNowTimer(this)
        timer.start()
        updateTimer = timer
    }

    /**
     * Same steps as scheduleFeedTimer, but the timestamp key is feedType alone.
     */
    internal fun scheduleFutureTimer(feedType: String, feedId: String) {
        preferences.setLongValue(feedType, System.currentTimeMillis())
        backgroundTimer?.dropTimer()
        val timer = BackgroundUpdateTimer.createFutureTimer(
            feedType,
            feedId,
            this@SavedEventsActivityViewModel,
            logger,
        )
        timer.start()
        backgroundTimer = timer
    }

    /**
     * Keeps both references, whereas onCleared also sets them to null.
     */
    fun cancelTimers() {
        backgroundTimer?.dropTimer()
        updateTimer?.dropTimer()
    }

    /**
     * Runs the update check with force set to true.
     */
    override fun contentMaybeExpired(type: String, feedId: String) {
        startUpdateCheck(type, feedId, true)
    }

    /**
     * Reloads without clearing the cache, so the list is rebuilt from the repository's current
     * stories.
     */
    fun enableGraphics(storyId: String) {
        storyRepository.enableGraphics(storyId)
        loadEvents()
    }

    /**
     * Fetches the configuration on the IO context with the same false argument as
     * openFeedbackActivity.
     */
    suspend fun getConfig(): Configuration = withContext(scopeProvider.io.coroutineContext) {
        configRepository.getConfig(false)
    }

    val uiState: StateFlow<UiStateSavedFeed>
        get() = uiStateFlow

    override fun hideExpired() {
        val updateButton = UIUpdateButton(ContentUpdate.ACTUAL, Dp(0.0f))
        updateButtonFlow.value = updateButton
    }

    /**
     * Any failure is only logged; the UI state is not touched.
     */
    fun impressionEvent(eventId: String, sourceId: String, sourceType: String) {
        impressionJob?.cancel()
        impressionJob = scopeProvider.io.launch {
            val impressionResult = runCatching {
                storyRepository.impressionEvent(
                    feedType,
                    feedId,
                    eventId,
                    sourceId,
                    sourceType,
                    "event"
                )
            }
            impressionResult.exceptionOrNull()?.let {
                logger.logError(it, "impressionEvent(eventId=$eventId)")
            }
        }
    }

    val isRefreshing: StateFlow<Boolean>
        get() = refreshingFlow.asStateFlow()

    val isUpdateAvailable: StateFlow<UIUpdateButton>
        get() = updateButtonFlow.asStateFlow()

    /**
     * Clears the cache if forced, loads from position 0, then publishes Error, Empty or Content
     * and re-arms the feed timer after any successful load.
     */
    fun loadEvents(forceUpdate: Boolean = false) {
        loadJob?.cancel()
        loadJob = scopeProvider.io.launch {
            val loadResult = runCatching {
                // Forcing clears the cached feed under feedType + feedId before reloading.
                if (forceUpdate == true) {
                    storyRepository.clear(feedType + feedId)
                }
                val stories = storyRepository.loadStories(feedType, feedId, feedPath, 0, false)
                stories
            }
            val stories = loadResult.getOrElse {
                // A load cancelled by a newer loadEvents call rethrows here instead of showing the
                // Error state.
                if (it is CancellationException) throw it
                val error = UiStateSavedFeed.Error(
                    R.drawable.ic_feed_empty_placeholder,
                    R.string.something_went_wrong,
                    R.string.please_restart_try_later
                )
                // The error path also stops the refresh indicator, since refresh relies on this
                // method to reset it.
                uiStateFlow.value = error
                refreshingFlow.value = false
                return@launch
            }
            refreshingFlow.value = false
            // The timer is re-armed even when the loaded list turns out to be empty.
            withContext(scopeProvider.main.coroutineContext) {
                scheduleFeedTimer(feedType, feedId)
            }
            // Empty is chosen only when the repository returned no stories at all.
            if (stories.isEmpty()) {
                val empty = UiStateSavedFeed.Empty(
                    R.drawable.ic_feed_empty_placeholder,
                    R.string.saved_stories_empty_text,
                )
                uiStateFlow.value = empty
            } else {
                // mapNotNull drops stories that cannot be converted, so Content can hold fewer
                // items than were loaded, even none.
                val domains = stories.mapNotNull {
                    it.toDomainStory(
                        preferences.isTablet,
                        preferences.isCompactCardsEnabled
                    )
                }
                // hasMore tells the list whether loadMoreEvents can fetch more.
                val isMore = storyRepository.hasMore(feedType + feedId)
                val content = UiStateSavedFeed.Content("Saved", domains, isMore)
                uiStateFlow.value = content
            }
        }
    }

    /**
     * Unlike loadEvents, a failure only logs and leaves the current state, and the refresh
     * indicator is reset only on success.
     */
    fun loadMoreEvents() {
        loadMoreJob?.cancel()
        loadMoreJob = scopeProvider.io.launch {
            val loadMoreRunCatching = runCatching {
                // Any position but 0 makes the repository fetch the next page from the offset that
                // it keeps for the feed and return the whole list so far.
                storyRepository.loadStories(feedType, feedId, feedPath, 15, false)
            }
            loadMoreRunCatching.exceptionOrNull()?.let {
                logger.logError(it, "loadMoreEvents(type=$feedType)")
            }
            // The published list is whatever the repository returns for this request, replacing
            // the previous Content.
            loadMoreRunCatching.onSuccess { stories ->
                refreshingFlow.value = false
                val domains = stories.mapNotNull {
                    it.toDomainStory(
                        preferences.isTablet,
                        preferences.isCompactCardsEnabled
                    )
                }
                val isMore = storyRepository.hasMore(feedType + feedId)
                val content = UiStateSavedFeed.Content("Saved", domains, isMore)
                uiStateFlow.value = content
            }
        }
    }

    /**
     * Cancels every tracked job, drops both timers and clears their references.
     */
    override fun onCleared() {
        super.onCleared()
        impressionJob?.cancel()
        fetchJob?.cancel()
        loadJob?.cancel()
        loadMoreJob?.cancel()
        updateJob?.cancel()
        updateTimer?.dropTimer()
        backgroundTimer?.dropTimer()
        updateTimer = null
        backgroundTimer = null
    }

    /**
     * This coroutine is not kept in a Job, so onCleared does not cancel it.
     */
    fun openFeedbackActivity(
        context: Context,
        event: SimpleEvent,
        navigation: Navigation,
    ) {
        scopeProvider.io.launch {
            val config = configRepository.getConfig(false)
            // Navigation runs on the main context; the message carries the event id and share URL.
            withContext(scopeProvider.main.coroutineContext) {
                navigation.openLegacyFeedbackActivity(
                    context,
                    config.feedbackEmail,
                    preferences.user,
                    "Event ID: ${event.id}, ${event.shareUrl}",
                )
            }
        }
    }

    /**
     * Sets the indicator to true; loadEvents(true) sets it back to false on both success and
     * error.
     */
    fun refresh() {
        viewModelScope.launch {
            refreshingFlow.emit(true)
            loadEvents(true)
        }
    }

    /**
     * Removing the id first means a later filtered load in unsaveForLater shows this event again.
     */
    fun saveForLater(eventId: String) {
        unsavedEventIds.remove(eventId)
        scopeProvider.io.launch {
            // Follow, clear and reload run in order, so the reload reflects the new follow state
            // and starts from position 0.
            val loadEventUpdateRunCatching = runCatching {
                storyRepository.followEvent(feedType, feedId, eventId, true)
                storyRepository.clear(feedType + feedId)
                storyRepository.loadStories(feedType, feedId, feedPath, 0, false)
            }
            // On failure the current list stays as it was.
            loadEventUpdateRunCatching.exceptionOrNull()?.let {
                logger.logError(it, "loadEventUpdate(eventId=$eventId)")
            }
            loadEventUpdateRunCatching.onSuccess { stories ->
                val events = stories.mapNotNull {
                    it.toDomainStory(
                        preferences.isTablet,
                        preferences.isCompactCardsEnabled
                    )
                }
                val isMore = storyRepository.hasMore(feedType + feedId)
                val content = UiStateSavedFeed.Content("Saved", events, isMore)
                uiStateFlow.value = content
            }
        }
    }

    override fun showExpired() {
        val updateButton = UIUpdateButton(ContentUpdate.UPDATE_AVAILABLE, Dp(68.0f))
        updateButtonFlow.value = updateButton
    }

    /**
     * Shows the list without pending unsaves at once, then sends the unfollow, clears the cache
     * and reloads.
     */
    fun unsaveForLater(eventId: String) {
        unsavedEventIds.add(eventId)
        scopeProvider.io.launch {
            // A failure of this first load is logged, and followEvent is still sent.
            val loadUnsavedResult = runCatching { storyRepository.loadStories(
                feedType,
                feedId,
                feedPath,
                0,
                false,
            ).filterNot {
                // hide every event that is currently being unsaved
                unsavedEventIds.contains(it.id)
            }.mapNotNull {
                it.toDomainStory(
                    preferences.isTablet,
                    preferences.isCompactCardsEnabled
                )
            }.let {
                val isMore = storyRepository.hasMore(feedType + feedId)
                UiStateSavedFeed.Content("Saved", it, isMore)
            } }.onFailure {
                logger.logError(it, "unsaveForLater(eventId=$eventId)")
            }.getOrNull()
            // If the first load failed, the previous state is left in place.
            loadUnsavedResult?.let { uiStateFlow.value = it }
            // Same follow, clear and reload order as saveForLater, with false.
            val loadEventUpdateRunCatching = runCatching {
                storyRepository.followEvent(feedType, feedId, eventId, false)
                storyRepository.clear(feedType + feedId)
                storyRepository.loadStories(feedType, feedId, feedPath, 0, false)
            }
            // On failure the id leaves the pending set so a later load shows the event again.
            loadEventUpdateRunCatching.exceptionOrNull()?.let {
                logger.logError(it, "loadEventUpdate(eventId=$eventId)")
                // remove this item from list of unsaved items because the request failed
                unsavedEventIds.remove(eventId)
            }
            // On success the id leaves the pending set, and the fresh list is published.
            loadEventUpdateRunCatching.onSuccess { stories ->
                unsavedEventIds.remove(eventId)
                val domains = stories.mapNotNull {
                    it.toDomainStory(
                        preferences.isTablet,
                        preferences.isCompactCardsEnabled
                    )
                }
                val isMore = storyRepository.hasMore(feedType + feedId)
                val content = UiStateSavedFeed.Content("Saved", domains, isMore)
                uiStateFlow.value = content
            }
        }
    }
}
