/*
 * Runs the news feed screen. It tracks the selected feed type and id, loads pages and carousels
 * through the repositories, and merges stories, carousels and the feed switch into one
 * UiStateNewsFeed. Feed settings choose the feed and call getNews; getNews resets or keeps the
 * lists, updates the feed switch and calls loadFeed; loadFeed finds the feed URL in feedOptions
 * and hands it to loadPage, which launches the load on the io scope. Shared MutableStateFlows
 * carry the results, and a combine in init turns them into uiState. Every dialog and snackbar goes
 * through a single flow each, so a newer one replaces the older.
 */
package com.rennomex.multiplatform.ui.viewmodel

import com.rennomex.multiplatform.repository.dao.objects.StoryPropertiesObject
import com.rennomex.multiplatform.ui.domain.SnackBarMessage
import com.rennomex.multiplatform.ui.domain.interest.InterestRemovalDialogState
import com.rennomex.multiplatform.ui.domain.interest.InterestRemovalState
import com.rennomex.multiplatform.ui.domain.interest.TopicVisibilityContext
import com.rennomex.multiplatform.ui.domain.storylist.Story
import com.rennomex.multiplatform.ui.extensions.toInterest
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.interest_restore_toast
import obdebex.ground_multiplatform.generated.resources.open
import obdebex.ground_multiplatform.generated.resources.restore_topics_legacy
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.rennomex.multiplatform.repository.ConfigRepository
import com.rennomex.multiplatform.repository.FollowingRepository
import com.rennomex.multiplatform.repository.InterestRepository
import com.rennomex.multiplatform.repository.LocalPreferencesRepository
import com.rennomex.multiplatform.repository.StoryRepository
import com.rennomex.multiplatform.repository.core.MultiplatformCoroutines
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.repository.manager.BackgroundManager
import com.rennomex.multiplatform.repository.manager.FeedSettings
import com.rennomex.multiplatform.repository.manager.FeedSettingsManager
import com.rennomex.multiplatform.repository.manager.GroundLocationManager
import com.rennomex.multiplatform.repository.manager.PaidFeatureStorage
import com.rennomex.multiplatform.repository.manager.StoryPropertiesManager
import com.rennomex.multiplatform.repository.manager.UserReadsManager
import com.rennomex.multiplatform.repository.remote.UserRemoteRepository
import com.rennomex.multiplatform.ui.core.AppPreferences
import com.rennomex.multiplatform.ui.core.getSubscription
import com.rennomex.multiplatform.ui.domain.FeedOption
import com.rennomex.multiplatform.ui.domain.FeedSwitch
import com.rennomex.multiplatform.ui.domain.LoadingIndicator
import com.rennomex.multiplatform.ui.domain.dialog.NotificationPermissionSettingsDialog
import com.rennomex.multiplatform.ui.domain.dialog.NotificationsDialog
import com.rennomex.multiplatform.ui.extensions.addBottomItem
import com.rennomex.multiplatform.ui.extensions.combineItems
import com.rennomex.multiplatform.ui.extensions.toFeedsList
import com.rennomex.multiplatform.ui.growthbook.BetaMembership
import com.rennomex.multiplatform.ui.growthbook.MultiplatformGrowthBook
import com.rennomex.multiplatform.ui.growthbook.displayDailyBriefing
import com.rennomex.multiplatform.ui.permissions.Permission
import com.rennomex.multiplatform.ui.permissions.PermissionService
import com.rennomex.multiplatform.ui.permissions.PermissionState
import com.rennomex.core.preferences.items.SubscriptionStatus
import com.rennomex.multiplatform.ui.update.BackgroundUpdateTimer
import com.rennomex.multiplatform.ui.update.ContentExpiration
import com.rennomex.multiplatform.ui.update.ContentUpdate
import com.rennomex.multiplatform.ui.update.UpdateTimer
import com.rennomex.multiplatform.ui.utils.StringProvider
import com.rennomex.multiplatform.ui.views.ItemType
import obdebex.ground_multiplatform.generated.resources.feeds_turned_off
import obdebex.ground_multiplatform.generated.resources.feeds_turned_off_explanation
import obdebex.ground_multiplatform.generated.resources.get_started
import obdebex.ground_multiplatform.generated.resources.ic_m_empty_placeholder
import obdebex.ground_multiplatform.generated.resources.please_restart_try_later
import obdebex.ground_multiplatform.generated.resources.something_went_wrong
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.collections.immutable.toImmutableList
import kotlinx.collections.immutable.toImmutableMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import com.rennomex.multiplatform.repository.permission.LocationStatus
import com.rennomex.multiplatform.ui.domain.Interest
import com.rennomex.multiplatform.ui.domain.LoadingItem
import com.rennomex.multiplatform.ui.domain.interest.RemovableInterest
import com.rennomex.multiplatform.ui.update.StoryUpdaterChecker
import obdebex.ground_multiplatform.generated.resources.save_story
import obdebex.ground_multiplatform.generated.resources.unsave_story
import kotlinx.coroutines.CancellationException
import com.rennomex.multiplatform.repository.config.Configuration
import com.rennomex.multiplatform.repository.dao.objects.InterestObject
import com.rennomex.multiplatform.repository.getSystemTimeInMillis
import com.rennomex.multiplatform.repository.utils.safeLet
import com.rennomex.interest.repository.domain.InterestCarousel
import com.rennomex.multiplatform.ui.domain.extensions.toInterest
import com.rennomex.multiplatform.ui.listener.InterestFollowListener
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.withContext
import androidx.compose.ui.unit.Dp
import com.rennomex.multiplatform.ui.domain.BlindspotActiveFeed
import com.rennomex.multiplatform.ui.domain.subscription.SubscriptionRequired
import com.rennomex.multiplatform.ui.extensions.isBlindspotScrollRestricted
import com.rennomex.multiplatform.ui.extensions.selectFeedByTypeAndId
import obdebex.ground_multiplatform.generated.resources.blindspot_all_description
import obdebex.ground_multiplatform.generated.resources.blindspot_left_description
import obdebex.ground_multiplatform.generated.resources.blindspot_limit_description
import obdebex.ground_multiplatform.generated.resources.blindspot_limit_title
import obdebex.ground_multiplatform.generated.resources.blindspot_right_description
import obdebex.ground_multiplatform.generated.resources.not_now
import obdebex.ground_multiplatform.generated.resources.upgrade
import kotlinx.coroutines.flow.asStateFlow
import com.rennomex.multiplatform.repository.body.UserSettingsUpdateBody
import com.rennomex.multiplatform.ui.domain.dialog.BlindspotDialog
import com.rennomex.multiplatform.ui.domain.dialog.NotificationSettingsPrimerDismissedDialog
import kotlinx.coroutines.isActive
import com.rennomex.multiplatform.ui.compose.subscription.SubscriptionRequiredSource
import com.rennomex.multiplatform.ui.compose.subscription.withSource
import obdebex.ground_multiplatform.generated.resources.dialog_analysis_limit_text
import obdebex.ground_multiplatform.generated.resources.dialog_analysis_limit_title
import obdebex.ground_multiplatform.generated.resources.dialog_show_less_subscribe_description
import obdebex.ground_multiplatform.generated.resources.dialog_show_less_subscribe_title
import kotlinx.collections.immutable.persistentMapOf
import com.rennomex.multiplatform.ui.domain.storylist.TopEvent
import com.rennomex.multiplatform.ui.domain.storylist.TopNewsBanner
import com.rennomex.multiplatform.ui.domain.utils.friendlyTimeDiff
import com.rennomex.multiplatform.ui.domain.utils.localDateFromIsoString
import com.rennomex.multiplatform.ui.parameters.StoryClickParameters
import com.rennomex.multiplatform.ui.posthog.CollectionPageImpressionPostHogProperties
import com.rennomex.multiplatform.ui.posthog.FeedCardClickPostHogProperties
import com.rennomex.multiplatform.ui.posthog.legacyBriefingPageImpressionProperties
import com.rennomex.multiplatform.ui.posthog.toCollectionPostHogFilter
import com.rennomex.multiplatform.ui.posthog.trackBriefingPageImpressionPostHog
import com.rennomex.multiplatform.ui.posthog.trackCollectionPageImpressionPostHog
import com.rennomex.multiplatform.ui.posthog.trackFeedCardClickPostHog
import com.rennomex.multiplatform.ui.posthog.trackFeedOverflowMenuActionPostHog
import obdebex.ground_multiplatform.generated.resources.breaking_news
import com.rennomex.multiplatform.repository.dao.objects.StoryFeedObject
import com.rennomex.multiplatform.ui.domain.CandidatesCarousel
import com.rennomex.multiplatform.ui.domain.InsetsCarousel
import com.rennomex.multiplatform.ui.domain.extensions.toEvent
import com.rennomex.multiplatform.ui.domain.storylist.DailyBriefingInsert
import obdebex.ground_multiplatform.generated.resources.follow_feedback
import obdebex.ground_multiplatform.generated.resources.unfollow_feedback
import com.rennomex.multiplatform.repository.result.FollowResult


/**
 * Returns false at once when settings are already loaded. Otherwise it raises isRefreshing, waits
 * for feedSettingsManager.refresh() and lowers the flag in finally, so a refresh that throws or is
 * cancelled does not leave the spinner on. A true result tells refresh() that the settings path
 * owns the reload and it must not load the feed itself. Exceptions from the manager still reach
 * the caller, after the flag is reset.
 */
internal suspend fun recoverNewsFeedSettingsIfNeeded(
    feedSettingsManager: FeedSettingsManager,
    isRefreshing: MutableStateFlow<Boolean>,
): Boolean {
    // Only the current value is checked, so an Error status and a still-loading status both lead
    // to a refresh.
    if (feedSettingsManager.feedStatusFlow.value is FeedSettings.Settings) {
        return false
    }

    isRefreshing.value = true
    try {
        feedSettingsManager.refresh()
    } finally {
        isRefreshing.value = false
    }
    return true
}

/**
 * Chooses the follow flag to show after a follow or unfollow call. A failed Result, or a
 * FollowResult whose error is non-empty, keeps previousFollow; only a clean result takes the
 * server's follow value. Example: previousFollow=false and the server answers with a non-empty
 * error, so the flag stays false; an empty error with follow=true gives true.
 */
internal fun Result<FollowResult>.resolvedInterestFollowState(
    previousFollow: Boolean,
): Boolean = getOrNull()
    ?.let { followResult ->
        if (followResult.error.isEmpty()) {
            followResult.follow
        } else {
            previousFollow
        }
    }
    ?: previousFollow

/**
 * Rewrites the follow flag of every Interest with this id inside every InterestCarousel, not only
 * the first match. Items that are not carousels, and carousels without a match, are reused as they
 * are. When nothing matched, the original list instance is returned, so a StateFlow update with it
 * emits nothing.
 */
internal fun List<Any>.withInterestFollowState(
    interestId: String,
    follow: Boolean,
    updateTime: Long,
): List<Any> {
    // Set once any carousel was rebuilt; it decides between the new list and this.
    var changed = false
    val updatedItems = map { item ->
        if (item is InterestCarousel) {
            var carouselChanged = false
            // For a matching interest with lastUpdateTime 1000 and updateTime 1000 the copy gets
            // 1001; with updateTime 2000 it gets 2000. Two quick taps that read the same clock
            // still yield different times.
            val updatedInterests = item.interests.map { carouselItem ->
                if (carouselItem is Interest && carouselItem.id == interestId) {
                    carouselChanged = true
                    // Keep the update time strictly newer than the interest's current one
                    carouselItem.copy(
                        follow = follow,
                        lastUpdateTime = maxOf(updateTime, carouselItem.lastUpdateTime + 1),
                    )
                } else {
                    carouselItem
                }
            }
            // Only a carousel that held the interest is copied; the others keep their identity.
            if (carouselChanged) {
                changed = true
                item.copy(interests = updatedInterests)
            } else {
                item
            }
        } else {
            item
        }
    }

    // Returning the same instance when unchanged lets equality checks downstream skip the update.
    return if (changed) updatedItems else this
}

/**
 * Owns the feed screen state and implements ContentExpiration: showExpired, hideExpired and
 * contentMaybeExpired are the callbacks the update timers and the background-return flow use. Most
 * work is launched on coroutines.io or viewModelScope, and the Job fields keep the latest launch
 * of each kind.
 */
class NewsFragmentViewModel(
    internal val appPreferences: AppPreferences,
    internal val logger: MultiplatformLogger,
    internal val feedSettingsManager: FeedSettingsManager,
    private val configRepository: ConfigRepository,
    internal val storyRepository: StoryRepository,
    internal val interestRepository: InterestRepository,
    internal val followingRepository: FollowingRepository,
    private val userRemoteRepository: UserRemoteRepository,
    internal val localPreferences: LocalPreferencesRepository,
    internal val paidFeatureStorage: PaidFeatureStorage,
    internal val stringProvider: StringProvider,
    private val locationManager: GroundLocationManager,
    private val backgroundManager: BackgroundManager,
    private val readManager: UserReadsManager,
    val permissionService: PermissionService,
    private val eventsInteractor: StoryPropertiesManager,
    private val multiplatformGrowthBook: MultiplatformGrowthBook,
    private val betaMembership: BetaMembership,
    internal val coroutines: MultiplatformCoroutines,
) : ViewModel(), ContentExpiration {

    /**
     * Splits the changed interests by their new state: those now ADDED go to showLessInterests,
     * every other changed one goes to restoreLessInterests, and unchanged ones are skipped.
     * Example: A goes DEFAULT to ADDED, B goes ADDED to DEFAULT, C is unchanged, so added=[A] and
     * removed=[B]. On failure the dialog stays open with isSaving cleared. On success the dialog
     * closes, one snackbar is posted and the current feed reloads with a forced update.
     */
    suspend fun saveInterestRemoval(state: InterestRemovalDialogState) = coroutineScope {
        // Interests switched to ADDED are hidden; every other changed interest is restored
        val addedInterests =
            state.interests
                .filter { interest ->
                    interest.state != interest.initialState &&
                        interest.state == InterestRemovalState.ADDED
                }
                .map { it.id }

        val removedInterests =
            state.interests
                .filter { interest ->
                    interest.state != interest.initialState &&
                        interest.state != InterestRemovalState.ADDED
                }
                .map { it.id }

        // A failure in either repository call, the cache update or the preference write lands in
        // the catch below, so a partial save still counts as failed.
        try {
            if (addedInterests.isNotEmpty()) {
                interestRepository.showLessInterests(addedInterests)
            }
            if (removedInterests.isNotEmpty()) {
                interestRepository.restoreLessInterests(removedInterests)
            }
            storyRepository.updateCache()
            // Writing this key also fires the preference listener in init, which reloads the feed
            // when "my" is selected.
            localPreferences.setBoolean("following_changed", true)
        } catch (e: Throwable) {
            logger.logError(e, "saveInterestRemovalDialog($addedInterests) failed")
            // The safe cast clears isSaving on the removal dialog; if the dialog slot has
            // meanwhile changed to another kind, the cast yields null and the slot is emptied.
            dialog.update { (it as? InterestRemovalDialogState)?.copy(isSaving = false) }
            return@coroutineScope
        }

        dialog.update { null }

        // When interests were both added and removed, only the added message with its Open action
        // is shown, because the else branch is skipped.
        if (addedInterests.isNotEmpty()) {
            _snackBarMessage.update {
                SnackBarMessage(
                    message = stringProvider.getString(Res.string.restore_topics_legacy),
                    action = stringProvider.getString(Res.string.open),
                    actionId = "interest_removal_settings",
                )
            }
        } else if (removedInterests.isNotEmpty()) {
            _snackBarMessage.update {
                SnackBarMessage(message = stringProvider.getString(Res.string.interest_restore_toast),)
            }
        }

        // The forced reload clears cached stories for the current feed, so hidden topics disappear
        // from the list.
        loadFeed(feedTypeOrDefault(), feedIdOrEmpty(), true)
    }

    /**
     * Holds collector classes that need the view model passed in explicitly.
     */
    class Collectors {
        /**
         * Turns each emitted story-properties value into a new interest removal dialog. The value
         * is cast to StoryPropertiesObject, so an emission of another type throws. Interests of
         * type "source" are dropped, and the story index becomes the position only when it is zero
         * or more. Each emission replaces the whole dialog, so selections made before a new value
         * arrives are lost.
         */
        class InterestCollector<T : Any>(private val model: NewsFragmentViewModel, private val story: Story) :
            FlowCollector<T> {
            override suspend fun emit(value: T) {
                value as StoryPropertiesObject
                val interests =
                    value
                        .interests
                        .filter { it.type != "source" }
                        .map { with(model) { it.toInterest().toRemovableInterest() } }

                model.dialog.update {
                    InterestRemovalDialogState(
                        interests = interests,
                        topicVisibilityContext =
                            TopicVisibilityContext(
                                storyId = story.id,
                                source = "briefing",
                                position = story.index.takeIf { it >= 0 },
                            ),
                    )
                }
            }
        }
    }

    /**
     * Page position marker; loadPage sets it to -1 before a forced reload. It is internal, so
     * other code in the module can read and change it.
     */
    internal var loadedPosition: Int = 0

    private var newsJob: Job? = null

    private var carouselsJob: Job? = null

    private var feedSwitchJob: Job? = null

    private var refreshJob: Job? = null

    private var timerJob: Job? = null

    private var readsJob: Job? = null

    /**
     * Null until the first settings emission or getNews call; feedTypeOrDefault reads null as
     * "top".
     */
    private var feedType : String? = null

    /**
     * Starts at the user's top feed edition and may be null when no user is stored; feedIdOrEmpty
     * reads null as "".
     */
    private var feedId = appPreferences.user?.topFeedEdition

    /**
     * Subscription captured at construction; getSubscriptionStatusUpdate compares the current one
     * against it.
     */
    private var subscriptionStatus: SubscriptionStatus? = appPreferences.user.getSubscription()

    /**
     * Rebuilt from the user's feeds on each settings emission. loadFeed, loadMoreEvents,
     * selectFeed and selectPageFromDeepLink all look up URLs and ids here. While it is empty,
     * loadFeed finds no URL and does nothing.
     */
    internal val feedOptions: MutableList<FeedOption> = ArrayList()

    private var backgroundUpdateTimer: BackgroundUpdateTimer? = null

    private var updateTimer: UpdateTimer? = null

    /**
     * Written by the settings collector (Loading or Error) and by the combine in init (Content or
     * Disabled).
     */
    val uiState = MutableStateFlow<UiStateNewsFeed>(UiStateNewsFeed.Loading)

    /**
     * Refresh spinner. refresh() and the settings recovery set it true, and each emission of the
     * init combine sets it false.
     */
    internal val loading = MutableStateFlow(false)

    /**
     * Starts as ACTUAL with a 68 dp height; hideExpired sets the height to 0 and showExpired
     * switches to UPDATE_AVAILABLE at 68 dp.
     */
    private val updateButton = MutableStateFlow(
        UIUpdateButton(ContentUpdate.ACTUAL, 68.dp)
    )

    /**
     * Computed while feedType is still null, so all three flags start false; getNews recomputes
     * them after every call. The flags are top-or-local, blindspot and my, in that order.
     */
    private val controlsState = MutableStateFlow(
        ControlsState(feedType == "top" || feedType == "local", feedType == "blindspot", feedType == "my"))

    /**
     * Null before the first load. getNews puts a single LoadingItem here when it switches feeds,
     * and the loading tasks publish the stories.
     */
    internal val feedItems = MutableStateFlow<List<Any>?>(null)

    /**
     * Carousels shown among the stories. loadCarousels and loadFeedInsets fill it, getNews empties
     * it on a switch, and follow changes rewrite it through withInterestFollowState.
     */
    private val _carouselItems: MutableStateFlow<List<Any>> = MutableStateFlow(emptyList())

    val carouselItems: StateFlow<List<Any>>
        get() = _carouselItems

    /**
     * Null until selectFeed runs. In the combine, a null switch or one with a non-empty feeds list
     * gives Content, while an empty feeds list gives the Disabled state.
     */
    private val feedSwitch = MutableStateFlow<FeedSwitch?>(null)

    /**
     * Mirrors the "editions_button_2" preference; the preference listener in init keeps it
     * current.
     */
    private val editionsButtonVisible = MutableStateFlow(localPreferences.getBoolean("editions_button_2", true))

    val snackBarMessage: StateFlow<SnackBarMessage?>
        get() = _snackBarMessage.asStateFlow()


    /**
     * One slot for every dialog: removal dialog state, notification dialogs, a Story or Interest
     * for their menus, SubscriptionRequired and BlindspotDialog. Setting a new value replaces
     * whatever is showing, and clearDialogs sets it to null.
     */
    val dialog = MutableStateFlow<Any?>(null)

    /**
     * Exposed as showV1TopBar; refreshed from betaMembership on each growthBookStatusFlow
     * emission.
     */
    private val blindspotEnabled: MutableStateFlow<Boolean> = MutableStateFlow(false)

    /**
     * When true, the notification permission handling and the delayed notifications prompt in init
     * both return early.
     */
    private val newsTabUpdateEnabled = MutableStateFlow(isNewsTabUpdateEnabled)

    init {
        // Reacts to preference writes. Calls with forceUpdate=false for the current type and id
        // take getNews's reselect path (switch update plus cached load). Calls with true take the
        // reset path, which shows a loading row and clears caches. The location keys only matter
        // while the local feed is selected, and "following_changed" only while "my" is.
        localPreferences.changeEventFlow
            .onEach {
                when (it?.key) {
                    "following_changed" -> {
                        if (feedType == "my") getNews(feedType, feedId, false)
                    }

                    "hide_read_stories" -> {
                        getNews(feedType, feedId, true)
                    }

                    "editions_button_2" -> {
                        editionsButtonVisible.value = localPreferences.getBoolean("editions_button_2", true)
                    }

                    "compact_cards" -> {
                        getNews(feedType, feedId, false)
                    }

                    "blindspot_feed_id" -> {
                        getNews(feedType, feedId, true)
                    }

                    "forced_location", "userLocation" ->
                        if (feedType == "local") {
                            getNews(feedType, feedId, true)
                        }

                    else -> {}
                }
            }.launchIn(viewModelScope)

        // On each Settings emission it keeps the current feed if a user feed matches both its type
        // and id, and otherwise jumps to the first user feed. Example: current top with id "us"
        // and user feeds [my/DEFAULT, top/uk] gives my/DEFAULT. An empty user feed list leaves
        // type and id unchanged. Because the fields are set before getNews, getNews sees the same
        // type and id and takes its reselect path.
        feedSettingsManager.feedStatusFlow
            .onEach {
                when (it) {
                    is FeedSettings.Settings -> {
                        val savedFeed = it.userFeeds.lastOrNull { feed ->
                            feed.id == feedType && feed.feedId == feedId
                        }
                        if (savedFeed == null && it.userFeeds.isNotEmpty()) {
                            feedType = it.userFeeds.first().id
                            feedId = it.userFeeds.first().feedId
                        }
                        // feedOptions must be rebuilt before getNews, since loadFeed reads the
                        // feed URL from it.
                        feedOptions.clear()
                        feedOptions.addAll(it.userFeeds.toFeedsList(localPreferences).toMutableList())
                        getNews(feedType, feedId, false)
                    }

                    is FeedSettings.Error -> {
                        // getConfig suspends inside onEach, so the Error state appears only after
                        // the configuration is read.
                        uiState.value = UiStateNewsFeed.Error(Res.drawable.ic_m_empty_placeholder,
                            stringProvider.getString(Res.string.something_went_wrong),
                            stringProvider.getString(Res.string.please_restart_try_later),
                            getConfig())
                    }

                    else -> {
                        uiState.value = UiStateNewsFeed.Loading
                    }
                }
            }.launchIn(viewModelScope)

        // A non-null value from backgroundReturnFlow forces a reload of the current feed through
        // contentMaybeExpired.
        backgroundManager.backgroundReturnFlow
            .onEach {
                if (it != null) {
                    logger.logEvent("News fragment $ content maybe expired")
                    contentMaybeExpired(feedTypeOrDefault(), feedIdOrEmpty())
                }
            }.launchIn(viewModelScope)

        // Re-runs on the Default dispatcher whenever stories, carousels or the feed switch change,
        // and rebuilds the whole item list each time. combineItems merges stories and carousels,
        // with tablet layout and the daily briefing flag as inputs. Only a switch whose feeds list
        // is empty gives Disabled.
        combine(feedItems, carouselItems, feedSwitch) { feeds, carousels, tabs ->
            if (tabs?.feeds == null || tabs.feeds.isNotEmpty()) {
                logger.logEvent("***Stories Combine Stories ${feeds?.size} and Carousels ${carousels?.size}")
                val items = combineItems(
                    feeds ?: listOf(),
                    carousels ?: listOf(),
                    appPreferences.isTablet(),
                    multiplatformGrowthBook.displayDailyBriefing())

                // A loading row is appended only when more pages exist and, for blindspot, the
                // paid limit allows it. Its key joins type and id, so type "top" and id "DEFAULT"
                // give "topDEFAULT".
                val loadingItem = if (hasMoreWithBlindspotLimit()) LoadingIndicator(
                    ItemType.LOADING,
                    feedType + feedId
                ) else null

                val allItems = items.addBottomItem(loadingItem)

                // hasMore uses hasMoreItems, which skips the blindspot limit, and is false
                // whenever the list is empty.
                uiState.value = UiStateNewsFeed.Content(section = getFeedTitle(),
                    feedSwitch = tabs,
                    items = allItems.toImmutableList(),
                    hasMore = allItems.isNotEmpty() && hasMoreItems())
                loading.value = false
            } else {
                uiState.value = UiStateNewsFeed.Disabled(Res.drawable.ic_m_empty_placeholder,
                    stringProvider.getString(Res.string.feeds_turned_off),
                    stringProvider.getString(Res.string.feeds_turned_off_explanation),
                    stringProvider.getString(Res.string.get_started))
                loading.value = false
            }
        }.flowOn(Dispatchers.Default).launchIn(viewModelScope)

        permissionService.resetChangeFlow()
        // Granted notifications send one analytics event. Any other state increments
        // "notifications_dialog_count" (for example 2 to 3) and sends a Denied event. Only a state
        // that isDenied() also opens the system-settings dialog.
        permissionService.changeEventFlow.filterNotNull().onEach {
            if (newsTabUpdateEnabled.value) return@onEach
            if (it.permission == Permission.NOTIFICATIONS) {
                if (it.state == PermissionState.GRANTED) {
                    logger.logAmplitudeEvent("Onboarding-NotificationPermission",
                        mapOf("Granted" to "Allowed").toImmutableMap())
                } else {
                    localPreferences.setInt("notifications_dialog_count",
                        localPreferences.getInt("notifications_dialog_count", 0) + 1)

                    logger.logAmplitudeEvent("Onboarding-NotificationPermission",
                        mapOf("Granted" to "Denied").toImmutableMap())

                    if (it.state.isDenied()) {
                        dialog.update {
                            NotificationPermissionSettingsDialog()
                        }
                    }
                }
            }
        }.launchIn(viewModelScope)

        // Offer the notifications prompt shortly after the screen opens
        viewModelScope.launch {
            // The one-second wait lets the screen appear before the prompt. The unified news tab
            // check is done after the wait, so it sees the flag value current at that time.
            delay(1000.milliseconds)
            if (newsTabUpdateEnabled.value) return@launch
            if (shouldAskNotifications()) {
                dialog.update {
                    NotificationsDialog()
                }
            }
        }
        // Each status emission re-reads both flags from betaMembership, so flag changes after
        // startup reach the top bar and the unified feed switch.
        multiplatformGrowthBook.growthBookStatusFlow.onEach {
            blindspotEnabled.update { refreshTopNavigation() }
            newsTabUpdateEnabled.update { isNewsTabUpdateEnabled }
        }.launchIn(viewModelScope)
    }

    /**
     * Feed type strings matched by loadMoreEvents and getFeedTitle; other methods compare the same
     * literals inline.
     */
    companion object {
        private const val FEED_TYPE_MY = "my"
        private const val FEED_TYPE_TOP = "top"
        private const val FEED_TYPE_BLINDSPOT = "blindspot"
        private const val FEED_TYPE_LOCAL = "local"
        private const val FEED_TYPE_TEST = "test"
        private const val FEED_TYPE_PINNED_INTEREST = "pinnedInterest"
        private const val FEED_TYPE_IN_FOCUS = "inFocus"
        /**
         * Carousel type values matched against carouselType in loadFeedInsets; any other value is
         * dropped.
         */
        private const val CAROUSEL_INSETS_TYPE = "issues"
        private const val CAROUSEL_BRIEFING_TYPE = "dailyBriefing"
        private const val CAROUSEL_INTERESTS_TYPE = "interests"
        private const val CAROUSEL_CANDIDATE_TYPE = "candidates"
        /**
         * Fixed title given to every insets carousel, whatever name the repository returns.
         */
        private const val ISSUES_CAROUSEL_TITLE = "Trending Issues"
    }


    /**
     * Latest page load; getNews cancels it before switching feeds, while loadPage replaces it
     * without cancelling.
     */
    private var loadJob: Job? = null

    /**
     * Latest save or unsave job; cancelTimers cancels it.
     */
    private var backgroundJob: Job? = null

    /**
     * Feed refresh task job; cancelTimers cancels it.
     */
    private var combineJob: Job? = null

    private var expiryJob: Job? = null

    /**
     * Interests already marked showLess start in the ADDED state and all others in DEFAULT, so
     * saveInterestRemoval can compare each state against its starting value.
     */
    private fun Interest.toRemovableInterest() = RemovableInterest(
        id,
        name,
        icon,
        follow,
        if (showLess) {
            InterestRemovalState.ADDED
        } else {
            InterestRemovalState.DEFAULT
        }
    )

    /**
     * Runs on the io scope. The snackbar appears only after setStoryFollowed returns, and the
     * cache update follows it. Any other exception is logged and no message is shown. A second
     * call replaces the job reference without cancelling the first.
     */
    private fun updateStorySavedState(eventId: String, shouldSave: Boolean) {
        backgroundJob = coroutines.io.launch {
            try {
                storyRepository.setStoryFollowed(eventId, shouldSave)
                val message = if (shouldSave) {
                    Res.string.save_story
                } else {
                    Res.string.unsave_story
                }
                _snackBarMessage.value = SnackBarMessage(
                    message = stringProvider.getString(message),
                )
                storyRepository.updateCache()
            } catch (exception: CancellationException) {
                throw exception // Ensure job can be cancelled cleanly
            } catch (exception: Exception) {
                logger.logError(
                    exception,
                    "updateStorySavedState(eventId=$eventId, shouldSave=$shouldSave)",
                )
            }
        }
    }

    /**
     * Decides whether the combine appends a loading row. Each supported type asks the story
     * repository about the key type plus id. Blindspot counts only when the "blindspotFeedLimit"
     * limit equals -1; any other limit gives false. Its DEFAULT id is replaced by the active
     * filter, so blindspot/DEFAULT with RIGHT active asks about "blindspotright". Unknown or null
     * types give false.
     */
    private fun hasMoreWithBlindspotLimit(): Boolean {
        return when (feedType) {
            "my" -> {
                val hasMore = storyRepository.hasMore(feedTypeOrDefault() + feedIdOrEmpty())
                hasMore
            }

            "top" -> {
                val hasMore = storyRepository.hasMore(feedTypeOrDefault() + feedIdOrEmpty())
                hasMore
            }

            "test" -> {
                val hasMore = storyRepository.hasMore(feedTypeOrDefault() + feedIdOrEmpty())
                hasMore
            }

            "local" -> {
                val hasMore = storyRepository.hasMore(feedTypeOrDefault() + feedIdOrEmpty())
                hasMore
            }

            "blindspot" -> {
                // Handle "blindspot" feed type only if blindspot limit allows
                if (paidFeatureStorage.getFeature("blindspotFeedLimit").limit == -1) {
                    // Check both the feedType and the blindspot-specific feedId
                    val hasMore = storyRepository.hasMore(
                        feedTypeOrDefault() + if (feedId == "DEFAULT") {
                            getBlindspotFeedId()
                        } else {
                            feedIdOrEmpty()
                        }
                    )
                    hasMore
                } else {
                    false
                }
            }

            "pinnedInterest" -> {
                val hasMore = storyRepository.hasMore(feedTypeOrDefault() + feedIdOrEmpty())
                hasMore
            }

            "inFocus" -> {
                val hasMore = storyRepository.hasMore(feedTypeOrDefault() + feedIdOrEmpty())
                hasMore
            }

            else -> false // Default case if no matching feedType is found
        }
    }

    /**
     * Same keys as hasMoreWithBlindspotLimit but without the paid limit, so a limited blindspot
     * feed can still report more content while no loading row is shown.
     */
    private fun hasMoreItems(): Boolean {
        return when (feedType) {
            "my" -> {
                val hasMore = storyRepository.hasMore(feedTypeOrDefault() + feedIdOrEmpty())
                hasMore
            }

            "top" -> {
                val hasMore = storyRepository.hasMore(feedTypeOrDefault() + feedIdOrEmpty())
                hasMore
            }

            "test" -> {
                val hasMore = storyRepository.hasMore(feedTypeOrDefault() + feedIdOrEmpty())
                hasMore
            }

            "local" -> {
                val hasMore = storyRepository.hasMore(feedTypeOrDefault() + feedIdOrEmpty())
                hasMore
            }

            "blindspot" -> {
                // Check both the feedType and the blindspot-specific feedId
                val hasMore = storyRepository.hasMore(
                    feedTypeOrDefault() + if (feedId == "DEFAULT") {
                        getBlindspotFeedId()
                    } else {
                        feedIdOrEmpty()
                    }
                )
                hasMore
            }

            "pinnedInterest" -> {
                val hasMore = storyRepository.hasMore(feedTypeOrDefault() + feedIdOrEmpty())
                hasMore
            }

            "inFocus" -> {
                val hasMore = storyRepository.hasMore(feedTypeOrDefault() + feedIdOrEmpty())
                hasMore
            }

            else -> false // Default case if no matching feedType is found
        }
    }

    private fun checkStoryUpdates(feedType: String, feedId: String, forceUpdate: Boolean) {
        val checker = StoryUpdaterChecker(localPreferences, storyRepository)
        checker.checkForUpdates(
            feedType,
            feedId,
            forceUpdate,
            updateEvents = { ft, fi ->
                runCatching {
                    combineJob?.cancel()
                    combineJob = coroutines.io.launch {
                        FeedRefreshTask(this@NewsFragmentViewModel, ft, fi).run()
                    }
                }
            },
            reloadEvents = { ft, fi ->
                loadFeed(ft, fi, true)
            },
            relaunchTimer = { ft, fi ->
                startUpdateTimer(ft, fi)
            }
        )
    }

    /**
     * Null maps to "top" for every cache key, title and reload built from the current feed.
     */
    internal fun feedTypeOrDefault() = this.feedType ?: "top"

    internal fun feedIdOrEmpty() = this.feedId ?: ""

    private fun refreshTopNavigation(): Boolean {
        return betaMembership.updateTopNavigation()
    }

    /**
     * The previous timer is dropped first, so only one update timer runs at a time.
     */
    internal fun restartUpdateTimer() {
        updateTimer?.dropTimer()
        updateTimer = UpdateTimer.createNowTimer(this)
        updateTimer?.start()
    }

    /**
     * Takes the URL from the last option matching both type and id. With no match, or before
     * settings arrive, the URL is empty and nothing loads or changes. Types missing from the when
     * do nothing either. Every listed type loads page 0, except local, which first checks the
     * location status.
     */
    internal fun loadFeed(feedType: String, feedId: String, forceUpdate: Boolean) {
        val feedUrl = feedOptions.lastOrNull {
            it.id == feedType && it.feedId == feedId
        }?.feedUrl ?: ""
        if (feedUrl.isNotEmpty()) {
            when (feedType) {
                "my" -> {
                    loadPage(feedType, feedId, feedUrl, 0, forceUpdate)
                }

                "top" -> {
                    loadPage(feedType, feedId, feedUrl, 0, forceUpdate)
                }

                "test" -> {
                    loadPage(feedType, feedId, feedUrl, 0, forceUpdate)
                }

                "local" -> {
                    // Local feed requires location permissions before fetching
                    viewModelScope.launch {
                        // Three location outcomes: DENIED runs the permission-prompt loader on io,
                        // PENDING shows a loading row and waits for location results, and SETUP
                        // loads the local page like the other feeds.
                        when (locationManager.checkLocationStatus()) {
                            LocationStatus.DENIED -> {
                                coroutines.io.launch {
                                    // When permission is denied, a location-permission prompt is
                                    // shown in place of the real local feed.
                                    loadFeedLocationCoroutine()()
                                }
                            }

                            LocationStatus.PENDING -> {
                                feedItems.value = listOf(LoadingItem(feedType))
                                // Each location result is handed to LocationSetupHandler. This
                                // collector lives until viewModelScope is cancelled.
                                locationManager.locationReturnFlow.onEach {
                                    LocationSetupHandler(this@NewsFragmentViewModel).handle(it)
                                }.launchIn(viewModelScope)
                            }

                            LocationStatus.SETUP -> {
                                loadPage(feedType, feedId, feedUrl, 0, forceUpdate)
                            }
                        }
                    }
                }

                "blindspot" -> {
                    loadPage(feedType, feedId, feedUrl, 0, forceUpdate)
                }

                "pinnedInterest" -> {
                    loadPage(feedType, feedId, feedUrl, 0, forceUpdate)
                }

                "inFocus" -> {
                    loadPage(feedType, feedId, feedUrl, 0, forceUpdate)
                }
            }
        }
    }


    /**
     * Backs hasSpecial.
     */
    private val _editionsButtonVisible = MutableStateFlow(false)

    /**
     * One snackbar slot shared by this class and module code; clearSnackMessages empties it.
     */
    internal val _snackBarMessage = MutableStateFlow<SnackBarMessage?>(null)


    /**
     * Shared by loadCarousels and loadFeedInsets, so whichever ran last is the one getNews cancels
     * on a feed switch.
     */
    private var carouselJob: Job? = null

    /**
     * Holds the latest impressionEvent job.
     */
    private var configJob: Job? = null

    val hasSpecial: StateFlow<Boolean>
        get() = _editionsButtonVisible

    /**
     * Waits 500 ms, then fetches carousels for the lowercased bucket ("Top" becomes "top").
     * Carousels with no items are dropped, and only InterestObject items are kept as interests. On
     * failure the error is logged and the current carousels stay as they are.
     */
    fun loadCarousels(bucket: String) {
        carouselJob = coroutines.io.launch {
            runCatching {
                delay(500.milliseconds)
                interestRepository.getCarousels(bucket.lowercase(), null)
            }.onFailure { t ->
                logger.logError(t, "load carousels for Events(bucket=$bucket) failed")
            }.onSuccess { carousels ->
                _carouselItems.value = carousels
                    .filter { it.items.isNotEmpty() }
                    .map { carousel ->
                        InterestCarousel(
                            carousel.id,
                            ItemType.INTERESTS_CAROUSEL,
                            carousel.name,
                            carousel.items.mapNotNull { (it as? InterestObject)?.toInterest() }
                        )
                    }
            }
        }
    }

    /**
     * A forced load resets loadedPosition, clears the cached stories and deletes the carousels for
     * this feed before the new load starts. The blindspot cache key uses the active filter id, so
     * blindspot with LEFT clears "blindspotleft" whatever id was passed. hideExpired runs on every
     * load, hiding the update button. The load itself runs on io as loadJob.
     */
    private fun loadPage(
        type: String,
        id: String,
        url: String,
        position: Int,
        forceUpdate: Boolean = false
    ) {
        // A forced update drops the cached stories and carousels before reloading
        if (forceUpdate) {
            loadedPosition = -1
            storyRepository.clear(type + (if (type == "blindspot") getBlindspotFeedId() else id))
            interestRepository.deleteCarousels(type, id)
        }
        hideExpired()
        loadJob = coroutines.io.launch {
            loadEvents(position, type, id, forceUpdate, url)
        }
    }

    /**
     * Stores the current time under type plus id (for example "topDEFAULT"), then replaces any
     * running background timer with a new future timer.
     */
    internal fun startUpdateTimer(
        feedType: String,
        feedId: String
    ) {
        localPreferences.setLong(
            feedType + feedId,
            getSystemTimeInMillis()
        )
        backgroundUpdateTimer?.dropTimer()
        backgroundUpdateTimer = BackgroundUpdateTimer.createFutureTimer(
            feedType,
            feedId,
            this,
            logger
        ).apply { start() }
    }

    /**
     * True only when notifications are not granted and the "notifications_dialog" flag in app
     * preferences is still true (its default).
     */
    suspend fun shouldAskNotifications(): Boolean {
        return permissionService.checkPermission(Permission.NOTIFICATIONS) != PermissionState.GRANTED &&
                appPreferences.getBoolean("notifications_dialog", true)
    }

    /**
     * Stamps the change with the current time. When no carousel holds the interest, the same list
     * comes back and no emission happens.
     */
    fun updateInterestFollow(interestId: String, follow: Boolean) {
        _carouselItems.update { items ->
            items.withInterestFollowState(interestId, follow, getSystemTimeInMillis())
        }
    }


    fun askNotificationPermission() {
        viewModelScope.launch {
            permissionService.providePermission(Permission.NOTIFICATIONS)
        }
    }

    /**
     * Clearing "blindspot_feature" happens in a coroutine, so a read straight after this call may
     * still see the old value.
     */
    fun blindspotClicked() {
        viewModelScope.launch {
            localPreferences.setBoolean("blindspot_feature", false)
        }
    }

    /**
     * Stops both update timers, the refresh task and the latest save job; page loads and carousel
     * jobs keep running.
     */
    fun cancelTimers() {
        backgroundUpdateTimer?.dropTimer()
        updateTimer?.dropTimer()
        combineJob?.cancel()
        backgroundJob?.cancel()
    }

    fun clearDialogs() {
        dialog.update { null }
    }

    fun clearSnackMessages() {
        _snackBarMessage.value = null
    }

    /**
     * Called by expiry timers and the background-return collector; always forces a reload.
     */
    override fun contentMaybeExpired(
        type: String,
        feedId: String
    ) {
        loadFeed(type, feedId, true)
    }

    /**
     * Writing false fires the "editions_button_2" branch of the preference listener, which updates
     * editionsButtonVisible.
     */
    fun editionsClicked() {
        viewModelScope.launch {
            localPreferences.setBoolean("editions_button_2", false)
        }
    }

    /**
     * Reloads without forcing, so the feed is rebuilt from cache after the story changes.
     */
    fun enableGraphics(eventId: String) {
        storyRepository.enableGraphics(eventId)
        loadFeed(feedTypeOrDefault(), feedIdOrEmpty(), false)
    }

    fun followInterest(
        interest: Interest,
        follow: Boolean,
        followListener : InterestFollowListener
    ) {
        // FollowInterestTask reports the outcome to the listener on the main context.
        coroutines.io.launch {
            FollowInterestTask(follow, this@NewsFragmentViewModel, interest, followListener).run()
        }
    }

    /**
     * Reads the configuration on the io context without forcing a network refresh.
     */
    suspend fun getConfig(): Configuration = withContext(coroutines.ioContext) {
        configRepository.getConfig(forceUpdate = false)
    }

    /**
     * With the same type and id and no force, it only updates the switch and loads from cache. Any
     * other call cancels the load and carousel jobs and stores the new type and id. It then clears
     * that feed's new-content indicator, shows a loading row with no carousels, updates the switch
     * and loads. Example: on top/DEFAULT, getNews("top", "DEFAULT", false) reselects; the same
     * call with true, or getNews("my", "DEFAULT", false), resets.
     */
    fun getNews(
        feedType: String?,
        feedId: String?,
        forceUpdate: Boolean
    ) {
        val shouldReselect = this.feedType == feedType
                && this.feedId == feedId
                && !forceUpdate

        if (shouldReselect) {
            selectFeed(feedType, feedId)
            // The same feed shows again from the cache or the server, as the older news view model
            // does: the first settings set the type and id before this call, when nothing shows yet
            // and the widget's repository may have filled the cache.
            safeLet(feedType, feedId) { type, id ->
                loadFeed(type, id, false)
            }
        } else {
            loadJob?.cancel()
            carouselJob?.cancel()
            this.feedType = feedType
            this.feedId = feedId

            // Entering a feed clears its new-content indicator; blindspot has one shared flag,
            // cleared only for the DEFAULT id.
            when (feedType) {
                "top" -> localPreferences.setBoolean(
                    "top_indicator" + this.feedId,
                    false
                )
                "inFocus" -> localPreferences.setBoolean(
                    "in_focus_indicator" + this.feedId,
                    false
                )
                "blindspot" -> {
                    if (this.feedId == "DEFAULT") {
                        localPreferences.setBoolean("blindspot_indicator", false)
                    }
                }
            }

            logger.trackFeed(feedType ?: "")

            // Putting a LoadingItem in feedItems and emptying the carousels makes the combine show
            // a single loading row until the new page arrives.
            feedItems.value = listOf(LoadingItem(feedType))
            _carouselItems.value = emptyList()

            selectFeed(feedType, feedId)

            // With a null type or id nothing loads and the loading row stays.
            safeLet(feedType, feedId) { type, id ->
                loadFeed(type, id, forceUpdate)
            }
        }

        // Recomputed in both branches from the stored fields, so the controls follow the feed now
        // selected.
        controlsState.value = ControlsState(
            this.feedType == "top" || this.feedType == "local",
            this.feedType == "blindspot",
            this.feedType == "my"
        )
    }


    val showUnifiedFeed: StateFlow<Boolean>
        get() = newsTabUpdateEnabled.asStateFlow()

    val showV1TopBar: StateFlow<Boolean>
        get() = blindspotEnabled.asStateFlow()

    /**
     * Forces a reload only when the subscription differs from the one captured at construction,
     * for example after an upgrade unlocks more content.
     */
    fun getSubscriptionStatusUpdate() {

        val previousSubscriptionStatus = subscriptionStatus
        val updatedSubscriptionStatus = appPreferences.user.getSubscription()

        if (updatedSubscriptionStatus != previousSubscriptionStatus) {
            loadFeed(feedTypeOrDefault(), feedIdOrEmpty(), true)

        }

    }

    /**
     * The "hide_breaking" flag makes loadBreakingBanner return null from now on; clearing the
     * "breaking" cache and reloading removes the banner now.
     */
    fun hideBreakingBanner() {
        localPreferences.setBoolean("hide_breaking", true)

        storyRepository.clear("breaking")

        loadFeed(feedTypeOrDefault(), feedIdOrEmpty(), false)
    }

    /**
     * Keeps the ACTUAL state but collapses the button to 0 dp.
     */
    override fun hideExpired() {
        updateButton.value = UIUpdateButton(ContentUpdate.ACTUAL, Dp(0f))
    }

    /**
     * The stored string must exactly match an enum name; valueOf throws IllegalArgumentException
     * for any other value. An unset value reads as "ALL".
     */
    fun getBlindspotActiveFeed(): BlindspotActiveFeed {
        return BlindspotActiveFeed.valueOf(localPreferences.getString("blindspot_feed_id", "ALL"))
    }

    /**
     * Records the impression and the user read in one runCatching, so a failed impression skips
     * read tracking. Only a full success triggers an unforced reload, which lets read state show
     * in the list.
     */
    fun impressionEvent(
        eventId: String
    ) {
        configJob = coroutines.io.launch {
            val impressionEventResults = runCatching {
                storyRepository.impressionEvent(
                    type = feedTypeOrDefault(),
                    feedId = feedIdOrEmpty(),
                    eventId = eventId,
                    sourceId = "",
                    sourceType = "",
                    target = "event"
                )

                readManager.trackUserReadStory(eventId = eventId, feedId = feedIdOrEmpty(), feedType = feedTypeOrDefault())
            }

            impressionEventResults.onFailure { error ->
                logger.logError(error, "impressionEvent(eventId=$eventId)")
            }

            if (impressionEventResults.isSuccess) {
                loadFeed(feedTypeOrDefault(), feedIdOrEmpty(), false)
            }

        }
    }

    val isNewSettingsUiEnabled: Boolean
        get() = betaMembership.settingsV2Enabled()

    fun isRefreshing(): StateFlow<Boolean> = loading.asStateFlow()

    fun isTopFeedShown(): StateFlow<ControlsState> = controlsState.asStateFlow()

    fun isUpdateAvailable(): StateFlow<UIUpdateButton> = updateButton.asStateFlow()

    /**
     * Maps the active blindspot filter to the lowercase id used in cache keys and page loads.
     */
    fun getBlindspotFeedId(): String {
        return when (getBlindspotActiveFeed()) {
            BlindspotActiveFeed.ALL -> "all"
            BlindspotActiveFeed.LEFT -> "left"
            BlindspotActiveFeed.RIGHT -> "right"
        }
    }

    suspend fun getBlindspotDescription(currentBlindspotFeed: BlindspotActiveFeed): String {
        return when (currentBlindspotFeed) {
            BlindspotActiveFeed.ALL -> stringProvider.getString(Res.string.blindspot_all_description)
            BlindspotActiveFeed.LEFT -> stringProvider.getString(Res.string.blindspot_left_description)
            BlindspotActiveFeed.RIGHT -> stringProvider.getString(Res.string.blindspot_right_description)
        }
    }

    /**
     * Loads the next page for the current feed at position 15, never forced. The URL comes from
     * the last option matching type and id; unlike loadFeed, a missing option still calls
     * loadPage, with an empty URL. Blindspot pages load only for the listed paid tiers. Feed types
     * not listed here do nothing.
     */
    fun loadMoreEvents() {
        val feedOption = feedOptions.findLast { it.id == feedTypeOrDefault() && it.feedId == feedIdOrEmpty() }
        when (feedTypeOrDefault()) {
            FEED_TYPE_MY, FEED_TYPE_TOP, FEED_TYPE_TEST, FEED_TYPE_LOCAL, FEED_TYPE_PINNED_INTEREST, FEED_TYPE_IN_FOCUS -> {
                loadPage(
                feedTypeOrDefault(),
                feedIdOrEmpty(),
                feedOption?.feedUrl ?: "",
                15
            )
            }

            FEED_TYPE_BLINDSPOT -> {
                if (appPreferences.user.getSubscription() in listOf(
                        SubscriptionStatus.VANTAGE,
                        SubscriptionStatus.PREMIUM,
                        SubscriptionStatus.SUPPORTER,
                        SubscriptionStatus.INSTITUTIONAL
                    )
                ) {
                    loadPage(
                    feedTypeOrDefault(),
                    feedIdOrEmpty(),
                    feedOption?.feedUrl ?: "",
                    15
                )
                } else {
                    // Free users get no page. A SubscriptionRequired dialog with tier "premium"
                    // appears only when blindspot scrolling is restricted.
                    logger.logEvent(message = "Loading not supported")

                    if (paidFeatureStorage.isBlindspotScrollRestricted()) {
                        viewModelScope.launch {
                            dialog.update {
                                SubscriptionRequired(
                                    title = stringProvider.getString(Res.string.blindspot_limit_title),
                                    text = stringProvider.getString(Res.string.blindspot_limit_description),
                                    action = stringProvider.getString(Res.string.upgrade),
                                    cancel = stringProvider.getString(Res.string.not_now),
                                    tier = "premium"
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    val isNewsTabUpdateEnabled: Boolean
        get() = betaMembership.updateNewsTab()

    fun locationBannerClicked() {
        appPreferences.setBoolean("locationBannerInteraction", false)
    }

    fun logSimpleAmplitudeEvent(event: String) {
        logger.logSimpleAmplitudeEvent(event)
    }

    /**
     * Builds the switch from feedOptions with the given feed selected; the combine re-renders from
     * this new value.
     */
    fun selectFeed(selectedFeedType: String?, selectedFeedId: String?) {
        feedSwitch.value = FeedSwitch(
            feedOptions.selectFeedByTypeAndId(localPreferences, selectedFeedType, selectedFeedId)
        )
    }

    fun getLocalPlaceName() : String = appPreferences.user?.localNews?.localPlace?.name ?: ""

    fun openNotificationSettings() {
        permissionService.openSettingPage(Permission.NOTIFICATIONS)
    }

    /**
     * Unknown types fall back to the type and id joined, so type "test" with id "x" gives "testx".
     * A null type renders as the text "null".
     */
    fun getFeedTitle(): String = when (feedType) {
        FEED_TYPE_MY -> "My Feed"
        FEED_TYPE_TOP -> "Top Stories"
        FEED_TYPE_BLINDSPOT -> "Blindspot"
        FEED_TYPE_LOCAL -> "Local"
        FEED_TYPE_PINNED_INTEREST -> "Interest"
        FEED_TYPE_IN_FOCUS -> "Special"
        else -> "$feedType$feedId"
    }

    /**
     * Guards refresh against overlapping runs.
     */
    var updateJob: Job? = null

    /**
     * Ignored while a previous refresh is still running. If settings were missing, the recovery
     * refresh runs instead and the next settings emission reloads the feed, so this stops.
     * Otherwise it shows the spinner, waits one second and forces a reload. A cancellation during
     * the wait resets the spinner before rethrowing. The spinner clears when the combine next
     * emits.
     */
    fun refresh() {
        if (updateJob?.isActive == true) {
            return
        }
        updateJob = viewModelScope.launch {
            val recovered = withContext(coroutines.ioContext) {
                recoverNewsFeedSettingsIfNeeded(feedSettingsManager, loading)
            }
            if (recovered) {
                return@launch
            }
            loading.value = true
            try {
                delay(1000.milliseconds)
                loadFeed(feedTypeOrDefault(), feedIdOrEmpty(), true)
            } catch (e: CancellationException) {
                loading.value = false
                throw e
            }
        }
    }

    /**
     * Sends a settings update with a null filter. Only on success does it store "ALL" locally,
     * which fires the "blindspot_feed_id" listener and forces a reload. A failure leaves the
     * stored filter unchanged.
     */
    fun resetBlindspotFilter() {
        coroutines.io.launch {
            runCatching {
                userRemoteRepository.updateUserSettings(
                    UserSettingsUpdateBody(null)
                )
            }.onSuccess {
                localPreferences.setAsyncString(
                    "blindspot_feed_id",
                    "ALL"
                )
            }
        }
    }

    /**
     * Retries loading settings when the screen returns without them; with settings present it does
     * nothing.
     */
    fun resume() {
        if (feedSettingsManager.feedStatusFlow.value !is FeedSettings.Settings) {
            refresh()
        }
    }

    fun saveForLater(eventId: String) {
        updateStorySavedState(eventId, true)
    }

    /**
     * Ignored when no removal dialog is open, nothing changed, or a save is already running.
     * Marking isSaving first makes repeated taps no-ops. All cached stories are cleared before the
     * save starts.
     */
    fun saveInterestRemovalDialog() {
        val state = (dialog.value as? InterestRemovalDialogState) ?: return
        if (!state.hasChanges || state.isSaving) return
        dialog.update { state.copy(isSaving = true) }
        storyRepository.clearAll()

        // saveInterestRemoval applies the changes, closes the dialog on success and clears
        // isSaving on failure.
        coroutines.io.launch {
            saveInterestRemoval(state)
        }
    }

    /**
     * Acts only when some option has the requested feed type. "my" and "local" open their DEFAULT
     * id, and blindspot always forces. "top" uses the given id as is, otherwise the user's edition
     * when it is listed, otherwise the first top option. "inFocus" needs an exact id match and
     * otherwise falls back to top with the user's edition, if any option has it. Example: inFocus
     * with an unknown id "x" opens getNews("top", edition).
     */
    fun selectPageFromDeepLink(feed: String, feedId: String?, forceUpdate: Boolean) {
        val matches = feedOptions.filter { it.id == feed }
        if (matches.isNotEmpty()) {
            when (feed) {
                "my", "local" -> getNews(feed, "DEFAULT", forceUpdate)
                "blindspot" -> getNews(feed, "DEFAULT", true)
                "top" -> {
                    if (feedId != null) {
                        getNews(feed, feedId, forceUpdate)
                    } else {
                        val defaultFeed = matches.find {
                            it.feedId == appPreferences.user?.topFeedEdition
                        }?.feedId ?: matches.firstOrNull()?.feedId

                        getNews(feed, defaultFeed, forceUpdate)
                    }
                }

                "inFocus" -> {
                    // If no option matches the given feed ID, we fall back to top news
                    val feedIdToShow = matches.find { it.feedId == feedId }?.feedId
                    if (feedIdToShow != null) {
                        getNews(feed, feedIdToShow, forceUpdate)
                    } else {
                        // Try to select top news if no correct option is found
                        val defaultFeedId = feedOptions.find {
                            it.feedId == appPreferences.user?.topFeedEdition
                        }?.feedId
                        if (defaultFeedId != null) {
                            getNews("top", defaultFeedId, forceUpdate)
                        }
                    }
                }

                else -> {}
            }
        }
    }

    /**
     * Clears "notifications_dialog" in local preferences.
     */
    fun setNotificationsDialogShown() {
        localPreferences.setBoolean("notifications_dialog", false)
    }

    fun showBlindspotSelection() {
        viewModelScope.launch {
            dialog.update { BlindspotDialog() }
        }
    }

    override fun showExpired() {
        updateButton.value = UIUpdateButton(
            ContentUpdate.UPDATE_AVAILABLE,
            68.dp
        )
    }

    /**
     * The Interest itself is published as the dialog value, which opens its menu.
     */
    fun showInterestMenu(interest: Interest) {
        viewModelScope.launch {
            dialog.update { interest }
        }
    }

    /**
     * With topic visibility on, the dialog opens at once with no interests, and the story index is
     * kept only when zero or more. Otherwise the interests come from the story's properties and
     * the dialog appears when the first value arrives. The collecting coroutine runs as long as
     * that flow keeps emitting.
     */
    fun showLessLikeThis(story: Story) {
        // Check growthbook flag
        if (betaMembership.showTopicVisibility() == true) {
            // New flow: initialize with empty interests
            val dialogState = InterestRemovalDialogState(
                emptyList(),
                topicVisibilityContext = TopicVisibilityContext(
                    story.id,
                    "briefing",
                    story.index?.let { if (it >= 0) it else null }
                )
            )
            dialog.value = dialogState
        } else {
            // Otherwise the story's properties supply the interests: every emission rebuilds the
            // removal dialog from the story's non-source interests.
            viewModelScope.launch {
                eventsInteractor.getStoryProperties(story.id)
                    .collect(Collectors.InterestCollector(this@NewsFragmentViewModel, story))
            }
        }
    }

    fun showNotificationSettingsPrimerDismissedDialog() {
        dialog.update { NotificationSettingsPrimerDismissedDialog() }
    }

    fun showStoryMenu(story: Story) {
        viewModelScope.launch {
            dialog.update { story }
        }
    }

    // Logs the alert and publishes the matching subscription dialog for the given source.
    fun showSubscriptionRequired(source: SubscriptionRequiredSource) {
        // Blindspot and Analysis both show the analysis-limit texts, and ShowLess shows the
        // show-less texts. Each logs a SubscriptionAlert with Section EvRoom and the source's
        // tracking action first. Other source types do nothing.
        when (source) {
            is SubscriptionRequiredSource.Blindspot -> {
                logger.logAmplitudeEvent(
                    "SubscriptionAlert",
                    persistentMapOf(
                        "Section" to "EvRoom",
                        "Action" to source.trackingAction
                    )
                )
                viewModelScope.launch {
                    dialog.update {
                        SubscriptionRequired(
                            title = stringProvider.getString(Res.string.dialog_analysis_limit_title),
                            text = stringProvider.getString(Res.string.dialog_analysis_limit_text),
                            action = stringProvider.getString(Res.string.upgrade),
                            cancel = stringProvider.getString(Res.string.not_now),
                            tier = source.tier
                        ).withSource(source, stringProvider)
                    }
                }
            }

            is SubscriptionRequiredSource.Analysis -> {
                logger.logAmplitudeEvent(
                    "SubscriptionAlert",
                    persistentMapOf(
                        "Section" to "EvRoom",
                        "Action" to source.trackingAction
                    )
                )
                viewModelScope.launch {
                    dialog.update {
                        SubscriptionRequired(
                            title = stringProvider.getString(Res.string.dialog_analysis_limit_title),
                            text = stringProvider.getString(Res.string.dialog_analysis_limit_text),
                            action = stringProvider.getString(Res.string.upgrade),
                            cancel = stringProvider.getString(Res.string.not_now),
                            tier = source.tier
                        ).withSource(source, stringProvider)
                    }
                }
            }

            is SubscriptionRequiredSource.ShowLess -> {
                logger.logAmplitudeEvent(
                    "SubscriptionAlert",
                    persistentMapOf(
                        "Section" to "EvRoom",
                        "Action" to source.trackingAction
                    )
                )
                viewModelScope.launch {
                    dialog.update {
                        SubscriptionRequired(
                            title = stringProvider.getString(Res.string.dialog_show_less_subscribe_title),
                            text = stringProvider.getString(Res.string.dialog_show_less_subscribe_description),
                            action = stringProvider.getString(Res.string.upgrade),
                            cancel = stringProvider.getString(Res.string.not_now),
                            tier = source.tier
                        ).withSource(source, stringProvider)
                    }
                }
            }

            else -> {}
        }
    }

    /**
     * Returns null without loading when the user hid the banner. A forced update clears the
     * "breaking" cache first. A load failure is logged and returns null. Each event becomes a
     * TopEvent whose age text is friendlyTimeDiff of now minus its ISO start time; a start 90
     * minutes ago passes 5,400,000 ms. The latest media image fills both image fields, and a
     * missing viewed flag counts as false.
     */
    suspend fun loadBreakingBanner(edition: String?, forceUpdate: Boolean): TopNewsBanner? {
        if (localPreferences.getBoolean("hide_breaking", false)) {
            return null
        }

        if (forceUpdate) {
            storyRepository.clear("breaking")
        }

        val result = runCatching {
            val hideReadEvents = appPreferences.isHideReadStoriesEnabled()
            storyRepository.loadBreakingEvents("breaking", edition.orEmpty(), hideReadEvents)
        }

        // getOrElse is inline, so return null here leaves loadBreakingBanner itself.
        val feed = result.getOrElse { throwable ->
            logger.logError(throwable, "getUserFollowing() failed with exception")
            return null
        }

        // A missing or empty event list yields null so the caller shows no banner rather than an
        // empty carousel.
        if (feed.isNullOrEmpty()) {
            return null
        }

        val events = feed.toMutableList().map {
            TopEvent(
                ItemType.BREAKING_EVENT,
                it.id,
                it.title,
                it.description,
                "",
                friendlyTimeDiff(
                    getSystemTimeInMillis() - localDateFromIsoString(
                        it.start
                    ).toEpochMilliseconds()
                ),
                it.latestMedia?.imageUrl ?: "",
                it.latestMedia?.imageUrl ?: "",
                false,
                it.viewed ?: false
            )
        }

        return TopNewsBanner(
            ItemType.BREAKING_CAROUSEL,
            stringProvider.getString(Res.string.breaking_news),
            events.toImmutableList()
        )
    }

    /**
     * No-op unless the open dialog is an interest removal state.
     */
    fun toggleAllRemovalInterests() {
        val state = dialog.value as? InterestRemovalDialogState
        if (state != null) {
            dialog.update { state.toggleAllInterestSelections() }
        }
    }

    /**
     * No-op unless the open dialog is an interest removal state; the toggling itself happens in
     * the state's own method.
     */
    fun toggleRemovalInterest(interestId: String) {
        val state = dialog.value as? InterestRemovalDialogState
        if (state != null) {
            dialog.update { state.toggleInterestSelection(interestId) }
        }
    }

    /**
     * The legacy impression is sent only when properties exist for the section. A "Blindspot"
     * section, compared case-insensitively, also sends a collection impression with the active
     * filter.
     */
    fun trackBriefingPageImpression(section: String) {
        legacyBriefingPageImpressionProperties(section)?.let { properties ->
            logger.trackBriefingPageImpressionPostHog(properties)
        }

        if (section.equals("Blindspot", ignoreCase = true)) {
            logger.trackCollectionPageImpressionPostHog(
                properties = CollectionPageImpressionPostHogProperties(
                    collectionId = "blindspot",
                    filter = getBlindspotActiveFeed().toCollectionPostHogFilter(),
                    source = "briefing",
                )
            )
        }
    }

    /**
     * Only my, top and blindspot feeds send a click event; others return at once. The position is
     * the "FeedPosition" property when it is a non-negative number, so 3.0 gives 3. Otherwise it
     * is the story's index in the rendered items, which also counts carousels and other rows. With
     * neither, nothing is sent.
     */
    fun trackFeedCardClick(parameters: StoryClickParameters) {
        val collectionType = when (feedType) {
            "my" -> "forYou"
            "top" -> "top"
            "blindspot" -> "blindspot"
            else -> return
        }
        val feedPosition = (parameters.properties?.get("FeedPosition") as? Number)
            ?.toInt()
            ?.takeIf { it >= 0 }
            ?: (uiState.value as? UiStateNewsFeed.Content)
                ?.items
                ?.indexOfFirst { it is Story && it.id == parameters.eventId }
                ?.takeIf { it >= 0 }
            ?: return

        logger.trackFeedCardClickPostHog(
            properties = FeedCardClickPostHogProperties(
                storyId = parameters.eventId,
                position = feedPosition,
                feedType = collectionType,
                source = "briefing",
                surface = "briefing",
            )
        )
    }

    fun trackFeedOverflowMenuAction(storyId: String, overflowMenuType: String) {
        logger.trackFeedOverflowMenuActionPostHog(
            storyId = storyId,
            surface = "briefing",
            overflowMenuType = overflowMenuType,
        )
    }

    fun unsaveForLater(eventId: String) {
        updateStorySavedState(eventId, false)
    }

    /**
     * Fire and forget on io; no job is kept.
     */
    fun turnOff(feedId: String, feedUrl: String) {
        coroutines.io.launch {
            feedSettingsManager.turnOffFeed(feedId, feedUrl)
        }
    }

    // Loads the carousel insets for the given bucket and publishes them ordered by index.
    fun loadFeedInsets(
        bucket: String,
        feed: String,
    ) {
        // Shares carouselJob with loadCarousels and waits 500 ms before fetching. Each insert
        // keeps only items of the expected object type, and unknown carousel types are dropped.
        // Sorting by carouselIndex is stable, so indexes 3, 1, 2 come out as 1, 2, 3. On failure
        // the error is logged and the current carousels stay.
        carouselJob =
            coroutines.io.launch {
                runCatching {
                    delay(500.milliseconds)
                    interestRepository.getInsets(bucket, feed)
                }.onFailure {
                    logger.logError(
                        it,
                        "load insets for Events(bucket=$bucket and $feed) failed",
                    )
                }.getOrNull()
                    ?.mapNotNull { dbo ->
                        when (dbo.carouselType) {
                            CAROUSEL_INSETS_TYPE -> {
                                InsetsCarousel(
                                    carouselId = dbo.id,
                                    type = ItemType.INSETS_CAROUSEL,
                                    title = ISSUES_CAROUSEL_TITLE,
                                    insets =
                                        dbo.items.mapNotNull { (it as? InterestObject)?.toInterest() },
                                    carouselType = CAROUSEL_INSETS_TYPE,
                                    carouselIndex = dbo.index,
                                )
                            }

                            CAROUSEL_BRIEFING_TYPE -> {
                                DailyBriefingInsert(
                                    carouselId = dbo.id,
                                    type = ItemType.DAILY_BRIEFING,
                                    title = dbo.name,
                                    subTitle = "",
                                    carouselIndex = dbo.index,
                                    events =
                                        dbo.items
                                            .mapNotNull { (it as? StoryFeedObject)?.toEvent(false) }
                                            .toImmutableList(),
                                )
                            }

                            CAROUSEL_INTERESTS_TYPE -> {
                                InterestCarousel(
                                    carouselId = dbo.id,
                                    type = ItemType.INTERESTS_CAROUSEL,
                                    title = dbo.name,
                                    interests =
                                        dbo.items.mapNotNull { (it as? InterestObject)?.toInterest() },
                                    carouselIndex = dbo.index,
                                )
                            }

                            CAROUSEL_CANDIDATE_TYPE -> {
                                CandidatesCarousel(
                                    carouselId = dbo.id,
                                    type = ItemType.CANDIDATES_CAROUSEL,
                                    title = dbo.name,
                                    candidates =
                                        dbo.items.mapNotNull { (it as? InterestObject)?.toInterest() },
                                    carouselIndex = dbo.index,
                                    segmentedController = false,
                                    segment = "",
                                )
                            }

                            else -> {
                                null
                            }
                        }
                    }?.sortedBy { item ->
                        when (item) {
                            is InsetsCarousel -> item.carouselIndex
                            is DailyBriefingInsert -> item.carouselIndex
                            is InterestCarousel -> item.carouselIndex
                            is CandidatesCarousel -> item.carouselIndex
                            else -> 0
                        }
                    }?.let { _carouselItems.value = it }
            }
    }

    /**
     * Calls follow or unfollow on io, then writes the resolved flag into the carousels before any
     * error handling, so a failed call still stamps the previous value. Cancellation is rethrown
     * and other failures are logged and end the job. A clean result shows a feedback snackbar and
     * sets "sections_modified". A rejected result shows the server's error on the main context and
     * sets "interestLimit". Both then update the cache and set "following_changed", which reloads
     * the "my" feed if it is selected.
     */
    fun followInterest(interest: Interest, follow: Boolean) {
        coroutines.io.launch {
            val result = runCatching {
                if (follow)
                    interestRepository.followInterest(interest.id)
                else
                    interestRepository.unfollowInterest(interest.id)
            }

            updateInterestFollow(interest.id, result.resolvedInterestFollowState(interest.follow))

            val followResult = result.getOrElse { t ->
                if (t is CancellationException) throw t
                logger.logError(t, "followClicked() failed with exception")
                return@launch
            }

            try {
                // An empty error string means the server accepted the change, the same rule
                // resolvedInterestFollowState uses.
                if (followResult.error.isEmpty()) {
                    _snackBarMessage.update {
                        SnackBarMessage(
                            message = stringProvider.getString(
                                if (follow) Res.string.follow_feedback else Res.string.unfollow_feedback,
                                interest.name
                            )
                        )
                    }

                    localPreferences.setBoolean("sections_modified", true)
                } else {
                    // The follow was rejected: report it on the main thread
                    withContext(coroutines.mainContext) {
                        _snackBarMessage.value = SnackBarMessage(message = followResult.error)
                    }
                    localPreferences.setBoolean("interestLimit", true)
                }

                storyRepository.updateCache()

                localPreferences.setBoolean("following_changed", true)
            } catch (e: CancellationException) {
                throw e
            } catch (t: Throwable) {
                logger.logError(t, "followClicked() failed with exception")
            }
        }
    }
}
