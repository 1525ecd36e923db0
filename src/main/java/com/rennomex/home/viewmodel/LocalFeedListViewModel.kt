/*
 * Backs the local feed page. loadEvents fetches a page of local stories on the IO scope and, half
 * a second later, the interest carousels; the mediator built in init merges both into the
 * EventsCollection the page observes. The location methods run in viewModelScope and post
 * permission states, waiting past PENDING for the manager's next report. Update checks go through
 * StoryUpdaterChecker, whose callbacks refresh stories, reload the first page from scratch or
 * start a background timer. The timers receive this view model, which implements
 * ContentExpiration. Most kinds of work keep their Job in a field, so a new call can cancel the
 * previous one and onCleared can stop them.
 */
package com.rennomex.home.viewmodel

import android.app.Application
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.example.core.coroutine.CoroutineScopeProvider
import com.rennomex.core.preferences.items.SubscriptionStatus
import com.rennomex.core.ui.listener.InterestFollowListener
import com.rennomex.core.ui.permission.PermissionStatus
import com.rennomex.core.ui.update.BackgroundUpdateTimer
import com.rennomex.core.ui.update.ContentExpiration
import com.rennomex.core.ui.update.ContentUpdate
import com.rennomex.core.ui.update.UpdateTimer
import com.rennomex.event.repository.StoryRepository
import com.rennomex.event.repository.updater.StoryUpdaterChecker
import com.rennomex.eventlist.domain.EventsCollection
import com.rennomex.eventlist.domain.menu.SimpleEvent
import com.rennomex.eventlist.extensions.toDomainStory
import com.rennomex.home.R
import com.rennomex.home.domain.HomeTab
import com.rennomex.home.extensions.combineItems
import com.rennomex.interest.repository.domain.InterestCarousel
import com.rennomex.multiplatform.repository.ConfigRepository
import com.rennomex.multiplatform.repository.InterestRepository
import com.rennomex.multiplatform.repository.dao.objects.InterestObject
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.repository.manager.GroundLocationManager
import com.rennomex.multiplatform.repository.permission.LocationStatus
import com.rennomex.multiplatform.ui.core.Preferences
import com.rennomex.multiplatform.ui.domain.Interest
import com.rennomex.multiplatform.ui.domain.extensions.toInterest
import com.rennomex.multiplatform.ui.views.ItemType
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber
import vc.ucic.model.BaseViewModel
import vc.ucic.navigation.Navigation

/**
 * The local feed page: the stories of the user's place, shown once the location is set up (the
 * permission states drive the page), with the interest carousels between them, as the other feed
 * pages do.
 */
class LocalFeedListViewModel(
    application: Application,
    val navigation: Navigation,
    val preferences: Preferences,
    val logger: MultiplatformLogger,
    val storyRepository: StoryRepository,
    val interestRepository: InterestRepository,
    private val configRepository: ConfigRepository,
    private val locationManager: GroundLocationManager,
    val coroutineScopeProvider: CoroutineScopeProvider,
) : BaseViewModel(application), ContentExpiration {

    /**
     * Merges eventsSource and carouselsSource into the one list the page draws; only the two
     * sources set up in init write to it.
     */
    private val eventsMediator = MediatorLiveData<EventsCollection>()
    /**
     * The last page of stories mapped to domain items. After a failed load an empty list still
     * passes through the mediator, so the page gets an empty collection.
     */
    private val eventsSource = MutableLiveData<List<Any>>()
    private val carouselsSource = MutableLiveData<List<InterestCarousel>>()
    /**
     * Carries one refreshed story after an impression, save, unsave or event update, so the page
     * can replace that card without reloading the list.
     */
    private val eventUpdateSource = MutableLiveData<Any>()
    private val emptyTextData = MutableLiveData<Int>()
    private val emptySubTextData = MutableLiveData<Int>()
    private val emptyImageData = MutableLiveData<Int>()
    private val contentUpdateData = MutableLiveData<ContentUpdate>()
    private val subscriptionStatusData = MutableLiveData<SubscriptionStatus>()
    private val progress = MutableLiveData<Boolean>()
    /**
     * Public and mutable; in this class only postLocationStatus writes to it.
     */
    val permissionLiveData = MutableLiveData<PermissionStatus>()

    private var feed = LOCAL
    /**
     * The position being loaded, or -1 when none is. loadEvents skips a call for the position
     * already in flight. The value goes back to -1 when the load ends or fails, when a reload is
     * forced and when loading is cancelled.
     */
    private var currentPosition = -1
    /**
     * Each job field holds the latest coroutine of one kind, so the next call or onCleared can
     * cancel it.
     */
    private var eventsJob: Job? = null
    private var carouselsJob: Job? = null
    private var eventUpdateJob: Job? = null
    private var impressionJob: Job? = null
    private var followJob: Job? = null
    private var updateCheckJob: Job? = null
    private var permissionJob: Job? = null
    /**
     * Timers are replaced, never stacked: each start drops the previous timer first.
     */
    private var backgroundTimer: BackgroundUpdateTimer? = null
    private var updateTimer: UpdateTimer? = null

    /**
     * Read-only views of the mutable holders above, so only this class posts values.
     */
    val eventsData: LiveData<EventsCollection> get() = eventsMediator
    val eventUpdateData: LiveData<Any> get() = eventUpdateSource
    val emptyTextLiveData: LiveData<Int> get() = emptyTextData
    val emptySubTextLiveData: LiveData<Int> get() = emptySubTextData
    val emptyImageLiveData: LiveData<Int> get() = emptyImageData
    val contentUpdateLiveData: LiveData<ContentUpdate> get() = contentUpdateData
    val subscriptionStatus: LiveData<SubscriptionStatus> get() = subscriptionStatusData
    val progressData: LiveData<Boolean> get() = progress

    init {
        // Carousels join the stories when both are there; carousels alone show nothing.
        eventsMediator.addSource(eventsSource) { events ->
            eventsMediator.postValue(
                EventsCollection(combineItems(events, carouselsSource.value.orEmpty(), preferences.isTablet), storyRepository.hasMore(LOCAL)),
            )
        }
        // Carousels are merged with the stories already held. hasMore is asked again at every
        // merge, so both branches report the repository's current paging state.
        eventsMediator.addSource(carouselsSource) { carousels ->
            eventsSource.value?.takeIf { it.isNotEmpty() }?.let { events ->
                eventsMediator.postValue(EventsCollection(combineItems(events, carousels, preferences.isTablet), storyRepository.hasMore(LOCAL)))
            }
        }
    }

    fun setFeedType(tab: HomeTab) {
        feed = tab.feed
    }

    /**
     * Where the location stands: set up (the feed loads), being found (the page waits for it) or
     * refused (the page asks for it).
     */
    fun checkPermission() {
        // checkPermission and updateLocation share this job. Cancelling it first means only the
        // newest call posts states, and a stale wait on PENDING stops.
        permissionJob?.cancel()
        permissionJob = viewModelScope.launch {
            // A thrown status check is only logged; permissionLiveData keeps its last value.
            runCatching { locationManager.checkLocationStatus() }
                .onSuccess { status -> postLocationStatus(status) }
                .onFailure { Timber.e(it, "checkPermission() failed") }
        }
    }

    /** Starts finding the device's place after the permission was granted. */
    fun updateLocation() {
        permissionJob?.cancel()
        permissionJob = viewModelScope.launch {
            runCatching {
                locationManager.updateLocation()
                // PENDING is posted after the update has started, so postLocationStatus waits for
                // the manager's next non-pending status.
                postLocationStatus(LocationStatus.PENDING)
            }.onFailure { Timber.e(it, "updateLocation() failed") }
        }
    }

    /**
     * For example, PENDING posts PENDING, then suspends until locationReturnFlow yields SETUP or
     * DENIED and posts that; null values from the flow are skipped.
     */
    private suspend fun postLocationStatus(status: LocationStatus) {
        permissionLiveData.postValue(status.toPermissionStatus())
        if (status == LocationStatus.PENDING) {
            // The place is being found: the next status the manager reports decides the page.
            val next = locationManager.locationReturnFlow.filterNotNull().first { it != LocationStatus.PENDING }
            permissionLiveData.postValue(next.toPermissionStatus())
        }
    }

    /**
     * The when has no else branch, so a new LocationStatus value must be mapped here before the
     * code compiles.
     */
    private fun LocationStatus.toPermissionStatus() = when (this) {
        LocationStatus.DENIED -> PermissionStatus.DENIED
        LocationStatus.PENDING -> PermissionStatus.PENDING
        LocationStatus.SETUP -> PermissionStatus.SETUP
    }

    /**
     * Loads one page of local stories; position 0 is the first page. loadEvents(0) while page 0 is
     * loading returns at once. loadEvents(0, true) clears the repository's local stories, cancels
     * that load and starts over.
     */
    fun loadEvents(position: Int, forceUpdate: Boolean = false) {
        if (forceUpdate) {
            currentPosition = -1
            storyRepository.clear(LOCAL)
        }
        // Every call, even a skipped one, marks the content as current by posting ACTUAL.
        hideExpired()
        if (position == currentPosition) return

        // A new load cancels the previous one. Its CancellationException is rethrown below, so the
        // cancelled load never posts the error state.
        eventsJob?.cancel()
        eventsJob = coroutineScopeProvider.io.launch {
            currentPosition = position
            // The spinner shows for the first page only while no stories are shown yet; a refresh
            // over existing stories runs without it.
            if (position == 0) progress.postValue(eventsSource.value.isNullOrEmpty())
            val events = runCatching {
                storyRepository.loadLocalStories(position, preferences.isHideReadStoriesEnabled)
                    .mapNotNull { it.toDomainStory(preferences.isTablet, preferences.isCompactCardsEnabled) }
            }.getOrElse { error ->
                if (error is CancellationException) throw error
                // A failure is logged and the guard is reset so the same position can be retried.
                // The error texts are shown, the spinner is hidden and an empty list is posted.
                Timber.e(error, "loadEvents(bucket=$feed, position=$position)")
                currentPosition = -1
                emptyTextData.postValue(R.string.something_went_wrong)
                emptySubTextData.postValue(R.string.please_restart_try_later)
                progress.postValue(false)
                eventsSource.postValue(emptyList())
                return@launch
            }
            // The empty-state placeholder is posted before the stories, so the page has it ready
            // if the list is empty. It also replaces the error texts of an earlier failure.
            getEmptyViewModel()
            if (position == 0) {
                // Timers start on the main thread.
                withContext(coroutineScopeProvider.main.coroutineContext) { ApplyFeedBlock(this@LocalFeedListViewModel, LOCAL).invoke() }
            }
            progress.postValue(false)
            eventsSource.postValue(events)
            // The guard is cleared only after the stories are posted, so a repeat call for this
            // position before then is ignored.
            currentPosition = -1
        }

        carouselsJob?.cancel()
        carouselsJob = coroutineScopeProvider.io.launch {
            // The carousels are requested half a second after the stories. A loadEvents call that
            // gets past the position check within that time cancels this job before any request is
            // made.
            delay(500)
            val carousels = runCatching {
                // Carousels without items are dropped. Items that are not InterestObject are left
                // out, so a carousel can end up with fewer interests than it had items.
                interestRepository.getCarousels(LOCAL, null)
                    .filter { it.items.isNotEmpty() }
                    .map { carousel ->
                        InterestCarousel(
                            carousel.id, ItemType.INTERESTS_CAROUSEL, carousel.name,
                            carousel.items.mapNotNull { (it as? InterestObject)?.toInterest() },
                        )
                    }
            }.getOrElse { error ->
                Timber.e(error, "load carousels for Events(bucket=$LOCAL, position=$position) failed")
                // Carousel failures are only logged. An empty list is posted, so the stories still
                // show without carousels.
                emptyList()
            }
            carouselsSource.postValue(carousels)
        }
    }

    /**
     * Stops both loads and clears the guard, so the next loadEvents call runs for any position.
     */
    fun cancelEventLoading() {
        eventsJob?.cancel()
        carouselsJob?.cancel()
        currentPosition = -1
    }

    /**
     * Stops both timers but keeps them in their fields; the next start drops them again before
     * replacing them.
     */
    fun cancelTimers() {
        backgroundTimer?.dropTimer()
        updateTimer?.dropTimer()
    }

    /** Restarts the "newer stories" countdown. */
    internal fun startUpdateTimer() {
        updateTimer?.dropTimer()
        updateTimer = UpdateTimer.createNowTimer(this).also { it.start() }
    }

    /** Records now under the feed's key and checks again for newer stories in five minutes. */
    internal fun scheduleBackgroundUpdate(feedKey: String) {
        // Stores the current time in milliseconds since the epoch under feedKey. For checker
        // callbacks, feedKey is the feed type the checker reports.
        preferences.setLongValue(feedKey, System.currentTimeMillis())
        backgroundTimer?.dropTimer()
        // Dropping the old timer first keeps one background timer per view model.
        backgroundTimer = BackgroundUpdateTimer.createFutureTimer(feedKey, "", this).also { it.start() }
    }

    fun checkForUpdates(forceUpdate: Boolean) = checkForUpdates(LOCAL, forceUpdate)

    /**
     * StoryUpdaterChecker decides which callback runs: a background refresh of the reported feed
     * type, a forced reload of the first page, or a scheduled background check.
     */
    private fun checkForUpdates(type: String, forceUpdate: Boolean) {
        StoryUpdaterChecker(preferences, storyRepository).checkForUpdates(
            type, "", forceUpdate,
            { feedType, _ ->
                updateCheckJob?.cancel()
                // Only one refresh runs at a time; a new one cancels the previous one.
                updateCheckJob = coroutineScopeProvider.io.launch { UpdateLocalStoriesBlock(this@LocalFeedListViewModel, feedType).invoke() }
            },
            { _, _ -> loadEvents(0, true) },
            { feedType, _ -> scheduleBackgroundUpdate(feedType) },
        )
    }

    /**
     * Any expiry report forces a check for the reported type; the feed id is not passed on.
     */
    override fun contentMaybeExpired(type: String, feedId: String) = checkForUpdates(type, true)

    override fun hideExpired() {
        contentUpdateData.postValue(ContentUpdate.ACTUAL)
    }

    override fun showExpired() {
        contentUpdateData.postValue(ContentUpdate.UPDATE_AVAILABLE)
    }

    /**
     * Sets the placeholder shown for an empty list; the sub text gets -1 instead of a string id.
     */
    fun getEmptyViewModel() {
        emptyImageData.postValue(R.drawable.ic_feed_empty_placeholder)
        emptyTextData.postValue(R.string.stories_empty_title)
        emptySubTextData.postValue(-1)
    }

    fun getSubscriptionStatusUpdate() {
        subscriptionStatusData.postValue(SubscriptionStatus.fromString(preferences.user?.subscriptionStatus))
    }

    /**
     * The reload is not forced, so it is skipped while a first-page load is already running.
     */
    fun enableGraphics(storyId: String) {
        storyRepository.enableGraphics(storyId)
        loadEvents(0)
    }

    /**
     * A new follow cancels one still running; the listener is handed to FollowInterestBlock along
     * with the interest.
     */
    fun followInterest(interest: Interest, follow: Boolean, followListener: InterestFollowListener) {
        followJob?.cancel()
        followJob = coroutineScopeProvider.io.launch {
            FollowInterestBlock(follow, this@LocalFeedListViewModel, interest, followListener).invoke()
        }
    }

    fun impressionEvent(eventId: String, sourceId: String, sourceType: String) {
        // A new impression cancels one still in flight. When the call returns a story, its mapped
        // form is posted to eventUpdateData.
        impressionJob?.cancel()
        impressionJob = coroutineScopeProvider.io.launch {
            runCatching { storyRepository.impressionEvent(LOCAL, "", eventId, sourceId, sourceType, "event") }
                .onFailure { Timber.e(it, "impressionEvent(eventId=$eventId)") }
                .getOrNull()?.toDomainStory(preferences.isTablet, preferences.isCompactCardsEnabled)
                ?.let { eventUpdateSource.postValue(it) }
        }
    }

    /**
     * Failures and results that do not map post nothing, so the card keeps its current state.
     */
    fun loadEventUpdate(eventId: String) {
        eventUpdateJob = coroutineScopeProvider.io.launch {
            runCatching { storyRepository.getEvent(LOCAL, eventId, false) }
                .onFailure { Timber.e(it, "loadEventUpdate(eventId=$eventId)") }
                .getOrNull()?.toDomainStory(preferences.isTablet, preferences.isCompactCardsEnabled)
                ?.let { eventUpdateSource.postValue(it) }
        }
    }

    fun saveForLater(eventId: String) = setSaved(eventId, true)

    fun unsaveForLater(eventId: String) = setSaved(eventId, false)

    /**
     * Saving and unsaving share one path: followEvent is sent with the saved flag, and the story
     * it returns is posted.
     */
    private fun setSaved(eventId: String, saved: Boolean) {
        eventUpdateJob = coroutineScopeProvider.io.launch {
            runCatching { storyRepository.followEvent(LOCAL, "", eventId, saved) }
                .onFailure { Timber.e(it, "followEvent(eventId=$eventId)") }
                .getOrNull()?.toDomainStory(preferences.isTablet, preferences.isCompactCardsEnabled)
                ?.let { eventUpdateSource.postValue(it) }
        }
    }

    fun openFeedbackActivity(context: Context, event: SimpleEvent, navigation: Navigation) {
        // The configuration is read on the IO scope, then the feedback block runs with it on the
        // main scope's context.
        coroutineScopeProvider.io.launch {
            val configuration = configRepository.getConfig(false)
            withContext(coroutineScopeProvider.main.coroutineContext) {
                SendFeedbackBlock(navigation, context, configuration, this@LocalFeedListViewModel, event).invoke()
            }
        }
    }

    /**
     * The jobs run on coroutineScopeProvider's scopes rather than viewModelScope, so they are
     * cancelled here by hand. The permission job lives in viewModelScope, which is cancelled along
     * with the view model.
     */
    override fun onCleared() {
        super.onCleared()
        eventsJob?.cancel()
        carouselsJob?.cancel()
        eventUpdateJob?.cancel()
        impressionJob?.cancel()
        followJob?.cancel()
        updateCheckJob?.cancel()
        updateTimer?.dropTimer()
        backgroundTimer?.dropTimer()
    }

    private companion object {
        /**
         * The feed key passed to the repository, the carousel request and the update checker.
         */
        const val LOCAL = "local"
    }
}
