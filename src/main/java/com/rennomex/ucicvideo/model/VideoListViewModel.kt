/*
 * Backs a video feed screen. It loads pages of video stories from StoryRepository on the io scope,
 * converts each story into a lean event for the current tablet and compact-card settings, and
 * publishes the results through LiveData with postValue, so background coroutines can update
 * observers. Whole pages go to eventsLiveData, while single-event results from impressions,
 * reloads, save and unsave go to eventUpdateLiveData. A successful first-page load starts a
 * background timer that holds this object as its ContentExpiration; contentMaybeExpired then runs
 * StoryUpdaterChecker, whose callbacks refresh stories, reload the feed or restart the timer.
 * onCleared cancels the jobs and drops both timers.
 */
package com.rennomex.ucicvideo.model

import android.app.Application
import android.content.Context
import android.os.Parcelable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.example.core.coroutine.CoroutineScopeProvider
import com.rennomex.multiplatform.repository.ConfigRepository
import com.rennomex.multiplatform.ui.core.Preferences
import com.rennomex.core.ui.update.BackgroundUpdateTimer
import com.rennomex.core.ui.update.ContentExpiration
import com.rennomex.core.ui.update.ContentUpdate
import com.rennomex.core.ui.update.UpdateTimer
import com.rennomex.event.repository.StoryRepository
import com.rennomex.event.repository.updater.StoryUpdaterChecker
import com.rennomex.eventlist.domain.EventsCollection
import com.rennomex.eventlist.domain.menu.SimpleEvent
import com.rennomex.eventlist.extensions.toLeanEvent
import com.rennomex.ucicvideo.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber
import vc.ucic.model.BaseViewModel
import vc.ucic.navigation.Navigation

/**
 * Implements ContentExpiration so that each timer it creates receives this instance; hideExpired
 * and showExpired become ContentUpdate.ACTUAL and UPDATE_AVAILABLE on contentUpdateLiveData.
 */
class VideoListViewModel(application: Application,
            navigation: Navigation,
            preferences: Preferences,
            storyRepository: StoryRepository,
            configRepository: ConfigRepository,
            coroutineScopeProvider: CoroutineScopeProvider
) : BaseViewModel(application), ContentExpiration {

    val navigation: Navigation
    val preferences: Preferences
    val storyRepository: StoryRepository
    val coroutineScopeProvider: CoroutineScopeProvider
    val configRepository: ConfigRepository
    var listState: Parcelable? = null
    private var eventLoadJob: Job? = null
    private var storyUpdateJob: Job? = null
    /**
     * Cancelled at the start of every loadEvents call, so a page load still running is cancelled
     * when a newer one begins.
     */
    private var eventsLoadJob: Job? = null
    private var expiryJob: Job? = null
    private var impressionJob: Job? = null
    /**
     * Each timer field holds at most one timer; the start methods drop the old one before
     * replacing it, and cancelTimers and onCleared drop both.
     */
    private var backgroundTimer: BackgroundUpdateTimer? = null
    private var updateTimer: UpdateTimer? = null

    private val eventsLiveData = MutableLiveData<EventsCollection>()
    private val eventUpdateLiveData = MutableLiveData<Any>()
    private val emptyText = MutableLiveData<Int>()
    private val emptySubText = MutableLiveData<Int>()
    private val emptyImage = MutableLiveData<Int>()
    private val contentUpdate = MutableLiveData<ContentUpdate>()

    val emptyTextLiveData: LiveData<Int>
        get() = emptyText
    val emptySubTextLiveData: LiveData<Int>
        get() = emptySubText
    val emptyImageLiveData: LiveData<Int>
        get() = emptyImage
    val contentUpdateLiveData: LiveData<ContentUpdate>
        get() = contentUpdate

    init {
        this.navigation = navigation
        this.preferences = preferences
        this.storyRepository = storyRepository
        this.coroutineScopeProvider = coroutineScopeProvider
        this.configRepository = configRepository
    }

    /**
     * Stores the current time in preferences under the feed type as key, for example "video", then
     * swaps in a new future timer for that type and id.
     */
    private fun startBackgroundTimer(type: String, id: String) {
        preferences.setLongValue(type, System.currentTimeMillis())
        // Drops the previous timer before the field is overwritten; otherwise the old instance
        // would lose its only reference here without being dropped.
        backgroundTimer?.dropTimer()
        backgroundTimer = BackgroundUpdateTimer.createFutureTimer(type, id, this@VideoListViewModel)
        backgroundTimer?.start()
    }

    private fun startNowTimer() {
        updateTimer?.dropTimer()
        updateTimer = UpdateTimer.createNowTimer(this@VideoListViewModel)
        updateTimer?.start()
    }

    /**
     * Hands StoryUpdaterChecker three callbacks: the first refreshes video stories and chooses a
     * timer, the second reloads the feed from position 0 and clears it when needUpdate is true,
     * and the third only restarts the background timer.
     */
    private fun checkStoryUpdates(type: String, id: String, needUpdate: Boolean) {
        StoryUpdaterChecker(preferences, storyRepository)
            .checkForUpdates(
                type, id, needUpdate,
                { feedType: String, feedId: String ->
                    storyUpdateJob?.cancel()
                    storyUpdateJob = coroutineScopeProvider.io.launch {
                        // Refreshes from offset 0; the returned flag tells whether the stored
                        // stories changed.
                        val isModified = storyRepository.updateVideoStories(feedType, 0)
                        // Timers are created and started on the main context, not on the io thread
                        // that ran the refresh.
                        withContext(coroutineScopeProvider.main.coroutineContext) {
                            // A change starts the immediate timer, so the update shows at once; no
                            // change re-arms the future timer with the same feed type and id.
                            if (isModified) {
                                startNowTimer()
                            } else {
                                startBackgroundTimer(feedType, feedId)
                            }
                        }
                    }
                },
                { type, id -> loadEvents(0, needUpdate) },
                { type: String, id: String -> startBackgroundTimer(type, id) }
            )
    }

    /**
     * The feed type is fixed, so every repository call in this class uses the same "video" key.
     */
    private val feedType: String
        private get() = "video"

    fun cancelTimers() {
        backgroundTimer?.dropTimer()
        updateTimer?.dropTimer()
    }

    /**
     * Reached through the ContentExpiration interface; it always forces needUpdate to true, so a
     * reload from this path clears the cached feed first.
     */
    override fun contentMaybeExpired(type: String, feedId: String) {
        checkStoryUpdates(type, feedId, true)
    }

    fun getEventsData(): LiveData<EventsCollection> {
        return eventsLiveData
    }

    fun getEventUpdateData(): LiveData<Any> {
        return eventUpdateLiveData
    }

    /**
     * Sets the placeholder image and text resources, and sets the subtext to -1 instead of a
     * resource id.
     */
    fun getEmptyViewModel() {
        emptyImage.postValue(R.drawable.ic_feed_empty_placeholder)
        emptyText.postValue(R.string.video_profile_empty_text)
        emptySubText.postValue(-1)
    }

    override fun hideExpired() {
        contentUpdate.postValue(ContentUpdate.ACTUAL)
    }

    override fun showExpired() {
        contentUpdate.postValue(ContentUpdate.UPDATE_AVAILABLE)
    }

    fun impressionEvent(eventId: String, sourceId: String, sourceType: String) {
        // Cancelling the prior job means that when impressions come quickly, only the newest
        // request can post its updated story.
        impressionJob?.cancel()
        impressionJob = coroutineScopeProvider.io.launch {
            runCatching {
                storyRepository.impressionEvent(
                    feedType, "", eventId, sourceId, sourceType, "event"
                )
            }.onFailure { Timber.e(it, "impressionEvent(eventId=$eventId)") }
                .getOrNull()?.let { story ->
                    val updatedStory = story.toLeanEvent(
                        preferences.isTablet,
                        preferences.isCompactCardsEnabled
                    )
                    // The story returned by the repository replaces the single item on screen
                    // through eventUpdateLiveData.
                    eventUpdateLiveData.postValue(updatedStory)
                }
        }
    }

    fun loadEventUpdate(eventId: String) {
        // The previous eventLoadJob is not cancelled here, as in the save calls, so an earlier
        // load keeps running and may post after this one.
        eventLoadJob = coroutineScopeProvider.io.launch {
            runCatching {
                storyRepository.getEvent(feedType, eventId, false)
            }.onFailure { Timber.e(it, "loadEventUpdate(eventId=$eventId)") }
                .getOrNull()?.let { story ->
                    val updatedStory = story.toLeanEvent(
                        preferences.isTablet,
                        preferences.isCompactCardsEnabled
                    )
                    eventUpdateLiveData.postValue(updatedStory)
                }
        }
    }

    /**
     * Loads one page of video stories starting at position; position 0 is treated as the first
     * page.
     */
    fun loadEvents(position: Int, forceUpdate: Boolean = false) {
        // Clears any update-available indicator before the new data arrives.
        hideExpired()
        val feedType = feedType

        eventsLoadJob?.cancel()
        eventsLoadJob = coroutineScopeProvider.io.launch {
            runCatching {
                // With forceUpdate, the cached stories for this feed type are cleared before
                // loading, so the page is built from fresh data.
                if (forceUpdate) storyRepository.clear(feedType)
                storyRepository.loadVideoStories(feedType, position)
            }.onFailure { t ->
                Timber.e(t, "loadEvents(type=$feedType)")
                // On failure the error strings go to the empty-view fields, and an empty
                // collection with hasMore false is posted, so the list shows the empty state
                // instead of waiting.
                emptyText.postValue(R.string.something_went_wrong)
                emptySubText.postValue(R.string.please_restart_try_later)
                eventsLiveData.postValue(EventsCollection(emptyList(), false))
            }.getOrNull()?.let { storyResponseList ->
                if (position == 0) {
                    withContext(coroutineScopeProvider.main.coroutineContext) { startBackgroundTimer(feedType, feedType) }
                }
                eventsLiveData.postValue(
                    EventsCollection(
                        storyResponseList.mapNotNull {
                            it.toLeanEvent(
                                preferences.isTablet,
                                preferences.isCompactCardsEnabled
                            )
                        },
                        storyRepository.hasMore(feedType)
                    )
                )
            }
        }
    }

    /**
     * Cancels the outstanding jobs so none posts to observers after the view model is cleared,
     * then drops both timers and clears the references.
     */
    override fun onCleared() {
        super.onCleared()
        eventLoadJob?.cancel()
        storyUpdateJob?.cancel()
        eventsLoadJob?.cancel()
        impressionJob?.cancel()
        expiryJob?.cancel()
        updateTimer?.dropTimer()
        backgroundTimer?.dropTimer()
        updateTimer = null
        backgroundTimer = null
    }

    fun openFeedbackActivity(context: Context, event: SimpleEvent, navigation: Navigation) {
        // The config is read on the io scope, and the activity is opened on the main context with
        // the config's feedback email, the current user and a line naming the event id and share
        // URL.
        coroutineScopeProvider.io.launch {
            val config = configRepository.getConfig(false)
            withContext(coroutineScopeProvider.main.coroutineContext) {
                navigation.openLegacyFeedbackActivity(
                    context,
                    config.feedbackEmail,
                    preferences.user,
                    "Event ID: ${event.id}, ${event.shareUrl}"
                )
            }
        }
    }

    /**
     * Marks the event as followed in the repository, then posts the returned story so its card
     * shows the new saved state.
     */
    fun saveForLater(eventId: String) {
        // Save and unsave share eventLoadJob with single event loads. A newer action does not
        // cancel an older one still in flight, which may be for another event.
        eventLoadJob = coroutineScopeProvider.io.launch {
            runCatching {
                storyRepository.followEvent(feedType, "", eventId, true)
            }.onFailure { Timber.e(it, "loadEventUpdate(eventId=$eventId)") }
                .getOrNull()?.let { story ->
                    val updatedStory = story.toLeanEvent(
                        preferences.isTablet,
                        preferences.isCompactCardsEnabled
                    )
                    eventUpdateLiveData.postValue(updatedStory)
                }
        }
    }

    /**
     * Same flow as saveForLater, with the follow flag set to false.
     */
    fun unsaveForLater(eventId: String) {
        eventLoadJob = coroutineScopeProvider.io.launch {
            runCatching {
                storyRepository.followEvent(feedType, "", eventId, false)
            }.onFailure { Timber.e(it, "loadEventUpdate(eventId=$eventId)") }
                .getOrNull()?.let { story ->
                    val updatedStory = story.toLeanEvent(
                        preferences.isTablet,
                        preferences.isCompactCardsEnabled
                    )
                    eventUpdateLiveData.postValue(updatedStory)
                }
        }
    }

    companion object
}
