/*
 * Runs the interest screen: it finds an interest id in the saved state or navigation route, loads
 * that interest, pages of its stories and its pinned carousels on the io scope, and merges them
 * into one UI state. Three flows (eventItems, carousels and interestState) feed a combine set up
 * in init, which rebuilds the list with bias, factuality and ownership sections above the stories
 * and an optional loading row below. Further flows hold the snackbar message, the open dialog and
 * the share and follow properties, and the UI reads them through getter methods. Job fields let a
 * new load cancel the one before it. awaitPendingLoad follows the beta membership and is checked
 * again on each growthBook status emission; it picks between the v06 story feed and the v7 entity
 * feed.
 */
package com.rennomex.multiplatform.ui.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.rennomex.multiplatform.repository.FollowingRepository
import com.rennomex.multiplatform.repository.InterestRepository
import com.rennomex.multiplatform.repository.LocalPreferencesRepository
import com.rennomex.multiplatform.repository.StoryRepository
import com.rennomex.multiplatform.repository.core.MultiplatformCoroutines
import com.rennomex.multiplatform.repository.dao.objects.InterestObject
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.repository.manager.PaidFeatureStorage
import com.rennomex.multiplatform.repository.manager.StoryPropertiesManager
import com.rennomex.multiplatform.ui.core.AppPreferences
import com.rennomex.multiplatform.ui.domain.DividerItem
import com.rennomex.multiplatform.ui.domain.LoadingIndicator
import com.rennomex.multiplatform.ui.domain.SnackBarMessage
import com.rennomex.multiplatform.ui.domain.Interest
import com.rennomex.multiplatform.ui.domain.interest.InterestBiasList
import com.rennomex.multiplatform.ui.domain.interest.InterestFactualityList
import com.rennomex.multiplatform.ui.domain.interest.InterestOwnershipList
import com.rennomex.multiplatform.ui.domain.interest.InterestProperties
import com.rennomex.multiplatform.ui.extensions.addBottomItem
import com.rennomex.multiplatform.ui.extensions.addTopItem
import com.rennomex.multiplatform.ui.extensions.combineItems
import com.rennomex.multiplatform.ui.extensions.isEditBiasEnabled
import com.rennomex.multiplatform.ui.growthbook.BetaMembership
import com.rennomex.multiplatform.ui.growthbook.MultiplatformGrowthBook
import com.rennomex.multiplatform.ui.permissions.Permission
import com.rennomex.multiplatform.ui.permissions.PermissionService
import com.rennomex.multiplatform.ui.permissions.PermissionState
import com.rennomex.multiplatform.ui.update.BackgroundUpdateTimer
import com.rennomex.multiplatform.ui.update.ContentExpiration
import com.rennomex.multiplatform.ui.update.UpdateTimer
import com.rennomex.multiplatform.ui.utils.StringProvider
import com.rennomex.multiplatform.ui.views.ItemType
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.grant_notifications_from_phone
import obdebex.ground_multiplatform.generated.resources.open
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import com.rennomex.multiplatform.repository.getSystemTimeInMillis
import com.rennomex.multiplatform.ui.domain.CandidatesCarousel
import com.rennomex.multiplatform.ui.domain.InsetsCarousel
import com.rennomex.interest.repository.domain.InterestCarousel
import com.rennomex.multiplatform.ui.domain.extensions.toInterest
import com.rennomex.multiplatform.ui.domain.feed.FeedCardV1
import com.rennomex.multiplatform.ui.extensions.toInterest
import com.rennomex.multiplatform.ui.domain.interest.InterestRemovalState
import com.rennomex.multiplatform.ui.domain.interest.RemovableInterest
import com.rennomex.multiplatform.ui.listener.BiasActionResultListener
import obdebex.ground_multiplatform.generated.resources.save_story
import obdebex.ground_multiplatform.generated.resources.unsave_story
import java.util.concurrent.CancellationException
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import obdebex.ground_multiplatform.generated.resources.interest_push_feedback
import obdebex.ground_multiplatform.generated.resources.interest_unpush_feedback
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.delay
import androidx.navigation.toRoute
import com.rennomex.multiplatform.ui.compose.navigation.ScreenRoutes
import com.rennomex.multiplatform.ui.domain.extensions.toDomainStory
import com.rennomex.multiplatform.ui.domain.storylist.Story
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import com.rennomex.multiplatform.repository.dto.FollowableEntityType
import com.rennomex.multiplatform.ui.domain.ErrorItem
import com.rennomex.multiplatform.ui.domain.extensions.toFeedCardsV1
import obdebex.ground_multiplatform.generated.resources.ic_m_empty_placeholder
import obdebex.ground_multiplatform.generated.resources.please_restart_try_later
import obdebex.ground_multiplatform.generated.resources.something_went_wrong
import com.rennomex.multiplatform.ui.domain.feed.StoryCardV1
import obdebex.ground_multiplatform.generated.resources.interest_pin_feedback
import kotlinx.collections.immutable.persistentMapOf
import com.rennomex.multiplatform.repository.dto.FollowableEntityReferenceDTO
import com.rennomex.multiplatform.repository.dto.FollowableRelationship
import com.rennomex.multiplatform.ui.domain.interest.InterestRemovalDialogState
import com.rennomex.multiplatform.ui.domain.interest.TopicVisibilityContext
import obdebex.ground_multiplatform.generated.resources.mytopics_push_feedback
import com.rennomex.multiplatform.ui.compose.subscription.SubscriptionRequiredSource
import com.rennomex.multiplatform.ui.compose.subscription.withSource
import com.rennomex.multiplatform.ui.domain.subscription.SubscriptionRequired
import obdebex.ground_multiplatform.generated.resources.dialog_analysis_limit_text
import obdebex.ground_multiplatform.generated.resources.dialog_analysis_limit_title
import obdebex.ground_multiplatform.generated.resources.dialog_factuality_edit_subscribe_description
import obdebex.ground_multiplatform.generated.resources.dialog_factuality_edit_subscribe_title
import obdebex.ground_multiplatform.generated.resources.dialog_ownership_subscribe_description
import obdebex.ground_multiplatform.generated.resources.dialog_ownership_subscribe_title
import obdebex.ground_multiplatform.generated.resources.dialog_show_less_subscribe_description
import obdebex.ground_multiplatform.generated.resources.dialog_show_less_subscribe_title
import obdebex.ground_multiplatform.generated.resources.not_now
import obdebex.ground_multiplatform.generated.resources.upgrade
import org.jetbrains.compose.resources.StringResource
import androidx.compose.ui.text.AnnotatedString
import com.rennomex.multiplatform.ui.posthog.trackFeedOverflowMenuActionPostHog
import com.rennomex.multiplatform.ui.tracking.trackEnablePushInterest
import com.rennomex.multiplatform.ui.domain.BiasList

/**
 * ViewModel for interest screen, responsible for fetching interest details and related items (events).
 */



class InterestViewModel(
    private val savedStateHandle: SavedStateHandle,
    internal val storyRepository: StoryRepository,
    internal val interestRepository: InterestRepository,
    private val followingRepository: FollowingRepository,
    private val appPreferences: AppPreferences,
    internal val stringProvider: StringProvider,
    internal val localPreferencesRepository: LocalPreferencesRepository,
    private val storyPropertiesManager: StoryPropertiesManager,
    private val permissionService: PermissionService,
    internal val logger: MultiplatformLogger,
    internal val coroutines: MultiplatformCoroutines,
    private val paidFeatureStorage: PaidFeatureStorage,
    private val growthBook: MultiplatformGrowthBook,
    private val betaMembership: BetaMembership,
) : ViewModel(),
    ContentExpiration {

    /**
     * Carousel load in progress; loadCarousels and a forced loadEvents cancel it before starting
     * again or clearing.
     */
    private var carouselsJob: Job? = null

    /**
     * Current follow toggle; each followClicked cancels the one before it, so only the latest tap
     * runs to the end, and onCleared cancels it too.
     */
    private var followJob: Job? = null

    /**
     * scheduleFeedUpdate replaces this after dropping the old timer, so at most one timer started
     * here stays live; onCleared drops it.
     */
    private var backgroundUpdateTimer: BackgroundUpdateTimer? = null

    private var updateTimer: UpdateTimer? = null

  // Interest whose push was requested while the notification permission was being asked for
  var loadedInterest: Interest? = null

    /**
     * Id last accepted by initialize; it blocks a repeat initialize with the same id, and refresh
     * and the status listener reload with it. It stays null until initialize gets a non-blank id.
     */
    private var currentInterestId: String? = null

    /**
     * Only a successful loadInterest assigns this; buildInterestCacheKey, enableGraphics and
     * impressionEvent check isInitialized before reading it.
     */
    internal lateinit var interest: Interest


    /**
     * Starts from the saved state's "interest" entry when there is one; loadInterest sets it and
     * initialize clears it.
     */
    var interestObject: InterestObject? = savedStateHandle.get<InterestObject>("interest")

    /**
     * Page load in progress; forced loadEvents and onCleared cancel it, while a non-forced load
     * only replaces the reference and leaves the earlier job running.
     */
    private var eventsJob: Job? = null

    /**
     * Each loadInterest cancels the previous job; the entity-feed path of loadEvents joins it, so
     * interestObject matches the interest before the v7 path is built from it.
     */
    private var interestJob: Job? = null

    /**
     * Starts as Loading; the combine sets Content only once an interest is present, loadInterest
     * sets Error on failure, and initialize and clean put it back to Loading.
     */
    private val uiState: MutableStateFlow<UiStateInterestContent> =
        MutableStateFlow(UiStateInterestContent.Loading)

    /**
     * Id, name, share url, follow and push of the loaded interest, rebuilt by each successful
     * loadInterest; clean resets it to null.
     */
    val interestProperties = MutableStateFlow<InterestProperties?>(null)

    /**
     * Holds one pending message; a new message replaces any unshown one, and clearSnackMessages or
     * snackbarMessageShown set it back to null.
     */
    internal val snackBarMessage = MutableStateFlow<SnackBarMessage?>(null)

    // Holds whichever dialog or menu is currently shown (menu state, removal dialog or story)
    internal val dialogState = MutableStateFlow<Any?>(null)

    /**
     * Null means not loaded yet (initialize resets it). Otherwise it holds domain stories or feed
     * cards from the last successful load, or a single ErrorItem after a failed one.
     */
    private val eventItems = MutableStateFlow<List<Any>?>(null)

    /**
     * Null until loaded; an empty list when awaitPendingLoad is set, so the combine still runs
     * without carousels.
     */
    private val carousels = MutableStateFlow<List<Any>?>(null)

    /**
     * Interest fed to the combine; while it is null, events and carousels can arrive but no
     * Content is published.
     */
    internal val interestState = MutableStateFlow<Interest?>(null)

    /**
     * -1 means no page load in progress. loadEvents sets it to the requested page inside the job
     * and back to -1 when the job ends, so asking again for the page already loading is dropped.
     */
    private var currentPage: Int = -1

    // When set, carousels are cleared instead of fetched.
    private var awaitPendingLoad: Boolean = false

    init {
        // Read before initialize so the first loadEvents takes the same feed path the status
        // listener compares against; the listener reloads only when the membership differs from
        // this value.
        awaitPendingLoad = shouldUpdateFeedCards()
        // Null when no key or route matches; then nothing loads until initialize is called from
        // outside.
        resolveInterestId()?.let {
            initialize(it)
        }
        // Rebuilds the feed list whenever events, carousels or the interest change.
        combine(
            eventItems,
            carousels,
            interestState,
        ) { itemsList, carousels, interestValue ->
            val biasList: InterestBiasList? =
                interestValue?.bias?.let {
                    // The bias section is locked whenever paidFeatureStorage.isEditBiasEnabled is
                    // false; see toInterestBiasList at the end.
                    it.toInterestBiasList(paidFeatureStorage.isEditBiasEnabled)
                }
            // A locked section is forced collapsed: collapsed=false with locked=true gives
            // collapsed=true; unlocked sections keep their own collapsed flag.
            val factualityList: InterestFactualityList? =
                interestValue?.factuality?.let { factuality ->
                    InterestFactualityList(
                        type = ItemType.INTEREST_FACTUALITY_LIST,
                        sourceId = factuality.sourceId,
                        sourceName = factuality.sourceName,
                        factualityRating = factuality.factualityRating,
                        items = factuality.items,
                        locked = factuality.locked,
                        collapsed = factuality.collapsed || factuality.locked,
                    )
                }
            // Same rule as for factuality: locked also forces collapsed.
            val ownershipList: InterestOwnershipList? =
                interestValue?.ownership?.let { ownership ->
                    InterestOwnershipList(
                        type = ItemType.INTEREST_OWNERSHIP_LIST,
                        sourceId = ownership.sourceId,
                        sourceName = ownership.sourceName,
                        items = ownership.items,
                        locked = ownership.locked,
                        collapsed = ownership.collapsed || ownership.locked,
                    )
                }

            // Typed null passed to the last addTopItem when there is no bias section.
            val spacer: DividerItem? = null
            // Calls run in this order: bottom loading row, ownership divider, ownership, the
            // factuality divider, factuality, the bias divider, bias, and a final divider. With
            // all three sections present, the dividers chosen are INTEREST_DIVIDER,
            // INTEREST_DIVIDER_P, INTEREST_DIVIDER_P and INTEREST_DIVIDER.
            val items: Collection<Any> =
                combineItems(
                    itemsList.orEmpty(),
                    carousels.orEmpty(),
                    appPreferences.isTablet(),
                    false,
                ).addBottomItem(
                    if (hasMoreEvents() && interestValue != null) {
                        // The loading row is added only while the repository reports more for the
                        // interest key and an interest is loaded; its id embeds the interest id,
                        // e.g. "interest42" for id 42.
                        LoadingIndicator(
                            type = ItemType.LOADING,
                            id = "interest${interestValue.id}",
                        )
                    } else {
                        null
                    },
                ).addTopItem(
                    if (ownershipList != null) {
                        DividerItem(ItemType.INTEREST_DIVIDER)
                    } else {
                        null
                    },
                ).addTopItem(ownershipList).addTopItem(
                    if (biasList == null && factualityList == null) {
                        DividerItem(ItemType.INTEREST_DIVIDER)
                    } else {
                        DividerItem(ItemType.INTEREST_DIVIDER_P)
                    },
                ).addTopItem(factualityList).addTopItem(
                    if (factualityList == null && ownershipList == null) {
                        DividerItem(ItemType.INTEREST_DIVIDER)
                    } else {
                        DividerItem(ItemType.INTEREST_DIVIDER_P)
                    },
                ).addTopItem(biasList).addTopItem(if (biasList != null) DividerItem(ItemType.INTEREST_DIVIDER) else spacer)
            // Content needs a loaded interest, so emissions from events or carousels before
            // loadInterest succeeds leave Loading or Error in place. hasMore also needs a
            // non-empty list, so an empty feed reports no more even if the repository says
            // otherwise.
            interestValue?.let {
                uiState.value =
                    UiStateInterestContent.Content(
                        interestValue,
                        "",
                        items.toImmutableList(),
                        hasMore = items.isNotEmpty() && hasMoreStories(),
                    )
            }
        }.launchIn(viewModelScope)

        permissionService.resetChangeFlow()

        // Only non-null NOTIFICATIONS changes act: GRANTED resumes the parked push request through
        // proceedWithPush, and every other state raises the stored dialog counter.
        permissionService.changeEventFlow
            .filterNotNull()
            .onEach {
                if (it.permission == Permission.NOTIFICATIONS) {
                    when (it.state) {
                        PermissionState.GRANTED -> {
                            proceedWithPush()
                        }

                        else -> {
                            // Missing counter reads as 0, so the first non-granted event stores 1;
                            // a stored 2 becomes 3.
                            val pushDeniedCount =
                                localPreferencesRepository.getInt(
                                    key = "notifications_dialog_count",
                                    defValue = 0,
                                ) + 1
                            localPreferencesRepository.setInt(
                                key = "notifications_dialog_count",
                                value = pushDeniedCount,
                            )
                            // Only DENIED_ALWAYS shows a snackbar, whose actionId
                            // "notification_permission_settings" tags the settings action; other
                            // non-granted states only count.
                            when (it.state) {
                                PermissionState.DENIED_ALWAYS -> {
                                    snackBarMessage.update {
                                        SnackBarMessage(
                                            message = stringProvider.getString(Res.string.grant_notifications_from_phone),
                                            action = stringProvider.getString(Res.string.open),
                                            actionId = "notification_permission_settings",
                                        )
                                    }
                                }
                                else -> {}
                            }
                        }
                    }
                }
            }
            .launchIn(viewModelScope)

        // On each status emission the membership is read again. When the chosen feed path flips,
        // page 0 of the current interest is force-reloaded so events and carousels come from the
        // new path. With no interest initialized yet, only the flag changes.
        growthBook.growthBookStatusFlow
            .onEach {
                val shouldUpdateFeedCards = shouldUpdateFeedCards()
                if (awaitPendingLoad != shouldUpdateFeedCards) {
                    awaitPendingLoad = shouldUpdateFeedCards
                    currentInterestId?.let {
                        loadEvents(it, 0, true)
                    }
                }
            }
            .launchIn(viewModelScope)
    }

    /**
     * LEGACY_INTEREST_ID and ROUTE_INTEREST_ID equal the literal keys read by resolveInterestId,
     * INTEREST prefixes the cache key, and PINNED_INTEREST_CAROUSEL_LOCATION equals the literal
     * passed to deleteCarousels in loadEvents.
     */
    companion object {
        const val LEGACY_INTEREST_ID = "interest_id"
        const val ROUTE_INTEREST_ID = "interestId"
        const val INTEREST = "interest"
        const val INTEREST_FEED = "pinnedInterest"
        const val PINNED_INTEREST_CAROUSEL_LOCATION = "pinnedInterest"
    /**
     * Wait in milliseconds between a push change and the interest reload; converted with
     * .milliseconds where used.
     */
    const val REFRESH_DELAY_MS = 1000
    }

    /**
     * Gates the bottom loading row in the combine; it queries the same key as hasMoreStories.
     */
    private fun hasMoreEvents() = storyRepository.hasMore(buildInterestCacheKey())

    /**
     * Gates the hasMore flag of Content; it uses the same repository call and key as
     * hasMoreEvents.
     */
    private fun hasMoreStories() = storyRepository.hasMore(buildInterestCacheKey())

    /**
     * Builds "interest" plus the interest id, e.g. "interest42"; before loadInterest succeeds it
     * is just "interest". loadEvents builds its storage qualifier in the same form.
     */
    private fun buildInterestCacheKey() = "$INTEREST${if (::interest.isInitialized) interest.id else ""}"

    /**
     * Drops carousels with no items, keeps only InterestObject items in each, and maps by
     * carouselType; mapNotNull discards any type other than issues, interests and candidates.
     */
    private suspend fun loadPinnedCarousels(interestId: String): List<Any> =
        interestRepository.getInsets(PINNED_INTEREST_CAROUSEL_LOCATION, interestId)
            .filterNot { it.items.isEmpty() }
            .mapNotNull { carousel ->
                when (carousel.carouselType) {
                    "issues" -> {
                        val items = carousel.items.filterIsInstance<InterestObject>()
                        val interests = items.map(InterestObject::toInterest)
                        // Issues carousels get the fixed title "Trending Issues" instead of the
                        // carousel name.
                        InsetsCarousel(
                            carouselId = carousel.id,
                            type = ItemType.INSETS_CAROUSEL,
                            title = "Trending Issues",
                            insets = interests,
                            carouselType = "issues",
                            carouselIndex = carousel.index,
                        )
                    }

                    "interests" -> {
                        val items = carousel.items.filterIsInstance<InterestObject>()
                        val interests = items.map(InterestObject::toInterest)
                        InterestCarousel(
                            carouselId = carousel.id,
                            type = ItemType.INTERESTS_CAROUSEL,
                            title = carousel.name,
                            interests = interests,
                            carouselIndex = carousel.index,
                        )
                    }

                    "candidates" -> {
                        val items = carousel.items.filterIsInstance<InterestObject>()
                        val interests = items.map(InterestObject::toInterest)
                        // Candidates carousels are built unsegmented, with an empty segment.
                        CandidatesCarousel(
                            carouselId = carousel.id,
                            type = ItemType.CANDIDATES_CAROUSEL,
                            title = carousel.name,
                            candidates = interests,
                            carouselIndex = carousel.index,
                            segmentedController = false,
                            segment = "",
                        )
                    }

                    else -> null
                }
            }

    private fun shouldUpdateFeedCards(): Boolean =
        betaMembership.updateFeedCards()

    /**
     * Stores the current time in milliseconds under feedType + feedId (e.g. "interest" and "42"
     * give key "interest42"), then starts a new timer with this view model as its
     * ContentExpiration.
     */
    internal fun scheduleFeedUpdate(feedType: String, feedId: String) {
        val timeInSeconds = getSystemTimeInMillis()
        localPreferencesRepository.setLong(
            key = feedType + feedId,
            value = timeInSeconds
        )
        // The old timer is dropped first so two timers never run for this view model.
        backgroundUpdateTimer?.dropTimer()

        backgroundUpdateTimer =
            BackgroundUpdateTimer.createFutureTimer(
                feedType,
                feedId,
                this,
                logger,
            )
        backgroundUpdateTimer?.start()
    }


    /**
     * showLess maps to ADDED and anything else to DEFAULT; follow becomes youFollow and icon
     * becomes image.
     */
    private fun Interest.toRemovableInterest(): RemovableInterest {
        return RemovableInterest(
            id = id,
            name = name,
            image = icon,
            youFollow = follow,
            state =
                if (showLess) InterestRemovalState.ADDED
                else InterestRemovalState.DEFAULT,
        )
    }

    /* --- Saving updating states for stories --- */

    private fun updateStorySavedState(eventId: String, shouldSave: Boolean) {
        // The snackbar appears only after the repository call returns, and the cache refresh runs
        // after it. Cancellation is rethrown; other errors are only logged, with no snackbar.
        coroutines.io.launch {
            try {
                storyRepository.setStoryFollowed(eventId, shouldSave)
                snackBarMessage.value =
                    SnackBarMessage(
                        message = stringProvider.getString(
                            if (shouldSave) Res.string.save_story else Res.string.unsave_story
                        )
                    )
                storyRepository.updateCache()
            } catch (e: Exception) {
                if (e is CancellationException) throw e
                logger.logError(
                    e,
                    "updateStorySavedState(eventId=$eventId, shouldSave=$shouldSave)",
                )
            }
        }
    }

    /**
     * Changes the interest's bias on the io scope and, on success, reloads the interest and page
     * 0, then reports to the listener on the main context.
     */
    fun changeBias(
        interestId: String,
        bias: String,
        source: String,
        listener: BiasActionResultListener,
    ) {
        coroutines.io.launch {
            runCatching {
                val result = interestRepository.changeInterestBias(interestId, bias)
                // check turns a false result into an IllegalStateException, so it takes the
                // onFailure path: logged, no reload and no listener call.
                check(result)
                storyRepository.updateCache()
            }.onFailure { e ->
                logger.logError(e, "changeBias(interest=$interestId) failed")
            }.onSuccess {
                loadInterest(interestId)
                // Forced so the page guard cannot drop it and cached stories and carousels are
                // cleared before the new bias is loaded.
                loadEvents(interestId, 0, forceUpdate = true)
                withContext(coroutines.mainContext) {
                    // The caller passes the bias it started from as source: choosing it again is a
                    // restore, any other bias a change.
                    SourceBiasChangeNotifier(source, bias, listener)()
                }
            }
        }
    }

    /* --- State modifiers --- */

    fun clean() {
        // Resets what the screen shows; loaded events, carousels and currentInterestId are kept.
        uiState.update { UiStateInterestContent.Loading }
        interestProperties.update { null }
    }

    fun clearDialogs() {
        dialogState.update { null }
    }

  /**
   * On success shows the feedback, waits REFRESH_DELAY_MS (1000 ms), then reloads the interest so
   * push state and properties update; failures are logged.
   */
  fun disablePush(interest: Interest) {
    coroutines.io.launch {
      runCatching { followingRepository.disablePush(interest.id) }
      .onSuccess {
        snackBarMessage.update {
          SnackBarMessage(
            message =
              stringProvider.getString(Res.string.interest_unpush_feedback, interest.name)
          )
        }
        delay(REFRESH_DELAY_MS.milliseconds)
        loadInterest(interest.id)
      }
      .onFailure { logger.logError(it, "disablePush(interest=${interest.id}) failed") }
    }
  }

  /**
   * Does nothing before an interest is loaded; otherwise page 0 is force-reloaded after the
   * repository change.
   */
  fun enableGraphics(storyId: String) {
    if (!::interest.isInitialized) return
    storyRepository.enableGraphics(storyId)
    loadEvents(interest.id, 0, true)
  }

  /**
   * Parks the interest so proceedWithPush can finish the request once a GRANTED event arrives.
   */
  fun enablePushAfterPermission(interest: Interest) {
    loadedInterest = interest
  }

  /**
   * Without the permission it asks for it, parks the interest and stops; the push is enabled later
   * through the permission listener. With it, success shows feedback, waits 1000 ms and reloads
   * the interest; only the success path acts.
   */
  fun enablePush(interest: Interest) {
    coroutines.io.launch {
      val permission = permissionService.checkPermission(Permission.NOTIFICATIONS)
      if (permission != PermissionState.GRANTED) {
        permissionService.providePermission(Permission.NOTIFICATIONS)
        enablePushAfterPermission(interest)
        return@launch
      }
      followingRepository
        .runCatching { followingRepository.enablePush(interest.id) }
        .onSuccess {
          snackBarMessage.update {
            SnackBarMessage(
              message =
                stringProvider.getString(Res.string.interest_push_feedback, interest.name)
            )
          }
          delay(REFRESH_DELAY_MS.milliseconds)
          loadInterest(interest.id)
        }
    }
  }

  fun clearSnackMessages() {
    snackBarMessage.update { null }
  }

    /**
     * Resets the state and loads the interest for a non-blank [interestId].
     * Does NOT trigger a load if called with the same id twice.
     */
    fun initialize(interestId: String) {
        // Blank ids are ignored and leave all state as it is.
        if (interestId.isBlank()) return

        // A repeat call with the current id changes nothing, so saved loaded state is not reset.
        if (currentInterestId == interestId) return

        currentInterestId = interestId
        // Cleared so the v7 path in loadEvents cannot match an interest object from a previous id.
        interestObject = null
        uiState.value = UiStateInterestContent.Loading
        eventItems.value = null
        carousels.value = null
        interestState.value = null
        fetchInterest(interestId)
    }

    /**
     * Load carousels independently of the main interest content.
     */
    fun loadCarousels(interestId: String) {
        // Cancelled first, so a stale carousel result cannot land after the state changes.
        carouselsJob?.cancel()
        if (awaitPendingLoad) {
            carousels.value = emptyList()
            return
        }
        // Carousels are written only on success; on failure the previous value stays.
        carouselsJob = coroutines.io.launch {
            runCatching { loadPinnedCarousels(interestId) }
                .onFailure { error ->
                    logger.logError(error, "load carousels for interest=$interestId failed")
                }
                .getOrNull()
                ?.let { carousels.value = it }
        }
    }

    /**
     * Loads the interest and the first page of its events in the background.
     */
    fun fetchInterest(interestId: String){
        // Both calls launch their own jobs and return at once; loadInterest runs first so
        // interestJob is assigned before the v7 path of loadEvents joins it.
        coroutines.io.launch {
            loadInterest(interestId)
            loadEvents(interestId, 0)
        }

    }

    /**
     * Cancels any earlier toggle before launching a new one.
     */
    fun followClicked(item: Interest) {
        followJob?.cancel()
        followJob = coroutines.io.launch {
            // The action runs under followJob and is cancelled with it.
            ToggleFollowInterestAction(item, this@InterestViewModel)()
        }
    }

    /**
     * Exposes the mutable flow typed as StateFlow; getSnackBarMessage instead wraps it read-only.
     */
    fun getDialog(): StateFlow<Any?> = dialogState

    fun getPermissionService(): PermissionService = permissionService

    fun getPropertiesState(): StateFlow<InterestProperties?> = interestProperties

    fun getSnackBarMessage(): StateFlow<SnackBarMessage?> = snackBarMessage.asStateFlow()

    fun getUiState(): StateFlow<UiStateInterestContent> = uiState

    /**
     * Resolve the interest ID from the saved state or the navigation route.
     */
    fun resolveInterestId(): String? =
        savedStateHandle.get<String>("interest_id")
            ?: savedStateHandle.get<String>("interestId")
            ?: runCatching { savedStateHandle.toRoute<ScreenRoutes.NewsNav.Interest>().interestId }.getOrNull()
            ?: runCatching { savedStateHandle.toRoute<ScreenRoutes.DiscoverNav.Interest>().interestId }.getOrNull()
            ?: runCatching { savedStateHandle.toRoute<ScreenRoutes.AlertsNav.Interest>().interestId }.getOrNull()
            ?: runCatching { savedStateHandle.toRoute<ScreenRoutes.ProfileNav.Interest>().interestId }.getOrNull()


    /**
     * Does nothing before an interest is loaded. When the repository returns a story, it is mapped
     * and replaces the Story with the same id in eventItems; feed cards and non-Story results
     * leave the list unchanged.
     */
    fun impressionEvent(eventId: String) {
        if (!::interest.isInitialized) return
        coroutines.io.launch {
            runCatching {
                storyRepository.impressionEvent(
                    type = buildInterestCacheKey(),
                    feedId = "",
                    eventId = eventId,
                    sourceId = interest.id,
                    sourceType = "interest",
                    target = "event"
                )
            }
                .onFailure { error ->
                    logger.logError(error, "impressionEvent(eventId=$eventId) failed")
                }
                .getOrNull()
                ?.toDomainStory(
                    isTablet = appPreferences.isTablet(),
                    isCompactCardsEnabled = appPreferences.isCompactCardsEnabled()
                )?.let { individualStory ->
                    val storyResult = individualStory as? Story
                    eventItems.update { items ->
                        items?.map { item -> if (item is Story && item.id == storyResult?.id) storyResult else item }
                    }
                }
        }
    }

    fun loadEvents(interestEntityId: String, page: Int, forceUpdate: Boolean = false) {
        // Same form as buildInterestCacheKey, e.g. "interest42", so clearing this entry clears
        // what hasMore reads for that interest.
        val storageQualifier = "interest$interestEntityId"
        // Captured before launch, so a membership change during the load does not switch the path
        // part way.
        val shouldAwaitPageZero = awaitPendingLoad

        // A forced load cancels running loads, resets the page guard, and clears cached stories
        // and pinned carousels so the page comes fresh.
        if (forceUpdate) {
            eventsJob?.cancel()
            carouselsJob?.cancel()
            currentPage = -1
            storyRepository.clear(storageQualifier)
            interestRepository.deleteCarousels("pinnedInterest", interestEntityId)
        }

        // Drops a request for the page already loading; e.g. two loadMoreEvents calls with offset
        // 20 before the first ends launch once.
        if (page == currentPage) {
            return
        }

        eventsJob = coroutines.io.launch {
            runCatching {
                currentPage = page
                if (shouldAwaitPageZero) {
                    // Waits for the pending interest refresh, then loads the entity feed of the current interest.
                    interestJob?.join()
                    // The object must belong to the requested id; if not, requireNotNull throws,
                    // the failure path runs and an ErrorItem is shown.
                    val interest = requireNotNull(interestObject?.takeIf { it.id == interestEntityId })
                    // The type is parsed from the lowercased interest type; an unknown value fails
                    // with this message.
                    val type = requireNotNull(
                        FollowableEntityType.fromApiValue(interest.type.lowercase())
                    ) { "Unsupported interest entity type: ${interest.type}" }
                    // Source interests use their source id, falling back to the interest id when
                    // it is blank; other types use the interest id.
                    val sourceId =
                        if (type == FollowableEntityType.SOURCE) {
                            interest.source.sourceId.ifBlank { interest.id }
                        } else {
                            interest.id
                        }
                    // E.g. apiValue "topic" and id "42" give "/v7/feeds/entities/topic/42".
                    val entityPath = "/v7/feeds/entities/${type.apiValue}/$sourceId"
                    storyRepository.loadFeedV7(
                        feedType = "interest",
                        feedId = interestEntityId,
                        feedUrl = entityPath,
                        position = page
                    )?.toFeedCardsV1(
                        compact = appPreferences.isCompactCardsEnabled(),
                        hideViewed = appPreferences.isHideReadStoriesEnabled()
                    ).orEmpty()
                } else {
                    val path = "/v06/story/feed/interest/$interestEntityId"
                    storyRepository.loadStories(
                        feedType = "interest",
                        feedId = interestEntityId,
                        feedUrl = path,
                        position = page,
                        hideViewed = appPreferences.isHideReadStoriesEnabled()
                    ).map { story ->
                        story.toDomainStory(
                            isTablet = appPreferences.isTablet(),
                            isCompactCardsEnabled = appPreferences.isCompactCardsEnabled()
                        )
                    }
                }
            }.onSuccess { items ->
                eventItems.update { items.filterNotNull() }
                // Reset so the same page can be requested again later.
                currentPage = -1
                // Only the first page persists interest state, and it runs on the main context.
                if (page == 0) {
                    withContext(coroutines.mainContext) {
                        PersistInterestStateAction(this@InterestViewModel, interestEntityId)()
                    }
                }
            }.onFailure { throwable ->
                logger.logError(throwable, "loadEvents(interest=$interestEntityId)")
                // The guard is reset before the cancellation check, so a cancelled load does not
                // block later requests for that page.
                currentPage = -1
                // A cancelled load returns before writing the ErrorItem, so it cannot overwrite
                // the results of the load that replaced it.
                if (throwable is CancellationException) return@launch
                eventItems.value = listOf(
                    ErrorItem(
                        placeholderIcon = Res.drawable.ic_m_empty_placeholder,
                        placeholderText = stringProvider.getString(Res.string.something_went_wrong),
                        placeholderSubText = stringProvider.getString(Res.string.please_restart_try_later)
                    )
                )
            }
        }
        // Runs for each call that passes the page guard, including later pages.
        loadCarousels(interestEntityId)
    }

    /**
     * Cancels any earlier fetch, then loads the interest object; on success it updates interest,
     * interestObject, interestState and interestProperties, and on failure it sets an Error state.
     */
    fun loadInterest(interestId: String) {
        interestJob?.cancel()
        interestJob =
            coroutines.io.launch {
                runCatching { interestRepository.getInterestObject(interestId, false) }
                    .onSuccess { interestObject ->
                        this@InterestViewModel.interestObject = interestObject
                        // Assigned before interestState is updated, so code reading interest after
                        // the combine reacts sees the new value.
                        interest = interestObject.toInterest()

                        interestState.update { interest }
                        interestProperties.update {
                            InterestProperties(
                                interest.id,
                                interest.name,
                                interest.shareUrl,
                                interest.follow,
                                interest.push,
                            )
                        }
                    }
                    .onFailure { ex ->
                        // Cancellation must propagate instead of being shown as an error
                        if (ex is CancellationException) throw ex

                        val emptyPlaceholder =
                            Res.drawable
                                .ic_m_empty_placeholder
                        UiStateInterestContent.Error(
                            emptyPlaceholder,
                            stringProvider.getString(Res.string.something_went_wrong),
                            stringProvider.getString(Res.string.please_restart_try_later),
                        )
                            .also { uiState.value = it }
                    }
            }
    }

    /**
     * Load more events for the interest to the event list.
     */
    fun loadMoreEvents() {
        // Only works while content is shown.
        val content = uiState.value as? UiStateInterestContent.Content ?: return
        // Offset counts only stories and feed cards, so carousels, dividers and error items are
        // left out; e.g. 20 stories and 2 carousels give 20, passed to loadEvents as the page.
        val offset = eventItems.value.orEmpty().count {
            it is Story || it is StoryCardV1
        }
        loadEvents(content.interest.id, offset)
    }

    /**
     * Cancels the tracked event, carousel and follow jobs and drops both timers.
     */
    override fun onCleared() {
        super.onCleared()
        eventsJob?.cancel()
        carouselsJob?.cancel()
        followJob?.cancel()
        backgroundUpdateTimer?.dropTimer()
        backgroundUpdateTimer = null
        updateTimer?.dropTimer()
        updateTimer = null
    }

    /**
     * Opens the system settings page for the notification permission.
     */
    fun openNotificationPermissionSettings() {
        permissionService.openSettingPage(Permission.NOTIFICATIONS)
    }


    /**
     * Pin the selected interest
     */
    fun pinInterest(interest: Interest, onFailure: () -> Unit) {
        // On a false success flag, onFailure runs on the main context and the interest is reloaded
        // to resync. Otherwise an analytics event and feedback snackbar come before the reload;
        // thrown errors lead to nothing.
        coroutines.io.launch {
            runCatching { followingRepository.pinInterest(interest.id) }
                .onSuccess { result ->
                    if (!result.success) {
                        withContext(coroutines.mainContext) {
                            onFailure()
                        }
                        loadInterest(interest.id)
                        return@launch
                    }
                    logger.logAmplitudeEvent(
                        "Interest-Favorite",
                        persistentMapOf("Name" to interest.name, "View" to "My Topics")
                    )
                    snackBarMessage.update {
                        SnackBarMessage(
                            message = stringProvider.getString(
                                Res.string.interest_pin_feedback,
                                interest.name
                            )
                        )
                    }
                    loadInterest(interest.id)
                }
        }
    }

    /**
     * Resumes the parked request; enablePush checks the permission again, so if it is still
     * missing the interest is parked anew.
     */
    fun proceedWithPush() {
        loadedInterest?.let { interest ->
            enablePush(interest)
            // This feedback is shown at once, separate from the message enablePush sets on
            // success.
            viewModelScope.launch {
                snackBarMessage.update {
                    SnackBarMessage(
                        message = stringProvider.getString(
                        Res.string.mytopics_push_feedback,
                        interest.name
                    ))
                }
            }
        }
        // Clear the temp storage after use
        loadedInterest = null
    }

    /**
     * Reloads the current interest and its events.
     */
    fun refresh() {
        // No-op before initialize has accepted an id; otherwise it reloads the interest and
        // force-reloads page 0.
        val interestId = currentInterestId ?: return
        loadInterest(interestId)
        loadEvents(interestId, 0, true)
    }

    /**
     * Saves a story/event for later.
     */
    fun saveForLater(eventId: String) {
        updateStorySavedState(eventId = eventId, shouldSave = true)
    }

    /**
     * Save changes from interest removal dialog.
     */
    fun saveInterestRemovalDialog() {
        // Acts only when the dialog has changes and is not already saving.
        val currentState = dialogState.value as? InterestRemovalDialogState
        if (currentState?.hasChanges != true || currentState.isSaving) {
            return
        }

        // Marking isSaving first makes a second tap return at the guard above while the save runs.
        dialogState.update { currentState.copy(isSaving = true) }
        // Every cached story is cleared before the save starts.
        storyRepository.clearAll()

        // Start async save operation
        coroutines.io.launch {
            InterestViewModelRemovalDialogSaver(currentState, this@InterestViewModel)()
        }
    }

    fun showInterestMenu(interest: Interest) {
        viewModelScope.launch {
            dialogState.update { InterestMenuDialogState.Profile(interest) }
        }
    }

    /**
     * With topic visibility on, the dialog is set at once with source "explore", the relationship
     * is FROM for sources and ABOUT otherwise, and an unknown type falls back to TOPIC. With it
     * off, the dialog lists just this interest.
     */
    fun showLessLikeThis(interest: Interest) {
        // If flag is ON, show topic visibility dialog
        if (betaMembership.showTopicVisibility()) {
            val entityType = FollowableEntityType.fromApiValue(interest.interestType.lowercase())
                ?: FollowableEntityType.TOPIC

            dialogState.value = InterestRemovalDialogState(
                interests = emptyList(),
                topicVisibilityContext = TopicVisibilityContext(
                    source = "explore",
                    entities = listOf(
                        FollowableEntityReferenceDTO(
                            entityType = entityType,
                            entityId = interest.id,
                            relationship = if (entityType == FollowableEntityType.SOURCE) {
                                FollowableRelationship.FROM
                            } else {
                                FollowableRelationship.ABOUT
                            },
                        )
                    ),
                )
            )
        }
        // If flag is OFF, show old interest removal dialog
        else {
            viewModelScope.launch {
                dialogState.update {
                    InterestRemovalDialogState(
                        interests = listOf(interest.toRemovableInterest()),
                    )
                }
            }
        }
    }

    /**
     * The related interest is shown with follow forced to true.
     */
    fun showRelatedInterestMenu(interest: Interest) {
        viewModelScope.launch {
            dialogState.update {
                InterestMenuDialogState.Related(interest.copy(follow = true))
            }
        }
    }

    fun showStoryMenu(story: Story) {
        viewModelScope.launch {
            dialogState.update {
                story
            }
        } }

    // Logs the alert and shows the subscription dialog matching the given source.
    fun showSubscriptionRequired(source: SubscriptionRequiredSource) {
        // Builds the dialog from title and description resources plus fixed upgrade and not-now
        // labels and the source's tier.
        suspend fun create(titleRes: StringResource, descriptionRes: StringResource) = SubscriptionRequired(
            stringProvider.getString(titleRes),
            stringProvider.getString(descriptionRes),
            stringProvider.getString(Res.string.upgrade),
            stringProvider.getString(Res.string.not_now),
            source.tier,
        )
        // The four handled sources differ only in their string resources; any other source logs
        // nothing and opens no dialog.
        when (source) {
            is SubscriptionRequiredSource.Analysis -> {
                logger.logAmplitudeEvent("SubscriptionAlert", persistentMapOf("Section" to "Interest", "Action" to source.trackingAction))
                viewModelScope.launch {
                    dialogState.update { oldState ->
                        create(Res.string.dialog_analysis_limit_title, Res.string.dialog_analysis_limit_text).withSource(source, stringProvider)
                    }
                }
            }
            is SubscriptionRequiredSource.Factuality -> {
                logger.logAmplitudeEvent("SubscriptionAlert", persistentMapOf("Section" to "Interest", "Action" to source.trackingAction))
                viewModelScope.launch {
                    dialogState.update { oldState ->
                        create(Res.string.dialog_factuality_edit_subscribe_title, Res.string.dialog_factuality_edit_subscribe_description).withSource(source, stringProvider)
                    }
                }
            }
            is SubscriptionRequiredSource.ShowLess -> {
                logger.logAmplitudeEvent("SubscriptionAlert", persistentMapOf("Section" to "Interest", "Action" to source.trackingAction))
                viewModelScope.launch {
                    dialogState.update { oldState ->
                        create(Res.string.dialog_show_less_subscribe_title, Res.string.dialog_show_less_subscribe_description).withSource(source, stringProvider)
                    }
                }
            }
            is SubscriptionRequiredSource.Ownership -> {
                logger.logAmplitudeEvent("SubscriptionAlert", persistentMapOf("Section" to "Interest", "Action" to source.trackingAction))
                viewModelScope.launch {
                    dialogState.update { oldState ->
                        create(Res.string.dialog_ownership_subscribe_title, Res.string.dialog_ownership_subscribe_description).withSource(source, stringProvider)
                    }
                }
            }
            else -> Unit
        }
    }

    /** Drops the feed card with this id from the shown items. */
    fun hideFeedCard(cardId: String) {
        // Only FeedCardV1 items with this id are dropped; Story items stay, and a null list stays
        // null.
        eventItems.update { items -> items?.filterNot { it is FeedCardV1 && it.id == cardId } }
    }

    fun snackbarMessageShown() {
        snackBarMessage.update {
            null
        }
    }

    /**
     * Acts only while the removal dialog is open.
     */
    fun toggleAllRemovalInterests() {
        val state = dialogState.value as? InterestRemovalDialogState
        if (state != null) {
            dialogState.update { state.toggleAllInterestSelections() }
        }
    }

    /**
     * Pinned interests are unpinned; otherwise pinning is tried and onPinLimitReached runs when
     * the pin result reports failure.
     */
    fun togglePin(
        interest: Interest,
        onPinLimitReached: () -> Unit,
    ) {
        if (interest.pin) {
            unpinInterest(interest)
        } else {
            pinInterest(interest, onPinLimitReached)
        }
    }

    /**
     * The tracking call records the requested direction right away, before the async result is
     * known.
     */
    fun togglePush(interest: Interest) {
        if (interest.push) {
            disablePush(interest)
            logger.trackEnablePushInterest(interest.name, "Interest", "Off")
        } else {
            enablePush(interest)
            logger.trackEnablePushInterest(interest.name, "Interest", "On")
        }
    }

    /**
     * Acts only while the removal dialog is open.
     */
    fun toggleRemovalInterest(interestId: String) {
        val state = dialogState.value as? InterestRemovalDialogState
        if (state != null) {
            dialogState.update { state.toggleInterestSelection(interestId) }
        }
    }

    /*
        track events
     */
    fun trackFeedOverflowMenuAction(
        storyId: String,
        overflowMenuType: String,
    ) {
        // Sends the story id and menu type with the fixed context "topic".
        logger.trackFeedOverflowMenuActionPostHog(
            storyId,
            "topic",
            overflowMenuType,
        )
    }

    /**
     * Only success reloads the interest; a failure changes nothing.
     */
    fun unpinInterest(interest: Interest) {
        coroutines.io.launch {
            runCatching {
                followingRepository.unpinInterest(interest.id)
            }.onSuccess {
                loadInterest(interest.id)
            }
        }
    }

    fun unsaveForLater(eventId: String) {
        updateStorySavedState(eventId, false)
    }

    fun showStoryMenu(story: StoryCardV1) {
        viewModelScope.launch {
            dialogState.update { story }
        }
    }

    /**
     * Both public overloads pass on just the story id.
     */
    fun showLessLikeThis(story: Story) {
        showLessLikeThis(story.id)
    }

    fun showLessLikeThis(story: StoryCardV1) {
        showLessLikeThis(story.id)
    }

    private fun showLessLikeThis(storyId: String) {
        // Read before dialogState is replaced below, so the position comes from the dialog open at
        // the time of the call.
        val position = dialogState.value.topicVisibilityPosition()

        // for smart hide flow (beta membership cohort):
        // open to 'why show X' with no option, become central dialog with options after
        if (betaMembership.showTopicVisibility()) {
            dialogState.value =
                InterestRemovalDialogState(
                    emptyList(),
                    topicVisibilityContext =
                        TopicVisibilityContext(
                            storyId,
                            "explore",
                            position,
                        ),
                )
            return
        }

        // The collect keeps running for every emission of the story properties flow, so each
        // emission rebuilds the dialog with the story's interests.
        viewModelScope.launch {
            // Each emission replaces whatever dialog is open with a rebuilt removal dialog.
            storyPropertiesManager.getStoryProperties(storyId).collect { properties ->
                // Source-type interests are left out, as on the other feeds' removal dialogs.
                dialogState.value =
                    InterestRemovalDialogState(
                        interests = properties.interests
                            .filter { it.type != "source" }
                            .map { it.toInterest().toRemovableInterest() },
                        topicVisibilityContext = TopicVisibilityContext(storyId, "explore", position),
                    )
            }
        }
    }

    override fun contentMaybeExpired(type: String, feedId: String) {}

    override fun hideExpired() {}

    override fun showExpired() {}
}

/**
 * Copies the fields through and sets locked when editing is off; unlike factuality and ownership,
 * collapsed is kept as given and not forced by locked.
 */
fun BiasList.toInterestBiasList(editBiasEnabled: Boolean): InterestBiasList =
   InterestBiasList(
      type = ItemType.INTEREST_BIAS_LIST,
      sourceId = sourceId,
      interestId = interestId,
      sourceName = sourceName,
      biasRating = biasRating,
      originalRating = originalRating,
      yourRating = yourRating,
      items = items,
      collapsed = collapsed,
      locked = !editBiasEnabled
   )
