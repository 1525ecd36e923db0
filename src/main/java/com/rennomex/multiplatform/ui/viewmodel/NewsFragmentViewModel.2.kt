package com.rennomex.multiplatform.ui.viewmodel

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
import com.rennomex.multiplatform.ui.domain.SnackBarMessage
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
import com.rennomex.multiplatform.ui.subscription.SubscriptionStatus
import com.rennomex.multiplatform.ui.update.BackgroundUpdateTimer
import com.rennomex.multiplatform.ui.update.ContentExpiration
import com.rennomex.multiplatform.ui.update.ContentUpdate
import com.rennomex.multiplatform.ui.update.UpdateTimer
import com.rennomex.multiplatform.ui.utils.StringProvider
import com.rennomex.multiplatform.ui.views.ItemType
import obdebex.ground_multiplatform.generated.resources.Res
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
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class NewsFragmentViewModel(
    private val preferences: AppPreferences,
    private val logger: MultiplatformLogger,
    private val feedSettingsManager: FeedSettingsManager,
    private val configRepository: ConfigRepository,
    private val storyRepository: StoryRepository,
    private val interestRepository: InterestRepository,
    private val followRepository: FollowingRepository,
    private val userRemoteRepository: UserRemoteRepository,
    private val localPreferencesRepository: LocalPreferencesRepository,
    private val paidFeatureStorage: PaidFeatureStorage,
    private val stringProvider: StringProvider,
    private val locationManager: GroundLocationManager,
    private val backgroundManager: BackgroundManager,
    private val readManager: UserReadsManager,
    private val permissionService: PermissionService,
    private val eventsInteractor: StoryPropertiesManager,
    private val multiplatformGrowthBook: MultiplatformGrowthBook,
    private val betaMembership: BetaMembership,
    private val coroutineScopeProvider: MultiplatformCoroutines,
) : ViewModel(), ContentExpiration {
    private var loadedPosition = -1
    private var newsJob: Job? = null
    private var carouselsJob: Job? = null
    private var feedSwitchJob: Job? = null
    private var refreshJob: Job? = null
    private var timerJob: Job? = null
    private var readsJob: Job? = null
    private var feedType = "top"
    /**
     * Starts on the user's top feed edition; this may be null when there is no user, and is
     * replaced once feed settings arrive.
     */
    private var feedId = preferences.user?.topFeedEdition
    private var subscriptionStatus: SubscriptionStatus? = getSubscription(preferences.user)
    private val feedOptions: MutableList<FeedOption> = mutableListOf()
    private var backgroundUpdateTimer: BackgroundUpdateTimer? = null
    private var updateTimer: UpdateTimer? = null
    private val uiState = MutableStateFlow<UiStateNewsFeed>(UiStateNewsFeed.Loading)
    private val loading = MutableStateFlow(false)
    private val updateButton = MutableStateFlow(
        UIUpdateButton(ContentUpdate.ACTUAL, 68.dp)
    )
    /**
     * Top and local share one control state, so both mark the first control as selected.
     */
    private val controlsState = MutableStateFlow(
        ControlsState(feedType == "top" || feedType == "local", feedType == "blindspot", feedType == "my"))
    /**
     * Null means not loaded yet; the combine step treats null as an empty list, so stories and
     * carousels can arrive in any order.
     */
    private val feedItems = MutableStateFlow<List<Any>?>(null)
    private val carouselItems = MutableStateFlow<List<Any>?>(null)
    private val feedSwitch = MutableStateFlow<FeedSwitch?>(null)
    private val editionsButtonVisible = MutableStateFlow(localPreferencesRepository.getBoolean("editions_button_2", true))
    private val snackBarMessage = MutableStateFlow<SnackBarMessage?>(null)
    private val dialog = MutableStateFlow<Any?>(null)
    private val blindspotEnabled = MutableStateFlow(isBlindspotEnabled())
    private val newsTabUpdateEnabled = MutableStateFlow(isNewsTabUpdateEnabled())

    init {
        localPreferencesRepository.changeEventFlow
            .onEach {
                when (it?.key) {
                    "following_changed" -> {
                        // A change to followed topics only affects the "my" feed, so other feed
                        // types are not reloaded.
                        if (feedType == "my") getNews(feedType, feedId, false)
                    }

                    "hide_read_stories" -> {
                        getNews(feedType, feedId, true)
                    }

                    "editions_button_2" -> {
                        // The stored value is read again rather than taken from the event,
                        // defaulting to visible when nothing has been saved.
                        editionsButtonVisible.value = localPreferencesRepository.getBoolean("editions_button_2", true)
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

        feedSettingsManager.feedStatusFlow
            .onEach {
                when (it) {
                    is FeedSettings.Settings -> {
                        // The last entry that matches both the current type and feed id is kept;
                        // if none matches, the selection falls back to the first saved feed so the
                        // screen never keeps loading a feed the user removed.
                        val savedFeed = it.userFeeds.lastOrNull { feed ->
                            feed.id == feedType && feed.feedId == feedId
                        }
                        // With an empty feed list the previous type and id are left unchanged, and
                        // the news request below still runs with them.
                        if (savedFeed == null && it.userFeeds.isNotEmpty()) {
                            feedType = it.userFeeds.first().id
                            feedId = it.userFeeds.first().feedId
                        }
                        // The options are rebuilt in full on every settings emission, so removed
                        // feeds disappear and no entry is listed twice.
                        feedOptions.clear()
                        feedOptions.addAll(it.userFeeds.toFeedsList(localPreferencesRepository).toMutableList())
                        // Passing false here, unlike the preference keys that pass true, reloads
                        // without the flag those handlers use.
                        getNews(feedType, feedId, false)
                    }

                    is FeedSettings.Error -> {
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

        backgroundManager.backgroundReturnFlow
            .onEach {
                if (it != null) {
                    logger.logEvent("News fragment $ content maybe expired")
                    // Returning from background passes the current feed to the expiry check, which
                    // decides whether a reload is needed.
                    contentMaybeExpired(currentFeedType(), currentFeedId())
                }
            }.launchIn(viewModelScope)

        combine(feedItems, carouselItems, feedSwitch) { feeds, carousels, tabs ->
            if (tabs?.feeds == null || tabs.feeds.isNotEmpty()) {
                logger.logEvent("***Stories Combine Stories ${feeds?.size} and Carousels ${carousels?.size}")
                val items = combineItems(
                    feeds ?: listOf(),
                    carousels ?: listOf(),
                    preferences.isTablet(),
                    displayDailyBriefing(multiplatformGrowthBook))

                // The loading row is keyed by feed type plus feed id, so switching feeds gives it
                // a new identity.
                val loadingItem = if (shouldShowLoadingItem()) LoadingIndicator(
                    ItemType.LOADING,
                    feedType + feedId
                ) else null

                val allItems = items.addBottomItem(loadingItem)

                uiState.value = UiStateNewsFeed.Content(section = getFeedTitle(),
                    feedSwitch = tabs,
                    items = allItems.toImmutableList(),
                    hasMore = allItems.isNotEmpty() && hasMoreItems())
                // Both branches clear the loading flag, so a spinner never stays up after the feed
                // is disabled.
                loading.value = false
            } else {
                uiState.value = UiStateNewsFeed.Disabled(Res.drawable.ic_m_empty_placeholder,
                    stringProvider.getString(Res.string.feeds_turned_off),
                    stringProvider.getString(Res.string.feeds_turned_off_explanation),
                    stringProvider.getString(Res.string.get_started))
                loading.value = false
            }
        }.flowOn(Dispatchers.Default).launchIn(viewModelScope)

        // The change flow is reset before collecting, so a permission event left over from an
        // earlier screen is not handled again.
        permissionService.resetChangeFlow()
        permissionService.changeEventFlow.filterNotNull().onEach {
            // While the news tab update flag is on, permission results are ignored here and no
            // counter, event or dialog follows.
            if (newsTabUpdateEnabled.value) return@onEach
            if (it.permission == Permission.NOTIFICATIONS) {
                if (it.state == PermissionState.GRANTED) {
                    logger.logAmplitudeEvent("Onboarding-NotificationPermission",
                        mapOf("Granted" to "Allowed").toImmutableMap())
                } else {
                    // The prompt counter only grows on results that are not granted; it starts
                    // from 0 when nothing is stored.
                    localPreferencesRepository.setInt("notifications_dialog_count",
                        localPreferencesRepository.getInt("notifications_dialog_count", 0) + 1)

                    logger.logAmplitudeEvent("Onboarding-NotificationPermission",
                        mapOf("Granted" to "Denied").toImmutableMap())

                    // Only a denied state opens the settings dialog, because the system prompt can
                    // no longer be shown from the app.
                    if (it.state.isDenied) {
                        dialog.update {
                            NotificationPermissionSettingsDialog()
                        }
                    }
                }
            }
        }.launchIn(viewModelScope)

        // Offer the notifications prompt shortly after the screen opens
        viewModelScope.launch {
            // The one second wait runs before the flag check, so a flag update that arrives within
            // that second is taken into account.
            delay(1000.milliseconds)
            // While the news tab update flag is on, the notifications prompt is not offered.
            if (newsTabUpdateEnabled.value) return@launch
            if (shouldAskNotifications()) {
                dialog.update {
                    NotificationsDialog()
                }
            }
        }
        multiplatformGrowthBook.growthBookStatusFlow.onEach {
            // Both flags are read again on every status emission, because their starting values
            // may have been read before the experiment data loaded.
            blindspotEnabled.update { isBlindspotEnabled() }
            newsTabUpdateEnabled.update { isNewsTabUpdateEnabled() }
        }.launchIn(viewModelScope)
    }

    companion object
}
