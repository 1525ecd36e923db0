/*
 * A ViewModel for the "top" feed that loads story pages and interest carousels on IO coroutines
 * and merges them through a MediatorLiveData into one EventsCollection for the list. It also
 * exposes LiveData for the breaking banner, the empty-state resources, single-story updates, the
 * content-update state and the subscription status. Update and background timers call back through
 * ContentExpiration, and those callbacks lead into checkForUpdates. Depending on the checker's
 * result, that path reloads the first page, restarts the update timer or reschedules the
 * background check. Each job field holds the latest launch of its kind, and only that job is
 * cancelled in onCleared.
 */
package com.rennomex.home.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.rennomex.home.R
import com.example.core.coroutine.CoroutineScopeProvider
import com.rennomex.multiplatform.repository.ConfigRepository
import com.rennomex.multiplatform.ui.utils.StringProvider
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.ui.core.Preferences
import com.rennomex.core.preferences.items.SubscriptionStatus
import com.rennomex.core.ui.listener.InterestFollowListener
import com.rennomex.core.ui.update.BackgroundUpdateTimer
import com.rennomex.core.ui.update.ContentExpiration
import com.rennomex.core.ui.update.ContentUpdate
import com.rennomex.core.ui.update.UpdateTimer
import com.rennomex.event.repository.StoryRepository
import com.rennomex.event.repository.updater.StoryUpdaterChecker
import com.rennomex.eventlist.domain.EventsCollection
import com.rennomex.eventlist.domain.menu.SimpleEvent
import com.rennomex.eventlist.extensions.toDomainStory
import com.rennomex.home.extensions.combineItems
import com.rennomex.multiplatform.repository.InterestRepository
import com.rennomex.multiplatform.repository.body.UserUpdateBody
import com.rennomex.multiplatform.repository.dao.objects.InterestObject
import com.rennomex.multiplatform.ui.domain.NotificationFrequency
import com.rennomex.multiplatform.ui.domain.extensions.toInterest
import com.rennomex.multiplatform.ui.tracking.followInterest as trackFollowInterest
import com.rennomex.multiplatform.ui.tracking.unfollowInterest as trackUnfollowInterest
import com.rennomex.interest.repository.domain.InterestCarousel
import com.rennomex.multiplatform.ui.views.ItemType
import com.rennomex.topbanner.domain.TopEvent
import com.rennomex.topbanner.domain.TopNewsBanner
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber
import vc.ucic.data.endpoints.ApiEndPoint
import com.rennomex.multiplatform.ui.domain.Interest
import vc.ucic.domain.friendlyTimeDiff
import vc.ucic.navigation.Navigation
import vc.ucic.utils.StringUtils
import java.util.Date
import java.util.Locale

/**
 * Implements ContentExpiration so that the timers created here, which are handed this instance,
 * can call showExpired, hideExpired and contentMaybeExpired on it.
 */
class TopFeedListViewModel(val navigation: Navigation,
                           val preferences: Preferences,
                           val logger: MultiplatformLogger,
                           private val api: ApiEndPoint,
                           internal val storyRepository: StoryRepository,
                           internal val interestRepository: InterestRepository,
                           private val configRepository: ConfigRepository,
                           internal val stringProvider: StringProvider,
                           internal val coroutineScopeProvider: CoroutineScopeProvider
) : ViewModel(), ContentExpiration {

    /**
     * Set to true only when a load starts on a bucket the repository holds no events for. It is
     * copied into the next EventsCollection and then reset to false by the mediator, so that
     * emission still carries true.
     */
    private var loadingEvents = false
    /**
     * Each job slot keeps only its most recent launch. The follow, impression and update-check
     * slots cancel the previous job before relaunching, while the others are simply overwritten.
     */
    private var eventSaveJob: Job? = null
    private var updateCheckJob: Job? = null
    private var homeEventsJob: Job? = null
    private var carouselsJob: Job? = null
    private var breakingJob: Job? = null
    private var impressionJob: Job? = null
    private var followJob: Job? = null

    /**
     * Both timers are dropped and replaced on every restart or schedule, and nulled in onCleared.
     */
    private var backgroundTimer: BackgroundUpdateTimer? = null
    private var updateTimer: UpdateTimer? = null

    /**
     * -1 means no page load is running. A running load stores its position, so a repeat call for
     * the same position returns early once that coroutine has started, and success or failure
     * resets the value to -1.
     */
    private var lastLoadPosition = -1

    private val eventsMediator = MediatorLiveData<EventsCollection>()
    private val loadedEvents = MutableLiveData<List<Any>>()
    private val carouselsData = MutableLiveData<List<InterestCarousel>>()

    private val eventUpdates = MutableLiveData<Any>()
    /**
     * Hold resource ids for the empty-state view. The subtext may carry -1 in place of an id.
     */
    private val emptyTextData = MutableLiveData<Int>()
    private val emptySubTextData = MutableLiveData<Int>()
    private val emptyImageData = MutableLiveData<Int>()
    private val breakingData = MutableLiveData<TopNewsBanner>()
    private val contentUpdateData = MutableLiveData<ContentUpdate>()
    private val subscriptionStatusData = MutableLiveData<SubscriptionStatus>()

    /**
     * Either source can trigger a rebuild of the combined list, and each rebuild reads the other
     * source's current value.
     */
    init {
        logger.logEvent("Top feed model creation")
        eventsMediator.addSource(loadedEvents) { list ->
            val list = combineItems(list, carouselsData.value ?: emptyList(), preferences.isTablet)
            eventsMediator.postValue(EventsCollection(list, storyRepository.hasMore(getBucket()), isLoadingEvents()))
            loadingEvents = false
        }
        // Carousels that arrive before any events produce no emission. The later events emission
        // picks them up through carouselsData.value.
        eventsMediator.addSource(carouselsData) { list ->
            if (!loadedEvents.value.isNullOrEmpty()) {
                val list1 = combineItems(loadedEvents.value ?: emptyList(), list, preferences.isTablet)
                eventsMediator.postValue(EventsCollection(list1, storyRepository.hasMore(getBucket()), isLoadingEvents()))
                loadingEvents = false
            }
        }

    }

    /**
     * Carousels are filtered by item count before their items are mapped, so a carousel holding
     * three items that are not InterestObject survives with an empty interest list.
     */
    private suspend fun loadInterestCarousels(): List<InterestCarousel> {
        return interestRepository.getCarousels(getBucket().lowercase(Locale.US), null)
                .filter { it.items.isNotEmpty() }
                .map {
                    InterestCarousel(it.id, ItemType.INTERESTS_CAROUSEL,
                            it.name, it.items.mapNotNull { (it as? InterestObject)?.toInterest() })
                }
    }

    private fun getBucket(): String = "top"

    /**
     * Dropping the old timer first keeps at most one update timer running from this model.
     */
    fun restartUpdateTimer() {
        if (updateTimer != null) {
            updateTimer!!.dropTimer()
        }
        updateTimer = UpdateTimer.createNowTimer(this)
        updateTimer!!.start()
    }

    /**
     * Stores the current time in preferences under the bucket name as the key, then replaces any
     * pending background timer.
     */
    fun scheduleBackgroundUpdate(eventBucket: String) {
        preferences.setLongValue(eventBucket, System.currentTimeMillis());
        if (backgroundTimer != null) {
            backgroundTimer?.dropTimer()
        }
        backgroundTimer = BackgroundUpdateTimer.createFutureTimer(eventBucket, "", this)
        backgroundTimer?.start()
    }

    private fun isLoadingEvents(): Boolean {
        return loadingEvents
    }

    /**
     * A forced load clears the bucket's cached stories and the position guard, so even a position
     * already in flight is loaded again. Every call also launches the carousel job, which runs
     * even for later pages.
     */
    fun loadHomeEvents(position: Int, forceUpdate: Boolean = false) {
        Timber.d("Event load home events feed")
        val bucket = getBucket()
        if (forceUpdate) {
            lastLoadPosition = -1;
            storyRepository.clear(bucket)
        }
        // Posts ACTUAL before any early return, so the update prompt is cleared even when the load
        // is skipped.
        hideExpired()
        if (position == lastLoadPosition) {
            return
        }

        homeEventsJob = coroutineScopeProvider.io.launch {
            lastLoadPosition = position
            if (position == 0) {
                // Only the first page waits 500 ms before loading.
                delay(500)
            }
            val events = kotlin.runCatching {
                if (storyRepository.hasEvents(bucket).not()) {
                    loadingEvents = true
                }
                storyRepository.loadTopStories(edition(), position, preferences.isHideReadStoriesEnabled).map { it.toDomainStory(preferences.isTablet, preferences.isCompactCardsEnabled) }
            }
            events.onFailure {
                Timber.e(it, "loadEvents(bucket=$bucket), position=$position)")
                // Resetting the guard lets the same position be retried. Posting an empty list
                // still drives the mediator, which emits a collection and clears loadingEvents.
                lastLoadPosition = -1
                emptyTextData.postValue(R.string.something_went_wrong)
                emptySubTextData.postValue(R.string.please_restart_try_later)
                loadedEvents.postValue(kotlin.collections.emptyList())
            }

            events.onSuccess {
                lastLoadPosition = -1
                // Overwrites any error texts from an earlier failure with the normal empty-state
                // resources.
                getEmptyViewModel()
                // Only a first-page load restarts the background check, and it does so on the main
                // context.
                if (position == 0) {
                    withContext(coroutineScopeProvider.main.coroutineContext) {
                        homeEventsMainUpdate(bucket)
                    }
                }
                loadedEvents.postValue(it.filterNotNull())
            }
        }

        carouselsJob = coroutineScopeProvider.io.launch {
            val carousels = kotlin.runCatching {
                delay(500)
                loadInterestCarousels()
            }
            carousels.onFailure {
                Timber.e(it, "load carousels for Events(bucket=$bucket), position=$position) failed")
                // An empty carousel list recombines the events without carousels, but only when
                // events are already loaded.
                carouselsData.postValue(kotlin.collections.emptyList())
            }
            carousels.onSuccess {
                carouselsData.postValue(it)
            }
        }
    }

    /**
     * Cancels every tracked job and drops both timers. The coroutine launched by
     * openFeedbackActivity is not tracked, so it is not cancelled here.
     */
    override fun onCleared() {
        super.onCleared()
        eventSaveJob?.cancel()
        homeEventsJob?.cancel()
        carouselsJob?.cancel()
        impressionJob?.cancel()
        breakingJob?.cancel()
        updateCheckJob?.cancel()
        followJob?.cancel()
        updateTimer?.dropTimer()
        backgroundTimer?.dropTimer()
        updateTimer = null
        backgroundTimer = null
    }

    /**
     * Stops both timers but keeps their references, unlike onCleared.
     */
    fun cancelTimers() {
        backgroundTimer?.dropTimer()
        updateTimer?.dropTimer()
    }

    fun checkForUpdates(forceUpdate: Boolean) {
        checkForUpdates(getBucket(), forceUpdate)
    }

    /**
     * The feedId is ignored, and the check for the given type is always forced.
     */
    override fun contentMaybeExpired(type: String, feedId: String) {
        checkForUpdates(type, true)
    }

    fun enableGraphics(storyId: String) {
        storyRepository.enableGraphics(storyId)
        // This reload is not forced, so it is skipped while a first-page load is still running.
        loadHomeEvents(0)
    }

    fun followInterest(interest: Interest, follow: Boolean, followListener: InterestFollowListener) {

        followJob?.cancel()
        followJob = coroutineScopeProvider.io.launch {
            followInterestCoroutine(follow, interest, followListener)
        }
    }

    /**
     * Only posts values and returns nothing.
     */
    fun getEmptyViewModel() {
        emptyImageData.postValue(R.drawable.ic_feed_empty_placeholder)
        emptyTextData.postValue(R.string.stories_empty_title)
        emptySubTextData.postValue(-1)
    }

    fun getSubscriptionStatusUpdate() {
        // A null user passes null to fromString.
        subscriptionStatusData.postValue(SubscriptionStatus.fromString(preferences.user?.subscriptionStatus))
    }

    /**
     * The stored flag makes every later loadBreaking call do nothing. The empty banner is posted
     * so the view drops the current items at once.
     */
    fun hideBreakingBanner() {
        preferences.setBooleanValue("hide_breaking", true)
        storyRepository.clear("breaking")
        breakingData.postValue(TopNewsBanner(ItemType.BREAKING_CAROUSEL, stringProvider.getString(R.string.breaking_news), emptyList()))
    }

    override fun hideExpired() {
        contentUpdateData.postValue(ContentUpdate.ACTUAL)
    }

    /**
     * A null result from the repository posts nothing.
     */
    fun impressionEvent(eventId: String, sourceId: String, sourceType: String) {
        impressionJob?.cancel()
        impressionJob = coroutineScopeProvider.io.launch {
            val impression = kotlin.runCatching {
                storyRepository.impressionEvent(getBucket(), "", eventId, sourceId, sourceType, "event")
            }
            impression.onFailure {
                Timber.e(it, "impressionEvent(eventId=$eventId)")
            }
            impression.onSuccess {
                it?.let {
                    eventUpdates.postValue(it.toDomainStory(preferences.isTablet, preferences.isCompactCardsEnabled))
                }
            }
        }
    }

    /**
     * While hide_breaking is set, no job is launched and breakingData keeps its last value.
     */
    fun loadBreaking(forceUpdate: Boolean) {
        if (preferences.getBooleanValue("hide_breaking", false) == false) {
            if (forceUpdate == true) {
                storyRepository.clear("breaking")
            }
            breakingJob = coroutineScopeProvider.io.launch {
                delay(500)
                val breaking = kotlin.runCatching {
                    storyRepository.loadBreakingEvents("breaking", edition(), preferences.isHideReadStoriesEnabled).orEmpty()
                }
                breaking.onFailure { Timber.e(it, "getUserFollowing() failed with exception") }

                breaking.onSuccess {
                    if (it.isNotEmpty()) {
                        // The age is the current time minus the event's ISO start time in
                        // milliseconds. For example, a start 90 minutes ago passes 5,400,000 to
                        // friendlyTimeDiff.
                        val events = it.map {
                            TopEvent(ItemType.BREAKING_EVENT, it.id, it.title, it.description, "", friendlyTimeDiff(Date().time - StringUtils.localDateFromIsoString(it.start).time),
                                    it.latestMedia?.imageUrl ?: "",
                                    it.latestMedia?.imageUrl ?: "",
                                    false,
                                    it.viewed ?: false)
                        }
                        breakingData.postValue(TopNewsBanner(ItemType.BREAKING_CAROUSEL, stringProvider.getString(R.string.breaking_news), events))
                    } else {
                        // An empty result still posts a banner with its title and no events.
                        breakingData.postValue(TopNewsBanner(ItemType.BREAKING_CAROUSEL, stringProvider.getString(R.string.breaking_news), emptyList()))
                    }
                }
            }
        }
    }

    /**
     * The config is fetched on IO, and the activity is opened on the main context. It uses the
     * navigation passed in, not the constructor field.
     */
    fun openFeedbackActivity(context: Context, event: SimpleEvent, navigation: Navigation) {
        coroutineScopeProvider.io.launch {
            val config = configRepository.getConfig(false)
            withContext(coroutineScopeProvider.main.coroutineContext) {
                navigation.openLegacyFeedbackActivity(context, config.feedbackEmail, preferences.user, "Event ID: ${event.id}, ${event.shareUrl}")
            }
        }
    }

    /**
     * Save and unsave share eventSaveJob and differ only in the last argument to followEvent.
     */
    fun saveForLater(eventId: String) {
        eventSaveJob = coroutineScopeProvider.io.launch {
            val save = kotlin.runCatching {
                storyRepository.followEvent(getBucket(), "", eventId, true)
            }
            save.onFailure { Timber.e(it, "loadEventUpdate(eventId=$eventId)") }
            save.onSuccess { it?.let { eventUpdates.postValue(it.toDomainStory(preferences.isTablet, preferences.isCompactCardsEnabled)) } }

        }
    }

    /**
     * Does nothing without a user. The local copy is updated before the server call, and a server
     * failure is only logged, so the local change stays.
     */
    fun savePNLevel(frequency: NotificationFrequency) {
        preferences.user?.let { user ->
            preferences.updateUser(user.copy(pnLevel = frequency.toString()))
            val updateUser = UserUpdateBody()
            updateUser.pnLevel = frequency.toString()
            coroutineScopeProvider.io.launch {
                runCatching { configRepository.updateConfig(updateUser) }
                    .onFailure { Timber.e(it, "savePNLevel() failed") }
            }
        }
    }

    override fun showExpired() {
        contentUpdateData.postValue(ContentUpdate.UPDATE_AVAILABLE)
    }

    fun unsaveForLater(eventId: String) {
        eventSaveJob = coroutineScopeProvider.io.launch {
            val save = kotlin.runCatching { storyRepository.followEvent(getBucket(), "", eventId, false) }
            save.onFailure { Timber.e(it, "loadEventUpdate(eventId=$eventId)") }
            save.onSuccess { it?.let { eventUpdates.postValue(it.toDomainStory(preferences.isTablet, preferences.isCompactCardsEnabled)) } }
        }
    }


    /**
     * StoryUpdaterChecker decides which callback runs. The first runs checkUpdateType on IO,
     * replacing any earlier check. The second forces a first-page reload, and the third
     * reschedules the background timer for the type.
     */
    private fun checkForUpdates(contentType: String, forceUpdateMode: Boolean) {
        StoryUpdaterChecker(preferences, storyRepository).checkForUpdates(
                contentType, "",
                forceUpdateMode, { type, _ ->
            updateCheckJob?.cancel()
            updateCheckJob = coroutineScopeProvider.io.launch {
                checkUpdateType(type)
            }
        },
                { _, _ -> loadHomeEvents(0, true) },
                { type, _ -> scheduleBackgroundUpdate(type) })
    }

    /** The edition of the top feed: the user's, else none. */
    private fun edition(): String = preferences.user?.topFeedEdition.orEmpty()

    /**
     * The first page's work on the main thread: the background check for newer stories starts
     * over from now.
     */
    private fun homeEventsMainUpdate(bucket: String) {
        scheduleBackgroundUpdate(bucket)
    }

    /** Newer stories on the server restart the update timer, none wait for the next check. */
    private suspend fun checkUpdateType(type: String) {
        // The first page (position 0) of the user's edition is refreshed, and the repository
        // reports whether it changed.
        val updated = storyRepository.updateTopStories(edition(), 0)
        withContext(coroutineScopeProvider.main.coroutineContext) {
            // Timer work runs on the main context.
            if (updated) restartUpdateTimer() else scheduleBackgroundUpdate(type)
        }
    }

    /**
     * Follows or unfollows as the other feeds do: tracked first, the answer reported to the
     * listener (code 0 as a dialog, 88 silently, others as an error), then a reload.
     */
    private suspend fun followInterestCoroutine(follow: Boolean, interest: Interest, followListener: InterestFollowListener) {
        // An exception from tracking, the repository or the listener skips the preference flags
        // and the reload and is only logged.
        runCatching {
            if (follow) logger.trackFollowInterest(interest.name, "TopFeed") else logger.trackUnfollowInterest(interest.name, "TopFeed")
            val result = if (follow) interestRepository.followInterest(interest.id) else interestRepository.unfollowInterest(interest.id)
            withContext(coroutineScopeProvider.main.coroutineContext) {
                if (result.error.isEmpty()) {
                    followListener.showFollowInterest(
                        stringProvider.getString(if (follow) R.string.follow_feedback else R.string.unfollow_feedback, interest.name)
                    )
                } else when (result.errorCode) {
                    0 -> followListener.showInterestDialog(result.error)
                    88 -> Unit
                    else -> followListener.showFollowError(result.error)
                }
            }
            // Any error, whatever its code, sets interestLimit.
            if (result.error.isEmpty()) preferences.setBooleanValue("sections_modified", true)
            else preferences.setBooleanValue("interestLimit", true)
        }.onFailure {
            Timber.e(it, "followClicked() failed with exception")
        }.onSuccess {
            // Runs after every call that did not throw, including one whose result carried an
            // error.
            loadHomeEvents(0, true)
        }
    }

    /**
     * Read-only views of the mutable holders above, so only this model posts values.
     */
    val breakingLiveData: LiveData<TopNewsBanner>
        get() = breakingData

    val contentUpdateLiveData: LiveData<ContentUpdate>
        get() = contentUpdateData

    val emptyImageLiveData: LiveData<Int>
        get() = emptyImageData

    val emptySubTextLiveData: LiveData<Int>
        get() = emptySubTextData

    val emptyTextLiveData: LiveData<Int>
        get() = emptyTextData

    val eventUpdateData: LiveData<Any>
        get() = eventUpdates

    val eventsData: LiveData<EventsCollection>
        get() = eventsMediator

    val subscriptionStatus: LiveData<SubscriptionStatus>
        get() = subscriptionStatusData

    companion object
}
