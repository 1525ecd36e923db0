/*
 * Drives a recently viewed stories screen: it loads a user's feed through StoryRepository, maps
 * each story to a StoryCardV1 or a domain Story depending on a beta flag, and publishes the result
 * as a UiStateNewsFeed on a StateFlow. After each successful first-page load it restarts a
 * background timer and an update timer, both built with this view model, and the ContentExpiration
 * overrides check for updates and switch the update button. A single dialog flow holds either a
 * story menu or an interest-removal dialog, which is opened, toggled and then saved. The userId
 * stored by the public loadRecentStories is read by refresh, enableGraphics, loadMoreEvents and
 * impressionEvent, so a load must happen before any of them.
 */
package com.rennomex.multiplatform.ui.viewmodel

import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.rennomex.multiplatform.repository.ConfigRepository
import com.rennomex.multiplatform.repository.InterestRepository
import com.rennomex.multiplatform.repository.LocalPreferencesRepository
import com.rennomex.multiplatform.repository.StoryRepository
import com.rennomex.multiplatform.repository.config.Configuration
import com.rennomex.multiplatform.repository.core.MultiplatformCoroutines
import com.rennomex.multiplatform.repository.dao.objects.StoryFeedObject
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.repository.manager.StoryPropertiesManager
import com.rennomex.multiplatform.ui.isDeviceTablet
import com.rennomex.multiplatform.ui.compose.subscription.SubscriptionRequiredSource
import com.rennomex.multiplatform.ui.core.AppPreferences
import com.rennomex.multiplatform.ui.domain.Interest
import com.rennomex.multiplatform.ui.domain.SnackBarMessage
import com.rennomex.multiplatform.ui.domain.extensions.toDomainStory
import com.rennomex.multiplatform.ui.domain.extensions.toStoryCardV1
import com.rennomex.multiplatform.ui.domain.feed.StoryCardV1
import com.rennomex.multiplatform.ui.domain.interest.InterestRemovalDialogState
import com.rennomex.multiplatform.ui.domain.interest.InterestRemovalState
import com.rennomex.multiplatform.ui.domain.interest.RemovableInterest
import com.rennomex.multiplatform.ui.domain.interest.TopicVisibilityContext
import com.rennomex.multiplatform.ui.domain.storylist.Story
import com.rennomex.multiplatform.ui.extensions.toInterest
import com.rennomex.multiplatform.ui.growthbook.BetaMembership
import com.rennomex.multiplatform.ui.growthbook.MultiplatformGrowthBook
import com.rennomex.multiplatform.ui.update.BackgroundUpdateTimer
import com.rennomex.multiplatform.ui.update.ContentExpiration
import com.rennomex.multiplatform.ui.update.ContentUpdate
import com.rennomex.multiplatform.ui.update.StoryUpdaterChecker
import com.rennomex.multiplatform.ui.update.UpdateTimer
import com.rennomex.multiplatform.ui.utils.StringProvider
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.save_story
import obdebex.ground_multiplatform.generated.resources.unsave_story
import obdebex.ground_multiplatform.generated.resources.ic_m_empty_placeholder
import obdebex.ground_multiplatform.generated.resources.please_restart_try_later
import obdebex.ground_multiplatform.generated.resources.something_went_wrong
import kotlin.time.Clock
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Implements ContentExpiration so the timers it creates can be handed this instance.
 */
class RecentEventsViewModel(
  val storyRepository: StoryRepository,
  val interestRepository: InterestRepository,
  val storyPropertiesManager: StoryPropertiesManager,
  val appPreferences: AppPreferences,
  val stringProvider: StringProvider,
  val configRepository: ConfigRepository,
  val localPreferencesRepository: LocalPreferencesRepository,
  val multiplatformLogger: MultiplatformLogger,
  val multiplatformGrowthBook: MultiplatformGrowthBook,
  private val betaMembership: BetaMembership,
  val coroutineScopeProvider: MultiplatformCoroutines,
) : ViewModel(), ContentExpiration {

  /**
   * Set only by the public loadRecentStories; reading it earlier throws, which is why the init
   * collector checks isInitialized before reusing it.
   */
  private lateinit var userId: String

  /**
   * Job handles let a newer request of the same kind cancel an older one; these coroutines run on
   * coroutineScopeProvider.io rather than viewModelScope, so onCleared cancels all five itself.
   */
  private var loadJob: Job? = null
  private var loadMoreJob: Job? = null
  private var saveJob: Job? = null
  private var refreshJob: Job? = null
  private var impressionJob: Job? = null
  /**
   * Kept so the old timer can be dropped before a new one is created, leaving at most one of each
   * kind referenced here.
   */
  private var backgroundUpdateTimer: BackgroundUpdateTimer? = null
  private var updateTimer: UpdateTimer? = null

  /**
   * The user id is appended to form the feed URL, e.g. user "u1" gives
   * "/v06/story/feed/recentlyViewed/u1".
   */
  private val recentlyViewedPath: String = "/v06/story/feed/recentlyViewed/"

  /**
   * Stays Loading until the first load ends in Content or Error; if no user id is stored at
   * construction, it stays Loading.
   */
  private val _uiState: MutableStateFlow<UiStateNewsFeed> = MutableStateFlow(UiStateNewsFeed.Loading)
  val uiState: StateFlow<UiStateNewsFeed>
    get() = _uiState
  private val _isRefreshing: MutableStateFlow<Boolean> = MutableStateFlow(value = false)
  val isRefreshing: StateFlow<Boolean>
    get() = _isRefreshing.asStateFlow()
  /**
   * Starts as ACTUAL with 68 dp padding; showExpired keeps 68 dp while hideExpired sets 0 dp.
   */
  private val _isUpdateAvailable = MutableStateFlow(
    UIUpdateButton(
      update = ContentUpdate.ACTUAL,
      padding = 68.0.dp
    )
  )
  val isUpdateAvailable: StateFlow<UIUpdateButton>
    get() = _isUpdateAvailable.asStateFlow()
  /**
   * Within this class it is set only here, at construction, and is not recomputed when the
   * GrowthBook status changes.
   */
  val showV1TopBarFlow = MutableStateFlow<Boolean>(shouldUpdateProfileTab())
  val showV1TopBar: StateFlow<Boolean>
    get() = showV1TopBarFlow.asStateFlow()

  /**
   * Selects the mapping used by toFeedItems: true gives StoryCardV1 cards, false gives domain
   * Story items.
   */
  private var feedCardsUpdated: Boolean = shouldUpdateFeedCards()

  /**
   * Null means no dialog; only one of the menu or interest-removal states is shown at a time.
   */
  internal val _dialog = MutableStateFlow<FeedStoryMenuDialogState?>(null)
  val dialog: StateFlow<FeedStoryMenuDialogState?> = _dialog.asStateFlow()

  /**
   * Null means nothing to show; snackbarMessageShown resets it after the UI has displayed the
   * message.
   */
  internal val _snackBarMessage = MutableStateFlow<SnackBarMessage?>(null)

  val snackBarMessage: StateFlow<SnackBarMessage?> = _snackBarMessage.asStateFlow()

  init {
    this.multiplatformGrowthBook
      .growthBookStatusFlow
      .onEach {
        // Each GrowthBook status emission recomputes the flag, but a forced reload runs only when
        // the value actually changed and a user has already been loaded.
        val shouldUpdate = shouldUpdateFeedCards()
        if (feedCardsUpdated != shouldUpdate) {
          feedCardsUpdated = shouldUpdate
          if (::userId.isInitialized) {
            loadRecentStories(userId = userId,forceUpdate = true)
          }
        }
      }.launchIn(viewModelScope)
    // This local shadows the property; the property itself is assigned inside loadRecentStories.
    val userId = appPreferences.getUserId()
    if (userId != null) {
      loadRecentStories(userId = userId, forceUpdate = true)
    }
  }

  /**
   * A new StoryUpdaterChecker is built per call and given three callbacks: updateEvents replaces
   * any running refresh with a new one on the IO scope, reloadEvents runs a non-forced load, and
   * relaunchTimer restarts the background timer for that feed.
   */
  private fun checkForUpdates(type: String, feedId: String, forceUpdate: Boolean) {
    val storyUpdaterChecker = StoryUpdaterChecker(localPreferencesRepository, storyRepository)
    storyUpdaterChecker.checkForUpdates(
      feedType = type,
      feedId = feedId,
      forceUpdate = forceUpdate,
      updateEvents = { feedType, feedUserId ->
        refreshJob?.cancel()
        refreshJob = coroutineScopeProvider.io.launch {
          refreshRecentStories(
            userId = feedUserId,
            feedType = feedType
          )
        }
      },
      reloadEvents = { _, feedUserId ->
        loadRecentStories(userId = feedUserId, forceUpdate = false)
      },
      relaunchTimer = { feedType, feedUserId ->
        startBackgroundTimer(type = feedType, feedId = feedUserId)
      }
    )
  }

  /**
   * Returns null when the dialog is not an interest-removal dialog, which turns the toggle and
   * save methods into no-ops.
   */
  private fun currentRemovalState(): InterestRemovalDialogState? {
    return (_dialog.value as? FeedStoryMenuDialogState.InterestRemoval)?.state
  }

  private fun shouldUpdateFeedCards() = betaMembership.updateFeedCards()

  private fun shouldUpdateProfileTab() = betaMembership.updateProfileTab()

  /**
   * Records the current time for [type] and restarts the [BackgroundUpdateTimer] for this feed.
   */
  private fun startBackgroundTimer(type: String, feedId: String) {
    // Persist the time when we trigger background update
    localPreferencesRepository.setLong(type, Clock.System.now().toEpochMilliseconds())
    // Recreate the timer based on the newly updated preference
    backgroundUpdateTimer?.dropTimer()
    // The timer is given this view model, the ContentExpiration implementation, along with the
    // feed type and id.
    backgroundUpdateTimer = BackgroundUpdateTimer
      .createFutureTimer(type, feedId, this, multiplatformLogger)
    backgroundUpdateTimer?.start()
  }

  /**
   * (Re)starts the [UpdateTimer] created for the current moment.
   */
  private fun startUpdateTimer() {
    // Drop any existing timer and create a new one for the current moment
    updateTimer?.dropTimer()
    updateTimer = UpdateTimer.createNowTimer(this)
    updateTimer?.start()
  }

  /**
   * Cancelling loadMoreJob as well keeps a slower next-page request from overwriting the fresh
   * first page.
   */
  fun loadRecentStories(userId: String, forceUpdate: Boolean = false) {
    this.userId = userId
    loadJob?.cancel()
    loadMoreJob?.cancel()
    loadJob = coroutineScopeProvider.io.launch {
      loadRecentStories(
        userId = userId,
        recentEventsUrl = recentlyViewedPath + userId,
        forceUpdate = forceUpdate,
        destinations = Destinations.RecentStories
      )
    }
  }

  private suspend fun loadRecentStories(
    userId: String,
    recentEventsUrl: String,
    forceUpdate: Boolean,
    destinations: Destinations
  ) {
    // Any failure sets Error; cancellation of loadJob by a newer load is rethrown, so it is neither
    // logged nor shown as a failure.
    try {
      // A forced load drops the cached page so the feed is fetched again.
      if (forceUpdate) storyRepository.clear(destinations.value + userId)
      // Position 0 requests the feed from its start; the result replaces every item in the Content
      // state.
      val stories = storyRepository.loadStories(
        feedType = destinations.value,
        feedId = userId,
        feedUrl = recentEventsUrl,
        position = 0,
        hideViewed = false
      )
      val items: ImmutableList<Any> = toFeedItems(stories = stories)
      // Uses the same key as the forced clear above, "recent" followed by the user id.
      val hasMore = storyRepository.hasMore(destinations.value + userId)
      _uiState.value = UiStateNewsFeed.Content(
        section = "Saved",
        items = items,
        hasMore = hasMore
      )
      // Timers restart only after a successful load, so a failed load leaves the previous timers
      // running. Android's CountDownTimer needs a looper: they start on the main thread.
      withContext(coroutineScopeProvider.mainContext) { startTimers() }
    } catch (exception: Throwable) {
      if (exception is CancellationException) throw exception
      multiplatformLogger.logError(exception, "loadRecentStories(user=$userId)")
      _uiState.value = UiStateNewsFeed.Error(
        placeholder = Res.drawable.ic_m_empty_placeholder,
        text = stringProvider.getString(Res.string.something_went_wrong),
        subtext = stringProvider.getString(Res.string.please_restart_try_later),
      )
      // Clears the pull-to-refresh indicator that refresh sets before loading.
      _isRefreshing.value = false
    }
  }

  /**
   * The background timer is keyed by the "recent" feed type and the stored user id; the update
   * timer is created for the current moment.
   */
  private fun startTimers() {
    startBackgroundTimer(type = Destinations.RecentStories.value, feedId = userId)
    startUpdateTimer()
  }

  /**
   * Always drops the cached page and reloads from position 0; hasMore here comes from the item
   * list, so an empty result gives false and loadMoreEvents then returns early.
   */
  private suspend fun refreshRecentStories(userId: String, feedType: String) {
    storyRepository.clear(feedType + userId)
    val stories = storyRepository.loadStories(feedType, userId, recentlyViewedPath + userId, 0, false)
    val storyFeedObjects: ImmutableList<Any> = toFeedItems(stories)
    _uiState.value = UiStateNewsFeed.Content(
      section = "Saved",
      items = storyFeedObjects,
      hasMore = storyFeedObjects.isNotEmpty()
    )
  }

  /**
   * Both save methods delegate to updateStorySaved, differing only in the flag.
   */
  fun saveForLater(eventId: String) {
    updateStorySaved(
      eventId = eventId,
      shouldSave = true
    )
  }

  fun unsaveForLater(eventId: String) {
    updateStorySaved(
      eventId = eventId,
      shouldSave = false
    )
  }

  /**
   * The overload picks the menu state by card model; the V1 menu always starts with its flag
   * false.
   */
  fun showStoryMenu(story: Story) {
    _dialog.update { FeedStoryMenuDialogState.StoryMenu(story) }
  }

  fun showStoryMenu(story: StoryCardV1) {
    _dialog.update { FeedStoryMenuDialogState.StoryMenuV1(story, false) }
  }

  fun clearDialogs() {
    _dialog.update { null }
  }

  /**
   * Only story menus are cleared, so dismissing a menu after another dialog replaced it leaves
   * that dialog open.
   */
  fun clearStoryMenu() {
    _dialog.update { state ->
      if (state is FeedStoryMenuDialogState.StoryMenu || state is FeedStoryMenuDialogState.StoryMenuV1) {
        null
      } else {
        state
      }
    }
  }

  fun showLessLikeThis(storyId: String) {
    // Read before the dialog is replaced, since the position comes from the current dialog state.
    val topicVisibilityPosition = _dialog.value.topicVisibilityPosition()
    // With topic visibility enabled, the dialog opens at once with an empty interest list and no
    // properties are fetched.
    if (betaMembership.showTopicVisibility()) {
      _dialog.value = FeedStoryMenuDialogState.InterestRemoval(
        InterestRemovalDialogState(
          interests = emptyList(),
          topicVisibilityContext = TopicVisibilityContext(storyId, "you", topicVisibilityPosition)
        )
      )
      return
    }
    // Otherwise only the first emission of the story properties is used; on failure the error is
    // logged and the dialog stays as it was.
    viewModelScope.launch {
      runCatching {
        storyPropertiesManager.getStoryProperties(storyId).first()
      }.onFailure { exception ->
        multiplatformLogger.logError(exception, "showLessLikeThis(storyId=$storyId) failed")
      }.onSuccess { storyProperties ->
        val interests = storyProperties
          .interests
          .filter { it.type != SOURCE_INTEREST_TYPE }
          .map { interest -> toRemovableInterest(interest.toInterest()) }
        // Source-type interests are left out, and each remaining one starts as ADDED if the user
        // already marked it show-less, else DEFAULT.
        _dialog.update {
          FeedStoryMenuDialogState.InterestRemoval(
            InterestRemovalDialogState(
              interests = interests,
              topicVisibilityContext = TopicVisibilityContext(storyId, "you", topicVisibilityPosition)
            )
          )
        }
      }
    }
  }

  fun showSubscriptionRequired(userAction: SubscriptionRequiredSource) {
    viewModelScope.launch {
      showSubscriptionRequiredCoroutine(userAction, this@RecentEventsViewModel)
    }
  }

  /**
   * Both toggles replace the dialog with a toggled copy of the current removal state and do
   * nothing when no removal dialog is open.
   */
  fun toggleAllRemovalInterests() {
    val currentState = currentRemovalState() ?: return
    _dialog.update {
      FeedStoryMenuDialogState.InterestRemoval(currentState.toggleAllInterestSelections())
    }
  }

  fun toggleRemovalInterest(interestId: String) {
    val currentState = currentRemovalState() ?: return
    _dialog.update {
      FeedStoryMenuDialogState.InterestRemoval(currentState.toggleInterestSelection(interestId))
    }
  }

  /**
   * Reloads without forcing, so the cached page is remapped after graphics are enabled; needs a
   * previously stored userId.
   */
  fun enableGraphics(storyId: String) {
    storyRepository.enableGraphics(
      eventId = storyId,
    )
    loadRecentStories(userId = userId, forceUpdate = false)
  }

  fun saveInterestRemovalDialog() {
    val currentState = currentRemovalState() ?: return
    // Returning when nothing changed or a save is running keeps repeated taps from starting a
    // second save.
    if (!currentState.hasChanges || currentState.isSaving) {
      return
    }

    // The saving flag is published before the coroutine starts, so a second call in between
    // already sees isSaving.
    _dialog.update {
      FeedStoryMenuDialogState.InterestRemoval(currentState.copy(isSaving = true))
    }
    // Every cached feed is cleared before saving, so later loads fetch again.
    storyRepository.clearAll()
    // Taken from the snapshot read above, before isSaving was set.
    val changes = currentState.changes

    coroutineScopeProvider.io.launch {
      saveInterestRemovalCoroutine(changes, this@RecentEventsViewModel)
    }
  }

  /**
   * Timers are dropped and their references cleared so they no longer hold this view model.
   */
  override fun onCleared() {
    super.onCleared()
    loadJob?.cancel()
    loadMoreJob?.cancel()
    saveJob?.cancel()
    refreshJob?.cancel()
    impressionJob?.cancel()
    updateTimer?.dropTimer()
    backgroundUpdateTimer?.dropTimer()
    updateTimer = null
    backgroundUpdateTimer = null
  }

  /**
   * Drops both timers but keeps the references; the next successful load replaces them.
   */
  fun cancelTimers() {
    backgroundUpdateTimer?.dropTimer()
    updateTimer?.dropTimer()
  }

  fun snackbarMessageShown() {
    _snackBarMessage.value = null
  }

  /**
   * Runs on the IO context and never forces a configuration refresh.
   */
  suspend fun getConfig(): Configuration = withContext(coroutineScopeProvider.ioContext) {
    configRepository.getConfig(forceUpdate = false)
  }

  /**
   * Expiry always forces the update check for the given feed type and id.
   */
  override fun contentMaybeExpired(type: String, feedId: String) {
    val forceUpdate = true
    checkForUpdates(type, feedId, forceUpdate)
  }

  override fun showExpired() {
    _isUpdateAvailable.value = UIUpdateButton(
      update = ContentUpdate.UPDATE_AVAILABLE,
      padding = 68.0.dp
    )
  }

  override fun hideExpired() {
    _isUpdateAvailable.value = UIUpdateButton(
      update = ContentUpdate.ACTUAL,
      padding = 0.0.dp
    )
  }

  /**
   * Marks refreshing first, then starts a forced load on the IO scope; this coroutine ends once
   * that load is launched.
   */
  fun refresh() {
    viewModelScope.launch {
      _isRefreshing.emit(true)
      loadRecentStories(
        userId = userId,
        forceUpdate = true
      )
    }
  }

  fun impressionEvent(eventId: String, storyId: String, sourceWebsiteId: String) {
    // Only the latest impression is kept: a new call cancels one still in flight, and failures are
    // logged, never surfaced.
    impressionJob?.cancel()
    impressionJob = coroutineScopeProvider.io.launch {
      try {
        storyRepository.impressionEvent(
          type = "recent",
          feedId = userId,
          eventId = eventId,
          sourceId = storyId,
          sourceType = sourceWebsiteId,
          target = "event"
        )
      } catch (exception: Throwable) {
        multiplatformLogger.logError(exception, "impressionEvent(eventId=$eventId)")
      }
    }
  }

  fun loadMoreEvents() {
    multiplatformLogger.logEvent("Loading more recent events")
    // Returns early while a page is loading, when the state is not Content, when no more pages
    // exist, or when the list is empty.
    if (loadMoreJob?.isActive == true) {
      return
    }
    val uiState = _uiState.value
    if (uiState !is UiStateNewsFeed.Content) {
      return
    }
    if (!uiState.hasMore || uiState.items.isEmpty()) {
      return
    }
    // The next page starts at the current item count, e.g. 20 loaded items request position 20; a
    // failed request is logged and the state is left unchanged.
    loadMoreJob = coroutineScopeProvider.io.launch {
      val stories = try {
        storyRepository.loadStories(
          feedType = "recent",
          feedId = userId,
          feedUrl = recentlyViewedPath + userId,
          position = uiState.items.size,
          hideViewed = false
        )
      } catch (exception: Throwable) {
        multiplatformLogger.logError(exception, "loadMoreEvents(user=$userId)")
        return@launch
      }
      // The Content state is rebuilt from the returned stories alone.
      val items = toFeedItems(stories)
      val hasMore = storyRepository.hasMore("recent" + userId)
      _uiState.value = UiStateNewsFeed.Content(
        section = "Saved",
        items = items,
        hasMore = hasMore
      )
    }
  }

  private fun updateStorySaved(eventId: String, shouldSave: Boolean) {
    // The snackbar text is chosen by the flag and published before the cache update; a failure is
    // logged and no snackbar is shown.
    saveJob = coroutineScopeProvider.io.launch {
      try {
        storyRepository.setStoryFollowed(eventId, shouldSave)
        val snackbarMessage = if (shouldSave) {
          stringProvider.getString(Res.string.save_story)
        } else {
          stringProvider.getString(Res.string.unsave_story)
        }
        _snackBarMessage.value = SnackBarMessage(message = snackbarMessage)
        storyRepository.updateCache()
      } catch (exception: Exception) {
        if (exception is CancellationException) {
          throw exception
        }
        multiplatformLogger.logError(
          exception,
          "updateStorySavedState(eventId=$eventId, shouldSave=$shouldSave)"
        )
      }
    }
  }

  /**
   * Two-pane layout only affects domain Story items; mapNotNull drops any story that does not
   * convert.
   */
  private fun toFeedItems(stories: List<StoryFeedObject>): ImmutableList<Any> {
    val shouldShowImages = appPreferences.isCompactCardsEnabled()
    val isInTwoPane = isDeviceTablet()
    return if (feedCardsUpdated) {
      stories
        .mapNotNull { it.toStoryCardV1(shouldShowImages) }
        .toImmutableList()
    } else {
      stories
        .mapNotNull { it.toDomainStory(isInTwoPane, shouldShowImages) }
        .toImmutableList()
    }
  }

  private fun toRemovableInterest(interest: Interest) =
    RemovableInterest(
      id = interest.id,
      name = interest.name,
      image = interest.icon,
      youFollow = interest.follow,
      state = if (interest.showLess) InterestRemovalState.ADDED
      else InterestRemovalState.DEFAULT
    )

  companion object {
    /**
     * Interest type left out of the removable interests offered by [showLessLikeThis].
     */
    private const val SOURCE_INTEREST_TYPE = "source"
  }
}

/**
 * Feeds this view model loads; value is the feed type used for the repository and timer keys.
 */
enum class Destinations(val value: String) {
  /**
   * Joined with the user id for cache keys, e.g. "recent" and "u1" give "recentu1".
   */
  RecentStories("recent"),
}
