/*
 * Drives an interest profile screen. It fetches one interest, publishes its fields (links, follow
 * state, bias, factuality and ownership) to separate LiveData, and then loads the interest's story
 * feed and its inset carousels. Stories and carousels land in two LiveData, and a MediatorLiveData
 * merges them into one EventsCollection with a hasMore flag from StoryRepository. Follow, pin,
 * push, bias and save actions run on the IO scope, call repositories, report to listeners on the
 * main context, and mostly end by reloading the interest. The `interest` field is shared state
 * that loadInterest or changeBias must set first, and the story bucket key is derived from it.
 */
package com.rennomex.interest.viewmodel

import android.app.Application
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.example.core.coroutine.CoroutineScopeProvider
import com.rennomex.eventlist.domain.EventsCollection
import com.rennomex.interest.R
import com.rennomex.interest.domain.InterestDivider
import com.rennomex.interest.domain.WebLink
import com.rennomex.interest.share.shareInterest
import com.rennomex.multiplatform.repository.ConfigRepository
import com.rennomex.multiplatform.repository.FollowingRepository
import com.rennomex.multiplatform.repository.InterestRepository
import com.rennomex.multiplatform.repository.LocalPreferencesRepository
import com.rennomex.multiplatform.repository.StoryRepository
import com.rennomex.multiplatform.repository.config.Configuration
import com.rennomex.multiplatform.repository.dao.objects.InterestObject
import com.rennomex.multiplatform.repository.dao.objects.StoryFeedObject
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.repository.result.FollowResult
import com.rennomex.multiplatform.ui.isDeviceTablet
import com.rennomex.multiplatform.ui.core.Preferences
import com.rennomex.multiplatform.ui.domain.BiasList
import com.rennomex.multiplatform.ui.domain.CandidatesCarousel
import com.rennomex.multiplatform.ui.domain.FactualityList
import com.rennomex.multiplatform.ui.domain.InsetsCarousel
import com.rennomex.multiplatform.ui.domain.Interest
import com.rennomex.multiplatform.ui.domain.InterestCarousel
import com.rennomex.multiplatform.ui.domain.OwnershipList
import com.rennomex.multiplatform.ui.domain.extensions.toDomainStory
import com.rennomex.multiplatform.ui.domain.extensions.toInterest
import com.rennomex.multiplatform.ui.extensions.addTopItem
import com.rennomex.multiplatform.ui.extensions.combineItems
import com.rennomex.multiplatform.ui.listener.BiasActionResultListener
import com.rennomex.multiplatform.ui.listener.InterestFollowListener
import com.rennomex.multiplatform.ui.tracking.followInterest
import com.rennomex.multiplatform.ui.tracking.unfollowInterest
import com.rennomex.multiplatform.ui.update.BackgroundUpdateTimer
import com.rennomex.multiplatform.ui.update.ContentExpiration
import com.rennomex.multiplatform.ui.update.ContentUpdate
import com.rennomex.multiplatform.ui.update.StoryUpdaterChecker
import com.rennomex.multiplatform.ui.update.UpdateTimer
import com.rennomex.multiplatform.ui.utils.StringProvider
import com.rennomex.multiplatform.ui.views.ItemType
import kotlinx.collections.immutable.toImmutableMap
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import vc.ucic.model.BaseViewModel

/**
 * The view model passes itself to both timer factories, and its contentMaybeExpired, showExpired
 * and hideExpired overrides form the ContentExpiration side of that exchange.
 */
class InterestProfileActivityViewModel(
        application: Application,
        private val preferences: Preferences,
        private val logger: MultiplatformLogger,
        private val storyRepository: StoryRepository,
        private val interestRepository: InterestRepository,
        private val followingRepository: FollowingRepository,
        private val configRepository: ConfigRepository,
        private val localPreferencesRepository: LocalPreferencesRepository,
        private val stringProvider: StringProvider,
        private val coroutineScopeProvider: CoroutineScopeProvider
) : BaseViewModel(application), ContentExpiration {
    companion object {
        /**
         * INTEREST is the feed type given to StoryRepository and also the prefix of the bucket key
         * built in getInterestBucketKey.
         */
        @Deprecated("Moved to common repository")
        const val INTEREST = "interest"

        /**
         * INTEREST_FEED is only the feed name passed when fetching or deleting inset carousels.
         */
        @Deprecated("Moved to common repository")
        const val INTEREST_FEED = "pinnedInterest"

        /**
         * TWITTER_PREFIX and WWW are read only by toTwitterUrl.
         */
        @Deprecated("Moved to common repository")
        const val TWITTER_PREFIX = "https://twitter.com/"
        @Deprecated("Moved to common repository")
        const val WWW = "www"
    }
    /**
     * Each slot keeps the last coroutine launched for its kind of work. Later calls can then
     * cancel it, or, for followJob, refuse to start while it is still active.
     */
    private var eventsJob: Job? = null
    private var carouselsJob: Job? = null
    private var eventJob: Job? = null
    private var refreshJob: Job? = null
    private var interestJob: Job? = null
    private var followJob: Job? = null
    private var impressionJob: Job? = null

    /**
     * At most one timer of each kind is kept. Scheduling drops the old timer before storing the
     * new one.
     */
    private var backgroundTimer: BackgroundUpdateTimer? = null
    private var updateTimer: UpdateTimer?  = null

    /**
     * Only loadInterest and changeBias assign this, after a successful fetch. enableGraphics, the
     * update callbacks and the three-argument followClicked read it without checking
     * isInitialized, so they need an interest loaded first.
     */
    lateinit var interest: Interest
    /**
     * -1 means no page load is in progress. While the coroutine for page p runs, this holds p, so
     * a repeated request for p returns early. It goes back to -1 when a load finishes, fails or is
     * forced.
     */
    private var loadedPosition: Int = -1

    /**
     * The merged feed that the screen observes. It is rebuilt from the two lists below whenever
     * either one changes.
     */
    private val eventsLiveData: MediatorLiveData<EventsCollection> = MediatorLiveData()
    /**
     * Holds the story items with an InterestDivider first, or an empty list after a failed load.
     */
    private val eventItemsLiveData: MutableLiveData<List<Any>> = MutableLiveData()
    /**
     * Holds the carousels built by getInsetsCarousels.
     */
    private val carouselsLiveData: MutableLiveData<List<Any>> = MutableLiveData()
    /**
     * Carries a single refreshed story so the screen can update one card without reloading the
     * list.
     */
    private val eventUpdateLiveData: MutableLiveData<Any> = MutableLiveData()
    private val followLiveData: MutableLiveData<Boolean> = MutableLiveData()
    private val interestLiveData: MutableLiveData<Interest> = MutableLiveData()
    private val biasLiveData: MutableLiveData<BiasList> = MutableLiveData()
    private val factualityLiveData: MutableLiveData<FactualityList> = MutableLiveData()
    private val ownershipLiveData: MutableLiveData<OwnershipList> = MutableLiveData()
    /**
     * These three hold resource ids for the empty state. getEmptyView posts -1 as the sub text,
     * while failed loads post real string ids.
     */
    private val emptyTextLiveData: MutableLiveData<Int> = MutableLiveData()
    private val emptySubTextLiveData: MutableLiveData<Int> = MutableLiveData()
    private val emptyImageLiveData: MutableLiveData<Int> = MutableLiveData()
    private val twitterLiveData: MutableLiveData<WebLink> = MutableLiveData()
    private val wikipediaLiveData: MutableLiveData<WebLink> = MutableLiveData()
    private val webLiveData: MutableLiveData<WebLink> = MutableLiveData()
    /**
     * hideExpired posts ACTUAL here and showExpired posts UPDATE_AVAILABLE.
     */
    private val contentUpdateLiveData: MutableLiveData<ContentUpdate> = MutableLiveData()

    /**
     * The two merges handle missing data differently. A carousel update is dropped while there are
     * no stories, but a story update merges with whatever carousels exist, including none.
     */
    init {
        eventsLiveData.addSource(eventItemsLiveData) { eventItems: List<Any> ->
            mergeEventsWithCarousels(eventItems)
        }
        eventsLiveData.addSource(carouselsLiveData) { carousels: List<Any> ->
            mergeCarouselsIntoEvents(carousels)
        }
        // When the sections_modified local preference changes, only the carousels are refetched,
        // and only if an interest is already loaded. This collection lasts as long as
        // viewModelScope.
        localPreferencesRepository.changeEventFlow.onEach { event ->
            if (event?.key == "sections_modified" && ::interest.isInitialized) loadCarouselUpdate(interest.id)
        }.launchIn(viewModelScope)
    }

    /**
     * Carousels that arrive before any stories are not published on their own. When stories arrive
     * later, mergeEventsWithCarousels picks the carousels up from carouselsLiveData.value.
     */
    private fun mergeCarouselsIntoEvents(carouselList: List<Any>) {
        if (hasItems(eventItemsLiveData.value)) {
            val events = eventItemsLiveData.value ?: listOf()
            val result = combineItems(events, carouselList, isDeviceTablet(), false)
            // hasMore is read again for the current bucket on every merge, so it reflects the page
            // most recently stored.
            val hasMore = storyRepository.hasMore(getInterestBucketKey())
            eventsLiveData.postValue(EventsCollection(result, hasMore))
        }
    }

    /**
     * Always publishes, even for an empty story list. After a failed load, for example, the merged
     * feed holds only the carousels.
     */
    private fun mergeEventsWithCarousels(eventList: List<Any>) {
        val carouselList = carouselsLiveData.value ?: listOf()
        val result = combineItems(eventList, carouselList, isDeviceTablet(), false)
        val hasMore = storyRepository.hasMore(getInterestBucketKey())
        eventsLiveData.postValue(EventsCollection(result, hasMore))
    }

    /**
     * Stops both timers but keeps their references. A later schedule call drops them again before
     * replacing them.
     */
    fun cancelTimers() {
        backgroundTimer?.dropTimer()
        updateTimer?.dropTimer()
    }

    /**
     * Sends the bias action, refreshes the story cache and fetches the interest again. On success
     * it republishes the interest, its links, the follow state and the bias, but not candidate,
     * factuality or ownership. It then clears stored stories, tells the listener on the main
     * context, and reloads page 0. A failure in any of the three repository calls is logged and
     * leaves all state unchanged, with no listener call.
     */
    fun changeBias(interestId: String, action: String, actionButtonId: String, listener: BiasActionResultListener) {
        // The interest must already be loaded, even though the id to change comes in as a
        // parameter.
        if (!::interest.isInitialized) return
        coroutineScopeProvider.io.launch {
            var result: Interest? = null
            try {
                interestRepository.changeInterestBias(interestId, action)
                storyRepository.updateCache()
                val interestObject = interestRepository.getInterestObject(interestId, false)
                result = interestObject.toInterest()
            } catch (exception: Throwable) {
                logger.logError(exception, "loadInterest() failed with exception")
            }
            // result stays null when any step above threw, which skips the whole update block.
            if (result != null) {
                interest = result
                interestLiveData.postValue(interest)
                interest.wikipedia?.let {
                    wikipediaLiveData.postValue(WebLink(it, interest.name))
                }
                interest.twitter?.let {
                    twitterLiveData.postValue(WebLink(it.toTwitterUrl(), interest.name))
                }
                interest.website?.let {
                    webLiveData.postValue(WebLink(it, interest.name))
                }
                followLiveData.postValue(interest.follow)
                val bucketItems = result.bias?.items
                if (!bucketItems.isNullOrEmpty()) {
                    biasLiveData.postValue(result.bias)
                }

                // Stories are cleared before the first page is requested again.
                storyRepository.clearAll()
                withContext(coroutineScopeProvider.main.coroutineContext) {
                    // Picking the original rating again (action equal to actionButtonId, the
                    // original bias) is a restore; any other rating is a change.
                    if (action == actionButtonId) {
                        listener.restoreSourceBiasSuccess()
                    } else {
                        listener.changeSourceBiasSuccess()
                    }
                }

                // This does nothing if a page-0 load is already running, because loadedPosition
                // would equal 0.
                loadEvents(interestId, 0)
            }
        }
    }

    /**
     * An expiry callback always runs the check with forceUpdate set to true.
     */
    override fun contentMaybeExpired(type: String, feedId: String) {
        checkContentUpdates(type, feedId, true)
    }

    /**
     * runCatching turns any thrown error into null, so a failed request causes no reload and no
     * feedback. On success it waits 1000 ms and then reloads the interest without forcing.
     */
    fun disablePush(targetInterest: Interest) {
        coroutineScopeProvider.io.launch {
            val result = runCatching { followingRepository.disablePush(targetInterest.id) }.getOrNull()
            if (result != null) {
                delay(1000)
                loadInterest(targetInterest.id, false)
            }
        }
    }

    /**
     * Reloads the first page of the shown interest right after the repository call, so a loaded
     * interest is required.
     */
    fun enableGraphics(storyId: String) {
        storyRepository.enableGraphics(storyId)
        loadEvents(interest.id, 0)
    }

    /**
     * Same flow as disablePush: on success it waits 1000 ms and then reloads the interest.
     */
    fun enablePush(targetInterest: Interest) {
        coroutineScopeProvider.io.launch {
            val result = runCatching { followingRepository.enablePush(targetInterest.id) }.getOrNull()
            if (result != null) {
                delay(1000)
                loadInterest(targetInterest.id, false)
            }
        }
    }

    /**
     * Optimistic toggle. The opposite follow state is posted before the request and rolled back
     * when the request throws or returns an error. On success the cache is updated, the listener
     * gets feedback, the new state is posted, and the interest is reloaded.
     */
    fun followClicked(listener: InterestFollowListener) {
        if (!::interest.isInitialized) return
        // A click is ignored while an earlier follow job is still active. A null job lets the
        // click through, because null compared with false is not equal. followInterest shares this
        // slot.
        if (followJob?.isCompleted == false) return
        followJob = coroutineScopeProvider.io.launch {
            // Read once, this value decides which request is sent and which state a rollback
            // restores.
            val isFollowing = interest.follow
            // Show the new follow state right away; it is reverted if the request fails
            if (isFollowing) {
                interestLiveData.postValue(interest.copy(follow = false))
                followLiveData.postValue(false)
            } else {
                interestLiveData.postValue(interest.copy(follow = true))
                followLiveData.postValue(true)
            }
            var followResult: FollowResult? = null
            try {
                followResult = if (isFollowing) {
                    logger.unfollowInterest(interest.name, "InterestProfile")
                    interestRepository.unfollowInterest(interest.id)
                } else {
                    logger.followInterest(interest.name, "InterestProfile")
                    interestRepository.followInterest(interest.id)
                }
            } catch (exception: Throwable) {
                logger.logError(exception, "followClicked() failed with exception")
                if (isFollowing) {
                    interestLiveData.postValue(interest.copy(follow = true))
                    followLiveData.postValue(true)
                } else {
                    interestLiveData.postValue(interest.copy(follow = false))
                    followLiveData.postValue(false)
                }
            }
            // A caught exception leaves followResult null, so the coroutine ends here after the
            // rollback above.
            val result = followResult ?: return@launch
            val application = getApplication<Application>()
            // A non-empty error string counts as a failed request. The optimistic state is rolled
            // back and the listener is told, for a follow and an unfollow alike.
            if (result.error.isNotEmpty()) {
                interestLiveData.postValue(interest.copy(follow = isFollowing))
                followLiveData.postValue(isFollowing)
                withContext(coroutineScopeProvider.main.coroutineContext) {
                    listener.onFollowError(result)
                }
                return@launch
            }
            storyRepository.updateCache()
            // current still holds the state from before the change, because the reload starts only
            // further down. onInterestFollowed relies on this: if follow was false, the text shown
            // is follow_feedback.
            val current = interest
            // minusKey(Job) keeps only the dispatcher and the other elements, so the block stays a
            // child of this IO coroutine instead of taking the main scope's Job as its parent.
            withContext(coroutineScopeProvider.main.coroutineContext.minusKey(Job)) {
                listener.onInterestFollowed(application, current)
            }
            // Posts the new state, the inverse of the captured one.
            followLiveData.postValue(!current.follow)
            // loadInterest only launches a coroutine, so the preference writes below happen before
            // the fresh interest arrives.
            loadInterest(current.id, false)
            // These flags are written only after a successful request.
            localPreferencesRepository.setBoolean("following_changed", true)
            preferences.setBooleanValue("sections_modified", true)
            preferences.setBooleanValue("interestLimit", false)
        }
    }

    /** Handles follow/unfollow as clicked on UI. */
    public fun followClicked(
        clickedInterest: Interest,
        shouldFollow: Boolean,
        listener: InterestFollowListener,
    ) {
        // Runs in viewModelScope with no followJob guard, unlike the one-argument overload, which
        // runs on the IO scope.
        viewModelScope.launch {
            // Reads interest.id without an isInitialized check, so the profile must already be
            // loaded.
            if (clickedInterest.id == interest.id) {
                // The clicked interest is the one shown on this profile: toggle its current state.
                val follow = interest.follow
                // No optimistic state is posted here. The UI changes only on success, through
                // followLiveData and the reload.
                runCatching {
                    if (follow) {
                        logger.unfollowInterest(interest.name, "InterestProfile")
                        interestRepository.unfollowInterest(interest.id)
                    } else {
                        logger.followInterest(interest.name, "InterestProfile")
                        interestRepository.followInterest(interest.id)
                    }
                }.onFailure {
                    logger.logError(it, "followClicked() failed with exception")
                }.onSuccess { result ->
                    localPreferencesRepository.setBoolean("following_changed", true)
                    val application = getApplication<Application>()
                    // On an error, only following_changed has changed. The other preference flags
                    // and the cache stay as they were.
                    if (result.error.isNotEmpty()) {
                        // Only a failed follow is reported to the listener.
                        if (!follow) {
                            withContext(coroutineScopeProvider.main.coroutineContext) {
                                listener.showFollowError(result.error)
                            }
                        }
                    } else {
                        val currentInterest = interest
                        withContext(coroutineScopeProvider.main.coroutineContext.minusKey(Job)) {
                            // The message follows the requested shouldFollow rather than
                            // interest.follow. For example, shouldFollow true gives
                            // follow_feedback.
                            setInterestLimit(listener, application, shouldFollow, currentInterest)
                        }
                        storyRepository.updateCache()
                        // !follow is the new state, because follow was read before the request.
                        followLiveData.postValue(!follow)
                        loadInterest(currentInterest.id, forceUpdate = false)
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
                    val result =
                        if (shouldFollow)
                            followingRepository.followInterest(clickedInterest.id)
                        else followingRepository.unfollowInterest(clickedInterest.id)
                    localPreferencesRepository.setBoolean("following_changed", true)
                    val application = getApplication<Application>()
                    if (result.error.isEmpty()) {
                        withContext(coroutineScopeProvider.main.coroutineContext.minusKey(Job)) {
                            setInterestLimit(listener, application, shouldFollow, clickedInterest)
                        }
                        preferences.setBooleanValue("sections_modified", true)
                    } else {
                        withContext(coroutineScopeProvider.main.coroutineContext) {
                            listener.showFollowError(result.error)
                        }
                        // interestLimit becomes true only when this branch reports an error.
                        preferences.setBooleanValue("interestLimit", true)
                    }
                }.onFailure {
                    logger.logError(it, "followClicked() failed with exception")
                }.onSuccess {
                    storyRepository.updateCache()
                    loadEvents(interest.id, 0)
                }
            }
        }
    }

    /** Reports a done follow or unfollow of [target] from the clicked state. */
    private fun setInterestLimit(
        listener: InterestFollowListener,
        application: Application,
        follow: Boolean,
        target: Interest,
    ) = listener.showFollowInterest(
        application.getString(if (follow) R.string.follow_feedback else R.string.unfollow_feedback, target.name),
    )

    /**
     * Uses the same followJob as the one-argument followClicked. It does nothing while that job is
     * active and treats a null job as completed. It posts no LiveData and reloads nothing.
     */
    fun followInterest(interestToFollow: Interest, follow: Boolean, followListener: InterestFollowListener) {
        val jobCompleted = followJob?.isCompleted ?: true
        if (jobCompleted) {
            followJob = coroutineScopeProvider.io.launch {
                followingRepository.followInterest(interestToFollow.id, follow)
            }
        }
    }

    /**
     * These getters expose each MutableLiveData as a read-only LiveData.
     */
    fun getBiasData(): LiveData<BiasList> {
        return biasLiveData
    }

    /**
     * Runs the config fetch on the IO scope's context and hands the result back to the suspended
     * caller.
     */
    suspend fun getConfig(): Configuration {
        return withContext(coroutineScopeProvider.io.coroutineContext) {
            configRepository.getConfig(false)
        }
    }

    fun getContentUpdateLiveData(): LiveData<ContentUpdate> {
        return contentUpdateLiveData
    }

    fun getEmptyImageLiveData(): LiveData<Int> {
        return emptyImageLiveData
    }

    fun getEmptySubTextLiveData(): LiveData<Int> {
        return emptySubTextLiveData
    }

    fun getEmptyTextLiveData(): LiveData<Int> {
        return emptyTextLiveData
    }

    /**
     * loadEvents calls this after every successful load, which replaces any error texts posted by
     * an earlier failure.
     */
    fun getEmptyView() {
        emptyImageLiveData.postValue(R.drawable.ic_feed_empty_placeholder)
        emptyTextLiveData.postValue(R.string.interest_profile_empty_text)
        emptySubTextLiveData.postValue(-1)
    }

    fun getEventUpdateData(): LiveData<Any> {
        return eventUpdateLiveData
    }

    fun getEventsData(): LiveData<EventsCollection> {
        return eventsLiveData
    }

    fun getFactualityData(): LiveData<FactualityList> {
        return factualityLiveData
    }

    fun getFollowData(): LiveData<Boolean> {
        return followLiveData
    }

    fun getInterestData(): LiveData<Interest> {
        return interestLiveData
    }

    fun getOwnershipData(): LiveData<OwnershipList> {
        return ownershipLiveData
    }

    fun getTwitterLiveData(): LiveData<WebLink> {
        return twitterLiveData
    }

    fun getWebLiveData(): LiveData<WebLink> {
        return webLiveData
    }

    fun getWikipediaLiveData(): LiveData<WebLink> {
        return wikipediaLiveData
    }

    /**
     * Also called at the start of every loadEvents call, including calls that return early.
     */
    override fun hideExpired() {
        contentUpdateLiveData.postValue(ContentUpdate.ACTUAL)
    }

    /**
     * Builds a new StoryUpdaterChecker for each call and hands it three callbacks: a full interest
     * reload, a page-0 reload, and scheduling a background timer. The checker decides which one
     * runs.
     */
    fun checkContentUpdates(type: String, feedId: String, forceUpdate: Boolean) {
        val updateChecker = StoryUpdaterChecker(localPreferencesRepository, storyRepository)
        updateChecker.checkForUpdates(
            type, feedId, forceUpdate, this::refreshOnUpdate,
            this::reloadEventsOnUpdate, this::scheduleBackgroundUpdateOnUpdate)
    }

    /**
     * Cancels any impression still being sent, so only the latest one completes. If the call fails
     * or returns null, nothing is posted.
     */
    fun impressionEvent(eventId: String, position: String, queueInfo: String) {
        impressionJob?.cancel()
        impressionJob = coroutineScopeProvider.io.launch {
            var event: StoryFeedObject? = null
            try {
                val bucketKey = getInterestBucketKey()
                event = storyRepository.impressionEvent(bucketKey, "", eventId,
                    position, queueInfo, "event")
            } catch (exception: Throwable) {
                logger.logError(exception, "impressionEvent(eventId=${eventId})")
            }
            if (event != null) {
                eventUpdateLiveData.postValue(event.toDomainStory(preferences.isTablet, preferences.isCompactCardsEnabled))
            }
        }
    }

    /**
     * An interest with id 42 gives "interest42". Before any interest is loaded the key is just
     * "interest", so calls made that early all share one bucket.
     */
    fun getInterestBucketKey(): String {
        val interestId = if (::interest.isInitialized) interest.id else ""
        return "$INTEREST$interestId"
    }

    /**
     * Carousels with no items are dropped first. Each remaining carousel maps by carouselType, and
     * mapNotNull drops unknown types. Items that are not InterestObject are filtered out after
     * that check, so a carousel can still end up with an empty list.
     */
    suspend fun getInsetsCarousels(interestId: String): List<Any> {
        val carouselObjects = interestRepository.getInsets(INTEREST_FEED, interestId)
        return carouselObjects.filter {
            it.items.isNotEmpty()
        }.mapNotNull { carouselObject ->
            when (carouselObject.carouselType) {
                "issues" -> InsetsCarousel(
                    carouselId = carouselObject.id,
                    type = ItemType.INSETS_CAROUSEL,
                    title = "Trending Issues",
                    insets = carouselObject.items.filterIsInstance<InterestObject>()
                        .map { interestObject ->
                            interestObject.toInterest()
                        }.toMutableList(),
                    carouselType = "issues",
                    carouselIndex = carouselObject.index
                )

                "candidates" -> {
                    // Candidates carousels are built without a segmented controller and with an
                    // empty segment.
                    CandidatesCarousel(
                        carouselId = carouselObject.id,
                        type = ItemType.CANDIDATES_CAROUSEL,
                        title = carouselObject.name,
                        candidates = carouselObject.items.filterIsInstance<InterestObject>()
                            .map { interestObject ->
                                interestObject.toInterest()
                            },
                        carouselIndex = carouselObject.index,
                        segmentedController = false,
                        segment = ""
                    )
                }

                "interests" -> InterestCarousel(
                    carouselId = carouselObject.id,
                    type = ItemType.INTERESTS_CAROUSEL,
                    title = carouselObject.name,
                    interests = carouselObject.items.filterIsInstance<InterestObject>()
                        .map { interestObject ->
                            interestObject.toInterest()
                        },
                )

                else -> null
            }
        }
    }

    /**
     * A value containing WWW anywhere is kept as given. Any other value is treated as a handle, so
     * "name" becomes TWITTER_PREFIX followed by "name".
     */
    fun String.toTwitterUrl() : String = if(this.contains(WWW)) this else "$TWITTER_PREFIX$this"

    /**
     * Refetches only the carousels and replaces any carousel load still running. If no stories are
     * present yet, the mediator does not publish the result.
     */
    fun loadCarouselUpdate(interestId: String){
        carouselsJob?.cancel()
        carouselsJob = coroutineScopeProvider.io.launch {
            try {
                val carousels = getInsetsCarousels(interestId)
                carouselsLiveData.postValue(carousels)
            } catch (exception: Throwable) {
                logger.logError(exception, "load carousels update for Events(bucket=${getInterestBucketKey()})) failed")
            }
        }
    }

    /**
     * Does not cancel the previous eventJob. It replaces the reference, so saveForLater and
     * unsaveForLater can then cancel only this newest job.
     */
    fun loadEventUpdate(eventId: String) {
        eventJob = coroutineScopeProvider.io.launch {
            var event: StoryFeedObject? = null
            try {
                event = storyRepository.getEvent(INTEREST, eventId, false)
            } catch (exception: Throwable) {
                logger.logError(exception, "loadEventUpdate(eventId=${eventId})")
            }
            if (event != null) {
                eventUpdateLiveData.postValue(event.toDomainStory(preferences.isTablet, preferences.isCompactCardsEnabled))
            }
        }
    }

    /**
     * forceUpdate first clears the stored stories and carousels and resets the position guard, so
     * the same page can be fetched again. The bucket key comes from the loaded interest, not from
     * interestId, so both must name the same interest.
     */
    fun loadEvents(interestId: String, position: Int, forceUpdate: Boolean = false) {
        val bucketId = getInterestBucketKey()
        if (forceUpdate) {
            loadedPosition = -1
            storyRepository.clear(bucketId)
            interestRepository.deleteCarousels(INTEREST_FEED, interestId)
        }
        hideExpired()
        // Example: while page 0 is loading, loadedPosition is 0, so a second call for page 0
        // returns here and also skips the carousel refetch below.
        if (position == loadedPosition) {
            return
        }
        // loadedPosition is set once this coroutine starts and is cleared at its end or on
        // failure.
        eventsJob = coroutineScopeProvider.io.launch {
            loadedPosition = position
                var eventList: List<Any?>? = null
                try {
                    val events = storyRepository.loadStories(INTEREST, interestId, "/v06/story/feed/interest/$interestId", position, preferences.isHideReadStoriesEnabled)
                    eventList = events.map {
                        it.toDomainStory(preferences.isTablet, preferences.isCompactCardsEnabled)
                    }
                } catch (exception: Throwable) {
                    logger.logError(exception, "loadEvents(interest=${interestId})")
                    loadedPosition = -1
                    emptyTextLiveData.postValue(R.string.something_went_wrong)
                    emptySubTextLiveData.postValue(R.string.please_restart_try_later)
                    emptyImageLiveData.postValue(R.drawable.ic_feed_empty_placeholder)
                    eventItemsLiveData.postValue(emptyList())
                }
                // eventList is null only when the load threw, and the error state has already been
                // posted in that case.
                if (eventList == null) {
                    return@launch
                }
                getEmptyView()
                // The update check runs on the main context with forceUpdate false, after each
                // successful page.
                withContext(coroutineScopeProvider.main.coroutineContext) {
                    checkContentUpdates(INTEREST, interestId, false)
                }
                // Null stories are dropped and an InterestDivider is placed at the top of the
                // list.
                val results = eventList.filterNotNull().addTopItem(InterestDivider())
                eventItemsLiveData.postValue(results)
                loadedPosition = -1
            }
        // Carousels are fetched alongside the stories on every call that passes the position
        // check, and any earlier carousel fetch is cancelled.
        carouselsJob?.cancel()
        carouselsJob = coroutineScopeProvider.io.launch {
            try {
                val carousels = getInsetsCarousels(interestId)
                carouselsLiveData.postValue(carousels)
            } catch (exception: Throwable) {
                logger.logError(exception, "load carousels for Events(bucket=${getInterestBucketKey()}), position=${position}) failed")
            }
        }
    }

    /**
     * Cancels any interest fetch still running. A failure posts the error empty state and an empty
     * story list, and loadEvents is never reached. Fields that come back null or empty leave their
     * LiveData at the earlier value.
     */
    fun loadInterest(interestId: String, forceUpdate: Boolean) {
        interestJob?.cancel()
        interestJob = coroutineScopeProvider.io.launch {
            var result: Interest? = null
            try {
                val interestObject = interestRepository.getInterestObject(interestId, false)
                result = interestObject.toInterest()

            } catch (exception: Throwable) {
                logger.logError(exception, "loadInterest() failed with exception")
                emptyTextLiveData.postValue(R.string.something_went_wrong)
                emptySubTextLiveData.postValue(R.string.please_restart_try_later)
                emptyImageLiveData.postValue(R.drawable.ic_feed_empty_placeholder)
                eventItemsLiveData.postValue(emptyList())
            }
            if (result != null) {
                // Assigned before loadEvents so that getInterestBucketKey matches interestId.
                interest = result
                interestLiveData.postValue(result)
                result.wikipedia?.let {
                    wikipediaLiveData.postValue(WebLink(it, result.name))
                }
                result.twitter?.let {
                    twitterLiveData.postValue(WebLink(it.toTwitterUrl(), result.name))
                }
                result.website?.let {
                    webLiveData.postValue(WebLink(it, result.name))
                }
                followLiveData.postValue(result.follow)
                val bucketItems = result.bias?.items
                if (!bucketItems.isNullOrEmpty()) {
                    biasLiveData.postValue(result.bias)
                }
                val candidate = result.candidate
                // The candidate's web address is posted after the website, so when both exist the
                // candidate link is the value left in webLiveData.
                if (candidate != null && candidate.web.length > 0) {
                    webLiveData.postValue(WebLink(candidate.web, result.name))
                }
                val factualityList = result.factuality
                // A locked list is published even with no items. Bias, by contrast, needs at least
                // one item.
                if (factualityList != null && (factualityList.items.isNotEmpty() || factualityList.locked)) {
                    factualityLiveData.postValue(factualityList)
                }
                val ownershipList = result.ownership
                if (ownershipList != null && (ownershipList.items.isNotEmpty() || ownershipList.locked)) {
                    ownershipLiveData.postValue(ownershipList)
                }
                // forceUpdate is passed on, so a forced interest load also clears that interest's
                // stories and carousels.
                loadEvents(interestId, 0, forceUpdate)
            }
        }
    }

    /**
     * Returns false for null as well as for an empty list.
     */
    fun hasItems(value: List<Any>?) = value?.let { it.isNotEmpty() } ?: run { false }


    /**
     * Matches the callback signature checkForUpdates expects. It reloads the shown interest
     * without forcing, and each call cancels the previous one.
     */
    private fun refreshOnUpdate(type: String, feedId: String) {
        refreshJob?.cancel()
        refreshJob = coroutineScopeProvider.io.launch {
            loadInterest(interest.id, false)
        }
    }

    /**
     * Reloads page 0 of the shown interest through the same position guard as every other caller.
     */
    private fun reloadEventsOnUpdate(type: String, feedId: String) {
        loadEvents(interest.id, 0)
    }

    private fun scheduleBackgroundUpdateOnUpdate(type: String, feedId: String) {
        scheduleBackgroundUpdate(type, feedId)
    }

    /**
     * Stores the current time under the type key, then drops any previous background timer before
     * starting the new one.
     */
    fun scheduleBackgroundUpdate(
        type: String,
        feedId: String
    ) {
        preferences.setLongValue(type, System.currentTimeMillis())
        backgroundTimer?.dropTimer()
        val newTimer = BackgroundUpdateTimer.createFutureTimer(type, feedId, this, logger)
        newTimer.start()
        backgroundTimer = newTimer
    }

    /**
     * Replaces any pending immediate timer with a new one that starts at once.
     */
    fun scheduleUpdateNow() {
        updateTimer?.dropTimer()
        val newTimer = UpdateTimer.createNowTimer(this)
        newTimer.start()
        updateTimer = newTimer
    }

    /**
     * Cancels the loading jobs and drops both timers. Nulling the timers stops cancelTimers from
     * touching them later.
     */
    override fun onCleared() {
        super.onCleared()
        eventJob?.cancel()
        refreshJob?.cancel()
        interestJob?.cancel()
        eventsJob?.cancel()
        carouselsJob?.cancel()
        updateTimer?.dropTimer()
        backgroundTimer?.dropTimer()
        updateTimer = null
        backgroundTimer = null
    }

    /**
     * If the request throws, runCatching yields null, so there is no callback and no reload. If
     * the result reports failure, onPinFailed runs. On success an analytics event with the name
     * and view is logged and then onPinned runs. Both outcomes reload the interest.
     */
    fun pinInterest(targetInterest: Interest, onPinned: () -> Unit = {}, onPinFailed: () -> Unit) {
        coroutineScopeProvider.io.launch {
        val result = runCatching { followingRepository.pinInterest(targetInterest.id) }.getOrNull()
        if (result != null) {
            if (!result.success) {
                withContext(coroutineScopeProvider.main.coroutineContext) {
                    onPinFailed.invoke()
                }
            } else {
                val properties = HashMap<String, Any?>()
                properties["Name"] = targetInterest.name
                properties["View"] = "My Topics"
                logger.logAmplitudeEvent("Interest-Favorite", properties.toImmutableMap())
                withContext(coroutineScopeProvider.main.coroutineContext.minusKey(Job)) {
                    onPinned.invoke()
                }
            }
            loadInterest(targetInterest.id, false)
        }
        }
    }

    /**
     * Shares eventJob with unsaveForLater and loadEventUpdate, so a new save or unsave cancels
     * whichever of them is still running. onSaved runs right after the mark is stored, before the
     * refreshed story is posted.
     */
    fun saveForLater(eventId: String, onSaved: () -> Unit = {}) {
        eventJob?.cancel()
        eventJob = coroutineScopeProvider.io.launch {
            try {
                storyRepository.setStoryFollowed(eventId, true)
                withContext(coroutineScopeProvider.main.coroutineContext.minusKey(Job)) {
                    onSaved()
                }
                val eventObject = storyRepository.getEvent(INTEREST, eventId, true)
                if (eventObject != null) {
                    eventUpdateLiveData.postValue(eventObject.toDomainStory(preferences.isTablet, preferences.isCompactCardsEnabled))
                }
                storyRepository.updateCache()
            } catch (exception: Exception) {
                // Cancellation is rethrown so a superseded save ends quietly instead of being
                // logged as an error.
                if (exception is CancellationException) {
                    throw exception
                }
                logger.logError(exception, "saveForLater(eventId=${eventId})")
            }
        }
    }

    /**
     * Does nothing until an interest has been loaded.
     */
    fun share(context: Context) {
        if (!::interest.isInitialized) return
        shareInterest(interest, context)
    }

    /**
     * Posts the state that the content is stale, and hideExpired posts the opposite state.
     */
    override fun showExpired() {
        contentUpdateLiveData.postValue(ContentUpdate.UPDATE_AVAILABLE)
    }

    /**
     * There is no callback in either case. Only a request that returns a result is followed by an
     * interest reload.
     */
    fun unpinInterest(targetInterest: Interest) {
        coroutineScopeProvider.io.launch {
        val result = runCatching { followingRepository.unpinInterest(targetInterest.id) }.getOrNull()
        if (result != null) {
            loadInterest(targetInterest.id, false)
        }
        }
    }

    /**
     * Mirrors saveForLater with the followed flag false, and shares the same eventJob slot.
     */
    fun unsaveForLater(eventId: String, onUnsaved: () -> Unit = {}) {
        eventJob?.cancel()
        eventJob = coroutineScopeProvider.io.launch {
            try {
                storyRepository.setStoryFollowed(eventId, false)
                withContext(coroutineScopeProvider.main.coroutineContext.minusKey(Job)) {
                    onUnsaved()
                }
                val eventObject = storyRepository.getEvent(INTEREST, eventId, true)
                if (eventObject != null) {
                    eventUpdateLiveData.postValue(eventObject.toDomainStory(preferences.isTablet, preferences.isCompactCardsEnabled))
                }
                storyRepository.updateCache()
            } catch (exception: Exception) {
                // Cancellation is rethrown so a superseded unsave ends quietly instead of being
                // logged as an error.
                if (exception is CancellationException) {
                    throw exception
                }
                logger.logError(exception, "unsaveForLater(eventId=${eventId})")
            }
        }
    }
}

/** Reports a failed follow through the listener's error message. */
private fun InterestFollowListener.onFollowError(result: FollowResult) = showFollowError(result.error)

/** Reports a done follow or unfollow; the interest still holds its state from before the change. */
private fun InterestFollowListener.onInterestFollowed(application: Application, interest: Interest) =
    showFollowInterest(
        application.getString(
            if (interest.follow) R.string.unfollow_feedback else R.string.follow_feedback,
            interest.name,
        ),
    )
