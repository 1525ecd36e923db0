package com.rennomex.multiplatform.ui.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.rennomex.multiplatform.repository.CollectionRepository
import com.rennomex.multiplatform.repository.ConfigRepository
import com.rennomex.multiplatform.repository.InterestRepository
import com.rennomex.multiplatform.repository.LocalPreferencesRepository
import com.rennomex.multiplatform.repository.StoryRepository
import com.rennomex.multiplatform.repository.core.MultiplatformCoroutines
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.repository.manager.PaidFeatureStorage
import com.rennomex.multiplatform.repository.manager.StoryPropertiesManager
import com.rennomex.multiplatform.repository.remote.FollowableRemoteRepository
import com.rennomex.multiplatform.repository.remote.InterestRemoteRepository
import com.rennomex.multiplatform.repository.remote.SourceRemoteRepository
import com.rennomex.multiplatform.ui.core.AppPreferences
import com.rennomex.multiplatform.ui.domain.Interest
import com.rennomex.multiplatform.ui.domain.SnackBarMessage
import com.rennomex.multiplatform.ui.domain.feed.StoryCardV1
import com.rennomex.multiplatform.ui.domain.interest.InterestRemovalState
import com.rennomex.multiplatform.ui.domain.interest.RemovableInterest
import com.rennomex.multiplatform.ui.domain.profilefeed.ProfileFeedV1Kind
import com.rennomex.multiplatform.ui.domain.profilefeed.ProfileFeedV1Profile
import com.rennomex.multiplatform.ui.domain.profilefeed.PublisherAnalysisModule
import com.rennomex.multiplatform.ui.domain.profilefeed.UiStateProfileFeedV1
import com.rennomex.multiplatform.ui.growthbook.BetaMembership
import com.rennomex.multiplatform.ui.growthbook.MultiplatformGrowthBook
import com.rennomex.multiplatform.ui.permissions.Permission
import com.rennomex.multiplatform.ui.permissions.PermissionService
import com.rennomex.multiplatform.ui.permissions.PermissionState
import com.rennomex.multiplatform.ui.utils.StringProvider
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.grant_notifications_from_phone
import obdebex.ground_multiplatform.generated.resources.open
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.Job
import kotlinx.coroutines.sync.Mutex

class ProfileFeedV1ViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val interestRemoteRepository: InterestRemoteRepository,
    private val sourceRemoteRepository: SourceRemoteRepository,
    private val collectionRepository: CollectionRepository,
    private val followableRemoteRepository: FollowableRemoteRepository,
    private val interestRepository: InterestRepository,
    private val storyRepository: StoryRepository,
    private val storyPropertiesManager: StoryPropertiesManager,
    private val paidFeatureStorage: PaidFeatureStorage,
    private val localPreferencesRepository: LocalPreferencesRepository,
    private val configRepository: ConfigRepository,
    private val appPreferences: AppPreferences,
    private val permissionService: PermissionService,
    private val stringProvider: StringProvider,
    private val growthBook: MultiplatformGrowthBook,
    private val betaMembership: BetaMembership,
    private val logger: MultiplatformLogger,
    val coroutines: MultiplatformCoroutines,
) : ViewModel() {
    data class InitialRoute(
        val kind: ProfileFeedV1Kind,
        val id: String,
    )

    data class OwnershipCategory(
        val label: String,
        val color: String,
    )

    private var initialRoute: InitialRoute? = null
    private var profile: ProfileFeedV1Profile? = null
    private var followableTarget: ProfileFeedV1FollowableTarget? = null
    private var latestFollowTarget: ProfileFeedV1FollowableTarget? = null
    private val _uiState =
        MutableStateFlow<UiStateProfileFeedV1>(
            UiStateProfileFeedV1.Loading,
        )
    val uiState: StateFlow<UiStateProfileFeedV1> = _uiState.asStateFlow()

    /**
     * Typed Any? because several dialog kinds share this flow; null means no dialog is shown.
     */
    private val _dialogState = MutableStateFlow<Any?>(null)
    val dialogState: StateFlow<Any?> = _dialogState.asStateFlow()

    /**
     * Null means no snackbar; the permission denial path sets a message with an action id for
     * opening settings.
     */
    private val _snackBar = MutableStateFlow<SnackBarMessage?>(null)
    val snackBar: StateFlow<SnackBarMessage?> = _snackBar.asStateFlow()

    private var feedJob: Job? = null
    private var pendingPermissionAction: PendingPushState? = null
    private var permissionRequestInFlight = false

    private var currentPage = 0

    private var followJob: Job? = null

    private var followMutationJob: Job? = null
    private var followInProgress = false

    /**
     * Guards the pagination fields so only one next-page request runs at a time.
     */
    private val paginationRequestMutex = Mutex()
    private var nextPageRequestInFlight = false
    /**
     * Bumped to tell apart responses from requests started before a reset, so stale pages can be
     * dropped.
     */
    private var paginationRequestGeneration = 0L
    private var activeLookupJob: Job? = null

    /**
     * Seeded from the feature flag at construction so the status collector below reacts only to
     * later changes.
     */
    private var isAnalysisDataLoaded: Boolean = isAnalysisFeatureOn()

    private var analysisModule: PublisherAnalysisModule? = null
    private var storyCards: List<StoryCardV1> = emptyList()

    private var analysisJob: Job? = null

    init {
        // Reset before subscribing below so a change event left from an earlier screen is not
        // taken as the answer to this screen's request.
        permissionService.resetChangeFlow()
        // Loading starts only when the saved state yields a route; with no route the state stays
        // Loading.
        getInitialRoute()?.let { route ->
            initialize(route.kind, route.id)
        }
        permissionService
            .changeEventFlow
            .filterNotNull()
            .onEach { event ->
                val pending = pendingPermissionAction ?: return@onEach
                if (event.permission != Permission.NOTIFICATIONS) return@onEach
                // While a permission offer is showing and not dismissed, change events are ignored
                // so the offer's own outcome decides the flow.
                if (pending.isOffered() && !pending.isDismissed()) return@onEach
                when (event.state) {
                    PermissionState.GRANTED -> {
                        proceedWithPush()
                    }

                    else -> {
                        // Any non-granted result counts toward the dialog cap, clears the pending
                        // action and the in-flight flag, then still runs the pending action
                        // without push.
                        incrementNotificationsDialogCount()
                        // Cleared before handlePendingAction so a later change event cannot replay
                        // the same action.
                        pendingPermissionAction = null
                        permissionRequestInFlight = false
                        handlePendingAction(pending)
                        // Permanently denied: point the user to the notification settings.
                        if (event.state == PermissionState.DENIED_ALWAYS) {
                            _snackBar.update {
                                SnackBarMessage(
                                    message = stringProvider.getString(Res.string.grant_notifications_from_phone),
                                    action = stringProvider.getString(Res.string.open),
                                    actionId = "notification_permission_settings",
                                )
                            }
                        }
                    }
                }
            }.launchIn(viewModelScope)
        localPreferencesRepository.changeEventFlow
            .onEach { event ->
                when (event?.key) {
                    "featureList" -> {
                        // A feature list change can alter what the feed shows, so the whole
                        // profile is reloaded.
                        refresh()
                    }

                    "following_changed", "sections_modified" -> {
                        // Follow and section edits made on other screens only need the follow
                        // state re-read, not a full feed reload.
                        refreshProfileFollowState()
                    }
                }
            }.launchIn(viewModelScope)
        growthBook.growthBookStatusFlow
            .onEach {
                val featureOn = isAnalysisFeatureOn()
                // Acts only when the flag actually flips, so repeated GrowthBook status emissions
                // do not rebuild the analysis module.
                if (isAnalysisDataLoaded != featureOn) {
                    isAnalysisDataLoaded = featureOn
                    val currentProfile = profile
                    if (currentProfile != null) {
                        // Only an existing module is rebuilt; with no module loaded yet this stays
                        // null and only visibility is updated.
                        analysisModule = analysisModule?.updateAnalysisModule(currentProfile)
                    }
                    updateAnalysisVisibility()
                }
            }.launchIn(viewModelScope)
    }

    private fun Interest.removableFrom(): RemovableInterest {
        // An interest marked showLess starts in the ADDED removal state; every other interest
        // starts in DEFAULT.
        val state = if (showLess) InterestRemovalState.ADDED else InterestRemovalState.DEFAULT
        return RemovableInterest(
            id = id,
            name = name,
            image = icon,
            youFollow = follow,
            state = state,
        )
    }

    companion object {
        private const val INTEREST_FEED_TYPE = "interest"
        private const val LEGACY_INTEREST_ID = "interest_id"
        /**
         * Upper bound on how many times the notifications dialog is counted before it stops being
         * offered.
         */
        private const val MAX_PERMISSION_DIALOG_COUNT = 2
        private const val PAGE_SIZE = 20
        private const val PRO_TIER = "pro"
        private const val PUBLISHER_FEED_TYPE = "publisher"
        private const val ROUTE_COLLECTION_ID = "collectionId"
        private const val ROUTE_INTEREST_ID = "interestId"
        private const val ROUTE_PUBLISHER_ID = "publisherId"
        private const val SOURCE_INTEREST_TYPE = "source"
        private const val UNKNOWN_ANALYSIS_VALUE = "unknown"

        /**
         * Ordered from far left to far right; values outside this set are not bias ratings.
         */
        private val BIAS_RATINGS =
            setOf("farLeft", "left", "leanLeft", "center", "leanRight", "right", "farRight")
    }
}
