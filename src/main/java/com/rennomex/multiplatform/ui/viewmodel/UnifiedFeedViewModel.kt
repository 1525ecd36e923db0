/*
 * Drives a paginated news feed screen: it loads a briefing page or appends further "for you"
 * pages, merges them into one feed data object, and publishes loading, content and error states
 * through a state flow the UI observes. Feed loads run through launchFeedLoad and then loadFeed.
 * These share mutable view model fields (feedData, pageIndex, refreshGeneration and two recovery
 * flags) and use a generation number so that only the newest request may write state. Expanded
 * sections, story menus, interest removal and notification prompts each keep their own job and
 * write to a shared dialog or state flow, re-checking the current state before applying late
 * results. Top-level helpers do the data work: merging and de-duplicating for-you items,
 * recovering from an invalid continuation, limiting story cards and deciding append states.
 */
package com.rennomex.multiplatform.ui.viewmodel

import com.rennomex.multiplatform.repository.dto.FeedV7DataDTO
import com.rennomex.multiplatform.repository.exception.GroundApiException
import com.rennomex.multiplatform.repository.exception.NewsFeedLoadException
import com.rennomex.multiplatform.ui.domain.extensions.toUnifiedFeed
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.please_restart_try_later
import obdebex.ground_multiplatform.generated.resources.something_went_wrong
import obdebex.ground_multiplatform.generated.resources.unified_feed_for_you
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import unnamed.PaginatedUnifiedFeed
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.rennomex.multiplatform.repository.InterestRepository
import com.rennomex.multiplatform.repository.LocalPreferencesRepository
import com.rennomex.multiplatform.repository.StoryRepository
import com.rennomex.multiplatform.repository.core.MultiplatformCoroutines
import com.rennomex.multiplatform.repository.dto.FeedV7PageDTO
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.repository.manager.PaidFeatureStorage
import com.rennomex.multiplatform.repository.remote.FeedRemoteRepository
import com.rennomex.multiplatform.ui.compose.subscription.SubscriptionRequiredSource
import com.rennomex.multiplatform.ui.core.AppPreferences
import com.rennomex.multiplatform.ui.domain.Interest
import com.rennomex.multiplatform.ui.domain.SnackBarMessage
import com.rennomex.multiplatform.ui.domain.briefing.Last24Widget
import com.rennomex.multiplatform.ui.domain.briefing.UnifiedFeedSection
import com.rennomex.multiplatform.ui.domain.briefing.isBlindspotSection
import com.rennomex.multiplatform.ui.domain.dialog.BlindspotFeedLimitDialog
import com.rennomex.multiplatform.ui.domain.dialog.NotificationPermissionSettingsDialog
import com.rennomex.multiplatform.ui.domain.dialog.NotificationSettingsPrimerDismissedDialog
import com.rennomex.multiplatform.ui.domain.dialog.NotificationsDialog
import com.rennomex.multiplatform.ui.domain.extensions.toFeedUrl
import com.rennomex.multiplatform.ui.domain.extensions.toFeedCardsV1
import com.rennomex.multiplatform.ui.domain.feed.FeedCardV1
import com.rennomex.multiplatform.ui.domain.feed.StoryCardV1
import com.rennomex.multiplatform.ui.domain.feed.TopicCardV1
import com.rennomex.multiplatform.ui.extensions.toInterest
import com.rennomex.multiplatform.ui.domain.interest.InterestRemovalDialogState
import com.rennomex.multiplatform.ui.domain.interest.InterestRemovalState
import com.rennomex.multiplatform.ui.domain.interest.RemovableInterest
import com.rennomex.multiplatform.ui.domain.interest.TopicVisibilityContext
import com.rennomex.multiplatform.ui.extensions.getBlindspotFeedPolicy
import com.rennomex.multiplatform.ui.growthbook.BetaMembership
import com.rennomex.multiplatform.ui.permissions.Permission
import com.rennomex.multiplatform.ui.permissions.PermissionService
import com.rennomex.multiplatform.ui.permissions.PermissionState
import com.rennomex.multiplatform.ui.posthog.FeedCardClickPostHogProperties
import com.rennomex.multiplatform.ui.posthog.FeedImpressionPostHogTracker
import com.rennomex.multiplatform.ui.posthog.briefingPageImpressionProperties
import com.rennomex.multiplatform.ui.posthog.postHogFeedType
import com.rennomex.multiplatform.ui.posthog.trackBriefingPageImpressionPostHog
import com.rennomex.multiplatform.ui.posthog.trackFeedCardClickPostHog
import com.rennomex.multiplatform.ui.posthog.trackFeedOverflowMenuActionPostHog
import com.rennomex.multiplatform.ui.utils.StringProvider
import kotlinx.collections.immutable.persistentMapOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.time.Duration.Companion.milliseconds
import com.rennomex.multiplatform.repository.dto.FeedV7SectionDTO
import com.rennomex.multiplatform.repository.dto.FeedV7StoryDTO
import com.rennomex.multiplatform.repository.exception.isTransientFeedFailure
import obdebex.ground_multiplatform.generated.resources.save_story
import obdebex.ground_multiplatform.generated.resources.unsave_story
import org.jetbrains.compose.resources.StringResource

/**
 * Runs one feed request and commits its data, widget and next offset only if requestToken still
 * equals refreshGeneration at the end. A replace load fetches the briefing; otherwise it fetches
 * the next for-you page with the stored continuation token. Errors from a superseded request are
 * dropped silently. A current request logs its error and moves the UI to Error or to a failed
 * append state.
 */
internal suspend fun UnifiedFeedViewModel.loadFeed(
    scope: CoroutineScope,
    replace: Boolean,
    refreshBriefing: Boolean,
    requestToken: Long,
) {
    // The widget request runs concurrently with the feed request, and only for replace loads while
    // the widget flag is on; appends reuse the stored widget.
    val widgetAsync = if (replace && shouldDisplayLast24()) {
        scope.async {
            loadLast24Widget(refreshBriefing)
        }
    } else {
        null
    }
    // Counts the requests made, including the retry inside loadBriefingWithRetry, for the error
    // log.
    var attempts = 0
    // If an invalid-continuation recovery never completed, this load fetches the briefing even
    // when it was called as an append.
    var replaceFeed = replace || sectionLoadPending

    // The counter rises on each run of the request lambda, so a transient failure followed by a
    // retry adds two attempts.
    suspend fun loadBriefing(): FeedV7DataDTO = loadBriefingWithRetry {
        attempts += 1
        feedRemoteRepository.getBriefing()
    }

    val result = runCatching {
        val newFeed = when {
            replaceFeed -> loadBriefing()
            else -> try {
                attempts += 1
                // The page size of 30 matches the limit reported in the error log below.
                feedRemoteRepository.getForYou(30, feedData.continuationToken)
            } catch (error: Throwable) {
                // Cancellation must propagate so the coroutine ends instead of being treated as a
                // feed error.
                if (error is CancellationException) throw error
                // A newer launch has replaced this one, so its error becomes a cancellation and no
                // recovery or UI change happens.
                if (requestToken != refreshGeneration) {
                    throw CancellationException("Superseded feed request")
                }
                // Only an HTTP 400 or 410 from the API counts as an invalid continuation; any
                // other error goes to the shared error path below.
                if (!error.isInvalidFeedContinuation()) throw error
                // An invalid continuation falls back to reloading the briefing, but only once in a row
                val alreadyRecovered = loadMoreBlocked
                // These flags make this load, and any later one, rebuild the feed from the
                // briefing until one succeeds.
                loadMoreBlocked = true
                sectionLoadPending = true
                replaceFeed = true
                // The stale for-you pages are stripped out. If content is showing, the trimmed
                // feed is published at once with a Refreshing append state.
                feedData = feedData.removeForYouSections()
                val contentState = uiStateFlow.value as? UiStateUnifiedFeed.Content
                if (contentState != null) {
                    uiStateFlow.value = contentState.copy(
                        feed = feedData.toUnifiedFeed(appPreferences.isHideReadStoriesEnabled()),
                        appendState = UnifiedFeedAppendState.Refreshing,
                    )
                }
                // A second invalid continuation in a row gives up and reports the original error
                // instead of reloading the briefing again.
                if (alreadyRecovered) throw error
                loadBriefing()
            }
        }
        // The current pageIndex goes in as generation and comes back as nextOffset = pageIndex +
        // 1. replaceFeed decides whether the page replaces feedData or is merged into it.
        val pagination = paginateUnifiedFeed(
            currentData = feedData,
            page = newFeed,
            generation = pageIndex,
            replace = replaceFeed,
            forYouTitle = stringProvider.getString(Res.string.unified_feed_for_you),
        )
        // The merged DTO and its UI model are built inside runCatching, so a conversion failure is
        // handled like a request failure.
        PaginatedUnifiedFeed(
            pagination,
            pagination.data.toUnifiedFeed(appPreferences.isHideReadStoriesEnabled()),
        )
    }

    val error = result.exceptionOrNull()
    if (error != null) {
        if (error is CancellationException) throw error
        // Only the current request may log an error or change the UI state.
        if (requestToken == refreshGeneration) {
            // The widget result would be thrown away anyway, so its request is cancelled.
            widgetAsync?.cancel()
            // The endpoint reflects the request actually made. After a fallback this is the
            // briefing, even when replace was false.
            val endpoint = if (replaceFeed) "/api/v7/sections/briefing" else "/api/v7/feeds/for-you"
            multiplatformLogger.logError(
                NewsFeedLoadException(if (replaceFeed) "briefing" else "for-you", error),
                "News feed: endpoint=$endpoint, attempts=$attempts, replace=$replaceFeed, limit=30, " +
                    "http_status=${(error as? GroundApiException)?.responseStatus}",
            )
            val contentState = uiStateFlow.value as? UiStateUnifiedFeed.Content
            // If nothing is shown yet, the full-screen error replaces the loading state. If
            // content is already on screen, the feed stays and only the append state changes.
            if (contentState == null) {
                uiStateFlow.value = UiStateUnifiedFeed.Error(
                    title = stringProvider.getString(Res.string.something_went_wrong),
                    description = stringProvider.getString(Res.string.please_restart_try_later),
                )
            } else {
                // This uses the caller's replace, so an append that fell back to the briefing and
                // then failed still shows the append error state.
                uiStateFlow.value = contentState.afterPageFailure(replace = replace)
            }
        }
    }

    // The error was already handled above, so a failed request simply returns here.
    val loaded = result.getOrElse { return }
    // An append keeps the widget it already has. A replace load waits for the concurrent widget
    // request, or gets no widget when the flag is off.
    val widget = when {
        !replace -> last24Widget

        widgetAsync == null -> null
        else -> widgetAsync.await()
    }
    // Awaiting the widget suspends, so the generation is checked again afterwards, before anything
    // is written.
    if (requestToken != refreshGeneration) return

    last24Widget = widget
    feedData = loaded.pagination.data
    sectionLoadPending = false
    // Only a successful append clears the blocked flag. A successful briefing load after a
    // recovery leaves it set, so a second invalid continuation in a row still fails.
    if (!replaceFeed) loadMoreBlocked = false
    // pageIndex moves up by one for each successful page and becomes the offset shown in the
    // content state.
    pageIndex = loaded.pagination.nextOffset
    uiStateFlow.value = UiStateUnifiedFeed.Content(
        feed = loaded.feed,
        last24Widget = last24Widget,
        hasMore = loaded.pagination.hasMore,
        nextOffset = pageIndex,
        appendState = UnifiedFeedAppendState.Idle,
    )
}

/**
 * Loads the Last 24 widget for a full feed load; a refresh skips the widget cache.
 */
internal suspend fun UnifiedFeedViewModel.loadLast24Widget(refreshBriefing: Boolean): Last24Widget? =
    UnifiedFeedViewModelLast24WidgetLoader(this, refreshBriefing).load()

/**
 * Reported through the feed repository's request error callback.
 */
internal class UnifiedFeedBridgeError(message: String) : Exception(message)

/**
 * Holds all mutable feed state for one screen and exposes it as read-only flows. uiState carries
 * the feed, and dialog holds whichever dialog object is showing; it is typed Any? so story cards,
 * dialog classes and removal states can share it. snackBarMessage carries messages, and
 * scrollToTopEvents carries one-shot scroll events. Internal members are shared with loadFeed and
 * the helpers in this file.
 */
class UnifiedFeedViewModel(
  internal val feedRemoteRepository: FeedRemoteRepository,
  internal val storyRepository: StoryRepository,
  internal val appPreferences: AppPreferences,
  private val localPreferencesRepository: LocalPreferencesRepository,
  private val paidFeatureStorage: PaidFeatureStorage,
  val permissionService: PermissionService,
  private val betaMembership: BetaMembership,
  internal val stringProvider: StringProvider,
  internal val multiplatformLogger: MultiplatformLogger,
  private val coroutineScopeProvider: MultiplatformCoroutines,
  private val interestRepository: InterestRepository,
) : ViewModel() {
  // Starts as Loading; loadFeed, the append helpers and the section helpers replace it with
  // Content or Error.
  internal val uiStateFlow = MutableStateFlow<UiStateUnifiedFeed>(UiStateUnifiedFeed.Loading)
  val uiState: StateFlow<UiStateUnifiedFeed> = uiStateFlow.asStateFlow()

  // Holds one dialog at a time. Some writers overwrite it; others clear it only while it still
  // holds the object they set.
  internal val dialogFlow = MutableStateFlow<Any?>(null)
  val dialog: StateFlow<Any?> = dialogFlow.asStateFlow()

  private val snackBarMessageFlow = MutableStateFlow<SnackBarMessage?>(null)
  val snackBarMessage: StateFlow<SnackBarMessage?> = snackBarMessageFlow.asStateFlow()

  // The one-slot buffer lets tryEmit from non-suspending code succeed while a collector is busy;
  // with no collector the event is dropped.
  private val scrollToTopFlow = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
  val scrollToTopEvents: SharedFlow<Unit> = scrollToTopFlow.asSharedFlow()

  private val impressionTracker = FeedImpressionPostHogTracker(multiplatformLogger)

  // The raw merged feed data from which the UI feed is rebuilt after every page.
  internal var feedData = FeedV7DataDTO()
  // The next page offset. Replace loads reset it to 0 inside their job, and loadFeed advances it
  // after each successful page.
  internal var pageIndex = 0
  // Every launchFeedLoad increments this; loadFeed commits only while its token still equals it.
  internal var refreshGeneration = 0L
  // Set after recovering from an invalid continuation; while it is set, a second one is reported
  // as an error.
  internal var loadMoreBlocked = false
  // True while the feed must be rebuilt from the briefing because its for-you pages were dropped.
  internal var sectionLoadPending = false
  private var showLessJob: Job? = null
  // Bumped on each show-less request and each dismissal, so a late story-properties result can
  // tell it is stale.
  internal var showLessRequestId = 0L
  private var saveRemovalJob: Job? = null
  private var loadJob: Job? = null
  private var sectionJob: Job? = null
  private var notificationSettingsJob: Job? = null
  // The delayed prompt and the permission events act only while this is true.
  private var notificationSettingsActive = false
  internal var last24Widget: Last24Widget? = null

  // The observers start first, then the first load runs without bypassing the widget cache.
  init {
    observePermissionChanges()
    observeSettingsChanges()
    reloadFeed(refreshCache = false)
  }

  // A null beta flag counts as disabled (see isLast24Enabled).
  fun shouldDisplayLast24(): Boolean =
    isLast24Enabled(
      featureFlagValue = betaMembership.displayTheLast24(),
    )

  // A user refresh bypasses the widget cache through refreshBriefing.
  fun refresh() {
    reloadFeed(refreshCache = true)
  }

  // Clearing the blocked flag after an append error gives the next invalid continuation one more
  // briefing fallback. Passing Error as the expected state means this acts only when the last
  // append failed.
  fun retryLoadMore() {
    val currentContent = uiStateFlow.value as? UiStateUnifiedFeed.Content
    if (currentContent?.appendState == UnifiedFeedAppendState.Error) {
      loadMoreBlocked = false
    }

    startAppending(UnifiedFeedAppendState.Error)
  }

  // Acts only when the append state is Idle and more pages exist. Repeated scroll triggers during
  // a Loading append are ignored, and a failed append waits for retryLoadMore.
  fun loadMore() {
    startAppending(UnifiedFeedAppendState.Idle)
  }

  // Closing the section first returns the screen to the main feed before it scrolls up and
  // reloads.
  fun onTabReselected() {
    closeSection()
    scrollToTopFlow.tryEmit(Unit)
    refresh()
  }

  // Reopening the section that is already expanded does nothing. A section with exactly one group
  // opens on that group; a section with zero or several groups opens with all cards, because
  // singleOrNull gives null.
  fun openSection(sectionId: String) {
    val currentContent = uiStateFlow.value as? UiStateUnifiedFeed.Content ?: return
    if (currentContent.expandedSection?.section?.id == sectionId) {
      return
    }

    val section = currentContent.feed.sections.firstOrNull { it.id == sectionId } ?: return
    val group = section.groups.singleOrNull()
    loadExpandedSection(
      section = section,
      selectedGroupId = group?.id,
      refresh = true,
    )
  }

  // The pending section request is cancelled first. The onSuccess check in loadExpandedSection
  // would also skip a late result once expandedSection is null.
  fun closeSection() {
    sectionJob?.cancel()
    val currentContent = uiStateFlow.value as? UiStateUnifiedFeed.Content ?: return
    uiStateFlow.value = currentContent.copy(expandedSection = null)
  }

  // Selecting the group that is already selected does nothing; otherwise the section reloads from
  // position 0 for the new group.
  fun selectSectionGroup(sectionId: String, groupId: String?) {
    val currentContent = uiStateFlow.value as? UiStateUnifiedFeed.Content ?: return
    val section = currentContent.feed.sections.firstOrNull { it.id == sectionId } ?: return
    if (currentContent.expandedSection?.selectedGroupId == groupId) {
      return
    }

    loadExpandedSection(
      section = section,
      selectedGroupId = groupId,
      refresh = true,
    )
  }

  // Loads the next page of the expanded section, starting from its loadedItemCount.
  fun loadMoreSection() {
    val currentContent = uiStateFlow.value as? UiStateUnifiedFeed.Content ?: return
    val expandedSection = currentContent.expandedSection ?: return
    // A request that is already running, or a section marked as loading, blocks a second request.
    if (expandedSection.isLoading || sectionJob?.isActive == true) {
      return
    }

    // A locked section shows the limit dialog instead of loading, and only when no other dialog is
    // open.
    if (expandedSection.isLocked) {
      dialogFlow.value = dialogFlow.value ?: BlindspotFeedLimitDialog
      return
    }

    if (!expandedSection.hasMore) {
      return
    }

    loadExpandedSection(
      section = expandedSection.section,
      selectedGroupId = expandedSection.selectedGroupId,
      refresh = false,
    )
  }

  // Only an error screen with no load in flight triggers a refresh on resume, so resuming normal
  // content never reloads it.
  fun resume() {
    if (uiStateFlow.value !is UiStateUnifiedFeed.Error) {
      return
    }

    if (loadJob?.isActive == true) {
      return
    }

    refresh()
  }

  // Any pending show-less lookup is made stale before the story card becomes the dialog, so the
  // lookup cannot replace this menu.
  fun showStoryMenu(story: StoryCardV1) {
    cancelShowLessJob()
    dialogFlow.value = story
  }

  // The save runs on the IO context. A failure is logged and shows no snackbar; a success shows
  // the save or unsave text.
  fun saveStory(storyId: String, shouldSave: Boolean) {
    if (storyId.isBlank()) {
      return
    }

    viewModelScope.launch {
      runCatching {
        withContext(coroutineScopeProvider.ioContext) {
          SaveStoryAction(storyId, shouldSave, this@UnifiedFeedViewModel)()
        }
      }.onFailure { error ->
        if (error is CancellationException) {
          throw error
        }

        multiplatformLogger.logError(
          throwable = error,
          message = "UnifiedFeedViewModel.saveStory(storyId=$storyId, shouldSave=$shouldSave) failed",
        )
      }.onSuccess {
        snackBarMessageFlow.value = SnackBarMessage(
          message = stringProvider.getString(unifiedFeedStorySavedMessageResource(shouldSave)),
        )
      }
    }
  }

  // Only the three listed sources are handled; any other source returns before logging or
  // launching anything.
  fun showSubscriptionRequired(userAction: SubscriptionRequiredSource) {
    val trackingAction = when (userAction) {
      is SubscriptionRequiredSource.Analysis -> userAction.trackingAction
      is SubscriptionRequiredSource.Blindspot -> userAction.trackingAction
      is SubscriptionRequiredSource.ShowLess -> userAction.trackingAction
      else -> return
    }
    multiplatformLogger.logAmplitudeEvent(
      name = "SubscriptionAlert",
      properties = persistentMapOf(
        "Section" to "EvRoom",
        "Action" to trackingAction,
      ),
    )

    // Clears all cached stories, then reports the requirement through the repository's error
    // callback when one is set.
    viewModelScope.launch {
      storyRepository.clearAll()
      feedRemoteRepository.onRequestError?.invoke(
        UnifiedFeedBridgeError("Subscription required: $userAction"),
      )
    }
  }

  fun trackFeedOverflowMenuAction(
    storyId: String,
    overflowMenuType: String,
  ) {
    // The surface is always reported as "briefing".
    multiplatformLogger.trackFeedOverflowMenuActionPostHog(
      storyId = storyId,
      surface = "briefing",
      overflowMenuType = overflowMenuType,
    )
  }

  fun trackBriefingPageImpression(section: UnifiedFeedSection) {
    // Sections without impression properties are not tracked.
    val properties = section.briefingPageImpressionProperties() ?: return

    multiplatformLogger.trackBriefingPageImpressionPostHog(
      properties = properties,
    )
  }

  fun trackFeedCardImpression(
    card: FeedCardV1,
    section: UnifiedFeedSection,
    feedRank: Int,
    sectionFeedRank: Int,
    surface: String,
  ) {
    impressionTracker.trackCard(
      card = card,
      section = section,
      feedRank = feedRank,
      sectionFeedRank = sectionFeedRank,
      surface = surface,
      source = "briefing",
    )
  }

  fun trackFeedWidgetImpression(widget: Last24Widget) {
    impressionTracker.trackWidget(widget = widget)
  }

  fun trackFeedCardClick(
    card: FeedCardV1,
    section: UnifiedFeedSection,
    position: Int,
    surface: String,
  ) {
    // Sections without a feed type are not tracked. A story card reports its id as storyId and a
    // topic card as entityId, so exactly one of the two is set.
    val feedType = section.postHogFeedType() ?: return
    val storyId = when (card) {
      is StoryCardV1 -> card.id
      is TopicCardV1 -> null
    }
    val topicId = when (card) {
      is StoryCardV1 -> null
      is TopicCardV1 -> card.id
    }
    val cardType = when (card) {
      is StoryCardV1 -> card.cardType.apiValue
      is TopicCardV1 -> card.cardType.apiValue
    }

    multiplatformLogger.trackFeedCardClickPostHog(
      properties = FeedCardClickPostHogProperties(
        storyId = storyId,
        position = position,
        feedType = feedType,
        surface = surface,
        cardType = cardType,
        entityId = topicId,
        source = "briefing",
      ),
    )
  }

  fun snackbarMessageShown() {
    snackBarMessageFlow.value = null
  }

  fun clearStoryMenu() {
    // update applies the change atomically and clears only a story-card menu, leaving any other
    // dialog open.
    dialogFlow.update { currentDialog ->
      if (currentDialog is StoryCardV1) null else currentDialog
    }
  }

  // Dismissing also makes any pending show-less lookup stale.
  fun clearDialogs() {
    cancelShowLessJob()
    dialogFlow.value = null
  }

  fun showNotificationSettingsPrimerDismissedDialog() {
    dialogFlow.value = NotificationSettingsPrimerDismissedDialog()
  }

  fun openNotificationSettings() {
    permissionService.openSettingPage(permission = Permission.NOTIFICATIONS)
  }

  fun askNotificationPermission() {
    viewModelScope.launch {
      permissionService.providePermission(permission = Permission.NOTIFICATIONS)
    }
  }

  fun setNotificationsDialogShown() {
    // Writes false under "notifications_dialog"; shouldShowNotificationDialog reads that key
    // through appPreferences with a default of true.
    localPreferencesRepository.setBoolean("notifications_dialog", false)
  }

  // Repeated calls with the same value do nothing, and each change cancels any pending prompt.
  // Becoming active waits one second and then shows the prompt only if the surface is still active
  // and the check passes. Becoming inactive closes only the three notification dialogs.
  fun setNotificationSettingsActive(active: Boolean) {
    if (notificationSettingsActive == active) {
      return
    }

    notificationSettingsActive = active
    notificationSettingsJob?.cancel()
    notificationSettingsJob = null
    if (active) {
      notificationSettingsJob = viewModelScope.launch {
        delay(NOTIFICATION_PROMPT_DELAY_MILLIS.milliseconds)
        // Re-checks the flag after the delay in case the surface was left in the meantime.
        if (!notificationSettingsActive) {
          return@launch
        }

        if (shouldShowNotificationDialog()) {
          dialogFlow.value = NotificationsDialog()
        }
      }
    } else if (
      dialogFlow.value is NotificationsDialog ||
      dialogFlow.value is NotificationSettingsPrimerDismissedDialog ||
      dialogFlow.value is NotificationPermissionSettingsDialog
    ) {
      dialogFlow.value = null
    }
  }

  // The position is read from the current dialog before the dialog is replaced. With the topic
  // visibility flag on, the dialog opens at once with an empty interest list and no lookup, even
  // for a blank id. Otherwise the story's interests are fetched on IO and shown as a removal
  // dialog.
  fun showLessLikeThis(storyId: String) {
    val dialogState = dialogFlow.value
    val position = dialogState.topicVisibilityPosition()

    if (betaMembership.showTopicVisibility()) {
      showTopicVisibilityDialog(
        storyId = storyId,
        position = position,
      )
      return
    }

    if (storyId.isBlank()) {
      return
    }

    showLessJob?.cancel()
    // Example: two quick calls get ids 1 and 2. If the first call finishes last, its id 1 no
    // longer matches 2, so its result is dropped.
    val requestId = ++showLessRequestId
    showLessJob = viewModelScope.launch(coroutineScopeProvider.ioContext) {
      try {
        val properties = storyRepository.getStoryProperties(storyId)
        withContext(coroutineScopeProvider.mainContext) {
          // A newer request or a dismissed menu makes this result stale.
          if (requestId != showLessRequestId) {
            return@withContext
          }

          dialogFlow.value = FeedStoryMenuDialogState.InterestRemoval(
            state = InterestRemovalDialogState(
              interests = properties.interests.map { interest -> interest.toInterest().toRemovableInterest() },
              topicVisibilityContext = TopicVisibilityContext(
                storyId = storyId,
                source = "briefing",
                position = position,
              ),
            ),
          )
        }
      } catch (error: CancellationException) {
        throw error
      } catch (error: Throwable) {
        multiplatformLogger.logError(
          throwable = error,
          message = "UnifiedFeedViewModel.showLessLikeThis(storyId=$storyId) failed",
        )
      }
    }
  }

  // Like toggleRemovalInterest, this does nothing unless the removal dialog is showing, and it
  // wraps the updated state in a new dialog value.
  fun toggleAllRemovalInterests() {
    val dialogState = currentRemovalState() ?: return
    dialogFlow.value = FeedStoryMenuDialogState.InterestRemoval(
      state = dialogState.toggleAllInterestSelections(),
    )
  }

  fun toggleRemovalInterest(interestId: String) {
    val dialogState = currentRemovalState() ?: return
    dialogFlow.value = FeedStoryMenuDialogState.InterestRemoval(
      state = dialogState.toggleInterestSelection(interestId),
    )
  }

  // Nothing is saved when there are no changes, or when a save is already marked or running. The
  // dialog first switches to a saving copy. The IO job then clears the story cache, applies the
  // show-less and restore changes, refreshes the story cache and sets "following_changed".
  fun saveInterestRemovalDialog() {
    val oldState = currentRemovalState() ?: return
    if (!oldState.hasChanges || oldState.isSaving) {
      return
    }

    if (saveRemovalJob?.isActive == true) {
      return
    }

    val savingState = FeedStoryMenuDialogState.InterestRemoval(
      state = oldState.copy(isSaving = true),
    )
    dialogFlow.value = savingState
    // The changes are captured from the state before saving, so later dialog edits do not alter
    // this save.
    val changes = oldState.changes

    saveRemovalJob = viewModelScope.launch(coroutineScopeProvider.ioContext) {
      try {
        storyRepository.clearAll()
        val showLessInterests = changes.interestsToShowLess
        if (showLessInterests.isNotEmpty()) {
          // check throws IllegalStateException when the repository returns false; the catch below
          // handles it and restores the dialog.
          check(interestRepository.showLessInterests(showLessInterests)) {
            "Showing fewer selected interests failed"
          }
        }

        val restoredInterests = changes.interestsToRestore
        if (restoredInterests.isNotEmpty()) {
          check(interestRepository.restoreLessInterests(restoredInterests)) {
            "Restoring selected interests failed"
          }
        }

        storyRepository.updateCache()
        localPreferencesRepository.setBoolean("following_changed", true)
        withContext(coroutineScopeProvider.mainContext) {
          // The dialog closes only if it still holds this saving state; a dialog opened or changed
          // in the meantime is left alone.
          if (dialogFlow.value == savingState) {
            dialogFlow.value = null
          }
        }
      } catch (error: CancellationException) {
        throw error
      } catch (error: Throwable) {
        multiplatformLogger.logError(
          throwable = error,
          message = "UnifiedFeedViewModel.saveInterestRemovalDialog failed",
        )
        withContext(coroutineScopeProvider.mainContext) {
          // Put the unsaved selection back so the user can retry.
          if (dialogFlow.value == savingState) {
            dialogFlow.value = FeedStoryMenuDialogState.InterestRemoval(state = oldState)
          }
        }
      }
    }
  }

  // The arguments are positional and follow the RemovableInterest constructor order.
  private fun Interest.toRemovableInterest(): RemovableInterest =
    RemovableInterest(
      id,
      name,
      icon,
      follow,
      // Interests the user already sees less of start out marked as added.
      if (showLess) InterestRemovalState.ADDED else InterestRemovalState.DEFAULT,
    )

  // Cancels any feed and section job and clears both recovery flags. Visible content stays on
  // screen with a Refreshing append state; only a screen without content goes back to Loading.
  private fun reloadFeed(refreshCache: Boolean) {
    loadJob?.cancel()
    sectionJob?.cancel()
    loadMoreBlocked = false
    sectionLoadPending = false

    val currentContent = uiStateFlow.value as? UiStateUnifiedFeed.Content
    if (currentContent == null) {
      uiStateFlow.value = UiStateUnifiedFeed.Loading
    } else {
      uiStateFlow.value = currentContent.copy(
        appendState = UnifiedFeedAppendState.Refreshing,
      )
    }

    launchFeedLoad(refreshCache = refreshCache, replace = true)
  }

  // beginAppending returns null when there are no more pages or the append state differs from
  // expectedState, and then nothing is launched.
  private fun startAppending(expectedState: UnifiedFeedAppendState) {
    val currentContent = uiStateFlow.value as? UiStateUnifiedFeed.Content ?: return
    val appendedContent = currentContent.beginAppending(
      expectedState = expectedState,
    ) ?: return

    uiStateFlow.value = appendedContent
    launchFeedLoad(refreshCache = false, replace = false)
  }

  // Shows the section at once in a loading state, then fetches a page on the IO scope. With
  // refresh, it clears the cache entry and restarts from position 0; otherwise it continues from
  // the loadedItemCount of the same section and group.
  private fun loadExpandedSection(
    section: UnifiedFeedSection,
    selectedGroupId: String?,
    refresh: Boolean,
  ) {
    val currentContent = uiStateFlow.value as? UiStateUnifiedFeed.Content ?: return
    val visibleCards = if (selectedGroupId == null) {
      section.cards
    } else {
      section.cards
        .filter { card -> card.cardGroupId() == selectedGroupId }
        .toImmutableList()
    }
    // Without a link to more content, the section opens with its local cards only, no further
    // pages and no request.
    val sectionUrl = section.cta?.toFeedUrl() ?: run {
      uiStateFlow.value = currentContent.copy(
        expandedSection = createExpandedSection(
          section = section,
          cards = visibleCards,
          selectedGroupId = selectedGroupId,
          hasMore = false,
        ),
      )
      return
    }
    // Example: section "s1" with no group gives "s1:all", so the cache key is
    // "unified-section:s1:all".
    val groupKey = buildSectionGroupKey(section.id, selectedGroupId)
    // The previous expansion counts only when both the section and the group match; changing
    // either starts over.
    val currentExpandedSection = currentContent.expandedSection
      ?.takeIf { expanded ->
        expanded.section.id == section.id &&
          expanded.selectedGroupId == selectedGroupId
      }
    val cacheKey = EXPANDED_SECTION_FEED_TYPE + groupKey
    if (refresh) {
      storyRepository.clear(cacheKey)
    }

    val currentCards = if (refresh || currentExpandedSection == null) {
      visibleCards
    } else {
      // While paging, the cards already shown stay visible until the new page arrives.
      currentExpandedSection.section.cards ?: visibleCards
    }
    // hasMore is carried over from the previous expansion, so a fresh expansion starts with false
    // until the page reports otherwise.
    uiStateFlow.value = currentContent.copy(
      expandedSection = createExpandedSection(
        section = section,
        cards = currentCards,
        selectedGroupId = selectedGroupId,
        hasMore = currentExpandedSection?.hasMore == true,
        isLoading = true,
        loadedItemCount = currentExpandedSection?.loadedItemCount ?: 0,
      ),
    )

    sectionJob?.cancel()
    sectionJob = coroutineScopeProvider.io.launch {
      runCatching {
        // The feed URL is requested without its "/api" prefix.
        val page = storyRepository.loadFeedV7(
          feedType = EXPANDED_SECTION_FEED_TYPE,
          feedId = groupKey,
          feedUrl = sectionUrl.removePrefix(prefix = "/api"),
          position = if (refresh || currentExpandedSection == null) {
            0
          } else {
            currentExpandedSection.loadedItemCount
          },
          groupId = selectedGroupId,
          sectionType = section.type,
        )
        val loadedCards = page?.toFeedCardsV1(
          compact = false,
          hideViewed = appPreferences.isHideReadStoriesEnabled(),
        ).orEmpty().toImmutableList()
        // loadedItemCount is the number of component ids on the returned page, or 0 when no page
        // came back.
        createExpandedSection(
          section = section,
          cards = loadedCards,
          selectedGroupId = selectedGroupId,
          hasMore = storyRepository.hasMore(cacheKey),
          isLoading = false,
          loadedItemCount = page?.componentIds?.size ?: 0,
        )
      }.onFailure { error ->
        if (error is CancellationException) {
          throw error
        }

        multiplatformLogger.logError(
          throwable = error,
          message = "UnifiedFeedViewModel.loadExpandedSection(section=${section.id}, group=$selectedGroupId) failed",
        )
        // A failure only clears the loading flag, and only if the same section and group are still
        // expanded.
        val failedContent = uiStateFlow.value as? UiStateUnifiedFeed.Content
        val failedSection = failedContent?.expandedSection
        if (
          failedContent != null &&
          failedSection?.section?.id == section.id &&
          failedSection.selectedGroupId == selectedGroupId
        ) {
          uiStateFlow.value = failedContent.copy(
            expandedSection = failedSection.copy(isLoading = false),
          )
        }
      }.onSuccess { loadedSection ->
        val updatedContent = uiStateFlow.value as? UiStateUnifiedFeed.Content
        // A result for a section or group the user has since left is discarded.
        val updatedSection = updatedContent?.expandedSection
        if (
          updatedContent != null &&
          updatedSection?.section?.id == section.id &&
          updatedSection.selectedGroupId == selectedGroupId
        ) {
          uiStateFlow.value = updatedContent.copy(
            expandedSection = loadedSection,
          )
        }
      }
    }
  }

  // The paid-feature policy takes the story card count and hasMore and returns how many stories
  // may show and whether the section is locked. The cards are then cut with limitStoryCards.
  private fun createExpandedSection(
    section: UnifiedFeedSection,
    cards: List<FeedCardV1>,
    selectedGroupId: String?,
    hasMore: Boolean,
    isLoading: Boolean = false,
    loadedItemCount: Int = 0,
  ): ExpandedUnifiedFeedSection {
    val isBlindspot = section.isBlindspotSection()
    val policy = paidFeatureStorage.getBlindspotFeedPolicy(
      isBlindspot = isBlindspot,
      storyCount = cards.count { card -> card is StoryCardV1 },
      hasMore = hasMore,
    )

    return ExpandedUnifiedFeedSection(
      section = section.copy(
        cards = cards.limitStoryCards(maxStoriesPerGroup = policy.visibleStories).toImmutableList(),
      ),
      selectedGroupId = selectedGroupId,
      hasMore = hasMore,
      isLoading = isLoading,
      loadedItemCount = loadedItemCount,
      isLocked = policy.isLocked,
    )
  }

  // The change flow is reset before collecting starts. Events are handled only for notifications
  // and only while the settings surface is active. A grant logs the permission as allowed; any
  // other state raises a stored count, logs it as denied, and opens the settings dialog when the
  // state counts as denied.
  private fun observePermissionChanges() {
    permissionService.resetChangeFlow()
    permissionService.changeEventFlow
      .filterNotNull()
      .onEach { permissionEvent ->
        if (!notificationSettingsActive || permissionEvent.permission != Permission.NOTIFICATIONS) {
          return@onEach
        }

        when (permissionEvent.state) {
          PermissionState.GRANTED,
          -> {
            multiplatformLogger.logAmplitudeEvent(
              name = ONBOARDING_NOTIFICATION_PERMISSION,
              properties = persistentMapOf(GRANTED to PERMISSION_ALLOWED),
            )
          }

          else -> {
            // Example: with no stored value, the count becomes 1.
            val dialogCount = localPreferencesRepository.getInt("notifications_dialog_count", 0) + 1
            localPreferencesRepository.setInt("notifications_dialog_count", dialogCount)
            multiplatformLogger.logAmplitudeEvent(
              name = ONBOARDING_NOTIFICATION_PERMISSION,
              properties = persistentMapOf(GRANTED to PERMISSION_DENIED),
            )
            if (permissionEvent.state.isDenied()) {
              dialogFlow.value = NotificationPermissionSettingsDialog()
            }
          }
        }
      }
      .launchIn(viewModelScope)
  }

  // Only "featureList" changes matter. With no expanded section, the whole feed refreshes.
  // Otherwise only the expanded section reloads, using its copy from the current feed, or the old
  // copy if it is gone.
  private fun observeSettingsChanges() {
    localPreferencesRepository.changeEventFlow
      .onEach { settingsChangedEvent ->
        if (settingsChangedEvent?.key != "featureList") {
          return@onEach
        }

        val currentContent = uiStateFlow.value as? UiStateUnifiedFeed.Content
        val expandedSection = currentContent?.expandedSection
        if (currentContent == null || expandedSection == null) {
          refresh()
        } else {
          val freshSection = currentContent.feed.sections
            .firstOrNull { section -> section.id == expandedSection.section.id }
            ?: expandedSection.section
          loadExpandedSection(
            section = freshSection,
            selectedGroupId = expandedSection.selectedGroupId,
            refresh = true,
          )
        }
      }
      .launchIn(viewModelScope)
  }

  private fun launchFeedLoad(
    refreshCache: Boolean,
    replace: Boolean,
  ) {
    // Each launch takes a new generation number. Results from an older launch are dropped by
    // loadFeed, so a refresh started during a load-more keeps the late page from overwriting the
    // new state.
    val generation = ++refreshGeneration
    // The job belongs to the IO scope but runs with the main context, so loadFeed's writes to view
    // model fields happen on the main context.
    loadJob = coroutineScopeProvider.io.launch(coroutineScopeProvider.mainContext) {
      // pageIndex is reset inside the job, after loadJob was cancelled in reloadFeed. A replace
      // load therefore always starts from page 0.
      if (replace) {
        pageIndex = 0
      }

      loadFeed(
        scope = this,
        replace = replace,
        refreshBriefing = refreshCache,
        requestToken = generation,
      )
    }
  }

  // Shows the prompt only when notifications are not granted and the stored flag, defaulting to
  // true, allows it.
  private suspend fun shouldShowNotificationDialog(): Boolean {
    val shouldShow = shouldDisplayUnifiedNotificationDialog(
      permissionState = permissionService.checkPermission(permission = Permission.NOTIFICATIONS),
      shouldShowDialog = appPreferences.getBoolean(
        key = "notifications_dialog",
        defaultValue = true,
      ),
    )
    return shouldShow
  }

  private fun cancelShowLessJob() {
    // Bumping the id makes an in-flight lookup stale even if its result is already on its way to
    // the main context.
    showLessRequestId++
    showLessJob?.cancel()
    showLessJob = null
  }

  private fun showTopicVisibilityDialog(
    storyId: String,
    position: Int?,
  ) {
    // Opens the removal dialog with no interests; the topic visibility context carries the story,
    // source and position.
    dialogFlow.value = FeedStoryMenuDialogState.InterestRemoval(
      state = InterestRemovalDialogState(
        interests = emptyList(),
        topicVisibilityContext = TopicVisibilityContext(
          storyId = storyId,
          source = "briefing",
          position = position,
        ),
      ),
    )
  }

  // Returns null when the dialog is anything other than a removal dialog, which turns the removal
  // actions into no-ops.
  private fun currentRemovalState(): InterestRemovalDialogState? {
    val currentRemovalDialog = dialogFlow.value as? FeedStoryMenuDialogState.InterestRemoval
    return currentRemovalDialog?.state
  }

  private companion object {
    /**
     * The delay before the notification prompt appears.
     */
    const val NOTIFICATION_PROMPT_DELAY_MILLIS = 1000
    const val ONBOARDING_NOTIFICATION_PERMISSION = "Onboarding-NotificationPermission"
    const val GRANTED = "Granted"
    const val PERMISSION_ALLOWED = "Allowed"
    const val PERMISSION_DENIED = "Denied"
    /**
     * Used as the feed type for section requests and as the prefix of the section cache key.
     */
    const val EXPANDED_SECTION_FEED_TYPE = "unified-section:"
    const val PAGE_SIZE = 30
  }
}

/**
 * Returns the data unchanged when a section of type "forYou" exists; otherwise it appends an empty
 * one with the given title. Example: if a non-forYou section already uses the id "forYou", the
 * candidates run "forYou", then "forYou:feed", so the new section gets "forYou:feed".
 */
internal fun FeedV7DataDTO.ensureForYouSection(title: String): FeedV7DataDTO {
  val forYouSections = sections.filter { it.type == "forYou" }
  if (forYouSections.isNotEmpty()) return this

  val id =
    generateSequence("forYou") { it.withFeedSuffix() }
      .first { candidate -> sections.none { section -> section.id == candidate } }

  return copy(
    sections =
      sections +
        FeedV7SectionDTO(
          id = id,
          type = "forYou",
          title = title,
        ),
  )
}

/**
 * Each application adds one more ":feed".
 */
private fun String.withFeedSuffix(): String = "${this}:feed"

/**
 * A replace page is used as it is; an append is merged into the current data. Example: generation
 * 2 gives nextOffset 3, and hasMore is true only when the page carries a continuation token.
 */
internal fun paginateUnifiedFeed(
  currentData: FeedV7DataDTO,
  page: FeedV7DataDTO,
  generation: Int,
  replace: Boolean,
  forYouTitle: String,
): UnifiedFeedPagination {
  val mergedPage = if (replace) page else currentData.mergeForYouPage(page, forYouTitle)
  return UnifiedFeedPagination(
    mergedPage.ensureForYouSection(forYouTitle),
    generation + 1,
    page.continuationToken != null,
  )
}

/**
 * associateBy keeps an id at its first position but holds the last item seen for it. Example:
 * existing [a, b] plus page [b2, c], where b2 has id b, gives [a, b2, c]. Component ids embed the
 * section id and the id length: section "forYou" and item id "abc" give "forYou:forYou:3:abc".
 */
internal fun FeedV7DataDTO.mergeForYouPage(page: FeedV7DataDTO, forYouTitle: String): FeedV7DataDTO {
  val updatedData = ensureForYouSection(forYouTitle)
  val forYouSection = updatedData.sections.first { it.type == "forYou" }
  val incomingItems = updatedData.items + page.items
  val canonicalItems = incomingItems.associateBy(FeedV7StoryDTO::id).values.toList()
  val canonicalComponentIds =
    canonicalItems.map { item -> "forYou:${forYouSection.id}:${item.id.length}:${item.id}" }
  // New ids overwrite older entries with the same key, and entries from other sections stay.
  val mergedComponentMap = componentMap + canonicalComponentIds.zip(canonicalItems)
  val mergedSections = updatedData.sections.map { section ->
    if (section.type == "forYou") {
      section.copy(componentIds = canonicalComponentIds)
    } else {
      section
    }
  }

  // The continuation token always comes from the new page.
  return updatedData.copy(
    items = canonicalItems,
    componentMap = mergedComponentMap,
    sections = mergedSections,
    continuationToken = page.continuationToken,
  )
}

/**
 * Empties every forYou section and drops its component ids from the map. It also clears the whole
 * top-level items list and the continuation token; other sections keep their components.
 */
internal fun FeedV7DataDTO.removeForYouSections(): FeedV7DataDTO {
  val forYouComponentIds = sections.filter { it.type == "forYou" }.flatMap(FeedV7SectionDTO::componentIds)
  val staleComponentIds = forYouComponentIds.toSet()
  return copy(
    items = emptyList(),
    componentMap = componentMap.filterKeys { it !in staleComponentIds },
    sections = sections.map { section ->
      if (section.type == "forYou") section.copy(componentIds = emptyList(), items = emptyList())
      else section
    },
    continuationToken = null,
  )
}

/**
 * Only 400 and 410 from the API count; any other exception type returns false.
 */
internal fun Throwable.isInvalidFeedContinuation(): Boolean =
  this is GroundApiException && responseStatus in setOf(400, 410)

internal fun UiStateUnifiedFeed.Content.beginAppending(
  expectedState: UnifiedFeedAppendState,
): UiStateUnifiedFeed.Content? {
  if (!hasMore || appendState != expectedState) return null
  return copy(appendState = UnifiedFeedAppendState.Loading)
}

/**
 * A failed replace leaves the content idle; a failed append shows the append error that
 * retryLoadMore waits for.
 */
internal fun UiStateUnifiedFeed.Content.afterPageFailure(replace: Boolean): UiStateUnifiedFeed.Content =
  copy(appendState = if (replace) UnifiedFeedAppendState.Idle else UnifiedFeedAppendState.Error)

/**
 * Example: ("s1", null) gives "s1:all", and ("s1", "g2") gives "s1:g2".
 */
fun buildSectionGroupKey(sectionId: String, groupId: String?): String =
  "$sectionId:${groupId ?: "all"}"

fun FeedCardV1.cardGroupId(): String? =
  when (this) {
    is StoryCardV1 -> groupId
    is TopicCardV1 -> groupId
  }

// Keeps cards in order and stops at the first story card beyond the limit.
fun List<FeedCardV1>.limitStoryCards(maxStoriesPerGroup: Int): List<FeedCardV1> {
  // Example: with limit 2, [story, topic, story, story, topic] keeps the first three cards. The
  // third story fails the test, and takeWhile also drops the topic card after it. The
  // post-increment compares the count before adding the current story.
  var storyCount = 0
  return takeWhile { card ->
    when (card) {
      is StoryCardV1 -> storyCount++ < maxStoriesPerGroup
      else -> true
    }
  }
}

internal fun unifiedFeedStorySavedMessageResource(shouldSave: Boolean): StringResource =
  if (shouldSave) Res.string.save_story else Res.string.unsave_story

/**
 * A null flag counts as off.
 */
internal fun isLast24Enabled(featureFlagValue: Boolean?): Boolean =
  featureFlagValue == true

/**
 * Sends the follow event with segment "top", an empty source type and the story id as series id,
 * then updates the cache. If the event throws, the cache update does not run.
 */
internal suspend fun saveUnifiedFeedStory(
  storyId: String,
  shouldSave: Boolean,
  followEvent: suspend (
    segment: String,
    sourceType: String,
    seriesId: String,
    shouldSave: Boolean,
  ) -> Unit,
  updateCache: suspend () -> Unit,
) {
  followEvent("top", "", storyId, shouldSave)
  updateCache()
}

/**
 * Retries once after 500 ms, and only for failures that isTransientFeedFailure accepts; a failure
 * of the retry propagates. Cancellation is rethrown before the transient check.
 */
internal suspend fun <T> loadBriefingWithRetry(
  request: suspend () -> T,
): T =
  try {
    request()
  } catch (throwable: CancellationException) {
    throw throwable
  } catch (throwable: Throwable) {
    if (!throwable.isTransientFeedFailure()) throw throwable
    delay(500)
    request()
  }

/**
 * A granted permission always hides the prompt.
 */
internal fun shouldDisplayUnifiedNotificationDialog(
  permissionState: PermissionState,
  shouldShowDialog: Boolean,
): Boolean = permissionState != PermissionState.GRANTED && shouldShowDialog
