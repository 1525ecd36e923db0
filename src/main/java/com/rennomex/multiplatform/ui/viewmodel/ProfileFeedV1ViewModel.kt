/*
 * Drives a profile feed screen for an interest, a publisher or a collection. The route comes from
 * saved state, or is passed to initialize. loadProfile then fetches the profile, its followable
 * state, the first story page and, for publishers, an analysis module on the IO context, and
 * writes the results on the main context into UiStateProfileFeedV1. Dialogs and snackbars travel
 * on their own state flows. Follow and push changes run one at a time through mutateFollowable,
 * and followRequestCounter lets late results be dropped. Notification permission handling is
 * spread over pendingAction, hasPendingPush, the permission change collector in init, and
 * onResume.
 */
package com.rennomex.multiplatform.ui.viewmodel

import com.rennomex.multiplatform.repository.dto.GroundCollectionFeedStoryDTO
import com.rennomex.multiplatform.ui.domain.profilefeed.ProfileFeedV1Profile
import com.rennomex.multiplatform.ui.domain.profilefeed.PublisherAnalysisModule
import com.rennomex.multiplatform.ui.domain.profilefeed.UiStateProfileFeedV1
import com.rennomex.multiplatform.ui.permissions.Permission
import com.rennomex.multiplatform.ui.permissions.PermissionState
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.please_restart_try_later
import obdebex.ground_multiplatform.generated.resources.something_went_wrong
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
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
import com.rennomex.multiplatform.ui.growthbook.BetaMembership
import com.rennomex.multiplatform.ui.growthbook.MultiplatformGrowthBook
import com.rennomex.multiplatform.ui.permissions.PermissionService
import com.rennomex.multiplatform.ui.utils.StringProvider
import obdebex.ground_multiplatform.generated.resources.grant_notifications_from_phone
import obdebex.ground_multiplatform.generated.resources.open
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.Job
import kotlinx.coroutines.sync.Mutex
import com.rennomex.multiplatform.ui.domain.profilefeed.withFollowState
import com.rennomex.multiplatform.ui.domain.profilefeed.withFollowableState
import obdebex.ground_multiplatform.generated.resources.save_story
import obdebex.ground_multiplatform.generated.resources.unsave_story
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import androidx.navigation.toRoute
import com.rennomex.multiplatform.ui.compose.navigation.ScreenRoutes
import com.rennomex.multiplatform.ui.domain.profilefeed.NotificationPermissionPrimaryAction
import com.rennomex.multiplatform.ui.domain.profilefeed.ProfileFeedV1Dialog
import obdebex.ground_multiplatform.generated.resources.premium_feature_unlock_description
import org.jetbrains.compose.resources.StringResource
import com.rennomex.multiplatform.repository.dao.objects.GroundCollectionObject
import com.rennomex.multiplatform.repository.dao.objects.InterestObject
import com.rennomex.multiplatform.repository.dto.FollowableCollectionDTO
import com.rennomex.multiplatform.repository.dto.FollowableEntityDTO
import com.rennomex.multiplatform.repository.dto.FollowableEntityType
import com.rennomex.multiplatform.repository.dto.FollowableStateDTO
import com.rennomex.multiplatform.repository.dto.InterestProfileV7DTO
import com.rennomex.multiplatform.repository.dto.PublisherProfileDTO
import com.rennomex.multiplatform.ui.compose.utils.hasPaywall
import com.rennomex.multiplatform.ui.domain.subscription.SubscriptionRequired
import obdebex.ground_multiplatform.generated.resources.not_now
import obdebex.ground_multiplatform.generated.resources.upgrade
import com.rennomex.multiplatform.ui.domain.InterestBias
import com.rennomex.multiplatform.ui.domain.InterestFactuality
import com.rennomex.multiplatform.ui.domain.Ownership
import com.rennomex.multiplatform.ui.domain.interest.InterestBiasList
import com.rennomex.multiplatform.ui.domain.interest.InterestFactualityList
import com.rennomex.multiplatform.ui.domain.interest.InterestOwnershipList
import com.rennomex.multiplatform.ui.domain.profilefeed.PublisherAnalysisLinks
import com.rennomex.multiplatform.ui.domain.profilefeed.isBlindspotCollection
import com.rennomex.multiplatform.ui.domain.utils.getBiasFromCode
import com.rennomex.multiplatform.ui.extensions.getBlindspotFeedPolicy
import com.rennomex.multiplatform.ui.extensions.isEditBiasEnabled
import com.rennomex.multiplatform.ui.views.ItemType
import obdebex.ground_multiplatform.generated.resources.interest_push_feedback
import obdebex.ground_multiplatform.generated.resources.interest_unpush_feedback
import com.rennomex.multiplatform.ui.posthog.storyEntryPostHogParameters
import kotlinx.collections.immutable.persistentMapOf
import kotlinx.collections.immutable.toImmutableMap
import unnamed.ErrorLog
import unnamed.ValueErrorLog
import com.rennomex.multiplatform.ui.domain.dialog.BlindspotFeedLimitDialog
import com.rennomex.multiplatform.ui.domain.extensions.toStoryCardV1
import kotlinx.coroutines.CancellationException
import com.rennomex.multiplatform.repository.body.SourceBiasBody
import com.rennomex.multiplatform.ui.domain.interest.InterestRemovalDialogState
import com.rennomex.multiplatform.ui.domain.interest.TopicVisibilityContext
import com.rennomex.multiplatform.ui.compose.subscription.SubscriptionRequiredSource
import com.rennomex.multiplatform.ui.compose.subscription.withSource
import com.rennomex.multiplatform.ui.domain.profilefeed.PublisherBiasInputDialogState
import obdebex.ground_multiplatform.generated.resources.dialog_analysis_limit_text
import obdebex.ground_multiplatform.generated.resources.dialog_analysis_limit_title
import obdebex.ground_multiplatform.generated.resources.dialog_bias_edit_subscribe_description
import obdebex.ground_multiplatform.generated.resources.dialog_bias_edit_subscribe_title
import obdebex.ground_multiplatform.generated.resources.dialog_factuality_edit_subscribe_description
import obdebex.ground_multiplatform.generated.resources.dialog_factuality_edit_subscribe_title
import obdebex.ground_multiplatform.generated.resources.dialog_ownership_subscribe_description
import obdebex.ground_multiplatform.generated.resources.dialog_ownership_subscribe_title
import obdebex.ground_multiplatform.generated.resources.dialog_show_less_subscribe_description
import obdebex.ground_multiplatform.generated.resources.dialog_show_less_subscribe_title
import obdebex.ground_multiplatform.generated.resources.publisher_edit_bias_premium_feature_title
import com.rennomex.multiplatform.ui.domain.profilefeed.PublisherAnalysisSection
import com.rennomex.multiplatform.ui.posthog.trackFeedOverflowMenuActionPostHog
import obdebex.ground_multiplatform.generated.resources.follow_feedback
import obdebex.ground_multiplatform.generated.resources.publisher_factuality_premium_feature_title
import obdebex.ground_multiplatform.generated.resources.publisher_ownership_premium_feature_title
import obdebex.ground_multiplatform.generated.resources.unfollow_feedback
import kotlinx.coroutines.CoroutineStart
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.async
import obdebex.ground_multiplatform.generated.resources.settings_bias_link
import obdebex.ground_multiplatform.generated.resources.settings_factuality_link
import obdebex.ground_multiplatform.generated.resources.settings_ownership_link
import com.rennomex.multiplatform.repository.dto.FollowableEntityReferenceDTO



/**
 * Keeps all per-route state in plain fields that are reset by initialize. Work that runs on
 * coroutines.io hands its results back through withContext(coroutines.mainContext) before it
 * touches those fields. Most public actions return at once while profile or followableTarget is
 * still null, which is the case until the first load succeeds.
 */
class ProfileFeedV1ViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val interestRemoteRepository: InterestRemoteRepository,
    private val sourceRemoteRepository: SourceRemoteRepository,
    private val collectionRepository: CollectionRepository,
    private val followableRemoteRepository: FollowableRemoteRepository,
    private val interestRepository: InterestRepository,
    internal val storyRepository: StoryRepository,
    private val storyPropertiesManager: StoryPropertiesManager,
    private val paidFeatureStorage: PaidFeatureStorage,
    private val localPreferencesRepository: LocalPreferencesRepository,
    private val configRepository: ConfigRepository,
    private val appPreferences: AppPreferences,
    val permissionService: PermissionService,
    private val stringProvider: StringProvider,
    private val growthBook: MultiplatformGrowthBook,
    private val betaMembership: BetaMembership,
    internal val logger: MultiplatformLogger,
    val coroutines: MultiplatformCoroutines,
) : ViewModel() {
    /**
     * Starts as Loading. updateUiState replaces it with Content, and showLoadErrorCoroutine
     * replaces it with Error. The partial updates elsewhere only copy a Content state and leave
     * Loading or Error untouched.
     */
    private val _uiState = MutableStateFlow<UiStateProfileFeedV1>(UiStateProfileFeedV1.Loading)

  /**
   * Holds the full list of cards shown so far, after buildFeedPage has removed duplicates and
   * applied the blindspot limit. Each page replaces the whole list instead of appending to it. A
   * null value is read as empty.
   */
  var storyCards: List<StoryCardV1>? = null

    /**
     * The target the server returned for the current profile. isCurrentTarget compares against it
     * by data-class equality, and every applied mutation result replaces it.
     */
    internal var followableTarget: ProfileFeedV1FollowableTarget? = null

    /**
     * A version number. initialize, toggleFollow, updatePush and onNotificationSettingsOpened
     * increase it. Async work captures the value when it starts and drops its result if the value
     * has changed by the time it finishes.
     */
    internal var followRequestCounter: Long = 0L

    /**
     * Set from the page's isLocked flag. While it is true, loadMoreStories opens
     * BlindspotFeedLimitDialog instead of fetching another page.
     */
    private var isSyncEnabled: Boolean = false

  /**
   * Bias, factuality and ownership sections for a publisher profile. It stays null for interests
   * and collections, and also when loadPublisherAnalysisModule finds the module empty.
   */
  internal var analysisModule: com.rennomex.multiplatform.ui.domain.profilefeed.PublisherAnalysisModule? = null

  /**
   * Turning push off calls updatePush(false) right away, with no permission check. Turning it on
   * first checks the notification permission, then acts only if no newer follow request started
   * and the same profile and target are still shown. A granted permission enables push; any other
   * state goes to requestNotificationsIfNeeded.
   */
  private suspend fun togglePushCoroutine(
      profile: ProfileFeedV1Profile,
      model: ProfileFeedV1ViewModel,
      target: ProfileFeedV1FollowableTarget,
      followRequest: Long,
  ) {
    try {
      val nextPushEnabled = !profile.pushEnabled
      if (!nextPushEnabled) {
        model.updatePush(profile, target, false)
        return
      }
      // This call suspends, so the user may change profile or toggle follow while it runs; that is
      // why the two checks below follow it.
      val permissionState = model.permissionService.checkPermission(Permission.NOTIFICATIONS)
      // Only apply the result if no newer request started and the target is still current.
      if (followRequest == model.followRequestCounter) {
        val stillOnTarget = model.isCurrentTarget(profile, target)
        if (!stillOnTarget) {
          return
        }
        if (permissionState == PermissionState.GRANTED) {
          model.updatePush(profile, target, true)
        } else {
          model.requestNotificationsIfNeeded(profile, permissionState)
        }
      }
    } catch (cancellation: CancellationException) {
      // Catching Throwable would also catch cancellation, so it is rethrown to let the coroutine
      // end as cancelled instead of logging it as a failure.
      throw cancellation
    } catch (error: Throwable) {
      model.logger.logError(
          error, "togglePush(" + profile.kind + ", " + profile.followId + ") failed")
    }
  }

  /**
   * Passed to mutateFollowable as a lambda, so the command list is built inside the mutation mutex
   * and on the IO context.
   */
  private suspend fun pushChangeCommands(
      nextPushEnabled: Boolean,
  ): List<ProfileFeedV1FollowableCommand> {
    return followableCommandsForPushChange(nextPushEnabled)
  }

  /**
   * feedLoad.stories already holds the old cards plus the new page, because loadMoreStories merges
   * them before buildFeedPage, so it replaces storyCards. pendingCount adds the raw server count,
   * not the deduplicated count. For example, an offset of 20 plus a page of 20 raw stories gives
   * 40 as the next offset, even if some of those stories were duplicates.
   */
  private suspend fun applyFeedPageCoroutine(
      model: ProfileFeedV1ViewModel,
      feedLoad: ProfileStoriesPage,
      previousCount: Int,
      list: List<GroundCollectionFeedStoryDTO>,
  ) {
    model.storyCards = feedLoad.stories
    model.pendingCount = previousCount + list.size
    model.hasMoreStories = feedLoad.hasMore
    model.isSyncEnabled = feedLoad.isLocked
    // Only a Content state gets the new stories. If the screen has meanwhile gone to Loading or
    // Error, the fields are still updated but the UI state is left as it is.
    model._uiState.update { state ->
      if (state is UiStateProfileFeedV1.Content) {
        state.copy(
            stories = model.storyCards.orEmpty().toImmutableList(),
            hasMore = model.hasMoreStories,
            loadingMore = false,
        )
      } else {
        state
      }
    }
  }

  /**
   * Runs after a failed page load so that the loading indicator at the end of the list stops. The
   * stories already shown stay unchanged.
   */
  private suspend fun resetContentFlagsCoroutine(model: ProfileFeedV1ViewModel) {
    model._uiState.update { state ->
      if (state is UiStateProfileFeedV1.Content) {
        state.copy(loadingMore = false)
      } else {
        state
      }
    }
  }

  /**
   * Writes the loaded profile, target, analysis module and first page into the fields, then
   * rebuilds Content. The result is discarded when initialRoute no longer equals the route this
   * load was started for, for example after initialize switched to a different id.
   */
  private suspend fun applyProfileFeedCoroutine(
      initialRoute: InitialRoute,
      model: ProfileFeedV1ViewModel,
      profile: ProfileFeedV1Profile,
      feedSource: LoadedProfile,
      activePrivateProfile: PublisherAnalysisModule?,
      loadResult: ProfileStoriesPage,
      stories: List<GroundCollectionFeedStoryDTO>,
  ) {
    if (initialRoute != model.initialRoute) {
      return
    }
    model.profile = profile
    model.followableTarget = feedSource.followableTarget
    // The ownership fallback is applied here so that the section matches the current
    // isAnalysisDataLoaded flag and paid-feature state.
    model.analysisModule =
        activePrivateProfile?.let { data -> data.withOwnershipFallback(profile) }
    model.storyCards = loadResult.stories
    // The raw count of first-page stories becomes the offset for the first loadMoreStories call.
    model.pendingCount = stories.size
    model.hasMoreStories = loadResult.hasMore
    model.isSyncEnabled = loadResult.isLocked
    model.updateUiState(false)
  }

  /**
   * Discards the error for a route that is no longer current. Otherwise it logs the error and
   * replaces whatever state is shown with a generic Error, including a Content state.
   */
  private suspend fun showLoadErrorCoroutine(
      initialRoute: InitialRoute,
      model: ProfileFeedV1ViewModel,
      throwable: Throwable,
  ) {
    if (initialRoute != model.initialRoute) {
      return
    }
    model.logger.logError(
        throwable, "loadProfileFeed(" + initialRoute.kind + ", " + initialRoute.id + ") failed")
    model._uiState.update { _ ->
      UiStateProfileFeedV1
          .Error(
              text = model.stringProvider.getString(Res.string.something_went_wrong),
              subtext = model.stringProvider.getString(Res.string.please_restart_try_later),
          )
    }
  }

    /**
     * Equality by kind and id lets initialize skip reloading when it is called again with the same
     * route.
     */
    data class InitialRoute(val kind: ProfileFeedV1Kind, val id: String)

    /**
     * The display label and colour string that ownershipCategoryOf picks for one ownership type.
     */
    data class OwnershipCategory(
        val label: String,
        val color: String,
    )

    /**
     * The route being shown. refresh sets it to null for a moment so that initialize reloads the
     * same route.
     */
    internal var initialRoute: InitialRoute? = null

    /**
     * Null until a load finishes for the current route. initialize sets it back to null.
     */
    internal var profile: ProfileFeedV1Profile? = null

    private var latestFollowTarget: ProfileFeedV1FollowableTarget? = null

  /**
   * Returns a flow emitting UI state updates for the profile feed.
   *
   * @return [StateFlow] of [UiStateProfileFeedV1].
   */
  val uiState: StateFlow<UiStateProfileFeedV1> = _uiState.asStateFlow()

    /**
     * Holds at most one dialog model at a time, of any type: notification permission, subscription
     * prompts, bias input, interest removal, the profile menu, the blindspot limit, or a story
     * card for the story menu. Null means no dialog. Each new dialog replaces the one before it.
     */
    val _dialogState = MutableStateFlow<Any?>(null)

    /**
     * Returns the mutable flow itself, so callers can write to it. dialog further down is the
     * read-only view of the same flow.
     */
    val dialogState: MutableStateFlow<Any?> get() = _dialogState



    /**
     * The job for the current loadProfile. It runs on coroutines.io rather than in viewModelScope,
     * so it is cancelled by hand in loadProfile, initialize and onCleared.
     */
    private var feedJob: Job? = null

    private var permissionRequestInFlight = false

    private var currentPage = 0

    /**
     * Despite its name, this holds the pagination job from loadMoreStories. While it is active,
     * further page requests are ignored.
     */
    private var followJob: Job? = null

    /**
     * The job from toggleFollow that waits for the mutation result and hands it to
     * FollowableOutcomeHandler.
     */
    private var followMutationJob: Job? = null

    private val paginationRequestMutex = Mutex()

    private var nextPageRequestInFlight = false

    private var paginationRequestGeneration = 0L

    private var activeLookupJob: Job? = null

    /**
     * Starts with the value of betaMembership.updateBiasFactOwnModule(), and only the growthBook
     * collector in init changes it afterwards. It decides whether the updated analysis UI is used,
     * whether a locked empty ownership list is added as a fallback, and which upsell dialog opens.
     */
    private var isAnalysisDataLoaded: Boolean = betaMembership.updateBiasFactOwnModule()

    /**
     * Holds the job from refreshProfileFollowState, so a new refresh cancels the previous one.
     */
    private var analysisJob: Job? = null

    /**
     * The permission change flow is reset before its collector is started here;
     * performNotificationPermissionAction resets it again before each system request. If saved
     * state names a route, its load starts before any collector is attached.
     */
    init {
        permissionService.resetChangeFlow()
        getInitialRoute()?.let { route ->
            initialize(route.kind, route.id)
        }
        permissionService
            .changeEventFlow
            .filterNotNull()
            .onEach { event ->
                val pending = pendingAction ?: return@onEach
                if (event.permission != Permission.NOTIFICATIONS) return@onEach
                if (!pending.requestedSystemPermission) return@onEach
                when (event.state) {
                    PermissionState.GRANTED -> {
                        proceedWithPush()
                    }

                    else -> {
                        // A refusal increases the stored dialog count.
                        // showNotificationPermissionDialog switches to OPEN_SETTINGS once the
                        // count is above 2, so after the third recorded refusal the dialog offers
                        // settings instead of another system request. handlePendingAction is
                        // called without granted, which leaves the profile unchanged.
                        incrementNotificationsDialogCount()
                        pendingAction = null
                        permissionRequestInFlight = false
                        handlePendingAction(pending)
                        // Permanently denied: point the user to the notification settings.
                        if (event.state == PermissionState.DENIED_ALWAYS) {
                            snackBarMessages.update {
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
        // The "featureList" key reloads the whole route, since paid-feature state changes how the
        // feed and analysis are built. "following_changed" and "sections_modified" are the same
        // keys that markFollowingChanged writes, and they only reload the follow state.
        localPreferencesRepository.changeEventFlow
            .onEach { event ->
                when (event?.key) {
                    "featureList" -> {
                        refresh()
                    }

                    "following_changed", "sections_modified" -> {
                        refreshProfileFollowState()
                    }
                }
            }.launchIn(viewModelScope)
        // Fires on each GrowthBook status emission, but does work only when the analysis flag
        // actually changes. It then rebuilds the ownership fallback for the shown profile and
        // pushes the module into a Content state.
        growthBook.growthBookStatusFlow
            .onEach {
                val featureOn = betaMembership.updateBiasFactOwnModule()
                if (isAnalysisDataLoaded != featureOn) {
                    isAnalysisDataLoaded = featureOn
                    val currentProfile = profile
                    if (currentProfile != null) {
                        analysisModule = analysisModule?.withOwnershipFallback(currentProfile)
                    }
                    publishAnalysisModule()
                }
            }.launchIn(viewModelScope)
    }

    /**
     * Interests already marked to be shown less start as ADDED in the removal dialog; all others
     * start as DEFAULT.
     */
    private fun Interest.removableFrom(): RemovableInterest {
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
        private const val MAX_PERMISSION_DIALOG_COUNT = 2
        /**
         * The page size sent to every story request. A page that comes back with exactly this many
         * stories is read as a sign that more may exist.
         */
        private const val PAGE_SIZE = 20
        private const val PRO_TIER = "pro"
        private const val PUBLISHER_FEED_TYPE = "publisher"
        private const val ROUTE_COLLECTION_ID = "collectionId"
        private const val ROUTE_INTEREST_ID = "interestId"
        private const val ROUTE_PUBLISHER_ID = "publisherId"
        private const val SOURCE_INTEREST_TYPE = "source"
        private const val UNKNOWN_ANALYSIS_VALUE = "unknown"
        /**
         * The bias codes selectPublisherBiasRating accepts. Any other string is ignored there, so
         * the dialog's selection can only hold one of these values.
         */
        private val BIAS_RATINGS =
            setOf(
                "",
                "center",
                "centrist_liberalism_(centrism)",
                "lean_left",
                "left",
                "far_left",
                "left_libertarianism",
                "lean_right",
                "right",
                "far_right",
                "libertarianism",
            )
        /**
         * Marks the profile as followed through withFollowState. updatePush uses it when turning
         * on push made the server follow the profile too.
         */
        fun withFollowingEnabled(profile: ProfileFeedV1Profile): ProfileFeedV1Profile =
            profile.withFollowState(true)
        fun withNotificationsDisabled(profile: ProfileFeedV1Profile): ProfileFeedV1Profile =
            profile.copy(
                pushEnabled = false,
            )
        /**
         * Push is shown as on only when the profile is followed and supports notifications. For
         * example, a profile that is not followed keeps pushEnabled false even after a granted
         * permission.
         */
        fun withNotificationsEnabled(profile: ProfileFeedV1Profile): ProfileFeedV1Profile =
            profile.copy(
                pushEnabled = profile.youFollow && profile.notificationsSupported,
            )
        /**
         * Returns the first argument, so in toggleFollow the interim profile replaces the stored
         * one.
         */
        fun selectProfile(
            currentProfile: ProfileFeedV1Profile,
            liveProfile: ProfileFeedV1Profile,
        ): ProfileFeedV1Profile = currentProfile
        /**
         * Copies the server's following and push-subscription flags onto the profile.
         */
        fun withFollowableResult(
            result: FollowableMutationResult,
            profile: ProfileFeedV1Profile,
        ): ProfileFeedV1Profile =
            profile.withFollowableState(
                result.state.isFollowing,
                result.state.isSubscribedToPushNotifications,
            )
        private const val MAX_NOTIFICATION_PERMISSION_DIALOG_COUNT = 2
        val knownValues: Set<String> = BIAS_RATINGS
        /**
         * Compared against the size of a loadMoreStories result, converted to Int. It equals
         * PAGE_SIZE, so both load paths read a full page the same way.
         */
        private const val ITEMS_PER_PAGE = 20uL
    }

    /**
     * A single slot: a message that has not been shown yet is overwritten by the next one.
     * snackbarMessageShown clears it.
     */
    internal val snackBarMessages = MutableStateFlow<SnackBarMessage?>(null)

  /**
   * Serializes the follow-state reads in refreshProfileFollowState, fetchCollection and
   * fetchEntity. A kotlinx Mutex is not reentrant, so none of these may be called while the lock
   * is already held on the same path.
   */
  private val mutex: Mutex = Mutex()

    /**
     * The raw number of stories received for this route so far, counted before deduplication and
     * trimming. It is sent as the offset of the next page.
     */
    private var pendingCount = 0

    /**
     * Holds the current push toggle or permission request job. requestNotificationsIfNeeded
     * returns at once while this job is active.
     */
    private var pushJob: Job? = null

    /**
     * The push change that is waiting for notification permission.
     * showNotificationPermissionDialog sets it. It is cleared on grant, decline, dismissal,
     * unfollow, opening settings and route change.
     */
    private var pendingAction: PendingPushAction? = null

    /**
     * Set only when the permission dialog sent the user to system settings, so that onResume knows
     * it should re-check the permission and finish the push change.
     */
    private var hasPendingPush: Boolean = false

    /**
     * Does nothing without a loaded profile. It saves or unsaves the event on the IO scope under
     * the profile's kind label and feed id, then refreshes the story cache. The snackbar appears
     * only after both calls succeed; a failure is only logged.
     */
    private fun updateStorySavedState(
        eventId: String,
        shouldSave: Boolean,
    ) {
        val currentProfile = profile ?: return

        coroutines.io.launch {
            runCatching {
                storyRepository.followEvent(
                    currentProfile.kindLabel(),
                    currentProfile.feedId,
                    eventId,
                    shouldSave,
                )
                storyRepository.updateCache()
            }.onFailure { throwable ->
                logger.logError(
                    throwable,
                    "updateStorySavedState(eventId=$eventId, shouldSave=$shouldSave) failed",
                )
            }.onSuccess {
                snackBarMessages.update {
                    SnackBarMessage(
                        message =
                            stringProvider.getString(
                                if (shouldSave) Res.string.save_story else Res.string.unsave_story,
                            ),
                    )
                }
            }
        }
    }

    /**
     * A read-then-write of a value stored in preferences, so the count survives restarts and keeps
     * raising the dialog's settings threshold over time.
     */
    private fun incrementNotificationsDialogCount() {
        val current = localPreferencesRepository.getInt(
            "notifications_dialog_count",
            0,
        )
        localPreferencesRepository.setInt(
            "notifications_dialog_count",
            current + 1,
        )
    }

    /**
     * Clears the pending action before anything else, so a second GRANTED event finds nothing to
     * do. If the user has moved to another profile, the push change is dropped. Otherwise the
     * profile shows push as on at once, and updatePush then asks the server.
     */
    private fun proceedWithPush() {
        val pendingAction = pendingAction ?: return
        pendingAction.let {
            this.pendingAction = null
            hasPendingPush = false
            if (isCurrentTarget(
                    it.profile,
                    it.target,
                )
            ) {
                handlePendingAction(it, granted = true)
                pushJob =
                    viewModelScope.launch {
                        updatePush(
                            it.profile,
                            it.target,
                            true,
                        )
                    }
            }
        }
    }

    /**
     * Sets both preference keys that the init collector watches for follow-state refreshes.
     */
    fun markFollowingChanged() {
        localPreferencesRepository.setBoolean("following_changed", true)
        localPreferencesRepository.setBoolean("sections_modified", true)
    }

    /**
     * Re-reads the server's followable state for the shown target, cancelling any earlier refresh
     * that is still running. The fetch runs under mutex on the IO context.
     */
    fun refreshProfileFollowState() {
        val currentProfile = profile ?: return
        val currentTarget = followableTarget ?: return
        val requestToken = followRequestCounter

        analysisJob?.cancel()

        analysisJob =
            viewModelScope.launch {
                try {
                    val result =
                        mutex.withLock {
                            withContext(coroutines.ioContext) {
                                fetchFollowable(currentTarget)
                            }
                        } ?: return@launch

                    // Drop the result if a newer request started or the profile changed meanwhile.
                    if (requestToken == followRequestCounter &&
                        isCurrentTarget(currentProfile, currentTarget)
                    ) {
                        applyFollowableResult(result)
                    }
                } catch (cancellation: CancellationException) {
                    throw cancellation
                } catch (throwable: Throwable) {
                    logger.logError(
                        throwable,
                        "Refreshing profile Followable state failed",
                    )
                }
            }
    }

    /**
     * Does nothing for profiles without notification support, for collections, or when the
     * permission check failed and passed null. It also waits out an active pushJob or an existing
     * pending action, so only one permission request is open at a time.
     */
    fun requestNotificationsIfNeeded(
        profile: ProfileFeedV1Profile,
        checkedPermissionState: PermissionState?,
    ) {
        if (!profile.notificationsSupported ||
            profile.kind == ProfileFeedV1Kind.COLLECTION ||
            checkedPermissionState == null
        ) {
            return
        }

        val activeRequest = pushJob
        if (activeRequest?.isActive == true) {
            return
        }

        if (pendingAction != null) {
            return
        }

        // The target, route and counter are captured now so that
        // requestNotificationPermissionAfterFollow can compare them once its suspended work is
        // done.
        val currentTarget = followableTarget ?: return
        val requestRoute = initialRoute
        val requestToken = followRequestCounter

        pushJob =
            viewModelScope.launch {
                requestNotificationPermissionAfterFollow(
                    requestRoute ?: return@launch,
                    requestToken,
                    profile,
                    currentTarget,
                    checkedPermissionState,
                )
            }
    }


    private var isInitialLoadStarted = false

    private var isActionInProgress = false

    // Resolves the feed target from legacy saved-state keys first, then from each typed navigation route.
    private fun getInitialRoute(): InitialRoute? {
        // The legacy string keys are checked before the typed routes. The first match wins, so a
        // handle with both "interestId" and "publisherId" opens an interest.
        savedStateHandle.get<String>("interest_id")?.let {
            return InitialRoute(ProfileFeedV1Kind.INTEREST, it)
        }
        savedStateHandle.get<String>("interestId")?.let {
            return InitialRoute(ProfileFeedV1Kind.INTEREST, it)
        }
        savedStateHandle.get<String>("publisherId")?.let {
            return InitialRoute(ProfileFeedV1Kind.PUBLISHER, it)
        }
        savedStateHandle.get<String>("collectionId")?.let {
            return InitialRoute(ProfileFeedV1Kind.COLLECTION, it)
        }

        // Decoding a typed route fails when the saved arguments belong to another route class;
        // runCatching turns that failure into null so the next candidate is tried. The order of
        // the candidates sets the priority.
        runCatching {
                InitialRoute(
                    ProfileFeedV1Kind.INTEREST,
                    savedStateHandle.toRoute<ScreenRoutes.NewsNav.Interest>().interestId,
                )
            }
            .getOrNull()
            ?.let {
                return it
            }
        runCatching {
                InitialRoute(
                    ProfileFeedV1Kind.INTEREST,
                    savedStateHandle.toRoute<ScreenRoutes.DiscoverNav.Interest>().interestId,
                )
            }
            .getOrNull()
            ?.let {
                return it
            }
        runCatching {
                InitialRoute(
                    ProfileFeedV1Kind.INTEREST,
                    savedStateHandle.toRoute<ScreenRoutes.AlertsNav.Interest>().interestId,
                )
            }
            .getOrNull()
            ?.let {
                return it
            }
        runCatching {
                InitialRoute(
                    ProfileFeedV1Kind.INTEREST,
                    savedStateHandle.toRoute<ScreenRoutes.ProfileNav.Interest>().interestId,
                )
            }
            .getOrNull()
            ?.let {
                return it
            }
        runCatching {
                InitialRoute(
                    ProfileFeedV1Kind.PUBLISHER,
                    savedStateHandle.toRoute<ScreenRoutes.NewsNav.Publisher>().publisherId,
                )
            }
            .getOrNull()
            ?.let {
                return it
            }
        runCatching {
                InitialRoute(
                    ProfileFeedV1Kind.PUBLISHER,
                    savedStateHandle.toRoute<ScreenRoutes.DiscoverNav.Publisher>().publisherId,
                )
            }
            .getOrNull()
            ?.let {
                return it
            }
        runCatching {
                InitialRoute(
                    ProfileFeedV1Kind.PUBLISHER,
                    savedStateHandle.toRoute<ScreenRoutes.AlertsNav.Publisher>().publisherId,
                )
            }
            .getOrNull()
            ?.let {
                return it
            }
        runCatching {
                InitialRoute(
                    ProfileFeedV1Kind.PUBLISHER,
                    savedStateHandle.toRoute<ScreenRoutes.ProfileNav.Publisher>().publisherId,
                )
            }
            .getOrNull()
            ?.let {
                return it
            }
        runCatching {
                InitialRoute(
                    ProfileFeedV1Kind.COLLECTION,
                    savedStateHandle.toRoute<ScreenRoutes.NewsNav.Collection>().collectionId,
                )
            }
            .getOrNull()
            ?.let {
                return it
            }
        runCatching {
                InitialRoute(
                    ProfileFeedV1Kind.COLLECTION,
                    savedStateHandle.toRoute<ScreenRoutes.DiscoverNav.Collection>().collectionId,
                )
            }
            .getOrNull()
            ?.let {
                return it
            }
        runCatching {
                InitialRoute(
                    ProfileFeedV1Kind.COLLECTION,
                    savedStateHandle.toRoute<ScreenRoutes.AlertsNav.Collection>().collectionId,
                )
            }
            .getOrNull()
            ?.let {
                return it
            }
        runCatching {
                InitialRoute(
                    ProfileFeedV1Kind.COLLECTION,
                    savedStateHandle.toRoute<ScreenRoutes.ProfileNav.Collection>().collectionId,
                )
            }
            .getOrNull()
            ?.let {
                return it
            }
        return null
    }

    private fun handlePendingAction(action: PendingPushAction, granted: Boolean = false) {
        // Notifications are switched on only when the permission was granted, the pending action
        // asks for them and the target can be followed; otherwise the action leaves the profile
        // unchanged.
        if (granted && action.showNotificationActionOnCompletion && isCurrentTarget(action.profile, action.target)) {
            updateProfile(::withNotificationsEnabled)
        }
    }

    /**
     * Makes a second follow or push change wait until the first has finished, so server calls for
     * the same profile never overlap.
     */
    private val followMutationMutex = Mutex()

    // Runs one follow mutation at a time; on failure it tries to reload the followable state.
    suspend fun mutateFollowable(
        target: ProfileFeedV1FollowableTarget,
        commands: suspend () -> List<ProfileFeedV1FollowableCommand>,
        onResult: (FollowableMutationOutcome) -> Unit = {},
    ): FollowableMutationOutcome = followMutationMutex.withLock {
        val outcome = withContext(coroutines.ioContext) {
            // Records the most recent command the server accepted, so a failure part-way through
            // can still report what was already committed.
            var partiallyCommitted: FollowableMutationResult? = null
            try {
                val commands = commands()
                val result = applyFollowableCommands(target, commands) { partiallyCommitted = it }
                // An empty command list applies nothing and yields no result; that counts as a
                // failed mutation.
                FollowableMutationOutcome.Success(checkNotNull(result) { "No Followable command was applied" })
            } catch (cancellation: CancellationException) {
                throw cancellation
            } catch (exception: Throwable) {
                // After a failure, the state is read again from the server. The read uses the
                // target of the last accepted command if there was one, because a command may
                // return a different target than the one it started with.
                val reset =
                    try {
                        fetchFollowable(partiallyCommitted?.target ?: target)
                    } catch (cancellation: CancellationException) {
                        throw cancellation
                    } catch (latestExceptionException: Throwable) {
                        logger.logError(
                            latestExceptionException,
                            "Recovering Followable state after a mutation failed",
                        )
                        // When the recovery read fails as well, the outcome has no recovered
                        // state, and callers fall back to lastSuccessfulResult. For example, if
                        // FOLLOW succeeds and SUBSCRIBE and the read both fail, the follow result
                        // is the only state kept.
                        return@withContext FollowableMutationOutcome.Failure(
                            error = exception,
                            recoveredState = null,
                            lastSuccessfulResult = partiallyCommitted,
                        )
                    }
                FollowableMutationOutcome.Failure(
                    error = exception,
                    recoveredState = reset,
                    lastSuccessfulResult = partiallyCommitted,
                )
            }
        }
        // onResult runs on the caller's context after the IO block ends, and still inside the
        // mutex, so its writes finish before the next mutation starts.
        onResult(outcome)
        outcome
    }

    /**
     * Stores the push change to finish later, replacing any earlier one, and opens the permission
     * dialog. The primary action is to open settings when the system denies permanently or the
     * stored count is above 2. For example, a count of 2 still asks the system, and a count of 3
     * opens settings.
     */
    fun showNotificationPermissionDialog(
        profile: ProfileFeedV1Profile,
        target: ProfileFeedV1FollowableTarget,
        permissionState: PermissionState,
        showNotificationActionOnCompletion: Boolean,
    ) {

        pendingAction = PendingPushAction(profile, target, showNotificationActionOnCompletion)
        val currentDialogCount = localPreferencesRepository.getInt("notifications_dialog_count", 0)
        _dialogState.update { current ->
            ProfileFeedV1Dialog.NotificationPermission(
                profileTitle = profile.title,
                primaryAction =
                    if (
                        permissionState == PermissionState.DENIED_ALWAYS ||
                        currentDialogCount > MAX_NOTIFICATION_PERMISSION_DIALOG_COUNT
                    ) {
                        NotificationPermissionPrimaryAction.OPEN_SETTINGS
                    } else {
                        NotificationPermissionPrimaryAction.REQUEST_PERMISSION
                    },
            )
        }
    }

    /**
     * A general premium prompt with the "premium" tier and the shared unlock description.
     */
    fun showPremiumFeatureDialog(title: StringResource) {
        showSubscriptionPrompt(
            title,
            Res.string.premium_feature_unlock_description,
            "premium",
        )
    }



  var isLoading: Boolean = false

  private var publisherAnalysisModule: PublisherAnalysisModule? = null

  var lastTimestamp: Long = 0L

  /**
   * The dialog is written from a launched coroutine, so it appears only after this function has
   * returned.
   */
  fun showSubscriptionPrompt(
    titleRes: StringResource,
    descriptionRes: StringResource,
    tier: String,
  ) {
    viewModelScope.launch {
      // Replaces whatever dialog is showing; a later prompt overwrites an earlier one.
      _dialogState.update {
        SubscriptionRequired(
          title = stringProvider.getString(titleRes),
          text = stringProvider.getString(descriptionRes),
          action = stringProvider.getString(Res.string.upgrade),
          cancel = stringProvider.getString(Res.string.not_now),
          tier = tier,
        )
      }
    }
  }

  /**
   * The value is lowercased before the lookup, so "SOURCE" and "source" map to the same type. An
   * unknown value throws IllegalStateException; in loadFeedItem this ends up as the Error screen.
   */
  fun fromString(
    value: String,
  ): FollowableEntityType =
    FollowableEntityType.fromApiValue(value.lowercase())
      ?: error("Unsupported Followable entity type: $value")

  /**
   * Uses the collection key from the server's reference as the new target, together with the
   * returned state.
   */
  fun FollowableCollectionDTO.toCollectionTarget(): FollowableMutationResult =
    FollowableMutationResult(
      ProfileFeedV1FollowableTarget.Collection(reference.key),
      state,
    )

  /**
   * Uses the entity reference from the server as the new target, together with the returned state.
   */
  fun FollowableEntityDTO.toEntityTarget(): FollowableMutationResult =
    FollowableMutationResult(
      ProfileFeedV1FollowableTarget.Entity(reference),
      state,
    )

  /**
   * The match is exact and case-sensitive, so a value such as "Telecom" or "private_equity" falls
   * through to "Other".
   */
  fun ownershipCategoryOf(ownership: String): OwnershipCategory =
    when (ownership) {
      "telecom" -> OwnershipCategory("Telecom", "#79684F")
      "corporation" -> OwnershipCategory("Corporation", "#FFB53F")
      "independent" -> OwnershipCategory("Independent", "#F38653")
      "individual" -> OwnershipCategory("Individual", "#019A64")
      "privateEquity" -> OwnershipCategory("Private Equity", "#F5A4B8")
      "government" -> OwnershipCategory("Government", "#BC975C")
      "mediaConglomerate" -> OwnershipCategory("Media Conglomerate", "#7E6AB6")
      else -> OwnershipCategory("Other", "#0D0D0C")
    }

  /**
   * Collections have no location or links, and never support push: notificationsSupported is
   * false, so togglePush and requestNotificationsIfNeeded do nothing for them. The local
   * collection supplies the id, title and image; only the follow flag comes from the server state.
   */
  fun collectionProfile(
    collection: GroundCollectionObject,
    followableState: FollowableStateDTO,
  ): ProfileFeedV1Profile =
    ProfileFeedV1Profile(
      id = collection.id,
      feedId = collection.id,
      followId = collection.id,
      title = collection.title,
      description = collection.description,
      imageUrl = collection.imageUrl,
      location = null,
      website = null,
      wikipedia = null,
      twitter = null,
      shareUrl = collection.shareUrl,
      youFollow = followableState.isFollowing,
      pushEnabled = false,
      hasPaywall = false,
      kind = ProfileFeedV1Kind.COLLECTION,
      notificationsSupported = false,
    )

  /**
   * A "source" interest becomes a PUBLISHER profile. Its feedId is the source id when that is not
   * blank, and the interest id otherwise. For example, type "source" with a blank source id uses
   * interest.id for both feedId and followId. A blank location becomes null.
   */
  fun interestProfile(
    interest: InterestObject,
    followableState: FollowableStateDTO,
  ): ProfileFeedV1Profile =
    ProfileFeedV1Profile(
      id = interest.id,
      feedId =
        if (interest.type == "source") {
          interest.source.sourceId.takeIf { it.isNotBlank() } ?: interest.id
        } else {
          interest.id
        },
      followId = interest.id,
      title = interest.name,
      description = "",
      imageUrl = interest.icon,
      location = interest.location.takeIf { it.isNotBlank() },
      website = interest.website,
      wikipedia = interest.wikipedia,
      twitter = interest.twitter,
      shareUrl = interest.shareUrl,
      youFollow = followableState.isFollowing,
      pushEnabled = followableState.isSubscribedToPushNotifications,
      hasPaywall = hasPaywall(interest.source.paywall),
      kind =
        if (interest.type == "source") {
          ProfileFeedV1Kind.PUBLISHER
        } else {
          ProfileFeedV1Kind.INTEREST
        },
      notificationsSupported = true,
    )

  /**
   * Uses the same id for id, feedId and followId. The description falls back to the summary and
   * then to an empty text; the image comes from the cover image.
   */
  fun interestV7Profile(
    profile: InterestProfileV7DTO,
    followableState: FollowableStateDTO,
  ): ProfileFeedV1Profile =
    ProfileFeedV1Profile(
      id = profile.id,
      feedId = profile.id,
      followId = profile.id,
      title = profile.title,
      description = profile.description ?: profile.summary.orEmpty(),
      imageUrl = profile.coverImage?.imageUrl ?: null,
      location = null,
      website = null,
      wikipedia = profile.wikipedia,
      twitter = profile.twitter,
      shareUrl = profile.shareUrl,
      youFollow = followableState.isFollowing,
      pushEnabled = followableState.isSubscribedToPushNotifications,
      hasPaywall = false,
      kind = ProfileFeedV1Kind.INTEREST,
      notificationsSupported = true,
    )

  /**
   * The location is the name of the first place, or null when there is none. The paywall flag is
   * copied as it is.
   */
  fun publisherProfile(
    publisher: PublisherProfileDTO,
    followableState: FollowableStateDTO,
  ): ProfileFeedV1Profile =
    ProfileFeedV1Profile(
      id = publisher.id,
      feedId = publisher.id,
      followId = publisher.id,
      title = publisher.title,
      description = publisher.description ?: publisher.summary.orEmpty(),
      imageUrl = publisher.iconUrl,
      location = publisher.place.firstOrNull()?.name,
      website = publisher.website,
      wikipedia = publisher.wikipedia,
      twitter = publisher.twitter,
      shareUrl = publisher.shareUrl,
      youFollow = followableState.isFollowing,
      pushEnabled = followableState.isSubscribedToPushNotifications,
      hasPaywall = publisher.paywall,
      kind = ProfileFeedV1Kind.PUBLISHER,
      notificationsSupported = true,
    )

  val dialog: StateFlow<Any?> = _dialogState.asStateFlow()

  val snackBarMessage: StateFlow<SnackBarMessage?> = snackBarMessages.asStateFlow()

  /**
   * Cleared by clearDialogs.
   */
  private var dialogTarget: ProfileFeedV1FollowableTarget? = null

  /**
   * The average bias and factuality fall back to the base values once blank and "unknown" are
   * removed. The bias section exists when there are any ratings or any of the average, original or
   * own rating is present. Factuality needs ratings or an average. Ownership uses the backend list
   * when it has entries, otherwise a locked empty list when the updated UI flag is on and
   * ownership data is not unlocked, otherwise null.
   */
  private fun PublisherProfileDTO.buildAnalysisModule(
    links: PublisherAnalysisLinks,
  ): PublisherAnalysisModule {
    val id = this.id
    val averageBias = averageBias.nullIfBlankOrUnknown() ?: bias.nullIfBlankOrUnknown()
    val averageFactuality = averageFactuality.nullIfBlankOrUnknown()
      ?: factuality.nullIfBlankOrUnknown()
    val isFactualityLocked = !paidFeatureStorage.getFeature("factualityData").enabled
    val isOwnershipLocked = !paidFeatureStorage.getFeature("ownershipData").enabled
    // Bias can always be shown, but it is marked locked when editing is not a paid feature the
    // user has. Factuality and ownership are locked by their own feature flags.
    val editBiasDisabled = !paidFeatureStorage.isEditBiasEnabled

    val bias = if (
      biasRatings.isNotEmpty() ||
      averageBias != null ||
      originalBias.nullIfBlankOrUnknown() != null ||
      yourBiasReview.nullIfBlankOrUnknown() != null
    ) InterestBiasList(
      type = ItemType.INTEREST_BIAS_LIST,
      sourceId = id,
      interestId = this.id,
      sourceName = title,
      biasRating = averageBias,
      originalRating = originalBias.nullIfBlankOrUnknown(),
      yourRating = yourBiasReview.nullIfBlankOrUnknown(),
      items = biasRatings.map { rating ->
        InterestBias(
          id = rating.reviewer.id,
          biasCode = rating.politicalBias,
          bias = getBiasFromCode(rating.politicalBias),
          name = rating.reviewer.name,
          icon = rating.reviewer.icon,
          url = rating.referenceUrl,
        )
      },
      locked = editBiasDisabled,
    ) else null

    val factuality = if (
      factualityRatings.isNotEmpty() ||
      averageFactuality != null
    ) InterestFactualityList(
      type = ItemType.INTEREST_FACTUALITY_LIST,
      sourceId = id,
      sourceName = title,
      factualityRating = averageFactuality,
      items = factualityRatings.map { rating ->
        InterestFactuality(
          id = rating.reviewer.id,
          factuality = rating.normalizedScore,
          name = rating.reviewer.name,
          icon = rating.reviewer.icon,
          url = rating.referenceUrl,
        )
      },
      locked = isFactualityLocked,
    ) else null

    val backendOwnership = if (ownership.isNotEmpty()) {
      InterestOwnershipList(
        type = ItemType.INTEREST_OWNERSHIP_LIST,
        sourceId = id,
        sourceName = title,
        items = ownership.map { ownership ->
          val category = ownershipCategoryOf(ownership.ownership)
          Ownership(ownership.name, category.label, category.color)
        },
        locked = isOwnershipLocked,
      )
    } else {
      null
    }
    // Without backend ownership data, locked users get the fallback ownership list
    val ownership = backendOwnership ?: if (isAnalysisDataLoaded && isOwnershipLocked) emptyOwnershipList(id, title) else null

    return PublisherAnalysisModule(
      bias = bias,
      factuality = factuality,
      ownership = ownership,
      links = links,
      useUpdatedUi = isAnalysisDataLoaded,
    )
  }

  /**
   * Only collection targets are cached. Both the profile's followId and the server key are
   * updated; distinct keeps a key from being written twice when the two are equal.
   */
  private fun syncCollectionFollowCache(result: FollowableMutationResult, collectionId: String?) {
    val target = result.target
    if (target is ProfileFeedV1FollowableTarget.Collection) {
      for (key in listOfNotNull(collectionId, target.key).distinct()) {
        collectionRepository.updateCachedCollectionFollow(key, result.state.isFollowing)
      }
    }
  }

  /**
   * Applies the change to the stored profile and to a Content state. Without a profile it does
   * nothing, and in Loading or Error only the field changes.
   */
  internal fun updateProfile(transform: (ProfileFeedV1Profile) -> ProfileFeedV1Profile) {
    val current = profile ?: return
    val updated = transform(current)
    profile = updated
    _uiState.update { state ->
      (state as? UiStateProfileFeedV1.Content)?.copy(profile = updated) ?: state
    }
  }

  /**
   * Copies analysisModule into a Content state; other states are left alone.
   */
  private fun publishAnalysisModule() {
    _uiState.update { state ->
      (state as? UiStateProfileFeedV1.Content)?.copy(publisherAnalysis = analysisModule) ?: state
    }
  }

  private suspend fun updatePush(
    profile: ProfileFeedV1Profile,
    target: ProfileFeedV1FollowableTarget,
    enable: Boolean,
  ) {
    // Each request gets an id so that results of superseded requests are ignored
    val requestId = ++followRequestCounter
    // The id is taken before waiting on the mutation mutex. A toggle made while this call waits
    // therefore raises the counter, and this result is dropped on arrival.
    when (val outcome = mutateFollowable(target, { pushChangeCommands(enable) })) {
      is FollowableMutationOutcome.Success -> {
        if (requestId != followRequestCounter) return
        // Turning push on can make the server follow the profile as well. In that case the profile
        // is first marked as followed, then the server state is applied.
        if (enable && !profile.youFollow && outcome.result.state.isFollowing) {
          updateProfile(::withFollowingEnabled)
        }
        applyFollowableResult(outcome.result)
        markFollowingChanged()
        snackBarMessages.update {
          val resource = if (enable) Res.string.interest_push_feedback else Res.string.interest_unpush_feedback
          SnackBarMessage(message = stringProvider.getString(resource, profile.title))
        }
      }
      is FollowableMutationOutcome.Failure -> {
        // The failure is logged even when the request is stale. A recovered state is applied only
        // for the latest request, and the fresh read is preferred over the last partial result.
        logger.logError(outcome.error, "updatePush(${profile.followId}, $enable) failed")
        if (requestId != followRequestCounter) return
        val recoveredState = outcome.recoveredState ?: outcome.lastSuccessfulResult
        if (recoveredState != null) {
          applyFollowableResult(recoveredState)
          markFollowingChanged()
        }
      }
    }
  }

  /**
   * Keeps an ownership list that has items. When there is none, it adds the locked empty list only
   * if the updated UI flag is on and ownership data is not unlocked; otherwise it removes the
   * section. useUpdatedUi is also brought in line with the current flag.
   */
  private fun PublisherAnalysisModule.withOwnershipFallback(profile: ProfileFeedV1Profile): PublisherAnalysisModule {
    val useUpdatedUi = isAnalysisDataLoaded
    val resolvedOwnership = if (!ownership?.items.isNullOrEmpty()) {
      ownership
    } else if (isAnalysisDataLoaded && !paidFeatureStorage.getFeature("ownershipData").enabled) {
      emptyOwnershipList(profile.id, profile.title)
    } else {
      null
    }
    return copy(ownership = resolvedOwnership, useUpdatedUi = useUpdatedUi)
  }

  fun clearDialogs() {
    dialogTarget = null
    _dialogState.update { null }
  }

  /**
   * The pending action is read before dismissNotificationPermissionDialog clears it. It is then
   * handled as not granted, which leaves the profile's push flag as it was.
   */
  fun declineNotificationPermissionDialog() {
    val action = pendingAction
    dismissNotificationPermissionDialog()
    if (action != null) {
      handlePendingAction(action)
    }
  }

  /**
   * Drops the waiting push change and any settings round trip, and closes whatever dialog is
   * showing.
   */
  fun dismissNotificationPermissionDialog() {
    pendingAction = null
    hasPendingPush = false
    _dialogState.update { null }
  }

  /**
   * Removes cards with duplicate ids, keeping the first one, then lets the blindspot policy decide
   * how many to show and whether the feed is locked. For example, if the policy returns
   * visibleStories 10 and isLocked true, 25 unique cards become 10, and hasMore is forced to true.
   */
  private fun buildFeedPage(
    profile: ProfileFeedV1Profile,
    stories: List<StoryCardV1>,
    hasMore: Boolean,
  ): ProfileStoriesPage {
    val uniqueStories = stories.distinctBy { it.id }
    val blindspotFeedPolicy = paidFeatureStorage.getBlindspotFeedPolicy(
      profile.isBlindspotCollection(),
      uniqueStories.size,
      hasMore,
    )
    // Forcing hasMore on a locked feed keeps the "more" affordance in the UI, and loadMoreStories
    // turns it into the limit dialog instead of a request.
    return ProfileStoriesPage(
      uniqueStories.take(blindspotFeedPolicy.visibleStories),
      hasMore || blindspotFeedPolicy.isLocked,
      blindspotFeedPolicy.isLocked,
    )
  }

  /**
   * The collection cache is updated for collection profiles only; other kinds pass a null id, so
   * only the target key is written.
   */
  internal fun applyFollowableResult(result: FollowableMutationResult) {
    updateFollowableTarget(result)
    val collectionId = profile
      ?.takeIf { it.kind == ProfileFeedV1Kind.COLLECTION }
      ?.followId
    syncCollectionFollowCache(result, collectionId)
  }

  /**
   * The target is replaced before the profile, so any isCurrentTarget check that runs later
   * compares against the new target.
   */
  private fun updateFollowableTarget(result: FollowableMutationResult) {
    followableTarget = result.target
    updateProfile { withFollowableResult(result, it) }
  }


    // Resets all per-route state and starts loading when a new, non-blank route is given.
    fun initialize(kind: ProfileFeedV1Kind, id: String) {
        // A blank id is ignored. Calling again with the same route does nothing, which is why
        // refresh first sets initialRoute to null.
        if (id.isBlank()) return
        val route = InitialRoute(kind, id)
        if (initialRoute == route) return

        // Cancels every running load, mutation and refresh for the old route. Raising
        // followRequestCounter makes push or permission work that is still running drop its
        // result.
        followJob?.cancel()
        followJob = null
        followMutationJob?.cancel()
        followMutationJob = null
        feedJob?.cancel()
        feedJob = null
        analysisJob?.cancel()
        analysisJob = null
        initialRoute = route
        profile = null
        followableTarget = null
        followRequestCounter += 1
        pendingAction = null
        hasPendingPush = false
        storyCards = emptyList()
        analysisModule = null
        pendingCount = 0
        hasMoreStories = false
        isSyncEnabled = false
        _dialogState.update { null }
        // The shown state returns to Loading before the new load starts, so old stories never
        // appear under the new route.
        _uiState.update { UiStateProfileFeedV1.Loading }

        loadProfile(route)
    }

    /**
     * Returns null when the check fails instead of throwing. requestNotificationsIfNeeded reads
     * null as a reason not to ask.
     */
    suspend fun checkNotificationPermission(
        profile: ProfileFeedV1Profile
    ): PermissionState? =
        try {
            permissionService.checkPermission(Permission.NOTIFICATIONS)
        } catch (cancellation: CancellationException) {
            throw cancellation
        } catch (throwable: Throwable) {
            logger.logError(
                throwable,
                "Checking notification permission after following ${profile.followId} failed"
            )
            null
        }

    /**
     * Builds a full Content state from the current fields, replacing the state that was shown. It
     * does nothing without a profile. The analytics map holds the entity type and id of an entity
     * target, "collection" and the key of a collection target, or nothing when there is no target.
     */
    fun updateUiState(loadingMore: Boolean = false) {
        val currentProfile = profile ?: return
        _uiState.update {
            UiStateProfileFeedV1.Content(
                currentProfile,
                storyCards.orEmpty().toImmutableList(),
                hasMoreStories,
                loadingMore,
                analysisModule,
                when (val target = followableTarget) {
                    is ProfileFeedV1FollowableTarget.Entity -> storyEntryPostHogParameters(
                        target.reference.entityType.apiValue,
                        target.reference.entityId
                    ).toImmutableMap()

                    is ProfileFeedV1FollowableTarget.Collection -> storyEntryPostHogParameters(
                        "collection",
                        target.key
                    ).toImmutableMap()

                    null -> persistentMapOf()
                }
            )
        }
    }

    // Applies the commands in order, each one to the target returned by the previous one,
    // and reports every result through onCommandSuccess.
    suspend fun applyFollowableCommands(
        initialTarget: ProfileFeedV1FollowableTarget,
        commands: List<ProfileFeedV1FollowableCommand>,
        onCommandSuccess: (FollowableMutationResult) -> Unit,
    ): FollowableMutationResult? {
        // An empty list reports an error and returns null; mutateFollowable then turns that null
        // into a failed outcome.
        if (commands.isEmpty()) {
            ErrorLog.report("A Followable mutation requires at least one command")
            return null
        }

        var currentTarget = initialTarget
        var lastResult: FollowableMutationResult? = null

        for (command in commands) {
            val updatedSourceIds =
                when (val target = currentTarget) {
                    is ProfileFeedV1FollowableTarget.Entity -> {
                        val reference = target.reference
                        when (command) {
                            ProfileFeedV1FollowableCommand.FOLLOW -> {
                                followableRemoteRepository.followEntity(reference).toEntityTarget()
                            }

                            ProfileFeedV1FollowableCommand.UNFOLLOW -> {
                                followableRemoteRepository.unfollowEntity(reference).toEntityTarget()
                            }

                            ProfileFeedV1FollowableCommand.SUBSCRIBE -> {
                                followableRemoteRepository.subscribeEntity(reference).toEntityTarget()
                            }

                            ProfileFeedV1FollowableCommand.UNSUBSCRIBE -> {
                                followableRemoteRepository.unsubscribeEntity(reference).toEntityTarget()
                            }

                            ProfileFeedV1FollowableCommand.SHOW_LESS -> {
                                followableRemoteRepository.showLessEntity(reference).toEntityTarget()
                            }

                            ProfileFeedV1FollowableCommand.RESET -> {
                                followableRemoteRepository.resetEntity(reference).toEntityTarget()
                            }
                        }
                    }

                    is ProfileFeedV1FollowableTarget.Collection -> {
                        val collectionKey = target.key
                        when (command) {
                            ProfileFeedV1FollowableCommand.FOLLOW -> {
                                followableRemoteRepository.followCollection(collectionKey).toCollectionTarget()
                            }

                            ProfileFeedV1FollowableCommand.UNFOLLOW -> {
                                followableRemoteRepository.unfollowCollection(collectionKey).toCollectionTarget()
                            }

                            ProfileFeedV1FollowableCommand.SUBSCRIBE -> {
                                followableRemoteRepository.subscribeCollection(collectionKey).toCollectionTarget()
                            }

                            ProfileFeedV1FollowableCommand.UNSUBSCRIBE -> {
                                followableRemoteRepository.unsubscribeCollection(collectionKey).toCollectionTarget()
                            }

                            // Stops on the first SHOW_LESS or RESET sent to a collection. Earlier
                            // commands stay applied on the server and have already been reported
                            // through onCommandSuccess, so the failure carries them as
                            // lastSuccessfulResult.
                            ProfileFeedV1FollowableCommand.SHOW_LESS, ProfileFeedV1FollowableCommand.RESET -> {
                                ValueErrorLog.report("Collections do not support ", command)
                                return null
                            }
                        }
                    }
                }

            val result = updatedSourceIds
            lastResult = result
            onCommandSuccess(result)
            // The next command targets whatever the server returned, which may differ from the
            // initial target.
            currentTarget = result.target
        }

        return lastResult ?: run {
            ErrorLog.report(
                "Required value was null.",
            )
            null
        }
    }

    private var hasMoreStories: Boolean = false

    private var permissionJob: Job? = null

    fun loadMoreStories() {
        val p = profile ?: return
        val t = followableTarget ?: return
        // On a locked feed, the limit dialog opens only when no other dialog is showing, and no
        // request is made.
        if (isSyncEnabled) {
            dialogState.update { it ?: BlindspotFeedLimitDialog }
            return
        }
        if (!hasMoreStories) return
        if (followJob?.isActive == true) return

        // The offset is the raw count received so far. For example, after a first page of 20 the
        // request skips 20 even if deduplication left fewer cards.
        val skipCount = pendingCount
        _uiState.update { state ->
            if (state is UiStateProfileFeedV1.Content) {
                state.copy(loadingMore = true)
            } else {
                state
            }
        }
        followJob =
            coroutines.io.launch {
                try {
                    val result = loadStories(p, t, skipCount)
                    val stories = result.map { it.toStoryCardV1(appPreferences.isCompactCardsEnabled()) }
                    // Only a page of exactly 20 raw stories allows another request; a shorter page
                    // ends the feed.
                    val hasMore = result.size == ITEMS_PER_PAGE.toInt()
                    // The new cards are merged with the existing ones before deduplication and the
                    // blindspot policy, so a story repeated across pages is shown once.
                    val feed = buildFeedPage(p, storyCards.orEmpty() + stories, hasMore)
                    withContext(coroutines.mainContext) {
                        applyFeedPageCoroutine(this@ProfileFeedV1ViewModel, feed, skipCount, result)
                    }
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Throwable) {
                    logger.logError(e, "loadMoreStories(${p.kind}, ${p.feedId}) failed")
                    withContext(coroutines.mainContext) {
                        resetContentFlagsCoroutine(this@ProfileFeedV1ViewModel)
                    }
                }
            }
    }

    /**
     * The feed type string sent with followEvent when a story is saved or unsaved.
     */
    fun ProfileFeedV1Profile.kindLabel(): String =
        when (kind) {
            ProfileFeedV1Kind.INTEREST -> "interest"
            ProfileFeedV1Kind.PUBLISHER -> "publisher"
            ProfileFeedV1Kind.COLLECTION -> "collection"
        }

    /**
     * True only when the shown profile has the same followId and the stored target equals the
     * given one. Async work uses it to drop results after the user has moved on or the target
     * changed.
     */
    fun isCurrentTarget(
        profile: ProfileFeedV1Profile,
        target: ProfileFeedV1FollowableTarget,
    ): Boolean =
        this.profile?.followId == profile.followId &&
            followableTarget == target

    override fun onCleared() {
        super.onCleared()
        // The feed and pagination jobs run on coroutines.io, outside viewModelScope, so they would
        // not be cancelled with the ViewModel unless cancelled here.
        feedJob?.cancel()
        followJob?.cancel()
        followMutationJob?.cancel()
        permissionJob?.cancel()
        analysisJob?.cancel()
    }

    /**
     * Raising the counter makes any running push change drop its result. The profile then shows
     * push as off, since whether permission will be granted in settings is not known yet.
     */
    fun onNotificationSettingsOpened() {
        followRequestCounter += 1
        pendingAction = null
        hasPendingPush = false
        updateProfile(::withNotificationsDisabled)
    }

    /**
     * Without a settings round trip in progress, resuming only refreshes the follow state.
     * Otherwise the flag is cleared first, so a second resume does not check twice.
     */
    fun onResume() {
        val pending = pendingAction
        if (!hasPendingPush || pending == null) {
            refreshProfileFollowState()
            return
        }

        hasPendingPush = false
        val requestId = followRequestCounter
        permissionJob =
            viewModelScope.launch {
                try {
                    val result = permissionService.checkPermission(Permission.NOTIFICATIONS)
                    // Drop the result if the pending action or the shown profile changed meanwhile
                    if (
                        pendingAction != pending ||
                        requestId != followRequestCounter ||
                        !isCurrentTarget(pending.profile, pending.target)
                    ) {
                        return@launch
                    }
                    pendingAction = null
                    // A refusal leaves the profile as it is and reloads the server state; a grant
                    // turns push on through updatePush.
                    handlePendingAction(pending, result == PermissionState.GRANTED)
                    if (result != PermissionState.GRANTED) {
                        refreshProfileFollowState()
                        return@launch
                    }
                    updatePush(
                        profile = pending.profile,
                        target = pending.target,
                        enable = true,
                    )
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Throwable) {
                    logger.logError(e, "Resuming profile notification permission failed")
                }
            }
    }

    fun openNotificationPermissionSettings() {
        permissionService.openSettingPage(Permission.NOTIFICATIONS)
    }

    /**
     * Returns the current flag without storing it; isAnalysisDataLoaded only changes in the
     * growthBook collector.
     */
    fun refreshBiasFact() = betaMembership.updateBiasFactOwnModule()

  private var followableJob: Job? = null

  private var hasLoadedData = false

  private var isInitialized = false

  private var dialogFollowableTarget: ProfileFeedV1FollowableTarget? = null

  private var openedNotificationSettings = false

  private var followRequestSequence: Long = 0

  /**
   * Needs both a pending action and an open notification dialog. The dialog is closed before the
   * permission is checked, so a second tap finds nothing to act on.
   */
  fun performNotificationPermissionAction() {
    val pending = pendingAction ?: return
    val profile = pending.profile
    val dialog = _dialogState.value as? ProfileFeedV1Dialog.NotificationPermission ?: return
    _dialogState.update { null }

    followableJob =
      viewModelScope.launch {
        try {
          val permissionState = permissionService.checkPermission(Permission.NOTIFICATIONS)
          // The pending action may have been replaced or the profile changed while checking.
          if (pendingAction != pending ||
            !isCurrentTarget(profile, pending.target)
          ) {
            return@launch
          }
          // Permission may already have been granted, for example from system settings, so the
          // push change is finished without asking again.
          if (permissionState == PermissionState.GRANTED) {
            pendingAction = null
            handlePendingAction(pending, granted = true)
            updatePush(profile, pending.target, true)
          } else {
            when (dialog.primaryAction) {
              NotificationPermissionPrimaryAction.REQUEST_PERMISSION -> {
                // Marking the action as a system request lets the permission collector in init
                // react to the answer. The change flow is reset just before the request is made.
                pendingAction = pending.copy(requestedSystemPermission = true)
                permissionService.resetChangeFlow()
                permissionService.providePermission(Permission.NOTIFICATIONS)
              }
              NotificationPermissionPrimaryAction.OPEN_SETTINGS -> {
                // hasPendingPush makes onResume re-check the permission when the user comes back
                // from settings.
                openedNotificationSettings = true
                hasPendingPush = true
                permissionService.openSettingPage(Permission.NOTIFICATIONS)
              }
            }
          }
        } catch (exception: CancellationException) {
          throw exception
        } catch (exception: Throwable) {
          logger.logError(
            throwable = exception,
            message = "performNotificationPermissionAction(${profile.followId}) failed",
          )
        }
      }
  }

  /**
   * Null, blank and any casing of "unknown" all become null. For example, "Unknown" and spaces
   * both give null, while "center" is kept.
   */
  private fun String?.nullIfBlankOrUnknown(): String? =
    takeUnless { it.isNullOrBlank() || it.equals("unknown", ignoreCase = true) }

  /** v7 interest story feed */
  private suspend fun loadStoryFeed(
    target: ProfileFeedV1FollowableTarget,
    offset: Int,
  ): List<GroundCollectionFeedStoryDTO>? {
    val ref =
      (target as? ProfileFeedV1FollowableTarget.Entity)?.reference
        ?: error("Entity story feeds require a Followable entity reference")
    return interestRemoteRepository.getInterestStoryFeedV7(
      entityType = ref.entityType,
      interestId = ref.entityId,
      limit = PAGE_SIZE,
      offset = offset,
    )
  }

  /**
   * Clears the route so that initialize's same-route check does not stop the reload. Everything
   * for the route is then reset and loaded again.
   */
  fun refresh() {
    val route = initialRoute ?: return
    initialRoute = null
    initialize(route.kind, route.id)
  }

  /**
   * Reads the current state for either kind of target and wraps it the same way a mutation result
   * is wrapped.
   */
  private suspend fun fetchFollowable(target: ProfileFeedV1FollowableTarget): FollowableMutationResult? =
    when (target) {
      is ProfileFeedV1FollowableTarget.Entity ->
        followableRemoteRepository.getEntity(target.reference).toEntityTarget()
      is ProfileFeedV1FollowableTarget.Collection ->
        followableRemoteRepository.getCollection(target.key).toCollectionTarget()
    }

  fun saveForLater(eventId: String) {
    updateStorySavedState(eventId, true)
  }

  /**
   * Needs an open removal dialog with changes that is not already saving. The story cache is
   * cleared before the requests are sent.
   */
  fun saveInterestRemovalDialog() {
    val currentDialog = _dialogState.value as? InterestRemovalDialogState ?: return
    if (!currentDialog.hasChanges || currentDialog.isSaving) return
    val requesterTarget = dialogFollowableTarget
    // Only the latest save for a target may close the dialog once it completes.
    val requestId = requesterTarget?.let { ++followRequestSequence }
    _dialogState.update { currentDialog.copy(isSaving = true) }
    storyRepository.clearAll()

    viewModelScope.launch {
      try {
        // Interests left at DEFAULT send nothing; ADDED ones are shown less and REMOVED ones
        // restored.
        val showLessIds =
          currentDialog.interests.filter { it.state == InterestRemovalState.ADDED }.map { it.id }
        val restoreIds =
          currentDialog.interests.filter { it.state == InterestRemovalState.REMOVED }.map { it.id }
        if (showLessIds.isNotEmpty()) interestRepository.showLessInterests(showLessIds)
        if (restoreIds.isNotEmpty()) interestRepository.restoreLessInterests(restoreIds)

        // The dialog is closed only if no later save has started and the same target is still
        // shown.
        if (requestId != null &&
          requestId == followRequestSequence &&
          followableTarget == requesterTarget
        ) {
          _dialogState.value = null
          dialogFollowableTarget = null
        }
      } catch (exception: CancellationException) {
        throw exception
      } catch (exception: Throwable) {
        logger.logError(
          throwable = exception,
          message = "saveInterestRemovalDialog failed",
        )
        if (requestId == followRequestSequence) {
          // compareAndSet clears the saving flag only while the state is still this exact saving
          // dialog, so a dialog opened in the meantime is not replaced.
          _dialogState.compareAndSet(
            currentDialog.copy(isSaving = true),
            currentDialog.copy(isSaving = false),
          )
        }
      }
    }
  }

  /**
   * Needs an open bias input dialog with a selected rating and no save already running. The dialog
   * is marked as saving until the server answers.
   */
  fun savePublisherBiasRating() {
    val dialog =
      _dialogState.value as? ProfileFeedV1Dialog.BiasRatingInput ?: return
    val rating = dialog.state.selectedRating ?: return
    if (dialog.state.isSaving) return
    _dialogState.update {
      ProfileFeedV1Dialog.BiasRatingInput(dialog.state.copy(isSaving = true))
    }

    coroutines.io.launch {
      try {
        sourceRemoteRepository.changeBias(
          SourceBiasBody(sourceInfoId = dialog.state.interestId, bias = rating),
        )
        // The dialog is closed on success, or its saving flag is cleared on failure, only while a
        // bias input dialog is still the one shown.
        if (_dialogState.value is ProfileFeedV1Dialog.BiasRatingInput) _dialogState.value = null
      } catch (exception: CancellationException) {
        throw exception
      } catch (exception: Throwable) {
        logger.logError(throwable = exception, message = "savePublisherBiasRating failed")
        if (_dialogState.value is ProfileFeedV1Dialog.BiasRatingInput) {
          _dialogState.value =
            ProfileFeedV1Dialog.BiasRatingInput(dialog.state.copy(isSaving = false))
        }
      }
    }
  }

  /**
   * Ratings outside BIAS_RATINGS are ignored, and so is a call made when no bias input dialog is
   * open.
   */
  fun selectPublisherBiasRating(rating: String) {
    if (rating !in BIAS_RATINGS) return
    _dialogState.update { current ->
      (current as? ProfileFeedV1Dialog.BiasRatingInput)?.state?.let {
        ProfileFeedV1Dialog.BiasRatingInput(it.copy(selectedRating = rating))
      } ?: current
    }
  }

  /**
   * Remembers the target for saveInterestRemovalDialog. Entity profiles open the topic visibility
   * dialog when that feature is on; collections, and all profiles when the feature is off, get a
   * removal dialog listing just this profile.
   */
  fun showHideTopicsDialog() {
    val loadedProfile = profile ?: return
    val target = followableTarget
    dialogFollowableTarget = target
    val entity = target as? ProfileFeedV1FollowableTarget.Entity
    val ref = entity?.reference

    if (betaMembership.showTopicVisibility() && ref != null) {
      _dialogState.value =
        InterestRemovalDialogState(
          interests = emptyList(),
          topicVisibilityContext =
            TopicVisibilityContext(
              entities = listOf(ref),
              source = "explore",
            ),
        )
      return
    }

    logger.logAmplitudeEvent(
      name = "Browse-ShowMeLess",
      properties =
        persistentMapOf(
          "View" to "List",
          "Id" to loadedProfile.id,
        ),
    )
    _dialogState.update {
      InterestRemovalDialogState(
        interests =
          listOf(
            RemovableInterest(
              id = loadedProfile.followId,
              name = loadedProfile.title,
              image = loadedProfile.imageUrl,
              youFollow = loadedProfile.youFollow,
              state = InterestRemovalState.DEFAULT,
            )
          ),
      )
    }
  }

  fun showLessLikeThis(storyId: String) {
    val position = _dialogState.value.topicVisibilityPosition()

    // With topic visibility enabled, the topic visibility dialog replaces the show-less flow.
    if (betaMembership.showTopicVisibility()) {
      _dialogState.value =
        InterestRemovalDialogState(
          interests = emptyList(),
          topicVisibilityContext =
            TopicVisibilityContext(
              storyId = storyId,
              source = "explore",
              position = position,
            ),
        )
      return
    }

    // The show-less flow has no follow target, so a later save from this dialog will not close it
    // automatically.
    dialogFollowableTarget = null

    viewModelScope.launch {
      // This collects a flow, so every new properties emission logs the event again and reopens
      // the menu.
      storyPropertiesManager
        .getStoryProperties(storyId)
        .collect {
          logger.logAmplitudeEvent(
            name = "Action-ShowMeLess",
            properties = persistentMapOf("Position" to position),
          )
          showProfileMenu()
        }
    }
  }

  /**
   * Clears the dialog target so that a save started from this menu cannot close a later dialog.
   */
  fun showProfileMenu() {
    dialogFollowableTarget = null
    _dialogState.update { ProfileFeedV1Dialog.ProfileMenu }
  }

    var job: Job? = null

    /**
     * Opens the story menu for the given id and always clears the dialog's follow target, even
     * when no story has that id. With an unknown id the dialog state is left as it was.
     */
    fun showStoryMenu(storyId: String) {
        dialogFollowableTarget = null
        // buildFeedPage removes duplicate ids, so at most one card matches; the card itself
        // becomes the dialog model.
        storyCards.orEmpty().lastOrNull { it.id == storyId }?.let { story ->
            _dialogState.update { story }
        }
    }

    /**
     * Returns the publisher's interest id only when bias editing is enabled and isAnalysisDataLoaded is
     * true. In every other case it returns null and may open a dialog instead. With no analysis
     * module or no bias, nothing happens and it returns null.
     */
    fun showPublisherBiasInput(): String? {
        analysisModule?.bias?.let { bias ->
            if (!paidFeatureStorage.isEditBiasEnabled) {
                // The isAnalysisDataLoaded flag decides which upsell appears: the premium-feature dialog
                // when true, the "pro" subscription prompt when false.
                if (isAnalysisDataLoaded) {
                    showPremiumFeatureDialog(Res.string.publisher_edit_bias_premium_feature_title)
                } else {
                    showSubscriptionPrompt(
                        titleRes = Res.string.dialog_bias_edit_subscribe_title,
                        descriptionRes = Res.string.dialog_bias_edit_subscribe_description,
                        tier = "pro",
                    )
                }
                return null
            }
            if (isAnalysisDataLoaded) {
                return bias.interestId
            }

            // Blank and "unknown" ratings are treated as missing before the preselected value is
            // chosen.
            val yourRating = bias.yourRating.nullIfBlankOrUnknown()
            _dialogState.update {
                ProfileFeedV1Dialog.BiasRatingInput(
                    PublisherBiasInputDialogState(
                        bias.interestId,
                        bias.sourceName,
                        bias.originalRating.nullIfBlankOrUnknown(),
                        yourRating,
                        // The user's own rating wins, then the publisher's rating, then the middle.
                        yourRating
                            ?: bias
                                .biasRating
                                .nullIfBlankOrUnknown()
                            ?: "center",
                    )
                )
            }
        }
        return null
    }

    /**
     * Analysis and show-less prompts are built here and given the source through withSource.
     * Factuality and ownership go through showSubscriptionPrompt with the source's tier. Any other
     * source opens nothing.
     */
    fun showSubscriptionRequired(source: SubscriptionRequiredSource) {
        when (source) {
            is SubscriptionRequiredSource.Analysis ->
                viewModelScope.launch {
                    _dialogState.update {
                        SubscriptionRequired(
                            stringProvider.getString(Res.string.dialog_analysis_limit_title),
                            stringProvider.getString(Res.string.dialog_analysis_limit_text),
                            stringProvider.getString(Res.string.upgrade),
                            stringProvider.getString(Res.string.not_now),
                            source.tier,
                        ).withSource(source, stringProvider)
                    }
                }

            is SubscriptionRequiredSource.ShowLess ->
                viewModelScope.launch {
                    val required = SubscriptionRequired(
                        stringProvider.getString(Res.string.dialog_show_less_subscribe_title),
                        stringProvider.getString(Res.string.dialog_show_less_subscribe_description),
                        stringProvider.getString(Res.string.upgrade),
                        stringProvider.getString(Res.string.not_now),
                        source.tier,
                    ).withSource(source, stringProvider)
                    _dialogState.update { required }
                }

            is SubscriptionRequiredSource.Factuality ->
                showSubscriptionPrompt(
                    titleRes = Res.string.dialog_factuality_edit_subscribe_title,
                    descriptionRes = Res.string.dialog_factuality_edit_subscribe_description,
                    tier = source.tier,
                )

            is SubscriptionRequiredSource.Ownership ->
                showSubscriptionPrompt(
                    titleRes = Res.string.dialog_ownership_subscribe_title,
                    descriptionRes = Res.string.dialog_ownership_subscribe_description,
                    tier = source.tier,
                )

            else -> Unit
        }
    }

  private var lastFollowableTarget: ProfileFeedV1FollowableTarget? = null

  private var profileJob: Job? = null

  fun snackbarMessageShown() {
    snackBarMessages.update { null }
  }

  /**
   * Runs under the shared mutex on the IO context, the same way fetchEntity does.
   */
  suspend fun fetchCollection(collectionKey: String): FollowableCollectionDTO =
    mutex.withLock {
      withContext(coroutines.ioContext) {
        followableRemoteRepository.getCollection(collectionKey)
      }
    }

  /**
   * Does nothing unless an interest removal dialog is open.
   */
  fun toggleAllRemovalInterests() {
    val currentState =
      dialogState.value as? InterestRemovalDialogState
        ?: return
    dialogState.update { currentState.toggleAllInterestSelections() }
  }

  /**
   * Unfollowing drops any waiting push change and closes an open notification dialog, because push
   * cannot stay on without following.
   */
  fun toggleFollow() {
    val currentFeed = profile ?: return
    val target = followableTarget ?: return
    val wasFollowing = currentFeed.youFollow
    val newFollowState = !wasFollowing
    if (wasFollowing) {
      pendingAction = null
      hasPendingPush = false
      if (dialogState.value is ProfileFeedV1Dialog.NotificationPermission) {
        dialogState.update { null }
      }
    }
    // The new version makes earlier follow, push and refresh results stale. The profile shows the
    // new follow state and the snackbar appears before the server answers.
    followRequestCounter += 1
    val requestVersion = followRequestCounter
    // Show the new follow state right away, before the server answers.
    val interim = currentFeed.withFollowState(newFollowState, showNotificationAction = false)
    updateProfile { selectProfile(interim, it) }
    viewModelScope.launch {
      snackBarMessages.update {
        SnackBarMessage(
          message =
            stringProvider.getString(
              if (newFollowState) {
                Res.string.follow_feedback
              } else {
                Res.string.unfollow_feedback
              },
              currentFeed.title,
            ),
        )
      }
    }
    // A mutable holder given to both the commands provider and the outcome handler, so the two can
    // share a permission state across the async steps.
    val permissionState = Ref.ObjectRef<PermissionState?>()
    val deferred =
      coroutines.main.async(start = CoroutineStart.UNDISPATCHED) {
        mutateFollowable(
          target,
          FollowableCommandsProvider(newFollowState, currentFeed, permissionState, this@ProfileFeedV1ViewModel)::invoke,
        ) { outcome ->
          val result =
            when (outcome) {
              is FollowableMutationOutcome.Success -> outcome.result
              is FollowableMutationOutcome.Failure -> {
                logger.logError(
                  outcome.error,
                  "toggleFollow(${currentFeed.kind}, ${currentFeed.followId}) failed",
                )
                outcome.recoveredState ?: outcome.lastSuccessfulResult
              }
            }
          // Whatever the server confirmed is applied here, or the recovered or partial state on
          // failure, without comparing requestVersion; that value goes only to
          // FollowableOutcomeHandler.
          if (result != null) {
            applyFollowableResult(result)
            markFollowingChanged()
          }
        }
      }
    followMutationJob =
      viewModelScope.launch {
        FollowableOutcomeHandler(deferred, requestVersion, this@ProfileFeedV1ViewModel, newFollowState, currentFeed, permissionState)()
      }
  }

  /**
   * Bias always expands or collapses. Factuality and ownership open an upsell while their paid
   * feature is off; the upsell depends on the analysis flag. When the feature is on but the
   * section was built as locked, the whole route reloads to rebuild the module unlocked, instead
   * of toggling.
   */
  fun togglePublisherAnalysisSection(section: PublisherAnalysisSection) {
    val module = analysisModule ?: return

    when (section) {
      PublisherAnalysisSection.BIAS -> {
        analysisModule = module.toggle(section)
        updateUiState()
      }
      PublisherAnalysisSection.FACTUALITY -> {
        if (!paidFeatureStorage.getFeature("factualityData").enabled) {
          if (isAnalysisDataLoaded) {
            showPremiumFeatureDialog(Res.string.publisher_factuality_premium_feature_title)
          } else {
            showSubscriptionRequired(SubscriptionRequiredSource.Factuality())
          }
          return
        }
        if (module.factuality?.locked == true) {
          refresh()
        } else {
          analysisModule = module.toggle(section)
          updateUiState()
        }
      }
      PublisherAnalysisSection.OWNERSHIP -> {
        if (!paidFeatureStorage.getFeature("ownershipData").enabled) {
          if (isAnalysisDataLoaded) {
            showPremiumFeatureDialog(Res.string.publisher_ownership_premium_feature_title)
          } else {
            showSubscriptionRequired(SubscriptionRequiredSource.Ownership())
          }
          return
        }
        if (module.ownership?.locked == true) {
          refresh()
        } else {
          analysisModule = module.toggle(section)
          updateUiState()
        }
      }
    }
  }

  /**
   * Collections and other profiles without notification support are ignored. The current counter
   * is captured so that togglePushCoroutine can drop its result if a newer request starts.
   */
  fun togglePush() {
    val currentFeed = profile ?: return
    if (!currentFeed.notificationsSupported) return
    val target = followableTarget ?: return
    // Snapshot of the follow request counter when the toggle starts.
    val capturedVersion = followRequestCounter

    pushJob =
      viewModelScope.launch {
        togglePushCoroutine(currentFeed, this@ProfileFeedV1ViewModel, target, capturedVersion)
      }
  }

  /**
   * Does nothing unless an interest removal dialog is open.
   */
  fun toggleRemovalInterest(interestId: String) {
    val currentState =
      dialogState.value as? InterestRemovalDialogState
        ?: return
    dialogState.update {
      currentState.toggleInterestSelection(interestId)
    }
  }

  fun trackFeedOverflowMenuAction(
    storyId: String,
    surface: String,
    overflowMenuType: String,
  ) {
    logger.trackFeedOverflowMenuActionPostHog(storyId, surface, overflowMenuType)
  }

    // Entity lookups run one at a time under the mutex, on the IO context.
    suspend fun fetchEntity(entityType: FollowableEntityType, entityId: String): FollowableEntityDTO {
        mutex.withLock {
            return withContext(coroutines.ioContext) {
                followableRemoteRepository.getEntity(entityType = entityType, entityId = entityId)
            }
        }
    }

    fun unsaveForLater(eventId: String) {
        updateStorySavedState(eventId, false)
    }

    /**
     * Builds the profile and its followable target for the route. Any failure other than the
     * interest fallback propagates to loadProfile and becomes the Error state.
     */
    suspend fun loadFeedItem(route: InitialRoute): LoadedProfile {
        return when (route.kind) {
            ProfileFeedV1Kind.INTEREST -> {
                // A failed v7 interest request is logged and turned into null, which leads to the
                // cached interest object below.
                val loadedV7 = try {
                    interestRemoteRepository.getInterestProfileV7(route.id)
                } catch (t: Throwable) {
                    logger.logError(t, "getInterestProfileV7(${route.id}) failed")
                    null
                }
                if (loadedV7 != null) {
                    val entityType = fromString(loadedV7.type)
                    val entity = fetchEntity(entityType = entityType, entityId = loadedV7.id)
                    LoadedProfile(
                        profile = interestV7Profile(loadedV7, entity.state),
                        followableTarget = ProfileFeedV1FollowableTarget.Entity(entity.reference),
                    )
                } else {
                    // useCache = true keeps this fallback local, avoiding a second remote
                    // request right after the remote path has just failed.
                    val object_ = interestRepository.getInterestObject(route.id, useCache = true)
                    val entityType = fromString(object_.type)
                    // Sources are followed by their source id when it is set.
                    val followEntityId = when (entityType) {
                        // For example, a source interest with source id "s1" follows the entity
                        // "s1"; with a blank source id it follows the interest id instead.
                        FollowableEntityType.SOURCE -> object_.source.sourceId.ifBlank { object_.id }
                        else -> object_.id
                    }
                    val entity = fetchEntity(entityType = entityType, entityId = followEntityId)
                    LoadedProfile(
                        profile = interestProfile(object_, entity.state),
                        followableTarget = ProfileFeedV1FollowableTarget.Entity(entity.reference),
                    )
                }
            }

            ProfileFeedV1Kind.PUBLISHER -> {
                // A missing publisher throws IllegalStateException. The publisher object is kept
                // in LoadedProfile so that loadProfile can build the analysis module from it.
                val publisherV7 = checkNotNull(sourceRemoteRepository.getPublisherProfileV7(route.id)) {
                    "Publisher ${route.id} not found"
                }
                val entity = fetchEntity(entityType = FollowableEntityType.SOURCE, entityId = publisherV7.id)
                LoadedProfile(
                    profile = publisherProfile(publisherV7, entity.state),
                    followableTarget = ProfileFeedV1FollowableTarget.Entity(entity.reference),
                    publisher = publisherV7,
                )
            }

            ProfileFeedV1Kind.COLLECTION -> {
                // The collection must exist locally; its server state is then read under the mutex
                // through fetchCollection.
                val localCollection = checkNotNull(collectionRepository.getCollection(route.id)) {
                    "Collection ${route.id} not found"
                }
                val collection = fetchCollection(localCollection.id)
                LoadedProfile(
                    profile = collectionProfile(localCollection, collection.state),
                    followableTarget = ProfileFeedV1FollowableTarget.Collection(collection.reference.key),
                )
            }
        }
    }

    /**
     * Cancels the previous load, then on the IO scope resolves the profile, loads the analysis
     * module for publishers only, and loads and converts the first story page. The results are
     * applied on the main context.
     */
    fun loadProfile(route: InitialRoute) {
        feedJob?.cancel()
        feedJob = coroutines.io.launch {
            try {
                val resolved = loadFeedItem(route)
                val loadedProfile = resolved.profile
                val analysisModule = resolved.publisher?.let { loadPublisherAnalysisModule(it) }
                val stories = loadStories(loadedProfile, resolved.followableTarget, 0)
                val cards = stories.map { it.toStoryCardV1(appPreferences.isCompactCardsEnabled()) }
                // A full first page means more stories may follow
                val feedState = buildFeedPage(loadedProfile, cards, stories.size == PAGE_SIZE)
                withContext(coroutines.mainContext) {
                    // The profile fields are written on the main context so they are only touched
                    // from one thread, not from the IO worker.
                    applyProfileFeedCoroutine(
                        route, this@ProfileFeedV1ViewModel, loadedProfile, resolved, analysisModule, feedState, stories,
                    )
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                withContext(coroutines.mainContext) {
                    // Any other failure is logged and shown as the error state.
                    showLoadErrorCoroutine(route, this@ProfileFeedV1ViewModel, e)
                }
            }
        }
    }

    /**
     * Forces a fresh config read; a failure is logged and the bundled links are used. For example,
     * a config with a blank biasAbout still uses the default bias link. A module that comes out
     * empty is returned as null, so no analysis section appears.
     */
    suspend fun loadPublisherAnalysisModule(publisher: PublisherProfileDTO): PublisherAnalysisModule? {
        val config = runCatching { configRepository.getConfig(forceUpdate = true) }
            .onFailure { logger.logError(it, "getConfig() for publisher analysis failed") }
            .getOrNull()
        // Configured links win over the bundled defaults unless blank
        val biasLink = config?.biasAbout?.takeUnless { it.isBlank() }
            ?: stringProvider.getString(Res.string.settings_bias_link)
        val factualityLink = config?.factualityAbout?.takeUnless { it.isBlank() }
            ?: stringProvider.getString(Res.string.settings_factuality_link)
        val ownershipLink = config?.ownershipAbout?.takeUnless { it.isBlank() }
            ?: stringProvider.getString(Res.string.settings_ownership_link)
        val module = publisher.buildAnalysisModule(
            PublisherAnalysisLinks(biasLink, factualityLink, ownershipLink)
        )
        return module.takeUnless { it.isEmpty }
    }

    private var currentProfile: ProfileFeedV1Profile? = null

    private var currentFollowableTarget: ProfileFeedV1FollowableTarget? = null

    /**
     * The two kinds of thing that can be followed: an entity by its server reference, or a
     * collection by its key. Both are data classes, so equal contents compare equal.
     */
    sealed interface ProfileFeedV1FollowableTarget {
        data class Entity(val reference: FollowableEntityReferenceDTO) : ProfileFeedV1FollowableTarget
        data class Collection(val key: String) : ProfileFeedV1FollowableTarget
    }

    data class FollowableMutationResult(
        val target: ProfileFeedV1FollowableTarget,
        val state: FollowableStateDTO
    )

    /**
     * Success carries the last command's result. Failure carries the error, a fresh state read
     * after it if that read worked, and the last result the server accepted before the error.
     */
    sealed interface FollowableMutationOutcome {
        data class Success(val result: FollowableMutationResult) : FollowableMutationOutcome
        data class Failure(
            val error: Throwable,
            val recoveredState: FollowableMutationResult?,
            val lastSuccessfulResult: FollowableMutationResult?
        ) : FollowableMutationOutcome
    }

    /**
     * publisher is set only for publisher routes; loadProfile builds the analysis module only when
     * it is present.
     */
    data class LoadedProfile(
        val profile: ProfileFeedV1Profile,
        val followableTarget: ProfileFeedV1FollowableTarget,
        val publisher: PublisherProfileDTO? = null
    )

    /**
     * A push change waiting for permission. showNotificationActionOnCompletion lets a grant mark
     * push as on at once. requestedSystemPermission is set only once the system prompt has been
     * shown, and gates the permission event collector.
     */
    data class PendingPushAction(
        val profile: ProfileFeedV1Profile,
        val target: ProfileFeedV1FollowableTarget,
        val showNotificationActionOnCompletion: Boolean = false,
        val requestedSystemPermission: Boolean = false
    )

    /**
     * An ownership list with no items for the given source. It stands in for the ownership section
     * when the data is locked and the updated UI flag is on.
     */
    private fun emptyOwnershipList(
        sourceId: String,
        sourceName: String
    ): InterestOwnershipList = InterestOwnershipList(
        ItemType.INTEREST_OWNERSHIP_LIST,
        sourceId,
        sourceName,
        emptyList<Ownership>(),
        true,
        true
    )

    /**
     * Chooses the story feed by profile kind, always with PAGE_SIZE and the given raw offset. A
     * null response counts as an empty page.
     */
    private suspend fun loadStories(
        profile: ProfileFeedV1Profile,
        followableTarget: ProfileFeedV1FollowableTarget,
        offset: Int
    ): List<GroundCollectionFeedStoryDTO> = when (profile.kind) {
        ProfileFeedV1Kind.INTEREST ->
            loadStoryFeed(followableTarget, offset).orEmpty()
        /**
         * Any failure of the publisher feed is logged, and the same page is then requested from
         * the entity story feed for the profile's target.
         */
        ProfileFeedV1Kind.PUBLISHER -> try {
            sourceRemoteRepository.getPublisherStoryFeedV7(profile.feedId, PAGE_SIZE, offset).orEmpty()
        } catch (throwable: Throwable) {
            // Falls back to the interest feed when the publisher feed fails.
            logger.logError(throwable, "getPublisherStoryFeedV7(${profile.feedId}) failed")
            loadStoryFeed(followableTarget, offset).orEmpty()
        }
        ProfileFeedV1Kind.COLLECTION ->
            collectionRepository.getCollectionStoryFeed(profile.feedId, PAGE_SIZE, offset)
    }


    // One page of profile feed stories, with whether more pages exist and whether the feed is locked.
    data class ProfileStoriesPage(
        val stories: List<StoryCardV1>,
        val hasMore: Boolean,
        val isLocked: Boolean
    )
}

/**
 * True only for a followed profile that supports notifications, is not a collection, and does not
 * yet have permission. For example, a followed publisher with DENIED_ALWAYS gives true, and the
 * same publisher with GRANTED gives false.
 */
fun shouldRequestNotificationPermissionAfterFollow(
    profile: ProfileFeedV1Profile,
    permissionState: PermissionState,
): Boolean {
    return profile.youFollow &&
        profile.notificationsSupported &&
        profile.kind != ProfileFeedV1Kind.COLLECTION &&
        permissionState != PermissionState.GRANTED
}
