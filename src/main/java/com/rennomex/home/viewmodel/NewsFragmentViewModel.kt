/*
 * Drives a news feed screen: it tracks the selected feed type and id, loads feed pages, breaking
 * banners and interest carousels from the story and interest repositories on the IO scope, and
 * publishes screen state through state flows. Item lists, carousels and the feed switch go into
 * separate flows that one combine step merges into UiStateNewsFeed, adding a top switch and an
 * optional bottom loading indicator. Changes to feed settings, to local preferences and a return
 * from background call getNews or an update check. Update and background timers get this view
 * model as their ContentExpiration, and its showExpired and hideExpired drive the update button.
 */
package com.rennomex.home.viewmodel

import com.rennomex.core.ui.listener.InterestFollowListener
import com.rennomex.home.R
import com.rennomex.tracking.followInterest
import com.rennomex.tracking.unfollowInterest
import kotlinx.coroutines.withContext
import timber.log.Timber
import vc.ucic.domain.Interest
import android.content.Context
import androidx.compose.ui.unit.Dp
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.example.core.coroutine.CoroutineScopeProvider
import com.rennomex.config.repository.ConfigRepository
import com.rennomex.config.repository.domain.Configuration
import com.rennomex.core.context.string.StringProvider
import com.rennomex.core.logger.Logger
import com.rennomex.core.preferences.Preferences
import com.rennomex.core.preferences.getSubscription
import com.rennomex.core.preferences.items.SubscriptionStatus
import com.rennomex.core.ui.update.BackgroundUpdateTimer
import com.rennomex.core.ui.update.ContentExpiration
import com.rennomex.core.ui.update.ContentUpdate
import com.rennomex.core.ui.update.UpdateTimer
import com.rennomex.event.repository.StoryRepository
import com.rennomex.event.repository.updater.StoryUpdaterChecker
import com.rennomex.eventlist.domain.menu.SimpleEvent
import com.rennomex.following.repository.FollowingRepository
import com.rennomex.home.extensions.addBottomItem
import com.rennomex.home.extensions.addTopItem
import com.rennomex.home.extensions.combineItems
import com.rennomex.home.extensions.isBlindspotScrollRestricted
import com.rennomex.home.extensions.subscriptionStatus
import com.rennomex.home.extensions.selectFeedByTypeAndId
import com.rennomex.home.extensions.toFeedsList
import com.rennomex.home.extensions.trackFeed
import com.rennomex.multiplatform.repository.manager.GroundLocationManager
import com.rennomex.interest.repository.InterestRepository
import com.rennomex.interest.repository.domain.InterestCarousel
import com.rennomex.multiplatform.repository.LocalPreferencesRepository
import com.rennomex.multiplatform.repository.manager.BackgroundManager
import com.rennomex.multiplatform.repository.manager.FeedSettings
import com.rennomex.multiplatform.repository.manager.FeedSettingsManager
import com.rennomex.multiplatform.ui.domain.BlindspotActiveFeed
import com.rennomex.multiplatform.ui.domain.FeedOption
import com.rennomex.multiplatform.ui.domain.FeedSwitch
import com.rennomex.multiplatform.ui.domain.LoadingIndicator
import com.rennomex.multiplatform.ui.domain.LoadingItem
import com.rennomex.multiplatform.ui.domain.LocationPermissionItem
import com.rennomex.multiplatform.ui.views.ItemType
import com.rennomex.repository.extensions.toInterest
import com.rennomex.topbanner.domain.TopEvent
import com.rennomex.topbanner.domain.TopNewsBanner
import com.rennomex.multiplatform.repository.utils.safeLet
import com.rennomex.core.ui.permission.PermissionStatus
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import vc.ucic.data.structures.NotificationFrequency
import vc.ucic.data.structures.old.UserUpdate
import vc.ucic.domain.friendlyTimeDiff
import vc.ucic.navigation.Navigation
import vc.ucic.storage.PaidFeatureStorage
import vc.ucic.utils.StringUtils

/**
 * Finds the feed URL from the last matching FeedOption, or an empty string, then asks the
 * repository for updates from position 0. It then switches to the main context: with updates, the
 * update timer restarts; without them, a background update is scheduled for the same type and id.
 */
internal suspend fun NewsFragmentViewModel.updateFeedContent(contentType: String, feedId: String) {
    val option = feeds.lastOrNull { it.id == contentType && it.feedId == feedId }
    val feedUrl = option?.feedUrl.orEmpty()
    val hasUpdates = when (contentType) {
        "blindspot" -> {
            // The "DEFAULT" feed is resolved to the view model's own blindspot feed id
            val id = if (feedId == "DEFAULT") defaultBlindspotFeedId() else feedId
            storyRepository.updateStories(contentType, id, feedUrl, 0)
        }
        else -> storyRepository.updateStories(contentType, feedId, feedUrl, 0)
    }
    Timber.d("Content with type=$contentType and $feedId has updates=$hasUpdates")
    withContext(coroutineScopeProvider.main.coroutineContext) {
        if (hasUpdates) restartUpdateTimer() else scheduleBackgroundUpdate(contentType, feedId)
    }
}

/**
 * Logs the analytics event first and then calls the follow or unfollow endpoint. An empty error
 * string means success: a feedback message shows and "sections_modified" is set. Any other error
 * sets "interestLimit". Error code 0 opens a dialog, 88 shows nothing, and any other code shows an
 * error. A thrown exception is logged and returns early, so the cache refresh and the
 * "following_changed" flag below run only when no exception occurred.
 */
internal suspend fun NewsFragmentViewModel.toggleInterestFollow(
    follow: Boolean,
    interest: Interest,
    listener: InterestFollowListener,
) {
    try {
        if (follow) logger.followInterest(interest.name, "TopFeed") else logger.unfollowInterest(interest.name, "TopFeed")
        val followResult =
            if (follow) interestRepository.followInterest(interest.id) else interestRepository.unfollowInterest(interest.id)
        when {
            followResult.error.isEmpty() -> {
                withContext(coroutineScopeProvider.main.coroutineContext) {
                    listener.showFollowInterest(
                        stringProvider.getString(if (follow) R.string.follow_feedback else R.string.unfollow_feedback, interest.name)
                    )
                }
                preferences.setBooleanValue("sections_modified", true)
            }
            else -> {
                withContext(coroutineScopeProvider.main.coroutineContext) {
                    if (followResult.errorCode == 0) {
                        listener.showInterestDialog(followResult.error)
                    } else if (followResult.errorCode != 88) {
                        listener.showFollowError(followResult.error)
                    }
                }
                preferences.setBooleanValue("interestLimit", true)
            }
        }
    } catch (te: Throwable) {
        Timber.e(te, "followClicked() failed with exception")
        return
    }
    storyRepository.updateCache()
    localPreferencesRepository.setBoolean("following_changed", true)
}

/**
 * Delegates to scheduleBackgroundUpdate with the same type and id.
 */
private suspend fun NewsFragmentViewModel.runScheduledUpdate(contentType: String, feedId: String) {
    scheduleBackgroundUpdate(contentType, feedId)
}

/**
 * Passes itself to UpdateTimer and BackgroundUpdateTimer as the ContentExpiration. Its showExpired
 * and hideExpired set the update button state, and contentMaybeExpired runs a forced update check.
 */
class NewsFragmentViewModel(
    val preferences: Preferences,
    val logger: Logger,
    private val feedSettingsManager: FeedSettingsManager,
    private val configRepository: ConfigRepository,
    internal val storyRepository: StoryRepository,
    internal val interestRepository: InterestRepository,
    private val followRepository: FollowingRepository,
    internal val localPreferencesRepository: LocalPreferencesRepository,
    private val paidFeatureStorage: PaidFeatureStorage,
    internal val stringProvider: StringProvider,
    private val locationManager: GroundLocationManager,
    private val backgroundManager: BackgroundManager,
    internal val coroutineScopeProvider: CoroutineScopeProvider,
) : ViewModel(), ContentExpiration {

    /**
     * getNews cancels this job before switching feeds, and each fetchFeedPage call replaces it.
     */
    private var feedJob: Job? = null
    /**
     * Set by loadCarousels and cancelled by getNews, so carousels from the previous feed stop
     * loading.
     */
    private var carouselJob: Job? = null
    /**
     * Shared by saveForLater and unsaveForLater, and each call replaces it with the newest job.
     */
    private var eventJob: Job? = null
    /**
     * Cancelled before each new update check so that only one check runs at a time.
     */
    private var updateCheckJob: Job? = null
    /**
     * Cancelled on each new impression, so a pending report gives way to a newer one.
     */
    private var impressionJob: Job? = null
    private var backgroundTimer: BackgroundUpdateTimer? = null
    private var updateTimer: UpdateTimer? = null
    /**
     * Set to -1 when fetchFeedPage runs with forceUpdate.
     */
    private var position = -1
    /**
     * Starts on the "top" feed. getFeedType() also falls back to "top" when this is null.
     */
    private var feedType: String? = "top"
    /**
     * Starts as the user's top feed edition and is null when there is no stored user or edition.
     */
    private var feedId: String? = preferences.getUser()?.topFeedEdition

    /**
     * valueOf throws if the stored string is not one of the enum constant names, so
     * "blindspot_feed_id" must hold ALL, LEFT or RIGHT.
     */
    private var blindspotFeed : BlindspotActiveFeed = BlindspotActiveFeed.valueOf(
        preferences.getStringValue(
            "blindspot_feed_id",
            BlindspotActiveFeed.ALL.name
        ) ?: BlindspotActiveFeed.ALL.name
    )
    /**
     * Captured at construction. getSubscriptionStatusUpdate compares the current status against
     * it.
     */
    private var subscriptionStatus: SubscriptionStatus = preferences.subscriptionStatus


    /**
     * Rebuilt from the feed settings flow. Lookups by type and id take the last match.
     */
    internal val feeds = mutableListOf<FeedOption>()

    // UI
    private val uiStateFlow = MutableStateFlow<UiStateNewsFeed>(UiStateNewsFeed.Loading)
    /**
     * Set to true by refresh and back to false after each combine emission.
     */
    private val refreshingFlow = MutableStateFlow(false)
    /**
     * The second value is the button height: 68 dp in showExpired and 0 dp in hideExpired.
     */
    private val updateButtonFlow = MutableStateFlow(UIUpdateButton(ContentUpdate.ACTUAL, Dp(68f)))
    /**
     * Three flags: top or local controls, the default blindspot feed, and the "my" feed. getNews
     * recomputes them after each selection.
     */
    private val topFeedControlsFlow = MutableStateFlow(
        ControlsState(
            feedType == "top" || feedType == "local",
            feedType == "blindspot" && feedId == "DEFAULT",
            feedType == "my"
        )
    )

    //DATA
    private val itemsFlow = MutableStateFlow<List<Any>?>(null)
    /**
     * Null until carousels load. The combine step treats null as an empty list.
     */
    private val carouselsFlow = MutableStateFlow<List<InterestCarousel>?>(null)
    /**
     * An emitted switch with an empty feed list turns the whole screen into the Disabled state.
     */
    private val feedSwitchFlow = MutableStateFlow<FeedSwitch?>(null)

    /**
     * Every subscription below is launched in viewModelScope, so each lasts as long as this view
     * model.
     */
    init {
        logger.logEvent("Top feed model creation")
        // A change to any listed preference key forces a reload of the current feed, which clears
        // its cache. Other keys are ignored.
        localPreferencesRepository.changeEventFlow.onEach {
            when (it?.key) {
                "forced_location" -> getNews(feedType, feedId, true)
                "hide_read_stories" -> getNews(feedType, feedId, true)
                "compact_cards" -> getNews(feedType, feedId, true)
                "blindspot_feed_id" -> {
                    // Reads the new value from localPreferencesRepository, while the initial value
                    // came from Preferences. The same enum-name rule applies.
                    blindspotFeed = BlindspotActiveFeed.valueOf(
                        localPreferencesRepository.getString(
                            "blindspot_feed_id",
                            BlindspotActiveFeed.ALL.name
                        )
                    )
                    getNews(feedType, feedId, true)
                }
                "userLocation" -> getNews(feedType, feedId, true)
            }
        }.launchIn(viewModelScope)

        // On Settings, keeps the current feed if it is still listed and otherwise moves to the
        // first user feed. It then rebuilds the feed list and calls getNews.
        feedSettingsManager.feedStatusFlow.onEach { status ->
            when (status) {
                is FeedSettings.Settings -> {
                    // For example, if the current feed is ("top","us") and the user feeds are
                    // [("my","DEFAULT")], no match is found, so the feed becomes ("my","DEFAULT").
                    // An empty list keeps the old selection.
                    if (status.userFeeds.lastOrNull {
                            it.id == feedType && it.feedId == feedId
                        } == null && status.userFeeds.isNotEmpty()
                    ) {
                        feedType = status.userFeeds.first().id
                        feedId = status.userFeeds.first().feedId
                    }
                    feeds.clear()
                    feeds.addAll(toFeedsList(status.userFeeds, preferences))
                    // The fields were already updated above, so getNews takes its unchanged,
                    // non-forced path: it refreshes the switch and loads without clearing the
                    // cache or cancelling jobs.
                    getNews(feedType, feedId)
                }
                else -> {
                    // Any status other than Settings replaces the screen with a generic error.
                    uiStateFlow.value = UiStateNewsFeed.Error(
                        R.drawable.ic_feed_empty_placeholder,
                        R.string.something_went_wrong,
                        R.string.please_restart_try_later
                    )
                }
            }
        }.launchIn(viewModelScope)

        // A non-null return from background starts a forced update check for the current feed.
        backgroundManager.backgroundReturnFlow.onEach {
            if (it != null) {
                logger.logEvent("News fragment $ content maybe expired")
                contentMaybeExpired(getFeedType(), getFeedId())
            }
        }.launchIn(viewModelScope)

        // Runs again whenever items, carousels or the switch change, and rebuilds the complete
        // list each time.
        combine(
            itemsFlow,
            carouselsFlow,
            feedSwitchFlow
        ) { items, carousels, switch ->
            if (switch?.feeds?.isEmpty() == true) {
                uiStateFlow.value = UiStateNewsFeed.Disabled(
                    R.drawable.ic_feed_empty_placeholder,
                    R.string.feeds_turned_off,
                    R.string.feeds_turned_off_explanation,
                    R.string.get_started
                )
            } else {
                // Null items or carousels count as empty lists. The tablet flag is passed on to
                // combineItems.
                val combined = combineItems(items ?: emptyList(), carousels ?: emptyList(), preferences.isTablet)
                // The bottom loading indicator is keyed by type plus id. It is added only when
                // more pages can load; otherwise null is passed.
                val addBottom = combined.addBottomItem(
                    if (canLoadMoreEvents())
                        LoadingIndicator(id = "$feedType$feedId") else null
                )
                val items = addBottom.addTopItem(
                    switch
                )
                // The content is keyed by the raw type and id concatenated, for example "topus".
                // hasMoreForCurrentFeed supplies the more-available flag.
                uiStateFlow.value = UiStateNewsFeed.Content(
                    "$feedType$feedId",
                    items,
                    hasMoreForCurrentFeed()
                )
            }
            // Runs after both the Disabled and Content branches, which ends any pull-to-refresh
            // spinner.
            refreshingFlow.value = false
        }.launchIn(viewModelScope)
    }

    /**
     * Decides whether to show the bottom loading indicator. It uses the same repository keys as
     * hasMoreForCurrentFeed, but for blindspot it also requires the paid feature limit to be -1.
     */
    private fun canLoadMoreEvents() : Boolean {
        return when (feedType) {
            "top", "local", "pinnedInterest", "inFocus", "my" -> storyRepository.hasMore("${getFeedType()}${getFeedId()}")
            "blindspot" -> {
                // -1 stands for an unlimited blindspot feed
                if (paidFeatureStorage.getFeature("blindspotFeedLimit").limit == -1) {
                    // For the default blindspot feed, the key uses the active side, for example
                    // "blindspotleft". This matches the key that loadFeed and fetchFeedPage clear
                    // and fill.
                    storyRepository.hasMore(
                        "${getFeedType()}${
                            if (feedId=="DEFAULT") getBlindspotFeedKey() else getFeedId()
                        }"
                    )
                } else return false
            }
            else -> false
        }
    }

    /**
     * Looks up the repository key type plus id, for example "topus", or "blindspotall" for the
     * default blindspot feed. Unknown types report no more pages.
     */
    private fun hasMoreForCurrentFeed() : Boolean {
        return when (feedType) {
            "top", "local", "pinnedInterest", "inFocus", "my" -> storyRepository.hasMore("${getFeedType()}${getFeedId()}")
            "blindspot" -> storyRepository.hasMore(
                "${getFeedType()}${
                    if (feedId=="DEFAULT") getBlindspotFeedKey() else getFeedId()
                }"
            )
            else -> false
        }
    }

    /**
     * StoryUpdaterChecker receives three callbacks. The first runs updateCheck on the IO scope and
     * replaces any earlier check. The second does a forced loadFeed. The third schedules a
     * background update.
     */
    private fun checkForUpdates(feedType: String, feedId: String, forceUpdate: Boolean) {
        StoryUpdaterChecker(
            preferences,
            storyRepository
        ).checkForUpdates(
            feedType,
            feedId,
            forceUpdate,
            { type, id ->
                updateCheckJob?.cancel()
                updateCheckJob = coroutineScopeProvider.io.launch {
                    updateCheck(type, id)
                }
            },
            { type, id ->
                loadFeed(type, id, true)
            },
            { type, id ->
                scheduleBackgroundUpdate(type, id)
            }
        )
    }

    /**
     * Maps the active side to the lowercase id part of blindspot repository keys. The when is
     * exhaustive, so adding an enum constant needs a new branch here.
     */
    private fun getBlindspotFeedKey(): String {
        return when(blindspotFeed ) {
            BlindspotActiveFeed.ALL -> "all"
            BlindspotActiveFeed.LEFT -> "left"
            BlindspotActiveFeed.RIGHT -> "right"
        }
    }

    /**
     * Takes the side as a parameter and ignores the stored blindspotFeed.
     */
    fun getBlindspotTitleRes(currentBlindspotFeed: BlindspotActiveFeed) : Int {
        return when(currentBlindspotFeed ) {
            BlindspotActiveFeed.ALL -> R.string.center_text
            BlindspotActiveFeed.LEFT -> R.string.left_text
            BlindspotActiveFeed.RIGHT -> R.string.right_text
        }
    }

    /**
     * Falls back to "top" so that repository keys and lookups never see a null type.
     */
    private fun getFeedType(): String {
        return this.feedType ?: "top"
    }

    /**
     * Switches to a feed or reloads it. A call with the same type and id and no force does a soft
     * reload. Anything else resets the feed state and does a forced load.
     */
    fun getNews(feedType: String?, feedId: String? = null, forceUpdate: Boolean = false) {
        if (this.feedType == feedType && this.feedId == feedId && !forceUpdate) {
            // no feed changed, no update is needed
            updateFeedSwitch(feedType, feedId)
            // Reuses the cached data because forceUpdate is false.
            safeLet(feedType, feedId) { type, id ->
                loadFeed(type, id, false)
            }
        } else {
            // Stops loads still running for the previous feed before the fields change, so they
            // cannot fill the new selection.
            feedJob?.cancel()
            carouselJob?.cancel()
            this.feedType = feedType
            this.feedId = feedId
            // Clears the indicator flag for the feed being opened, for example "top_indicator"
            // plus "us". For blindspot this happens only for DEFAULT, and other types are left
            // alone.
            when (feedType) {
                "top" -> preferences.setBooleanValue("top_indicator" + feedId, false)
                "blindspot" -> if (feedId == "DEFAULT") preferences.setBooleanValue(
                    "blindspot_indicator",
                    false
                )
                "inFocus" -> preferences.setBooleanValue("in_focus_indicator" + feedId, false)
            }
            trackFeed(logger, stringProvider.getApplicationContext(), feedType?:"")
            // Shows a loading placeholder immediately, which triggers the combine step until the
            // real items arrive.
            itemsFlow.value = listOf(LoadingItem(feedType))
            updateFeedSwitch(feedType, feedId)
            safeLet(feedType, feedId) { type, id ->
                loadFeed(type, id, true)
            }
        }
        // Reads the fields and not the parameters, so both branches produce the same flags for the
        // current selection.
        topFeedControlsFlow.value = ControlsState(
            this.feedType == "top" || this.feedType == "local",
            this.feedType == "blindspot" && this.feedId == "DEFAULT",
            this.feedType == "my"
        )
    }

    /**
     * Falls back to an empty string, so a null id gives keys such as "top".
     */
    private fun getFeedId(): String {
        return this.feedId ?: ""
    }

    /**
     * Updates the feed switch based on the selected feed.
     *
     * @param selectedFeedType The type of the selected feed.
     * @param selectedFeedId The ID of the selected feed.
     */
    private fun updateFeedSwitch(selectedFeedType: String?, selectedFeedId: String?) {
        // The selection is computed from feeds, so it reflects the latest feed settings. The
        // emission triggers the combine step.
        feedSwitchFlow.value = FeedSwitch(
            selectFeedByTypeAndId(
                feeds,
                preferences,
                selectedFeedType,
                selectedFeedId
            )
        )
    }

    /**
     * Returns an empty string when there is no user, local news or place.
     */
    fun getLocalPlaceIcon(): String {
        return preferences.getUser()?.localNews?.localPlace?.icon ?: ""
    }

    /**
     * Returns an empty string when there is no user, local news or place.
     */
    fun getLocalPlaceName(): String {
        return preferences.getUser()?.localNews?.localPlace?.name ?: ""
    }

    /**
     * Updates the timer that checks for new updates.
     * If the timer is already running, it is dropped and a new timer is created.
     * The timer is then started.
     */
    fun restartUpdateTimer() {
        // Dropping the old timer first keeps at most one update timer tracked by this view model.
        updateTimer?.dropTimer()
        updateTimer = UpdateTimer.createNowTimer(this).also {
            it.start()
        }
    }

    /**
     * Loads the breaking banner events for the given edition.
     *
     * @param forceUpdate should force an update with current clean all cache.
     * @return the TopNewsBanner for the given edition, or null if no breaking events are available.
     */
    suspend fun loadBreakingBanner(edition: String, forceUpdate: Boolean): TopNewsBanner? {
        // The hide_breaking flag, set by hideBreakingBanner, turns off the banner before any
        // repository call.
        if (preferences.getBooleanValue("hide_breaking", false)) {
            return null
        }
        if (forceUpdate) {
            storyRepository.clear("breaking")
        }
        // A failure is only logged and leads to a null return.
        val result = runCatching {
            storyRepository.loadBreakingEvents(
                "breaking",
                edition,
                preferences.isHideReadStoriesEnabled
            )
        }

        result.onFailure {
            Timber.e(it, "getUserFollowing() failed with exception")
        }
        if (result.isSuccess) {
            val events = result.getOrNull()
            // Both a null result and an empty event list return null.
            if (events?.isNotEmpty() == true) {
                return TopNewsBanner(
                    type = ItemType.BREAKING_CAROUSEL,
                    title = stringProvider.getString(R.string.breaking_news),
                    events = events.map {
                        // The date is a friendly difference between now and the event start parsed
                        // from ISO. The same media image URL is used for both thumbnail and full
                        // image.
                        TopEvent(
                            type = ItemType.BREAKING_EVENT,
                            id = it.id,
                            title = it.title,
                            description = it.description,
                            location = "",
                            date = friendlyTimeDiff(
                                Date().time - StringUtils.localDateFromIsoString(
                                    it.start
                                ).time
                            ),
                            thumbUrl = it.latestMedia?.imageUrl ?: "",
                            fullUrl = it.latestMedia?.imageUrl ?: "",
                            isMediaBlurred = false,
                            viewed = it.viewed ?: false
                        )
                    })
            }
        }
        return null
    }

    /**
     * Loads the feed for the given feed type and feed ID.
     *
     * @param type feed type
     * @param id feed id
     * @param forceUpdate should the cache be emptied on server load
     */
    private fun loadFeed(type: String, id: String, forceUpdate: Boolean) {
        // Uses an empty URL when no FeedOption matches the type and id.
        val feedUrl =
            feeds.lastOrNull { item -> item.id == type && item.feedId == id }?.feedUrl ?: ""
        when (type) {
            "my", "top" -> {
                fetchFeedPage(
                    type,
                    id,
                    feedUrl,
                    0,
                    forceUpdate
                )
            }

            "local" -> {
                // Local feeds depend on the location permission. Statuses other than DENIED,
                // PENDING and SETUP do nothing.
                when (locationManager.checkPermission()) {
                    PermissionStatus.DENIED -> {
                        Timber.d("Permission denied")
                        logger.logAmplitudeEvent(
                            "Onboarding-Local", hashMapOf(
                                Pair("Action", "exit"),
                                Pair("Item", "DeviceLocation")
                            )
                        )
                        // Replaces the items with a single permission prompt and fetches nothing.
                        itemsFlow.value = listOf(
                            LocationPermissionItem(
                                focusIconRes = R.drawable.ic_empty_location_placeholder,
                                focusTitleRes = R.string.location_title_places,
                                textBtnRes = R.string.get_started
                            )
                        )
                    }

                    PermissionStatus.PENDING -> {
                        // Shows loading and, once the permission flow reports SETUP, does a forced
                        // reload of whatever feed is current at that moment. Each PENDING pass
                        // adds another collector in viewModelScope.
                        itemsFlow.value = listOf(LoadingItem(type))
                        locationManager.permissionStateFlow.onEach {
                            if (it == PermissionStatus.SETUP) {
                                loadFeed(getFeedType(), getFeedId(), true)
                            }
                        }.launchIn(viewModelScope)
                    }

                    PermissionStatus.SETUP -> {
                        logger.logAmplitudeEvent(
                            "Onboarding-Local", hashMapOf(
                                Pair("Action", "set"),
                                Pair("Item", "DeviceLocation")
                            )
                        )
                        fetchFeedPage(type, id, feedUrl, 0, forceUpdate)
                    }

                    else -> {}
                }
            }

            "blindspot" -> {
                // The DEFAULT id is replaced by the active side key, so the repository key
                // becomes, for example, "blindspotright".
                fetchFeedPage(
                    type,
                    if (id == "DEFAULT") getBlindspotFeedKey() else id,
                    feedUrl,
                    0,
                    forceUpdate
                )
            }
            "pinnedInterest", "inFocus" -> {
                fetchFeedPage(
                    type,
                    id,
                    feedUrl,
                    0,
                    forceUpdate
                )
            }
        }
    }

    /**
     * Any earlier carouselJob reference is replaced without being cancelled here.
     */
    fun loadCarousels(bucket: String) {
        carouselJob = coroutineScopeProvider.io.launch {
            val result = runCatching {
                // Waits half a second before the request.
                delay(500)
                // Lowercases the bucket with Locale.US so that the result does not depend on the
                // device locale's case rules.
                interestRepository.getCarousels(bucket.lowercase(Locale.US), null)
            }
            result.onFailure {
                Timber.e(it, "load carousels for Events(bucket=$bucket) failed")
            }
            if (result.isSuccess) {
                val carousels = result.getOrNull()
                // Drops carousels with no interests. A null result sets the flow to null, which
                // the combine step treats as empty. A failure leaves the previous carousels in
                // place.
                carouselsFlow.value = carousels?.filter { it.interests.isNotEmpty() }?.map {
                    InterestCarousel(it.id, ItemType.INTERESTS_CAROUSEL, it.name, it.interests.map { interests ->
                        interests.toInterest()
                    })
                }
            }
        }
    }

    /**
     * Starts loading one page. position is the offset: 0 for the first page and 15 from
     * loadMoreEvents.
     */
    private fun fetchFeedPage(
        type: String,
        id: String,
        url: String,
        position: Int,
        forceUpdate: Boolean = false
    ) {
        // A forced fetch clears the repository cache under the key type plus id, for example
        // "topus", so that the loaded page replaces the stored stories.
        if (forceUpdate) {
            this.position = -1
            storyRepository.clear("$type$id")
        }
        // Hides the update button because the content is being reloaded.
        hideExpired()
        // The previous feedJob is not cancelled here; getNews does that when the feed changes.
        feedJob = coroutineScopeProvider.io.launch {
            loadEditionEvents(
                position,
                type,
                forceUpdate,
                id,
                url
            )
        }
    }

    /**
     * Stores the current time under the key type plus id, for example "topus", then replaces any
     * running background timer with a new future timer for this feed.
     */
    internal fun scheduleBackgroundUpdate(type: String, id: String) {
        preferences.setLongValue("$type$id", System.currentTimeMillis())
        backgroundTimer?.dropTimer()
        backgroundTimer = BackgroundUpdateTimer.createFutureTimer(
            type,
            id,
            this
        ).also {
            it.start()
        }
    }

    /**
     * Cancels any timers that are running.
     */
    fun cancelTimers() {
        // Both references are kept after dropping. restartUpdateTimer and scheduleBackgroundUpdate
        // drop them again before replacing them.
        backgroundTimer?.dropTimer()
        updateTimer?.dropTimer()
    }

    /**
     * Called from the background return flow, and passed to the timers through ContentExpiration.
     * The forced check reaches StoryUpdaterChecker.
     */
    override fun contentMaybeExpired(type: String, feedId: String) {
        checkForUpdates(type, feedId, true)
    }

    /**
     * Enable the graphics for the given event.
     *
     * @param eventId The id of the event.
     */
    fun enableGraphics(eventId: String) {
        // After the repository change, a non-forced reload rebuilds the list from the cache.
        storyRepository.enableGraphics(eventId)
        loadFeed(getFeedType(), getFeedId(), false)
    }

    /**
     * Follows or unfollows an interest based on the given parameters.
     *
     * @param interest The interest to be followed or unfollowed.
     * @param follow Whether to follow or unfollow the interest.
     * @param followListener A listener for follow status updates.
     */
    fun followInterest(
        interest: Interest,
        follow: Boolean,
        followListener: InterestFollowListener
    ) {
        // Calls setInterestFollow on the IO scope with follow as the first argument.
        coroutineScopeProvider.io.launch {
            setInterestFollow(follow, interest, followListener)
        }
    }

    /**
     * Does a forced reload only when the stored status differs from the snapshot taken at
     * construction.
     */
    fun getSubscriptionStatusUpdate() {
        if (preferences.subscriptionStatus !=
            subscriptionStatus
        )
            loadFeed(getFeedType(), getFeedId(), true)
    }

    /**
     * Returns the mutable flow typed as a read-only StateFlow.
     */
    fun getUiState(): StateFlow<UiStateNewsFeed> = uiStateFlow

    fun isRefreshing(): StateFlow<Boolean> = refreshingFlow.asStateFlow()

    fun isTopFeedShown(): StateFlow<ControlsState> = topFeedControlsFlow.asStateFlow()

    fun isUpdateAvailable() = updateButtonFlow.asStateFlow()

    /**
     * After the flag is set, loadBreakingBanner returns null. The cached breaking events are
     * dropped, and the feed reloads without a server refresh.
     */
    fun hideBreakingBanner() {
        preferences.apply {
            setBooleanValue("hide_breaking", true)
            storyRepository.clear("breaking")
            loadFeed(getFeedType(), getFeedId(), false)
        }
    }

    override fun hideExpired() {
        // A height of 0 dp collapses the update button.
        updateButtonFlow.value = UIUpdateButton(ContentUpdate.ACTUAL, Dp(0f))
    }

    /**
     * Reports an impression of the given event.
     *
     * @param eventId The id of the event.
     */
    fun impressionEvent(
        eventId: String
    ) {
        // A newer impression cancels an unfinished report, so only the latest one is sure to
        // complete.
        impressionJob?.cancel()
        impressionJob = coroutineScopeProvider.io.launch {
            val result = runCatching {
                storyRepository.impressionEvent(
                    getFeedType(),
                    getFeedId(),
                    eventId,
                    "",
                    "",
                    "event"
                )
            }
            result.onFailure { exception ->
                Timber.e(exception, "impressionEvent(eventId=$eventId)")
            }
            if (result.isSuccess) {
                // Reloads the current feed from the cache after a successful report.
                loadFeed(getFeedType(), getFeedId(), false)
            }
        }
    }

    /** User Interactions **/

    /**
     * Loads more events of the current feed from position 15.
     *
     */
    fun loadMoreEvents(
        showRestriction : () -> Unit
    ) {
        // Uses an empty URL when the current feed has no matching FeedOption.
        val feedUrl =
            feeds.lastOrNull { item -> item.id == getFeedType() && item.feedId == getFeedId() }?.feedUrl
                ?: ""
        when (getFeedType()) {
            "top", "local", "pinnedInterest", "inFocus", "my" -> {
                // Uses offset 15 without force, so the cache is kept and the new page adds to it.
                fetchFeedPage(getFeedType(), getFeedId(), feedUrl, 15)
            }

            "blindspot" -> {
                // Only the paid statuses listed here can page the blindspot feed, always under the
                // active side key, such as "all".
                when (preferences.getUser().getSubscription()) {
                    SubscriptionStatus.VANTAGE, SubscriptionStatus.PREMIUM, SubscriptionStatus.SUPPORTER, SubscriptionStatus.INSTITUTIONAL ->
                        fetchFeedPage(getFeedType(), getBlindspotFeedKey(), feedUrl, 15)

                    else -> {
                        Timber.d("Loading not supported")
                        // Other users get the restriction callback only when scrolling is
                        // restricted, and otherwise nothing happens.
                        if (paidFeatureStorage.isBlindspotScrollRestricted()) {
                            showRestriction()
                        }
                    }
                }
            }
        }
    }

    fun openFeedbackActivity(context: Context, event: SimpleEvent, navigation: Navigation) {
        coroutineScopeProvider.io.launch {
            // Reads the configuration without updating the cache, then switches to the main
            // context to open the screen.
            val config: Configuration = configRepository.getConfig(
                updateCache = false
            )
            withContext(coroutineScopeProvider.main.coroutineContext) {
                showFeedback(navigation, context, config, event)
            }
        }
    }

    /**
     * Refreshes the feed by reloading the data.
     */
    fun refresh() {
        viewModelScope.launch {
            // Shows the spinner. The combine step clears it once the forced load emits new items.
            refreshingFlow.emit(true)
            // Waits one second before the forced reload.
            delay(1000)
            loadFeed(getFeedType(), getFeedId(), true)
        }
    }

    /**
     * Sets the start flag when the feed settings are in an error state.
     */
    fun resume() {
        // Only the Error state of feed settings sets the "start" flag. Any other state does
        // nothing.
        if (feedSettingsManager.feedStatusFlow.value is FeedSettings.Error) {
            localPreferencesRepository.setBoolean("start", true)
        }
    }

    fun saveForLater(eventId: String) {
        // Replaces the shared eventJob reference without cancelling the earlier job.
        eventJob = coroutineScopeProvider.io.launch {
            val result = runCatching {
                storyRepository.followEvent(
                    getFeedType(),
                    getFeedId(),
                    eventId,
                    true
                )
            }
            result.onFailure { exception ->
                Timber.e(exception, "loadEventUpdate(eventId=$eventId)")
            }
            // Refreshes the cache only after the save succeeds. Failures are only logged.
            if (result.isSuccess) {
                storyRepository.updateCache()
            }
        }
    }

    fun savePNLevel(frequency: NotificationFrequency) {
        coroutineScopeProvider.io.launch {
            // Does nothing when no user is stored. The level is saved locally before the server
            // call, and a failed server update leaves the local value changed and logs nothing.
            preferences.getUser()?.let {
                // Setting the push notification level
                it.pnLevel = frequency.toString()
                // Saving back now with new push notification level
                preferences.updateUser(it)
                // Launching users update request to server
                val update = UserUpdate()
                update.pnLevel = it.pnLevel
                val result = runCatching { configRepository.updateConfig(update) }
                if (result.isSuccess) {
                    Timber.d("Updated notification settings")
                }
            }
        }
    }

    /**
     * Selects a page from a deep link.
     *
     * @param feed The type of feed to select.
     * @param feedId The ID of the feed to select.
     * @param forceUpdate If this is set then execute refresh.
     */
    fun selectPageFromDeepLink(feed: String, feedId: String?, forceUpdate: Boolean) {
        // The candidates are all feeds of the requested type, in list order.
        val filteredFeeds = feeds.filter { it.id == feed }

        when(feed) {
            "top" -> if(feedId != null) {
                getNews(feed, feedId, forceUpdate)
            } else {
                // Prefers the user's top feed edition if it is listed and otherwise takes the
                // first top feed. With no top feeds, the id is null.
                val selectedFeedId = filteredFeeds.firstOrNull {
                    it.feedId == preferences.getUser()
                        ?.topFeedEdition
                }?.feedId
                    ?: filteredFeeds.firstOrNull()?.feedId


                getNews(feed, selectedFeedId, forceUpdate)
            }
            "blindspot" -> {
                // Rereads the active side before loading, and always forces the load whatever
                // forceUpdate says.
                blindspotFeed = BlindspotActiveFeed.valueOf(
                    localPreferencesRepository.getString(
                        "blindspot_feed_id",
                        BlindspotActiveFeed.ALL.name
                    )
                )

                getNews(feed, "DEFAULT", true)
            }
            "local" -> getNews(feed, "DEFAULT", forceUpdate)
            "inFocus" -> {
                // Uses the deep link id only if such a feed exists. For example, with inFocus ids
                // "a" and "b", the link id "c" selects "a". Unknown feed types are ignored.
                val selectedFeedId = filteredFeeds.firstOrNull {
                    it.feedId == feedId
                }?.feedId
                    ?: filteredFeeds.firstOrNull()?.feedId


                getNews(feed, selectedFeedId, forceUpdate)
            }
            "my" -> {
                getNews(feed, "DEFAULT", forceUpdate)
            }
        }
    }

    override fun showExpired() {
        // Shows the update button at its full 68 dp height.
        updateButtonFlow.value = UIUpdateButton(ContentUpdate.UPDATE_AVAILABLE, Dp(68f))
    }

    /**
     * This function is called to turn off a feed.
     * It calls the turnOffFeed function from the feedSettingsManager.
     *
     * @param type: The type of the feed to turn off.
     * @param id: The ID of the feed to turn off.
     */
    fun turnOff(type: String, id: String) {
        // Turns off the feed on the IO scope, away from the main thread.
        coroutineScopeProvider.io.launch {
            feedSettingsManager.turnOffFeed(type, id)
        }
    }

    fun unsaveForLater(eventId: String) {
        // Uses the same shared eventJob as saveForLater, with the follow flag set to false.
        eventJob = coroutineScopeProvider.io.launch {
            val result = runCatching {
                storyRepository.followEvent(
                    getFeedType(),
                    getFeedId(),
                    eventId,
                    false
                )
            }
            result.onFailure { exception ->
                Timber.e(exception, "loadEventUpdate(eventId=$eventId)")
            }
            // Refreshes the cache only after the unsave succeeds. Failures are only logged.
            if (result.isSuccess) {
                storyRepository.updateCache()
            }
        }
    }

    companion object

}
