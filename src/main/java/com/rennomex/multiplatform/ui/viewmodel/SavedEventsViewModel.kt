/*
 * Drives a saved-stories feed screen. It loads the feed from StoryRepository on
 * coroutineProvider.io, maps the rows to either Story or StoryCardV1 cards depending on a beta
 * flag, and publishes Loading, Content, Empty or Error through uiState. Save and unsave actions
 * write to the repository, show a snackbar, drop an unsaved card locally, then reload from
 * position zero. One dialogState flow holds the story menu and interest-removal dialogs, and the
 * toggle and save methods replace it with modified copies. Timers call back through
 * ContentExpiration to switch the update button or check for stale content, and onCleared cancels
 * the tracked jobs and drops both timers.
 */
package com.rennomex.multiplatform.ui.viewmodel

import androidx.compose.ui.unit.Dp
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
import com.rennomex.multiplatform.ui.isDeviceTablet
import com.rennomex.multiplatform.ui.update.BackgroundUpdateTimer
import com.rennomex.multiplatform.ui.update.ContentExpiration
import com.rennomex.multiplatform.ui.update.ContentUpdate
import com.rennomex.multiplatform.ui.update.StoryUpdaterChecker
import com.rennomex.multiplatform.ui.update.UpdateTimer
import com.rennomex.multiplatform.ui.utils.StringProvider
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.ic_m_empty_placeholder
import obdebex.ground_multiplatform.generated.resources.ic_m_load_error_placeholder
import obdebex.ground_multiplatform.generated.resources.loading_error
import obdebex.ground_multiplatform.generated.resources.save_story
import obdebex.ground_multiplatform.generated.resources.saved_stories_empty_text
import obdebex.ground_multiplatform.generated.resources.unsave_story
import obdebex.ground_multiplatform.generated.resources.please_restart_try_later
import com.rennomex.multiplatform.ui.viewmodel.showSubscriptionRequired as showSubscriptionRequiredDialog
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
import kotlin.time.Clock

class SavedEventsViewModel(
    internal val storyRepository: StoryRepository,
    internal val interestRepository: InterestRepository,
    private val storyPropertiesManager: StoryPropertiesManager,
    private val configRepository: ConfigRepository,
    private val appPreferences: AppPreferences,
    internal val localPreferences: LocalPreferencesRepository,
    internal val stringProvider: StringProvider,
    internal val logger: MultiplatformLogger,
    private val growthBook: MultiplatformGrowthBook,
    private val betaMembership: BetaMembership,
    internal val coroutineProvider: MultiplatformCoroutines,
) : ViewModel(),
    ContentExpiration {

    /**
     * Each job field keeps the latest coroutine of one kind, so a new launch can cancel the old
     * one and onCleared can cancel all five.
     */
    private var impressionJob: Job? = null
    private var storyUpdateJob: Job? = null
    private var updatesJob: Job? = null
    private var eventsJob: Job? = null
    private var loadMoreJob: Job? = null
    /**
     * Timers are kept so they can be dropped before they are replaced. The start methods always
     * drop the previous timer first.
     */
    private var updateTimer: UpdateTimer? = null
    private var backgroundTimer: BackgroundUpdateTimer? = null

    /**
     * feedType and feedId are joined to form the repository cache key. For example, "followed" +
     * "" gives "followed". feedPath is passed as feedUrl.
     */
    internal var feedType = "followed"
    internal var feedId = ""
    internal var feedPath = "/v06/story/feed/followed"
    /**
     * This is a cached copy of the beta flag. The init observer compares it with a fresh read to
     * decide whether a reload is needed.
     */
    private var feedCardsEnabled = readFeedCardsFlag()

    internal val uiState = MutableStateFlow<UiStateNewsFeed>(UiStateNewsFeed.Loading)
    /**
     * refresh sets this to true. A first-page load sets it back to false when it finishes or
     * fails, and a next-page load does so only when it succeeds.
     */
    internal val refreshing = MutableStateFlow(false)
    /**
     * The button starts as ACTUAL at 68 dp. showExpired keeps 68 dp with UPDATE_AVAILABLE, and
     * hideExpired collapses it to 0 dp.
     */
    private val updateButton =
        MutableStateFlow(
            UIUpdateButton(ContentUpdate.ACTUAL, Dp(68f)),
        )
    /**
     * This value is read once at construction and is not reread when the GrowthBook status
     * changes.
     */
    private val showV1TopBar = MutableStateFlow(readProfileTabFlag())

    // ── Story menu dialog state ────────────────────────────────────────────
    internal val dialogState = MutableStateFlow<FeedStoryMenuDialogState?>(null)
    val dialog: StateFlow<FeedStoryMenuDialogState?> = dialogState.asStateFlow()

    /**
     * This is non-null only while the dialog is an InterestRemoval. The toggle and save methods
     * return early in every other case.
     */
    private val currentRemovalState: InterestRemovalDialogState?
        get() = (dialogState.value as? FeedStoryMenuDialogState.InterestRemoval)?.state

    internal val snackBarState = MutableStateFlow<SnackBarMessage?>(null)
    val snackBarMessage: StateFlow<SnackBarMessage?> = snackBarState.asStateFlow()
    fun getUiState(): StateFlow<UiStateNewsFeed> = uiState

    init {
        // On each GrowthBook status emission, the feed-card flag is reread. A forced reload
        // happens only when the flag changed, because the flag decides which card type toUiStories
        // produces.
        growthBook.growthBookStatusFlow
            .onEach {
                val newFlag = readFeedCardsFlag()
                if (feedCardsEnabled != newFlag) {
                    feedCardsEnabled = newFlag
                    loadEvents(true)
                }
            }.launchIn(viewModelScope)
        // The first load is forced, so any cached page for this feed key is cleared before
        // fetching.
        loadEvents(true)
    }

    /**
     * Returns a mixed list of Story items when the flag is off, or StoryCardV1 items when it is
     * on. mapNotNull drops rows the converter maps to null. Consumers must handle both types, as
     * the filter in updateUiForSavedStateChange does.
     */
    internal fun toUiStories(stories: List<StoryFeedObject>): ImmutableList<Any> {
        val compact = appPreferences.isCompactCardsEnabled()
        val isTablet = isDeviceTablet()
        return if (!feedCardsEnabled) {
            stories.mapNotNull { it.toDomainStory(isTablet, compact) }.toImmutableList()
        } else {
            stories.mapNotNull { it.toStoryCardV1(compact) }.toImmutableList()
        }
    }

    private fun readFeedCardsFlag(): Boolean = betaMembership.updateFeedCards()

    private fun readProfileTabFlag(): Boolean = betaMembership.updateProfileTab()

    override fun contentMaybeExpired(
        feed_type: String,
        feed_id: String,
    ) {
        // The check is always forced here, so the checker receives forceUpdate = true.
        checkForUpdates(feed_type, feed_id, true)
    }

    override fun showExpired() {
        updateButton.value =
            UIUpdateButton(
                ContentUpdate.UPDATE_AVAILABLE,
                Dp(68f),
            )
    }

    override fun hideExpired() {
        updateButton.value =
            UIUpdateButton(
                ContentUpdate.ACTUAL,
                Dp(0f),
            )
    }

    fun isUpdateAvailable(): StateFlow<UIUpdateButton> = updateButton.asStateFlow()

    fun isRefreshing() = refreshing.asStateFlow()

    fun getShowV1TopBar(): StateFlow<Boolean> = showV1TopBar.asStateFlow()

    /**
     * A new StoryUpdaterChecker is built on every call and given three callbacks. updateEvents
     * clears cache key type+id on io and cancels any earlier clear. reloadEvents ignores its
     * arguments and runs a forced loadEvents. relaunchTimer restarts the background timer for the
     * given feed.
     */
    private fun checkForUpdates(
        key: String,
        lastEventOrId: String,
        forceRefresh: Boolean,
    ) {
        StoryUpdaterChecker(
            preferences = localPreferences,
            eventRepository = storyRepository,
        ).checkForUpdates(
            feedType = key,
            feedId = lastEventOrId,
            forceUpdate = forceRefresh,
            updateEvents = { type, id ->
                updatesJob?.cancel()
                updatesJob =
                    coroutineProvider.io.launch {
                        storyRepository.clear(type + id)
                    }
            },
            reloadEvents = { _, _ ->
                loadEvents(true)
            },
            relaunchTimer = { type, id ->
                startBackgroundTimer(type, id)
            },
        )
    }

    fun loadEvents(forceUpdate: Boolean = false) {
        // Both the running first-page load and any running next-page load are cancelled, so an
        // older result cannot overwrite the state this load produces.
        eventsJob?.cancel()
        loadMoreJob?.cancel()
        eventsJob =
            coroutineProvider.io.launch {
                // The state is captured before any work starts, so a failed reload can restore
                // content that was already on screen.
                val previousState = uiState.value
                try {
                    // A forced load drops the cached page so the feed is fetched again.
                    if (forceUpdate) storyRepository.clear(feedType + feedId)
                    val result =
                        storyRepository.loadStories(
                            feedType = feedType,
                            feedId = feedId,
                            feedUrl = feedPath,
                            position = 0,
                            hideViewed = false,
                        )
                    refreshing.value = false
                    if (result.isNotEmpty()) {
                        val content =
                            UiStateNewsFeed.Content(
                                items = toUiStories(result),
                                hasMore = storyRepository.hasMore(feedType + feedId),
                                section = "Saved",
                            )
                        uiState.value = content
                    } else {
                        val emptyContent =
                            UiStateNewsFeed.Empty(
                                placeholder = Res.drawable.ic_m_empty_placeholder,
                                text = stringProvider.getString(Res.string.saved_stories_empty_text),
                            )
                        uiState.value = emptyContent
                    }
                } catch (e: CancellationException) {
                    // Cancellation from a newer loadEvents is rethrown, so it stops this job
                    // instead of being logged as a load failure.
                    throw e
                } catch (e: Exception) {
                    refreshing.value = false
                    logger.logError(e, "loadEvents failed")
                    // When content was already on screen, a failed reload keeps it. Only a failure
                    // from Loading, Empty or Error shows the Error state.
                    if (previousState is UiStateNewsFeed.Content) {
                        uiState.value = previousState
                    } else {
                        uiState.value =
                            UiStateNewsFeed.Error(
                                placeholder = Res.drawable.ic_m_load_error_placeholder,
                                text = stringProvider.getString(Res.string.loading_error),
                                subtext = stringProvider.getString(Res.string.please_restart_try_later),
                            )
                    }
                }
            }
    }

    fun loadMoreEvents() {
        val currentJob = loadMoreJob
        // This guard ignores the call while a next-page load is still running, so scrolling cannot
        // start duplicate requests.
        if (currentJob?.isActive == true) return
        val currentContent = uiState.value as? UiStateNewsFeed.Content
        // Nothing loads unless Content with at least one item is shown and the last load reported
        // more pages.
        if (currentContent == null || !currentContent.hasMore || currentContent.items.isEmpty()) {
            return
        }

        loadMoreJob =
            coroutineProvider.io.launch {
                runCatching {
                    // The position is the number of items now shown. For example, with 20 cards
                    // visible the request starts at position 20.
                    val nextPage = currentContent.items.size
                    storyRepository.loadStories(
                        feedType = feedType,
                        feedId = feedId,
                        feedUrl = feedPath,
                        position = nextPage,
                        hideViewed = false,
                    )
                }.onFailure { e ->
                    logger.logError(e, "loadMoreEvents(type=$feedType)")
                }.onSuccess { result ->
                    refreshing.value = false
                    // The items are replaced with toUiStories(result), and hasMore is read again
                    // for the same key.
                    val updatedContent =
                        UiStateNewsFeed.Content(
                            items = toUiStories(result),
                            hasMore = storyRepository.hasMore(feedType + feedId),
                            section = "Saved",
                        )
                    uiState.value = updatedContent
                }
            }
    }

    private fun updateStorySavedState(
        eventId: String,
        shouldSave: Boolean,
    ) {
        // The repository write comes first. Only after it succeeds do the snackbar, the local
        // removal and the full reload run. If the write throws, none of these steps run and the
        // error is only logged.
        storyUpdateJob =
            coroutineProvider.io.launch {
                try {
                    storyRepository.setStoryFollowed(
                        eventId = eventId,
                        followed = shouldSave,
                    )
                    updateUiForSavedStateChange(eventId, shouldSave)
                    reloadEvents()
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    logger.logError(
                        e,
                        "updateStorySavedState(eventId=$eventId, shouldSave=$shouldSave)",
                    )
                }
            }
    }

    /**
     * Shows a snackbar and, when unsaving, removes the card from the feed list.
     */
    private suspend fun updateUiForSavedStateChange(
        eventId: String,
        shouldSave: Boolean,
    ) {
        val snackbarText =
            if (shouldSave) {
                stringProvider.getString(Res.string.save_story)
            } else {
                stringProvider.getString(Res.string.unsave_story)
            }
        snackBarState.value = SnackBarMessage(message = snackbarText)

        // Only an unsave removes a card locally. A save shows the snackbar and then relies on
        // reloadEvents.
        if (!shouldSave) {
            // update applies the lambda with compare-and-set, so it may run more than once. It
            // returns the state unchanged when no Content is shown.
            uiState.update { state ->
                val content = state as? UiStateNewsFeed.Content ?: return@update state
                val filteredItems =
                    content.items
                        .filterNot {
                            // Cards are matched by id across both card types, and items of any
                            // other type are kept.
                            when (it) {
                                is Story -> it.id == eventId
                                is StoryCardV1 -> it.id == eventId
                                else -> false
                            }
                        }.toImmutableList()
                // Removing the last card switches to Empty rather than an empty Content. For
                // example, unsaving the only saved story shows the placeholder.
                if (filteredItems.isEmpty()) {
                    UiStateNewsFeed.Empty(
                        placeholder = Res.drawable.ic_m_empty_placeholder,
                        text = stringProvider.getString(Res.string.saved_stories_empty_text),
                    )
                } else {
                    content.copy(items = filteredItems)
                }
            }
        }
    }

    /**
     * This follows the same steps as a forced loadEvents but runs inline. It does not cancel
     * eventsJob, does not reset refreshing and catches nothing, so failures reach the handler in
     * updateStorySavedState.
     */
    private suspend fun reloadEvents() {
        storyRepository.clear(feedType + feedId)
        val result =
            storyRepository.loadStories(
                feedType = feedType,
                feedId = feedId,
                feedUrl = feedPath,
                position = 0,
                hideViewed = false,
            )
        if (result.isNotEmpty()) {
            uiState.value =
                UiStateNewsFeed.Content(
                    items = toUiStories(result),
                    hasMore = storyRepository.hasMore(feedType + feedId),
                    section = "Saved",
                )
        } else {
            uiState.value =
                UiStateNewsFeed.Empty(
                    placeholder = Res.drawable.ic_m_empty_placeholder,
                    text = stringProvider.getString(Res.string.saved_stories_empty_text),
                )
        }
    }

    suspend fun getConfig(): Configuration {
        // The config is fetched on ioContext, with false passed to getConfig.
        return withContext(coroutineProvider.ioContext) {
            configRepository.getConfig(false)
        }
    }

    override fun onCleared() {
        super.onCleared()
        // All five tracked jobs are cancelled. Coroutines launched without being stored, such as
        // the interest-removal save, are not cancelled here.
        impressionJob?.cancel()
        storyUpdateJob?.cancel()
        updatesJob?.cancel()
        eventsJob?.cancel()
        loadMoreJob?.cancel()
        updateTimer?.dropTimer()
        backgroundTimer?.dropTimer()
        // Both timers are dropped before their references are cleared, so none is left running
        // after the ViewModel is gone.
        updateTimer = null
        backgroundTimer = null
    }

    fun enableGraphics(storyId: String) {
        storyRepository.enableGraphics(storyId)
        // The reload is not forced, so the cached page is kept and only a reload is requested
        // after graphics are enabled.
        loadEvents(false)
    }

    fun saveForLater(eventId: String) {
        updateStorySavedState(eventId, true)
    }

    fun toggleRemovalInterest(interestId: String) {
        val removalState = currentRemovalState ?: return
        // A new InterestRemoval wrapper is assigned so that dialogState emits the toggled
        // selection.
        dialogState.value = FeedStoryMenuDialogState.InterestRemoval(removalState.toggleInterestSelection(interestId))
    }

    fun toggleAllRemovalInterests() {
        val removalState = currentRemovalState ?: return
        dialogState.value = FeedStoryMenuDialogState.InterestRemoval(removalState.toggleAllInterestSelections())
    }

    fun saveInterestRemovalDialog() {
        val removalState = currentRemovalState ?: return
        // Saving with no changes is skipped, and so is saving while a save is already running,
        // which blocks double submits.
        if (!removalState.hasChanges || removalState.isSaving) return

        // isSaving is set before anything else, so a second tap is rejected by the guard above.
        dialogState.value = FeedStoryMenuDialogState.InterestRemoval(removalState.copy(isSaving = true))
        // Clear the in-memory story cache.
        storyRepository.clearAll()
        // The changes are captured before launching, so later edits to the dialog state cannot
        // alter what is saved.
        val changes = removalState.changes
        coroutineProvider.io.launch {
            saveInterestRemovalDialog(changes)
        }
    }

    fun unsaveForLater(eventId: String) {
        updateStorySavedState(eventId, false)
    }

    fun impressionEvent(
        eventId: String,
        discover: String,
        index: String,
    ) {
        // An earlier impression still in flight is cancelled, so with rapid calls only the latest
        // may complete.
        impressionJob?.cancel()
        impressionJob =
            coroutineProvider.io.launch {
                try {
                    // discover is passed as sourceId and index as sourceType, with the target
                    // fixed to "event".
                    storyRepository.impressionEvent(
                        type = feedType,
                        feedId = feedId,
                        eventId = eventId,
                        sourceId = discover,
                        sourceType = index,
                        target = "event",
                    )
                } catch (e: Throwable) {
                    // Any Throwable is caught here, so an impression failure is only logged.
                    logger.logError(e, "impressionEvent(eventId=$eventId)")
                }
            }
    }

    fun snackbarMessageShown() {
        // The UI calls this after displaying the snackbar, so the same message is not shown again.
        snackBarState.value = null
    }

    fun showStoryMenu(story: Story) {
        dialogState.value = FeedStoryMenuDialogState.StoryMenu(story = story)
    }

    fun showStoryMenu(story: StoryCardV1) {
        // Card-style stories open the StoryMenuV1 variant with its second argument set to false.
        dialogState.value = FeedStoryMenuDialogState.StoryMenuV1(story, false)
    }

    fun showLessLikeThis(storyId: String) {
        // The position is read from the current dialog before it is replaced, so the removal
        // dialog carries where it was opened from.
        val position = dialogState.value.topicVisibilityPosition()

        // With topic visibility enabled, the dialog opens at once with no interests and no story
        // lookup.
        if (betaMembership.showTopicVisibility()) {
            dialogState.value = FeedStoryMenuDialogState.InterestRemoval(
                state = InterestRemovalDialogState(
                    interests = emptyList(),
                    topicVisibilityContext = TopicVisibilityContext(storyId, "you", position),
                ),
            )
            return
        }
        // Older flow: loads the story's interests for the removal dialog.
        viewModelScope.launch {
            runCatching {
                storyPropertiesManager
                    .getStoryProperties(storyId)
                    .first()
            }.onFailure { e ->
                logger.logError(e, "showLessLikeThis(storyId=$storyId) failed")
            }.onSuccess { properties ->
                @Suppress("DEPRECATION")
                val interests =
                    properties.interests
                        .asSequence()
                        .filter { it.type != SOURCE_INTEREST_TYPE }
                // Interests whose type is SOURCE_INTEREST_TYPE are dropped, and the rest are
                // converted to removable entries.
                dialogState.value = FeedStoryMenuDialogState.InterestRemoval(
                    state = InterestRemovalDialogState(
                        interests = interests.map { it.toInterest().toRemovableInterest() }.toList(),
                        topicVisibilityContext = TopicVisibilityContext(storyId, "you", position),
                    ),
                )
            }
        }
    }

    /**
     * showLess maps to ADDED and anything else to DEFAULT. icon becomes image, and follow becomes
     * youFollow.
     */
    private fun Interest.toRemovableInterest(): RemovableInterest {
        return RemovableInterest(
            id = id,
            name = name,
            image = icon,
            youFollow = follow,
            state = if (showLess) InterestRemovalState.ADDED else InterestRemovalState.DEFAULT,
        )
    }

    fun showSubscriptionRequired(userAction: SubscriptionRequiredSource) {
        // The imported function is aliased because this member has the same name and would
        // otherwise shadow it.
        viewModelScope.launch {
            showSubscriptionRequiredDialog(userAction)
        }
    }

    fun clearDialogs() {
        // Both branches return null, so any open dialog is closed, including an interest-removal
        // dialog.
        dialogState.update { state ->
            when (state) {
                is FeedStoryMenuDialogState.StoryMenu,
                is FeedStoryMenuDialogState.StoryMenuV1,
                -> null
                else -> null
            }
        }
    }

    fun clearStoryMenu() {
        // Only story menus are closed. An InterestRemoval dialog, such as one opened by
        // showLessLikeThis, stays open.
        dialogState.update { state ->
            when (state) {
                is FeedStoryMenuDialogState.StoryMenu,
                is FeedStoryMenuDialogState.StoryMenuV1,
                -> null
                else -> state
            }
        }
    }

    companion object {
        /**
         * This constant is used only by the interest filter in showLessLikeThis.
         */
        @Deprecated("")
        const val SOURCE_INTEREST_TYPE = "source"
    }

    fun refresh() {
        viewModelScope.launch {
            // true is emitted before the forced load, so the refresh indicator stays visible until
            // loadEvents sets it back to false.
            refreshing.emit(true)
            loadEvents(true)
        }
    }

    internal fun startBackgroundTimer(
        type: String,
        id: String,
    ) {
        // The current time in epoch milliseconds is stored under the feed-type key. The old
        // background timer is then replaced with a future timer that reports back to this object.
        localPreferences.setLong(type, Clock.System.now().toEpochMilliseconds())
        backgroundTimer?.dropTimer()
        backgroundTimer = BackgroundUpdateTimer.createFutureTimer(type, id, this, logger)
        backgroundTimer?.start()
    }

    internal fun startUpdateTimer() {
        updateTimer?.dropTimer()
        // A timer that starts from now replaces any previous update timer.
        updateTimer = UpdateTimer.createNowTimer(this)
        updateTimer?.start()
    }

    fun cancelTimers() {
        // Both timers are dropped but their references are kept, unlike in onCleared, so the start
        // methods can drop them again later.
        backgroundTimer?.dropTimer()
        updateTimer?.dropTimer()
    }

    internal fun startFeedTimer(
        feed_type: String,
        feed_id: String,
    ) {
        // These are the same steps as startBackgroundTimer: store the current time under
        // feed_type, drop the old timer, then start a new future timer for this feed.
        localPreferences.setLong(feed_type, Clock.System.now().toEpochMilliseconds())
        backgroundTimer?.dropTimer()
        backgroundTimer = BackgroundUpdateTimer.createFutureTimer(feed_type, feed_id, this, logger)
        backgroundTimer?.start()
    }
}
