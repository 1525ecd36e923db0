package com.rennomex.multiplatform.ui.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.rennomex.multiplatform.repository.ConfigRepository
import com.rennomex.multiplatform.repository.InterestRepository
import com.rennomex.multiplatform.repository.LocalPreferencesRepository
import com.rennomex.multiplatform.repository.StoryRepository
import com.rennomex.multiplatform.repository.config.Configuration
import com.rennomex.multiplatform.repository.core.MultiplatformCoroutines
import com.rennomex.multiplatform.repository.dao.objects.InterestObject
import com.rennomex.multiplatform.repository.getSystemTimeInMillis
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.repository.manager.BackgroundManager
import com.rennomex.multiplatform.repository.manager.FeedSettingsManager
import com.rennomex.multiplatform.repository.manager.GroundLocationManager
import com.rennomex.multiplatform.repository.manager.PaidFeatureStorage
import com.rennomex.multiplatform.repository.manager.UserReadsManager
import com.rennomex.multiplatform.repository.remote.UserRemoteRepository
import com.rennomex.multiplatform.repository.utils.safeLet
import com.rennomex.multiplatform.ui.core.AppPreferences
import com.rennomex.multiplatform.ui.domain.Interest
import com.rennomex.multiplatform.ui.domain.InterestCarousel
import com.rennomex.multiplatform.ui.domain.LoadingItem
import com.rennomex.multiplatform.ui.domain.SnackBarMessage
import com.rennomex.multiplatform.ui.domain.extensions.toInterest
import com.rennomex.multiplatform.ui.listener.InterestFollowListener
import com.rennomex.multiplatform.ui.permissions.Permission
import com.rennomex.multiplatform.ui.permissions.PermissionService
import com.rennomex.multiplatform.ui.permissions.PermissionState
import com.rennomex.multiplatform.ui.subscription.SubscriptionStatus
import com.rennomex.multiplatform.ui.update.BackgroundUpdateTimer
import com.rennomex.multiplatform.ui.update.ContentExpiration
import com.rennomex.multiplatform.ui.update.UpdateTimer
import com.rennomex.multiplatform.ui.views.ItemType
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.time.Duration.Companion.milliseconds

class NewsFragmentViewModel(
    val appPreferences: AppPreferences,
    val logger: MultiplatformLogger,
    val feedSettingsManager: FeedSettingsManager,
    val configRepository: ConfigRepository,
    val storyRepository : StoryRepository,
    val interestRepository: InterestRepository,
    val userRemoteRepository: UserRemoteRepository,
    val localPreferences : LocalPreferencesRepository,
    val paidFeatureStorage : PaidFeatureStorage,
    val locationManager : GroundLocationManager,
    val backgroundManager : BackgroundManager,
    val userReadsManager : UserReadsManager,
    val permissionService: PermissionService,
    val coroutines: MultiplatformCoroutines,
) : ViewModel(), ContentExpiration {


    private val controlsState = MutableStateFlow(ControlsState())
    private val _feedItems = MutableStateFlow<List<Any>>(emptyList())
    private val _carouselItems = MutableStateFlow<List<Any>?>(null)
    private val _editionsButtonVisible = MutableStateFlow(false)
    private val _snackBarMessage = MutableStateFlow<SnackBarMessage?>(null)
    private val _dialog = MutableStateFlow<Any?>(null)

    private var backgroundUpdateTimer: BackgroundUpdateTimer? = null
    private var updateTimer: UpdateTimer? = null
    private var loadJob: Job? = null
    private var carouselJob: Job? = null
    private var backgroundJob: Job? = null
    private var combineJob: Job? = null
    private var configJob: Job? = null
    private var expiryJob: Job? = null
    private var loadedPosition: Int = 0
    private var feedType : String? = null
    private var feedId : String ?  = null
    private var subscriptionStatus : SubscriptionStatus? = null

    val hasSpecial: StateFlow<Boolean>
        get() = _editionsButtonVisible

    fun loadCarousels(bucket: String) {
        carouselJob = coroutines.io.launch {
            runCatching {
                // The half-second pause runs before the fetch on every call.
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

    private fun loadPage(
        type: String,
        id: String,
        url: String,
        position: Int,
        forceUpdate: Boolean = false
    ) {
        // A forced update drops the cached stories and carousels before reloading
        if (forceUpdate) {
            // Set to -1 rather than 0 so no page counts as loaded after the cache is dropped.
            loadedPosition = -1
            // Stories are cleared under the feed type joined with a feed id; a blindspot feed uses
            // blindspotFeedId() instead of the passed id, so the key matches where blindspot
            // stories are stored.
            storyRepository.clear(type + (if (type == "blindspot") blindspotFeedId() else id))
            interestRepository.deleteCarousels(type, id)
        }
        // Expired content is hidden before the reload starts, so stale items are not shown while
        // the page loads.
        hideExpired()
        loadJob = coroutines.io.launch {
            fetchPage(position, type, id, forceUpdate, url)
        }
    }

    private fun startUpdateTimer(
        feedType: String,
        feedId: String
    ) {
        // The time of the update is stored under the feed type joined with the feed id, so each
        // feed keeps its own timestamp.
        localPreferences.setLong(
            feedType + feedId,
            getSystemTimeInMillis()
        )
        // Any earlier timer is dropped before a new one is made, so only one background timer is
        // live at a time.
        backgroundUpdateTimer?.dropTimer()
        backgroundUpdateTimer = BackgroundUpdateTimer.createFutureTimer(
            feedType,
            feedId,
            this,
            logger
        ).apply { start() }
    }

    suspend fun shouldAskNotifications(): Boolean {
        // The dialog is offered only while the permission is not granted and the stored flag, true
        // when absent, has not been turned off.
        return permissionService.checkPermission(Permission.NOTIFICATIONS) != PermissionState.GRANTED &&
                appPreferences.getBoolean("notifications_dialog", true)
    }

    /**
     * The carousel list is left as null if it was never loaded.
     */
    fun updateInterestFollow(interestId: String, follow: Boolean) {
        _carouselItems.update { items ->
            items?.withInterestFollowState(interestId, follow, getSystemTimeInMillis())
        }
    }


    fun askNotificationPermission() {
        viewModelScope.launch {
            permissionService.providePermission(Permission.NOTIFICATIONS)
        }
    }

    fun blindspotClicked() {
        viewModelScope.launch {
            localPreferences.setBoolean("blindspot_feature", false)
        }
    }

    /**
     * Only the timers and the combine and background jobs are stopped; page and carousel loads
     * keep running.
     */
    fun cancelTimers() {
        backgroundUpdateTimer?.dropTimer()
        updateTimer?.dropTimer()
        combineJob?.cancel()
        backgroundJob?.cancel()
    }

    fun clearDialogs() {
        _dialog.update { null }
    }

    fun clearSnackMessages() {
        _snackBarMessage.value = null
    }

    override fun contentMaybeExpired(
        type: String,
        feedId: String
    ) {
        // A possibly expired feed is always reloaded with force, which clears its cached stories
        // and carousels first.
        loadNews(type, feedId, true)
    }

    fun editionsClicked() {
        viewModelScope.launch {
            localPreferences.setBoolean("editions_button_2", false)
        }
    }

    fun enableGraphics(eventId: String) {
        storyRepository.enableGraphics(eventId)
        _loadNews(currentFeedType(), currentFeedId(), false)
    }

    fun followInterest(
        interest: Interest,
        follow: Boolean,
        followListener : InterestFollowListener
    ) {
        coroutines.io.launch {
            // On failure, the follow state shown is put back to its value before the change. On
            // success, the state returned by the listener is shown, which may differ from the one
            // asked for.
            followListener.isFollowing(interest.interestId, follow).fold(
                ifLeft = {
                    updateInterestFollow(interest.interestId, !follow)
                    if (!follow) {
                        _snackBarMessage.value = ShowSnack(
                            "Could not unfollow ${interest.name}. Please try again."
                        )
                    } else {
                        _dialog.value = ResultDialog(
                            "Cannot follow ${interest.name}",
                            "Following too many things? Already following this? try again later!"
                        )
                    }
                },
                ifRight = {
                    updateInterestFollow(interest.interestId, it)
                    if (it) {
                        _dialog.value = InterestFollowedDialog(
                            interest, follow
                        )
                    }
                    interestRepository.fillFollowedInterests(it)
                    when(feedType) {
                        // The interests feed is reloaded with force because following changes what
                        // it holds. The other listed feeds only update the follow state of the
                        // items already shown.
                        INTERESTS_FEED -> getNews(INTERESTS_FEED, feedId, true)
                        NEWS, LOCAL_FEED, TOP_FEED -> {
                            _feedItems.update { current ->
                                current.withInterestFollowState(interest.interestId, it, getSystemTimeInMillis())
                            }
                        }
                    }

                }
            )
        }
    }

    /**
     * Reads the configuration on the IO context, without forcing a refresh.
     */
    suspend fun getConfig(): Configuration = withContext(coroutines.ioContext) {
        configRepository.getConfig(forceUpdate = false)
    }

    val dialog: StateFlow<Any?>
        get() = _dialog

    fun getNews(
        feedType: String?,
        feedId: String?,
        forceUpdate: Boolean
    ) {
        // The feed is only reselected when both type and id match the current ones and no reload
        // is forced; any change, including a null type or id, falls through to a full reload.
        val shouldReselect = this.feedType == feedType
                && this.feedId == feedId
                && !forceUpdate

        if (shouldReselect) {
            selectFeed(feedType, feedId)
            safeLet(feedType, feedId) { type, id ->
                resumeFeed(type, id)
            }
        } else {
            // Any page or carousel load still running for the previous feed is cancelled first, so
            // its late result cannot overwrite the new feed's items.
            loadJob?.cancel()
            carouselJob?.cancel()
            this.feedType = feedType
            this.feedId = feedId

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
                    // Only the default blindspot feed clears the shared indicator; other blindspot
                    // ids leave it set.
                    if (this.feedId == "DEFAULT") {
                        localPreferences.setBoolean("blindspot_indicator", false)
                    }
                }
            }

            logger.trackFeed(feedType ?: "")

            // The list is replaced by a single loading placeholder at once, so the old feed's
            // items are not shown under the new selection.
            _feedItems.value = listOf(LoadingItem(feedType))
            // An empty list is set rather than null, so the carousels read as loaded-but-empty
            // until the new ones arrive.
            _carouselItems.value = emptyList()

            selectFeed(feedType, feedId)

            // A load only starts when both type and id are non-null; with either null, the feed
            // stays on the loading placeholder.
            safeLet(feedType, feedId) { type, id ->
                loadFeed(type, id)
            }
        }

        // The controls state is rebuilt on both paths from the stored feed type, which after a
        // reload is the newly chosen one.
        controlsState.value = ControlsState(
            this.feedType == "top" || this.feedType == "local",
            this.feedType == "blindspot",
            this.feedType == "my"
        )
    }

    companion object

}
