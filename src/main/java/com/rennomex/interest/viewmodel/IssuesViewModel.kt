/*
 * Drives a news feed screen for a single issue of an interest, turning repository data into a
 * `UiStateNewsFeed` that the UI collects. `loadInterestIssueFeed` resolves the issue and builds
 * `feed`, then `getNews` and `refreshFeed` start `loadPage`, which runs `LoadEditionEventsJob` on
 * the IO scope. Story items arrive through `items` and carousels through `carousels`, and a
 * `combine` started in `init` merges them into `uiState`. Update checks, the timers and the
 * `ContentExpiration` callbacks feed back into the same refresh path, and `updateButton` shows or
 * hides the update prompt. `feed` is `lateinit`, so any refresh, page load or load-more before
 * `loadInterestIssueFeed` succeeds throws.
 */
package com.rennomex.interest.viewmodel

import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.rennomex.multiplatform.repository.ConfigRepository
import com.rennomex.multiplatform.repository.InterestRepository
import com.rennomex.multiplatform.repository.LocalPreferencesRepository
import com.rennomex.multiplatform.repository.StoryRepository
import com.rennomex.multiplatform.repository.config.Configuration
import com.rennomex.multiplatform.repository.core.MultiplatformCoroutines
import com.rennomex.multiplatform.repository.dao.objects.InterestObject
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.repository.manager.UserReadsManager
import com.rennomex.multiplatform.repository.utils.safeLet
import com.rennomex.multiplatform.ui.core.AppPreferences
import com.rennomex.multiplatform.ui.domain.FeedOption
import com.rennomex.multiplatform.ui.domain.Interest
import com.rennomex.interest.repository.domain.InterestCarousel
import com.rennomex.multiplatform.ui.domain.InterestIssue
import com.rennomex.multiplatform.ui.domain.LoadingIndicator
import com.rennomex.multiplatform.ui.domain.LoadingItem
import com.rennomex.multiplatform.ui.domain.extensions.toInterest
import com.rennomex.multiplatform.ui.extensions.addBottomItem
import com.rennomex.multiplatform.ui.extensions.combineItems
import com.rennomex.multiplatform.ui.listener.InterestFollowListener
import com.rennomex.multiplatform.ui.update.BackgroundUpdateTimer
import com.rennomex.multiplatform.ui.update.ContentExpiration
import com.rennomex.multiplatform.ui.update.ContentUpdate
import com.rennomex.multiplatform.ui.update.StoryUpdaterChecker
import com.rennomex.multiplatform.ui.update.UpdateTimer
import com.rennomex.multiplatform.ui.utils.StringProvider
import com.rennomex.multiplatform.ui.viewmodel.UIUpdateButton
import com.rennomex.multiplatform.ui.viewmodel.UiStateNewsFeed
import com.rennomex.multiplatform.ui.views.ItemType
import java.util.Locale
import java.util.concurrent.CancellationException
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class IssuesViewModel(
    internal val preferences: AppPreferences,
    internal val logger: MultiplatformLogger,
    internal val storyRepository: StoryRepository,
    internal val interestRepository: InterestRepository,
    internal val localPreferencesRepository: LocalPreferencesRepository,
    internal val stringProvider: StringProvider,
    private val readManager: UserReadsManager,
    private val configRepository: ConfigRepository,
    internal val coroutineScopeProvider: MultiplatformCoroutines,
) :
    ViewModel(), ContentExpiration {
    /**
     * Set only in `loadInterestIssueFeed`. `refreshFeed` and `loadMoreEvents` read its `feedUrl`,
     * so they throw `UninitializedPropertyAccessException` until it is set.
     */
    internal lateinit var feed: FeedOption
    private lateinit var interest: Interest
    /**
     * One handle per kind of background work, so a new request can cancel or replace the previous
     * one of the same kind.
     */
    private var feedJob: Job? = null
    private var carouselsJob: Job? = null
    private var impressionJob: Job? = null
    private var storyJob: Job? = null
    private var eventsJob: Job? = null
    private var interestIssueJob: Job? = null

    /**
     * Starts as null while `feedType` starts as "inFocus", so the first `getNews` call always
     * takes the new-feed branch.
     */
    private var feedId: String? = null
    private var backgroundUpdateTimer: BackgroundUpdateTimer? = null
    private var updateTimer: UpdateTimer? = null

    private val uiState = MutableStateFlow<UiStateNewsFeed>(UiStateNewsFeed.Loading)
    internal val refreshing = MutableStateFlow(false)
    /**
     * The `dp` value is the height of the update button. It is 68 when shown and 0 when hidden by
     * `hideExpired`.
     */
    private val updateButton = MutableStateFlow(UIUpdateButton(ContentUpdate.ACTUAL, 68.dp))
    /**
     * Seeded with a loading placeholder, so the first combined state shows a loader before any
     * stories arrive.
     */
    internal val items = MutableStateFlow<List<Any?>?>(listOf(LoadingItem("inFocus")))
    /**
     * Null and empty both combine as no carousels. Only `loadCarousels` writes it.
     */
    private val carousels = MutableStateFlow<List<InterestCarousel>?>(null)

    private val issue = MutableStateFlow<InterestIssue?>(null)

    private var feedType: String? = "inFocus"


    init {
        logger.logEvent("Top feed model creation")
        // Every emission of either flow rebuilds the whole feed, and the merge runs on
        // `Dispatchers.Default`. The collection lives as long as `viewModelScope`.
        combine(items, carousels) { i, c ->

            val feed = combineItems(
                    i?.filterNotNull() ?: emptyList(),
                    c ?: emptyList(),
                    preferences.isTablet(),
                    false)

            // The bottom loading indicator is appended only when more pages exist. Its id joins
            // type and id, for example "inFocus" + "abc" gives "inFocusabc".
            val completeFeed = feed.addBottomItem(
                    if (canLoadMore()) LoadingIndicator(
                            type = ItemType.LOADING,
                            id = "$feedType$feedId") else null)

            val uiState2 = UiStateNewsFeed.Content(
                    section = "Special",
                    items = completeFeed.toImmutableList(),
                    hasMore = hasMoreContent())

            uiState.value = uiState2
            // This is the only place `refreshing` is cleared. A pull-to-refresh started by
            // `refresh` ends once `items` or `carousels` emit again.
            refreshing.value = false
        }
            .flowOn(Dispatchers.Default)
            .launchIn(viewModelScope)
    }


    /**
     * Default targets for the `completed` callbacks of `saveForLater` and `unsaveForLater`.
     */
    private fun noOpSave() {}
    private fun noOpUnsave() {}

    private fun refreshFeedForced(feedType: String, feedId: String) {
        refreshFeed(feedType, feedId, true)
    }

    private fun refreshFeedCached(feedType: String, feedId: String) {
        refreshFeed(feedType, feedId, false)
    }

    /**
     * Cancels any running update check first, so only one `StoryUpdateCheck` runs at a time.
     */
    private fun startEventsLoad(feedType: String, feedId: String) {
        eventsJob?.cancel()
        eventsJob = coroutineScopeProvider.io.launch {
            StoryUpdateCheck(this@IssuesViewModel, feedType, feedId).invoke(this)
        }
    }

    private fun refreshFeedAfterUpdate(feedType: String, feedId: String) {
        refreshFeed(feedType, feedId, true)
    }

    private fun scheduleBackgroundRefresh(feedType: String, feedId: String) {
        scheduleBackgroundTimer(feedType, feedId)
    }

    /**
     * If the feed is unchanged and the call is not forced, it reloads through the cached path.
     * Otherwise it cancels feed and carousel work, switches the stored type and id, and reloads
     * forced.
     */
    private fun getNews(feedType: String, feedId: String, forceUpdate: Boolean) {
        if (this@IssuesViewModel.feedType == feedType &&
                this@IssuesViewModel.feedId == feedId &&
                !forceUpdate) {
            safeLet(feedType, feedId, block = ::refreshFeedCached)
            return
        } else {
            feedJob?.cancel()
            carouselsJob?.cancel()
            this@IssuesViewModel.feedType = feedType
            this@IssuesViewModel.feedId = feedId
            if (feedType == "inFocus") {
                // For "inFocus" feeds, the stored flag under "in_focus_indicator" plus the new
                // feed id is reset to false when the feed is switched to.
                localPreferencesRepository.setBoolean("in_focus_indicator" + this@IssuesViewModel.feedId, false)
            }
            safeLet(feedType, feedId, block = ::refreshFeedAfterUpdate)
        }
    }

    private fun checkFeedForUpdates(feedType: String, feedId: String, forceUpdate: Boolean) {
        // The checker gets three callbacks: start an events load, force a refresh, or schedule a
        // background refresh. It decides which to call from the stored state.
        StoryUpdaterChecker(localPreferencesRepository, storyRepository)
            .checkForUpdates(
                feedType,
                feedId,
                forceUpdate,
                ::startEventsLoad,
                ::refreshFeedForced,
                ::scheduleBackgroundRefresh)
    }

    /**
     * Drops any existing update timer before starting a new one, so at most one `UpdateTimer` is
     * held. It reports back through this model's `ContentExpiration` methods.
     */
    fun startUpdateTimer() {
        updateTimer?.dropTimer()
        updateTimer = UpdateTimer.createNowTimer(this).apply {
            this.start()
        }
    }

    /**
     * A forced load resets the scroll position and clears the repository cache under the key type
     * plus id before fetching. Every load also hides the update button. `totalLoaded` goes to the
     * job as the count already shown, for example 0 for a refresh and 15 from `loadMoreEvents`.
     */
    fun loadPage(feedListType: String, feedListId: String, feedUrl: String, totalLoaded: Int, forceUpdate: Boolean = false) {
        if (forceUpdate) {
            lastPosition = -1
            storyRepository.clear(feedListType + feedListId)
        }
        hideExpired()

        feedJob = coroutineScopeProvider.io.launch {
            LoadEditionEventsJob(totalLoaded, this@IssuesViewModel, feedListType, feedListId, feedUrl).run()
        }
    }

    var lastPosition = -1

    /**
     * Stops both timers and the events and story jobs. Feed, carousel, impression and issue jobs
     * keep running.
     */
    fun cancelTimers() {
        backgroundUpdateTimer?.dropTimer()
        updateTimer?.dropTimer()

        eventsJob?.cancel()
        storyJob?.cancel()
    }

    /** Runs after the first page has loaded: an unforced update check for that feed. */
    internal fun refreshContent(feedType: String, feedId: String) {
        checkFeedForUpdates(feedType, feedId, false)
    }

    /**
     * A timer reporting possibly stale content triggers a forced update check, unlike the unforced
     * check in `refreshContent`.
     */
    override fun contentMaybeExpired(type: String, feedId: String) {
        checkFeedForUpdates(type, feedId, true)
    }

    override fun showExpired() {
        updateButton.value = UIUpdateButton(ContentUpdate.UPDATE_AVAILABLE, 68.dp)
    }

    override fun hideExpired() {
        updateButton.value = UIUpdateButton(ContentUpdate.ACTUAL, 0.dp)
    }

    /**
     * Paging only applies to "inFocus" feeds, and the repository's `hasMore` is queried with the
     * same type-plus-id key used for clearing. Null type or id become empty strings in that key.
     */
    private fun canLoadMore(): Boolean {
        return if (feedType == "inFocus") {
            storyRepository.hasMore(getFeedType() + getFeedId())
        } else {
            false
        }
    }

    private fun hasMoreContent(): Boolean {
        return if (feedType == "inFocus") {
            storyRepository.hasMore(getFeedType() + getFeedId())
        } else {
            false
        }
    }

    /**
     * After enabling graphics, the current feed reloads without forcing, so the repository cache
     * is not cleared.
     */
    fun enableGraphics(eventId: String) {
        storyRepository.enableGraphics(eventId)
        refreshFeed(getFeedType(), getFeedId(), false)
    }

    /**
     * Un-follows the story, runs `completed` on the main dispatcher, then updates the cache. `Job`
     * is removed from the main context so the callback stays a child of this IO coroutine and is
     * cancelled with `storyJob`.
     */
    fun unsaveForLater(eventId: String, completed: () -> Unit = ::noOpUnsave) {
        storyJob = coroutineScopeProvider.io.launch {
            try {
                storyRepository.setStoryFollowed(eventId, false)

                withContext(coroutineScopeProvider.main.coroutineContext.minusKey(Job.Key)) { completed() } // run from main
                storyRepository.updateCache()
            } catch (e: CancellationException) {
                // Cancellation is rethrown so that cancelling `storyJob` still stops the
                // coroutine. It is not logged as an error.
                throw e
            } catch (e: Exception) {
                logger.logError(e, "unsaveForLater(eventId=$eventId)")
            }
        }
    }

    /**
     * A new impression cancels any impression still in flight. The event is recorded, the read is
     * tracked, and only if both succeed is the feed reloaded from cache.
     */
    fun impressionEvent(eventId: String) {
        impressionJob?.cancel()
        impressionJob = coroutineScopeProvider.io.launch {

            runCatching {
                storyRepository.impressionEvent(getFeedType(), getFeedId(), eventId, "", "", "event")

                readManager.trackUserReadStory(eventId, getFeedId(), getFeedType())
            }
                .onFailure {
                    logger.logError(it, "impressionEvent(eventId=$eventId)")
                }
                .onSuccess {
                    refreshFeed(getFeedType(), getFeedId(), false)
                }
        }
    }

    fun followInterest(interest: Interest, follow: Boolean, followListener: InterestFollowListener) {
        coroutineScopeProvider.io.launch {
            FollowInterestAction(this@IssuesViewModel, interest, followListener, follow).invoke(this)
        }
    }

    /**
     * Removing `Job` makes the IO work run as part of the caller's coroutine, so cancelling the
     * caller cancels the config fetch.
     */
    suspend fun getConfig(): Configuration =
        withContext(coroutineScopeProvider.io.coroutineContext.minusKey(Job.Key)) { configRepository.getConfig(false) }

    fun getUiState(): StateFlow<UiStateNewsFeed> {
        return uiState
    }

    fun isRefreshing(): StateFlow<Boolean> = refreshing.asStateFlow()

    fun isUpdateAvailable(): StateFlow<UIUpdateButton> = updateButton.asStateFlow()
    private fun getFeedType(): String = feedType ?: ""

    private fun getFeedId(): String = feedId ?: ""

    /**
     * Loads the interest, selects the issue whose `feedId` matches, publishes it through `issue`,
     * builds `feed` from its endpoint, and forces a load of an "inFocus" feed. If the interest has
     * no issues, nothing changes.
     */
    fun loadInterestIssueFeed(interestId: String, issueFeedId: String) {
        interestIssueJob?.cancel()
        interestIssueJob = coroutineScopeProvider.io.launch {
            runCatching { interestRepository.getInterestObject(interestId, false).toInterest() }
                .onSuccess {

                    interest = it

                    val issues = interest.issues
                    if (issues != null) {
                        // `first` needs a matching issue. When none matches it throws
                        // `NoSuchElementException` instead of returning null.
                        val newIssue = issues.issues.first { it.feedId == issueFeedId }

                        issue.update {
                            newIssue
                        }

                        feed = FeedOption(id = interestId,
                                          feedId = issueFeedId,
                                          feedUrl = newIssue.feedEndpoint,
                                          isSpecial = false,
                                          isExpired = false,
                                          text = "",
                                          isSelected = true)

                        // The load is forced, so even the same issue id clears the cache and
                        // refetches.
                        getNews("inFocus", feed.feedId, true)
                    }

                }.onFailure {
                    logger.logError(it, "loadInterestIssueFeed(interestId=$interestId, issueFeedId=$issueFeedId)")
                }
        }
    }


    /**
     * After a 500 ms delay, carousels are fetched for the bucket lowercased with `Locale.US`.
     * Empty carousels are dropped, and only `InterestObject` items are kept as interests. Setting
     * `carousels` re-runs the merge in `init`.
     */
    fun loadCarousels(bucket: String) {
        carouselsJob = coroutineScopeProvider.io.launch {
            runCatching {
                delay(500)
                interestRepository.getCarousels(feedType = bucket.lowercase(Locale.US), feedId = null)
            }
                .onFailure {
                    logger.logError(it, "load carousels for Events(bucket=$bucket) failed")
                }
                .onSuccess { bucketCarousels ->
                    carousels.value = bucketCarousels
                        .filter { it.items.isNotEmpty() }
                        .map { carousel ->
                            InterestCarousel(
                                    carouselId = carousel.id,
                                    type = ItemType.INTERESTS_CAROUSEL,
                                    title = carousel.name,
                                    interests = carousel.items
                                        .filterIsInstance<InterestObject>()
                                        .map { it.toInterest() },
                                    )

                        }

                }
        }
    }

    fun loadMoreEvents(showRestriction: () -> Unit) {
        // Requests the next page of the current feed with 15 as the loaded count, without forcing.
        loadPage(getFeedType(), getFeedId(), feed.feedUrl, 15)
    }

    /**
     * Records the current time under the key type plus id, then replaces any existing background
     * timer with a new one for this feed.
     */
    internal fun scheduleBackgroundTimer(feedType: String, feedId: String) {
        localPreferencesRepository.setLong(feedType + feedId, System.currentTimeMillis())
        backgroundUpdateTimer?.dropTimer()

        backgroundUpdateTimer = BackgroundUpdateTimer.createFutureTimer(feedType, feedId, this, logger).apply {
            start()
        }
    }

    /**
     * This is the single path from every refresh variant into `loadPage`, always starting from a
     * loaded count of 0.
     */
    private fun refreshFeed(feedType: String, feedId: String, forceUpdate: Boolean) {
        loadPage(feedType, feedId, feed.feedUrl, 0, forceUpdate)
    }

    /**
     * Shows the refreshing indicator, waits one second, then forces a reload. The indicator is
     * cleared later in the `init` merge.
     */
    fun refresh() {
        viewModelScope.launch {
            this@IssuesViewModel.refreshing.emit(true)
            delay(1000)
            refreshFeed(getFeedType(), getFeedId(), true)
        }
    }

    /**
     * Mirrors `unsaveForLater` with the followed flag set to true: it follows the story, runs
     * `completed` on main, and then updates the cache.
     */
    fun saveForLater(eventId: String, completed: () -> Unit = ::noOpSave) {
        storyJob = coroutineScopeProvider.io.launch {
            try {
                storyRepository.setStoryFollowed(eventId, true)

                withContext(coroutineScopeProvider.main.coroutineContext.minusKey(Job.Key)) { completed() } // run from main
                storyRepository.updateCache()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                logger.logError(e, "saveForLater(eventId=$eventId)")
            }
        }
    }

    fun getIssue(): StateFlow<InterestIssue?> {
        return issue.asStateFlow()
    }
}
