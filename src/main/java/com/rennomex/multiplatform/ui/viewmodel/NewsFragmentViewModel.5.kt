package com.rennomex.multiplatform.ui.viewmodel

import androidx.compose.ui.unit.Dp
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.rennomex.multiplatform.repository.FollowingRepository
import com.rennomex.multiplatform.repository.InterestRepository
import com.rennomex.multiplatform.repository.LocalPreferencesRepository
import com.rennomex.multiplatform.repository.StoryRepository
import com.rennomex.multiplatform.repository.core.MultiplatformCoroutines
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.repository.manager.BackgroundManager
import com.rennomex.multiplatform.repository.manager.FeedSettingsManager
import com.rennomex.multiplatform.repository.manager.GroundLocationManager
import com.rennomex.multiplatform.repository.manager.PaidFeatureStorage
import com.rennomex.multiplatform.repository.manager.StoryPropertiesManager
import com.rennomex.multiplatform.repository.manager.UserReadsManager
import com.rennomex.multiplatform.repository.remote.UserRemoteRepository
import com.rennomex.multiplatform.ui.core.AppPreferences
import com.rennomex.multiplatform.ui.core.getSubscription
import com.rennomex.multiplatform.ui.domain.BlindspotActiveFeed
import com.rennomex.multiplatform.ui.domain.FeedOption
import com.rennomex.multiplatform.ui.domain.FeedSwitch
import com.rennomex.multiplatform.ui.domain.SnackBarMessage
import com.rennomex.multiplatform.ui.domain.subscription.SubscriptionRequired
import com.rennomex.multiplatform.ui.extensions.isBlindspotScrollRestricted
import com.rennomex.multiplatform.ui.extensions.selectFeedByTypeAndId
import com.rennomex.multiplatform.ui.growthbook.BetaMembership
import com.rennomex.multiplatform.ui.growthbook.MultiplatformGrowthBook
import com.rennomex.multiplatform.ui.permissions.Permission
import com.rennomex.multiplatform.ui.permissions.PermissionService
import com.rennomex.multiplatform.ui.subscription.SubscriptionStatus
import com.rennomex.multiplatform.ui.update.ContentExpiration
import com.rennomex.multiplatform.ui.update.ContentUpdate
import com.rennomex.multiplatform.ui.utils.StringProvider
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.blindspot_all_description
import obdebex.ground_multiplatform.generated.resources.blindspot_left_description
import obdebex.ground_multiplatform.generated.resources.blindspot_limit_description
import obdebex.ground_multiplatform.generated.resources.blindspot_limit_title
import obdebex.ground_multiplatform.generated.resources.blindspot_right_description
import obdebex.ground_multiplatform.generated.resources.not_now
import obdebex.ground_multiplatform.generated.resources.upgrade
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class NewsFragmentViewModel(
    private val appPreferences: AppPreferences,
    private val logger: MultiplatformLogger,
    private val feedSettingsManager: FeedSettingsManager,
    private val storyRepository: StoryRepository,
    private val interestRepository: InterestRepository,
    private val followingRepository: FollowingRepository,
    private val userRemoteRepository: UserRemoteRepository,
    private val localPreferences: LocalPreferencesRepository,
    private val paidFeatureStorage: PaidFeatureStorage,
    private val stringProvider: StringProvider,
    private val locationManager: GroundLocationManager,
    private val backgroundManager: BackgroundManager,
    private val userReadsManager: UserReadsManager,
    val permissionService: PermissionService,
    private val storyPropertiesManager: StoryPropertiesManager,
    private val growthBook: MultiplatformGrowthBook,
    private val betaMembership: BetaMembership,
    private val coroutines: MultiplatformCoroutines
) : ViewModel(), ContentExpiration {

    private var loadJob: Job? = null
    private var configJob: Job? = null

    var feedType: String? = null
    var feedId: String? = null
    var subscriptionStatus: SubscriptionStatus? = null

    /**
     * Declared as a read-only List and never added to here, so lookups against it find nothing
     * unless a subclass or reflection fills it.
     */
    private val feedOptions: List<FeedOption> = ArrayList()

    private val _uiState = MutableStateFlow(UiStateNewsFeed())
    private val loading = MutableStateFlow(false)
    private val updateButton = MutableStateFlow(UIUpdateButton(ContentUpdate.ACTUAL))
    private val controlsState = MutableStateFlow(ControlsState.SHOW)

    private val feedSwitch = MutableStateFlow(FeedSwitch(null))
    private val _snackBarMessage = MutableStateFlow<SnackBarMessage>(SnackBarMessage.None)

    private val dialog = MutableStateFlow<Any?>(null)

    private val blindspotEnabled: MutableStateFlow<Boolean> = MutableStateFlow(false)
    private val unifiedFeedEnabled: MutableStateFlow<Boolean> = MutableStateFlow(false)

    companion object {
        private const val FEED_TYPE_MY = "my"
        private const val FEED_TYPE_TOP = "top"
        private const val FEED_TYPE_BLINDSPOT = "blindspot"
        private const val FEED_TYPE_LOCAL = "local"
        private const val FEED_TYPE_TEST = "test"
        private const val FEED_TYPE_PINNED_INTEREST = "pinnedInterest"
        private const val FEED_TYPE_IN_FOCUS = "inFocus"

    }

    val showUnifiedFeed: StateFlow<Boolean>
        get() = unifiedFeedEnabled.asStateFlow()

    val showV1TopBar: StateFlow<Boolean>
        get() = blindspotEnabled.asStateFlow()

    val snackBarMessage: StateFlow<SnackBarMessage>
        get() = _snackBarMessage.asStateFlow()

    fun getSubscriptionStatusUpdate() {

        // Take the stored status before reading the fresh one so a change of tier reloads the feed
        // as a refresh. The comparison is against the field, which this method never writes, so it
        // stays as set from outside.
        val previousSubscriptionStatus = subscriptionStatus
        val updatedSubscriptionStatus = getSubscription(appPreferences.getUser())

        if (updatedSubscriptionStatus != previousSubscriptionStatus) {
            loadFeed(currentFeedType(), currentFeedId(), true)

        }

    }

    val uiState: StateFlow<UiStateNewsFeed>
        get() = _uiState

    fun hideBreakingBanner() {
        // The flag is written before the cache is cleared and the feed reloaded, so the reload
        // already sees the banner as hidden.
        localPreferences.setBoolean("hide_breaking", true)

        storyRepository.clear("breaking")

        loadFeed(currentFeedType(), currentFeedId(), false)
    }

    override fun hideExpired() {
        // Resets the button to ACTUAL with a zero Dp value, replacing any pending-update state.
        updateButton.value = UIUpdateButton(ContentUpdate.ACTUAL, Dp(0f))
    }

    fun getBlindspotActiveFeed(): BlindspotActiveFeed {
        // valueOf throws IllegalArgumentException if the stored string is not exactly ALL, LEFT or
        // RIGHT; "ALL" is the default when nothing is stored.
        return BlindspotActiveFeed.valueOf(localPreferences.getString("blindspot_feed_id", "ALL"))
    }

    fun impressionEvent(
        eventId: String
    ) {
        // This overwrites configJob without cancelling the earlier job, so rapid impressions can
        // run at the same time.
        configJob = coroutines.io.launch {
            // Both the impression call and the read tracking are inside runCatching; a failure in
            // either is logged, not thrown, and skips the reload.
            val impressionEventResults = runCatching {
                storyRepository.impressionEvent(
                    feedType = currentFeedType(),
                    feedId = currentFeedId(),
                    eventId = eventId,
                    userId = "",
                    storyId = "",
                    method = "event"
                )

                // Argument order is deliberate: the feed id goes to type and the feed type to
                // my_feed.
                userReadsManager.trackUserReadStory(id = eventId, type = currentFeedId(), my_feed = currentFeedType())
            }

            impressionEventResults.onFailure { error ->
                logger.logError(error, "impressionEvent(eventId=$eventId)")
            }

            // The feed reloads only after both calls succeed, and as a non-refresh load.
            if (impressionEventResults.isSuccess) {
                loadFeed(currentFeedType(), currentFeedId(), isRefresh = false)
            }

        }
    }

    val isNewSettingsUiEnabled: Boolean
        get() = betaMembership.settingsV2Enabled()

    fun isRefreshing(): StateFlow<Boolean> = loading.asStateFlow()

    fun isTopFeedShown(): StateFlow<ControlsState> = controlsState.asStateFlow()

    fun isUpdateAvailable(): StateFlow<UIUpdateButton> = updateButton.asStateFlow()

    /**
     * Maps the stored enum to the lower-case id used for the blindspot feed, for example LEFT
     * gives "left".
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

    fun loadMoreEvents() {
        // findLast means that when several options share this type and id, the one added last
        // supplies the URL; with no match the URL falls back to an empty string.
        val feedOption = feedOptions.findLast { it.id == currentFeedType() && it.feedId == currentFeedId() }
        when (currentFeedType()) {
            // Every feed type except blindspot pages in batches of 15 with no subscription check.
            // A feed type matching none of the branches, null included, loads nothing.
            FEED_TYPE_MY, FEED_TYPE_TOP, FEED_TYPE_TEST, FEED_TYPE_LOCAL, FEED_TYPE_PINNED_INTEREST, FEED_TYPE_IN_FOCUS -> {
                loadEvents(
                currentFeedType(),
                currentFeedId(),
                feedOption?.feedUrl ?: "",
                15
            )
            }

            FEED_TYPE_BLINDSPOT -> {
                // Only these four tiers may page the blindspot feed; any other status, or no user,
                // falls through to the restricted path below.
                if (getSubscription(appPreferences.getUser()) in listOf(
                        SubscriptionStatus.VANTAGE,
                        SubscriptionStatus.PREMIUM,
                        SubscriptionStatus.SUPPORTER,
                        SubscriptionStatus.INSTITUTIONAL
                    )
                ) {
                    loadEvents(
                    currentFeedType(),
                    currentFeedId(),
                    feedOption?.feedUrl ?: "",
                    15
                )
                } else {
                    logger.logEvent(event = "Loading not supported")

                    // A dialog appears only when the scroll is restricted. Otherwise the request
                    // is dropped after the log line, so the list simply stops growing.
                    if (isBlindspotScrollRestricted(paidFeatureStorage = paidFeatureStorage)) {
                        // getString is a suspend function, so the dialog is built inside a
                        // coroutine tied to this ViewModel and is not built once the ViewModel is
                        // cleared.
                        viewModelScope.launch {
                            dialog.update {
                                SubscriptionRequired(
                                    title = stringProvider.getString(Res.string.blindspot_limit_title),
                                    description = stringProvider.getString(Res.string.blindspot_limit_description),
                                    upgrade = stringProvider.getString(Res.string.upgrade),
                                    notNow = stringProvider.getString(Res.string.not_now),
                                    "premium"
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

    fun selectFeed(selectedFeedType: String, selectedFeedId: String) {
        // A new FeedSwitch is built on every call, so selecting the same feed twice still emits a
        // new value.
        feedSwitch.value = FeedSwitch(
            selectFeedByTypeAndId(feedOptions, localPreferences, selectedFeedType, selectedFeedId)
        )
    }

    /**
     * Returns an empty string when there is no user, no local news, or no place.
     */
    fun getLocalPlaceName() : String = appPreferences.getUser()?.localNews?.localPlace?.name ?: ""

    fun openNotificationSettings() {
        permissionService.openSettingPage(Permission.NOTIFICATIONS)
    }

    /**
     * Reads the feedType and feedId fields directly. An unknown type yields the two joined, for
     * example type "x" with id "7" gives "x7", and a null is written as "null".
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

}
