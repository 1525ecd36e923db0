/*
 * Backs a home-screen extra feed: it loads pages of stories and interest carousels through
 * repositories on the IO scope and publishes the results as LiveData for the UI. Page items go
 * into mainItemsData and carousels into carouselsData. A MediatorLiveData merges both, puts a
 * special-news banner built from the selected home tab on top, and wraps the list with the
 * repository's hasMore flag. Single-story changes from impressions, saves and refreshes go out
 * separately through eventUpdateData. Expiry timers and StoryUpdaterChecker decide when to refresh
 * stories or flag an update. Most background actions keep their Job so that a repeat call or
 * onCleared can cancel it.
 */
package com.rennomex.home.viewmodel

import android.app.Application
import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData

import com.example.core.coroutine.CoroutineScopeProvider
import com.rennomex.config.repository.ConfigRepository
import com.rennomex.multiplatform.repository.config.HomeExtraTab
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
import com.rennomex.home.R
import com.rennomex.home.domain.HomeTab
import com.rennomex.home.extensions.addTopItem
import com.rennomex.home.extensions.combineItems
import com.rennomex.multiplatform.repository.InterestRepository
import com.rennomex.multiplatform.repository.body.UserUpdateBody
import com.rennomex.multiplatform.repository.dao.objects.InterestObject
import com.rennomex.multiplatform.ui.domain.extensions.toInterest
import com.rennomex.special.domain.SpecialNewsBanner
import com.rennomex.interest.repository.domain.InterestCarousel
import com.rennomex.multiplatform.ui.views.ItemType
import com.rennomex.special.repository.SpecialFeedRepository

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.rennomex.multiplatform.ui.tracking.followInterest
import com.rennomex.multiplatform.ui.tracking.unfollowInterest

import timber.log.Timber

import com.rennomex.multiplatform.ui.domain.Interest
import vc.ucic.model.BaseViewModel
import vc.ucic.navigation.Navigation

/**
 * Also implements ContentExpiration, so the timers it creates call showExpired, hideExpired and
 * contentMaybeExpired back on this same instance.
 */
@Suppress("TooManyFunctions")
class ExtraFeedListViewModel(
    application: Application,
    val navigation: Navigation,
    val preferences: Preferences,
    val logger: MultiplatformLogger,
    internal val stringProvider: StringProvider,
    internal val storyRepository: StoryRepository,
    private val interestRepository: InterestRepository,
    internal val configRepository: ConfigRepository,
    internal val specialFeedRepository: SpecialFeedRepository,
    internal val coroutineScopeProvider: CoroutineScopeProvider,
) : BaseViewModel(application),
    ContentExpiration {

    /**
     * Merged feed for the UI; only the two sources registered in init write to it.
     */
    private val eventsLiveData: MediatorLiveData<EventsCollection> = MediatorLiveData()
    val eventsData: LiveData<EventsCollection>
        get() = eventsLiveData

    /**
     * Raw items of the loaded page; each new value rebuilds the merged feed with the latest
     * carousels.
     */
    internal val mainItemsData = MutableLiveData<List<Any>>()
    /**
     * Only reaches the merged feed once mainItemsData holds at least one item.
     */
    private val carouselsData = MutableLiveData<List<InterestCarousel>>()
    /**
     * Carries one updated story at a time, separate from the full list, so the UI can patch a
     * single card.
     */
    private val eventUpdateMutableData = MutableLiveData<Any>()
    internal val emptyTextData = MutableLiveData<Int>()
    internal val emptySubTextData = MutableLiveData<Int>()
    private val emptyImageData = MutableLiveData<Int>()
    private val contentUpdateData = MutableLiveData<ContentUpdate>()
    private val subscriptionStatusData = MutableLiveData<SubscriptionStatus>()

    val eventUpdateData: LiveData<Any>
        get() = eventUpdateMutableData
    val emptyTextLiveData: LiveData<Int>
        get() = emptyTextData
    val emptySubTextLiveData: LiveData<Int>
        get() = emptySubTextData
    val emptyImageLiveData: LiveData<Int>
        get() = emptyImageData
    val contentUpdateLiveData: LiveData<ContentUpdate>
        get() = contentUpdateData
    val subscriptionStatus: LiveData<SubscriptionStatus>
        get() = subscriptionStatusData

    /**
     * Each action keeps its job here so that a repeat call can cancel the earlier run and
     * onCleared can stop it.
     */
    private var eventUpdateJob: Job? = null
    private var checkUpdatesJob: Job? = null
    private var eventLoadJob: Job? = null
    private var carouselLoadJob: Job? = null
    private var impressionJob: Job? = null
    private var followJob: Job? = null
    private var specialFeedJob: Job? = null
    private var backgroundTimer: BackgroundUpdateTimer? = null
    private var updateTimer: UpdateTimer? = null

    /**
     * Supplies the banner's icon and name; selectSpecialFeed replaces it after a config reload.
     */
    internal var selectedHomeTab: HomeExtraTab? = null
    internal var specialsShown = false

    var feed: String = "top"

    /**
     * A value of -1 means no page is remembered; loadEvents ignores a request whose position
     * equals this value.
     */
    internal var lastPosition: Int = -1

    init {
        // The banner's fields are read each time combine runs, so a new tab or specials flag shows
        // up only with the next items or carousels emission; null entries are dropped after the
        // banner is added.
        val combine: (List<Any>, List<InterestCarousel>?) -> EventsCollection = { events, carousels ->
            val list = combineItems(
                events,
                carousels.orEmpty(),
                isTablet = preferences.isTablet,
            ).addTopItem(
                SpecialNewsBanner(ItemType.SPECIAL_BANNER, tabIcon, tabName, isSpecialsShown),
            ).filterNotNull()
            EventsCollection(
                events = list,
                hasMore = storyRepository.hasMore(getDefaultFeedType()),
            )
        }

        // carouselsData may still be null before the first carousel load, and combine then merges
        // an empty carousel list.
        eventsLiveData.addSource(mainItemsData) { events -> eventsLiveData.postValue(combine(events, carouselsData.value)) }
        eventsLiveData.addSource(carouselsData) { carousels ->
            if (!mainItemsData.value.isNullOrEmpty()) {
                eventsLiveData.postValue(combine(mainItemsData.value.orEmpty(), carousels))
            }
        }
    }

    fun impressionEvent(eventId: String, sourceId: String, sourceType: String) {
        // Only the most recent impression's result is posted; an earlier call still in flight is
        // cancelled.
        impressionJob?.cancel()
        impressionJob = coroutineScopeProvider.io.launch {
            runCatching {
                // On failure the error is logged and getOrNull yields null, so nothing is posted.
                storyRepository.impressionEvent(getDefaultFeedType(), "", eventId, sourceId, sourceType, "event")
            }.onFailure { cause ->
                Timber.e(cause, "impressionEvent(eventId=$eventId)")
            }.getOrNull()?.let { event ->
                eventUpdateMutableData.postValue(event.toDomainStory(preferences.isTablet, preferences.isCompactCardsEnabled))
            }
        }
    }

    /**
     * Every repository call in this class takes its feed type from here, so all of them use
     * FEED_TYPE.
     */
    private fun getDefaultFeedType(): String {
        return FEED_TYPE
    }

    /**
     * The story's graphics flag is set in the repository, then page 0 is requested without
     * clearing the cache.
     */
    fun enableGraphics(storyId: String) {
        storyRepository.enableGraphics(storyId)
        loadEvents(0, false)
    }

    private val tabIcon: String
        get() = selectedHomeTab?.icon.orEmpty()
    /**
     * Used as the banner name when no tab has been selected yet.
     */
    private val tabName: String
        get() = selectedHomeTab?.name ?: "Not selected"
    private val isSpecialsShown: Boolean
        get() = specialsShown

    /**
     * Carousels with no items are dropped, and only items that are InterestObject become
     * interests. So a carousel whose items are all of another type is kept with an empty interests
     * list.
     */
    private suspend fun loadCarousels(feedType: String, selectedTabId: String?): List<InterestCarousel> = interestRepository.getCarousels(feedType, selectedTabId)
        .filter { carousel -> carousel.items.isNotEmpty() }.map { carousel ->
            InterestCarousel(
                carouselId = carousel.id,
                type = ItemType.INTERESTS_CAROUSEL,
                title = carousel.name,
                interests = carousel.items.mapNotNull { (it as? InterestObject)?.toInterest() },
            )
        }

    fun loadEventUpdate(eventId: String) {
        // The job reference is overwritten without cancelling the earlier job, so only the latest
        // one is cancelled in onCleared.
        eventUpdateJob = coroutineScopeProvider.io.launch {
            runCatching {
                storyRepository.getEvent(getDefaultFeedType(), eventId, false)
            }.onFailure { cause ->
                Timber.e(cause, "loadEventUpdate(eventId=$eventId)")
            }.getOrNull()?.let { event ->
                eventUpdateMutableData.postValue(event.toDomainStory(preferences.isTablet, preferences.isCompactCardsEnabled))
            }
        }
    }

    /**
     * Called by the timers to make the UI offer an update.
     */
    override fun showExpired() {
        contentUpdateData.postValue(ContentUpdate.UPDATE_AVAILABLE)
    }

    override fun hideExpired() {
        contentUpdateData.postValue(ContentUpdate.ACTUAL)
    }

    /**
     * Timer callback; it forces an update check for the given type and ignores feedId.
     */
    override fun contentMaybeExpired(type: String, feedId: String) {
        checkForUpdates(type, true)
    }

    /**
     * The start time is stored in preferences under the timer type key, and any previous
     * background timer is dropped before the new one starts.
     */
    internal fun startBackgroundTimer(timerType: String) {
        preferences.setLongValue(timerType, System.currentTimeMillis())
        backgroundTimer?.dropTimer()

        BackgroundUpdateTimer.createFutureTimer(
            type = timerType,
            feedId = "",
            expiration = this,
        ).apply {
            start()
            backgroundTimer = this
        }
    }

    /**
     * Replaces any running update timer with one created by createNowTimer.
     */
    internal fun startUpdateTimer() {
        updateTimer?.dropTimer()

        UpdateTimer.createNowTimer(
            expiration = this,
        ).apply {
            start()
            updateTimer = this
        }
    }

    /**
     * Stops both timers but keeps the references; onCleared also nulls them.
     */
    fun cancelTimers() {
        backgroundTimer?.dropTimer()
        updateTimer?.dropTimer()
    }

    fun checkForUpdates(forceUpdate: Boolean) {
        checkForUpdates(getDefaultFeedType(), forceUpdate)
    }

    /**
     * StoryUpdaterChecker decides which callback runs. updateEvents refreshes stories from offset
     * 0 on IO, reloadEvents forces a reload of page 0, and relaunchTimer restarts the background
     * timer with the timer it passes.
     */
    private fun checkForUpdates(feedType: String, forceUpdate: Boolean) {
        StoryUpdaterChecker(preferences, storyRepository).checkForUpdates(
            feedType = feedType,
            feedId = "",
            forceUpdate = forceUpdate,
            updateEvents = { type, _ ->
                checkUpdatesJob?.cancel()
                checkUpdatesJob = coroutineScopeProvider.io.launch {
                    // The type comes from the checker, but the fallback timer below uses this
                    // method's feedType.
                    val updated = storyRepository.updateFeedStories(type, 0)
                    // Timers are created and started on the main context. A successful refresh
                    // starts the immediate timer; otherwise the background timer starts again.
                    withContext(coroutineScopeProvider.main.coroutineContext) {
                        if (updated) startUpdateTimer() else startBackgroundTimer(feedType)
                    }
                }
            },
            reloadEvents = { _, _ -> loadEvents(0, true) },
            relaunchTimer = { timer, _ -> startBackgroundTimer(timer) },
        )
    }

    /**
     * Posts the placeholder image and texts shown when the feed has nothing to display.
     */
    fun getEmptyViewModel() {
        emptyImageData.postValue(R.drawable.ic_feed_empty_placeholder)
        emptyTextData.postValue(R.string.election_profile_empty_text)
        emptySubTextData.postValue(R.string.please_restart_try_later)
    }

    /**
     * Debounced: each call cancels the pending load and waits 500 ms, so several calls in quick
     * succession lead to one repository request. The position only appears in the log, and
     * carousels are loaded with no tab id.
     */
    internal fun scheduleCarouselLoad(position: Int) {
        carouselLoadJob?.cancel()
        carouselLoadJob = coroutineScopeProvider.io.launch {
            runCatching {
                delay(500)
                loadCarousels(getDefaultFeedType(), null)
            }.onFailure { cause ->
                Timber.e(cause, "load carousels for Events(bucket=${getDefaultFeedType()}), position=$position) failed")
            }.onSuccess { carousels ->
                carouselsData.postValue(carousels)
            }
        }
    }

    /**
     * Resetting lastPosition lets the next loadEvents call go ahead at any position, including the
     * one just cancelled.
     */
    fun cancelEventLoading() {
        eventLoadJob?.cancel()
        carouselLoadJob?.cancel()
        lastPosition = -1
    }

    @Suppress("CyclomaticComplexMethod", "TooGenericExceptionCaught")
    fun loadEvents(position: Int, forceUpdate: Boolean = false) {
        Timber.d("Event load extra feed")
        val feedType = getDefaultFeedType()
        if (forceUpdate) {
            lastPosition = -1
            storyRepository.clear(feedType)
        }
        hideExpired()
        // Example: with lastPosition at 20, loadEvents(20) returns here, while loadEvents(20,
        // true) first resets lastPosition to -1 and goes on.
        if (position == lastPosition) {
            return
        }
        // An earlier load job is not cancelled here; only the reference is replaced.
        eventLoadJob = coroutineScopeProvider.io.launch {
            // One page of the feed with the special-feed state of its first page.
            loadEvents(position, bucket = feedType)
        }
    }

    @Suppress("CyclicDependency")
    fun followInterest(interest: Interest, follow: Boolean, followListener: InterestFollowListener) {
        followJob?.cancel()
        followJob = coroutineScopeProvider.io.launch {
            runCatching {
                if (follow) logger.followInterest(interest.name, "ExtraFeed") else logger.unfollowInterest(interest.name, "ExtraFeed")
                val result = if (follow) interestRepository.followInterest(interest.id) else interestRepository.unfollowInterest(interest.id)
                withContext(coroutineScopeProvider.main.coroutineContext) {
                    // Code 0 asks for a subscription, 88 is silent, others are shown.
                    if (result.error.isEmpty()) {
                        followListener.showFollowInterest(
                            stringProvider.getString(if (follow) R.string.follow_feedback else R.string.unfollow_feedback, interest.name),
                        )
                    } else when (result.errorCode) {
                        0 -> followListener.showInterestDialog(result.error)
                        88 -> Unit
                        else -> followListener.showFollowError(result.error)
                    }
                }
                // Runs after the UI feedback. Every non-empty error, including code 88, sets
                // "interestLimit".
                preferences.setBooleanValue(if (result.error.isEmpty()) "sections_modified" else "interestLimit", true)
            }.onFailure { Timber.e(it, "followClicked() failed with exception") }
                .onSuccess { loadEvents(0, false) }
        }
    }

    /**
     * Marks the story as saved through followEvent(true) and posts the returned story; failures
     * are logged with the same text as loadEventUpdate.
     */
    fun saveForLater(eventId: String) {
        eventUpdateJob = coroutineScopeProvider.io.launch {
            runCatching {
                storyRepository.followEvent(getDefaultFeedType(), "", eventId, true)
            }.onFailure { cause ->
                Timber.e(cause, "loadEventUpdate(eventId=$eventId)")
            }.getOrNull()?.let { event ->
                eventUpdateMutableData.postValue(event.toDomainStory(preferences.isTablet, preferences.isCompactCardsEnabled))
            }
        }
    }

    /**
     * Mirror of saveForLater, passing false to followEvent.
     */
    fun unsaveForLater(eventId: String) {
        eventUpdateJob = coroutineScopeProvider.io.launch {
            runCatching {
                storyRepository.followEvent(getDefaultFeedType(), "", eventId, false)
            }.onFailure { cause ->
                Timber.e(cause, "loadEventUpdate(eventId=$eventId)")
            }.getOrNull()?.let { event ->
                eventUpdateMutableData.postValue(event.toDomainStory(preferences.isTablet, preferences.isCompactCardsEnabled))
            }
        }
    }

    /**
     * The config is read without forcing a refresh, off the main thread, and the feedback call
     * runs on the main context. The job is not kept, so onCleared does not cancel it.
     */
    fun openFeedbackActivity(context: Context, event: SimpleEvent, navigation: Navigation) {
        coroutineScopeProvider.io.launch {
            val configuration = configRepository.getConfig(false)
            withContext(coroutineScopeProvider.main.coroutineContext) {
                sendFeedback(navigation, context, configuration, event)
            }
        }
    }

    fun getSubscriptionStatusUpdate() {
        // With no stored user, null is passed to fromString.
        subscriptionStatusData.postValue(SubscriptionStatus.fromString(preferences.user?.subscriptionStatus))
    }

    /**
     * Only the local flag changes here; the banner reflects it at the next merged-feed emission.
     */
    fun resetSpecials() {
        specialsShown = false
        coroutineScopeProvider.io.launch {
            configRepository.modifyDot("homeTabFeedOptsBannerDotDate")
        }
    }

    /**
     * Only a signed-in user has homeTabFeed sent to the server. Either way the config is then
     * reloaded with force, and its home tab replaces selectedHomeTab when present. On success,
     * cached carousels are deleted and page 0 is reloaded from a cleared cache. Any exception
     * shows the failure toast and skips the reload.
     */
    fun selectSpecialFeed(id: String) {
        specialFeedJob?.cancel()
        specialFeedJob = coroutineScopeProvider.io.launch {
            runCatching {
                val user = preferences.user
                if (user != null) {
                    val userUpdate = UserUpdateBody()
                    userUpdate.homeTabFeed = id
                    configRepository.updateConfig(userUpdate)
                }

                val tab = configRepository.getConfig(true).homeTab
                if (tab != null) {
                    selectedHomeTab = tab
                }
            }.onFailure { cause ->
                Timber.e(cause)
                withContext(coroutineScopeProvider.main.coroutineContext) {
                    showFeedUpdateFailedToast()
                }
            }.onSuccess {
                withContext(coroutineScopeProvider.main.coroutineContext) {
                    showFeedUpdateSuccessToast()
                }
                interestRepository.deleteCarousels(getDefaultFeedType(), null)
                loadEvents(0, true)
            }
        }
    }

    /**
     * Cancels the stored jobs and drops both timers so no callbacks reach this instance after it
     * is cleared.
     */
    override fun onCleared() {
        super.onCleared()
        eventUpdateJob?.cancel()
        eventLoadJob?.cancel()
        carouselLoadJob?.cancel()
        impressionJob?.cancel()
        checkUpdatesJob?.cancel()
        followJob?.cancel()
        updateTimer?.dropTimer()
        backgroundTimer?.dropTimer()
        updateTimer = null
        backgroundTimer = null
    }

    fun setFeedType(tab: HomeTab) {
        this.feed = tab.feed
    }

    /**
     * Holds the feed type that getDefaultFeedType returns for every repository call.
     */
    private companion object {
        @Deprecated("Deprecated")
        const val FEED_TYPE: String = "inFocus"
    }
}
