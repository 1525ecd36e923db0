/*
 * Drives a story screen: it loads one root story by id, then starts separate loads for the story's
 * properties, coverage summary, related stories, a most-written-about section and paged
 * collections, and merges each result into a single Content state. Every load pairs a cancellable
 * Job with a request counter, and a response is applied only while its story id and counter still
 * match, so the newest loadStory call wins. Dialogs, snackbars and one-shot navigation effects go
 * out through their own flows. User actions such as saving a story, following a collection or
 * hiding topics update that state and write the "following_changed" preference. Analytics calls
 * run only once content has loaded.
 */
package com.rennomex.multiplatform.ui.viewmodel

import com.rennomex.multiplatform.repository.InterestRepository
import com.rennomex.multiplatform.repository.StoryRepository
import com.rennomex.multiplatform.ui.domain.SnackBarMessage
import com.rennomex.multiplatform.ui.domain.interest.InterestRemovalChanges
import com.rennomex.multiplatform.ui.utils.StringProvider
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.interest_restore_toast
import obdebex.ground_multiplatform.generated.resources.restore_topics
import java.util.concurrent.CancellationException
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.rennomex.multiplatform.repository.CollectionRepository
import com.rennomex.multiplatform.repository.DiscoveryRepository
import com.rennomex.multiplatform.repository.LocalPreferencesRepository
import com.rennomex.multiplatform.repository.StoryCoverageRepository
import com.rennomex.multiplatform.repository.StoryRoomRepository
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.repository.manager.PaidFeatureStorage
import com.rennomex.multiplatform.repository.storycoverage.CoverageAnalysisSummary
import com.rennomex.multiplatform.ui.compose.subscription.SubscriptionRequiredSource
import com.rennomex.multiplatform.ui.compose.subscription.withSource
import com.rennomex.multiplatform.ui.core.AppPreferences
import com.rennomex.multiplatform.ui.domain.GroundCollection
import com.rennomex.multiplatform.ui.domain.Interest
import com.rennomex.multiplatform.ui.domain.feed.StoryCardV1
import com.rennomex.multiplatform.ui.domain.interest.InterestRemovalDialogState
import com.rennomex.multiplatform.ui.domain.interest.InterestRemovalState
import com.rennomex.multiplatform.ui.domain.interest.RemovableInterest
import com.rennomex.multiplatform.ui.domain.interest.TopicVisibilityContext
import com.rennomex.multiplatform.ui.domain.subscription.SubscriptionRequired
import com.rennomex.multiplatform.ui.extensions.toInterest
import com.rennomex.multiplatform.ui.growthbook.BetaMembership
import com.rennomex.multiplatform.ui.posthog.StoryPageImpressionPostHogProperties
import com.rennomex.multiplatform.ui.posthog.StoryPostHogContext
import com.rennomex.multiplatform.ui.posthog.trackStoryButtonClickPostHog
import com.rennomex.multiplatform.ui.posthog.trackStoryCardClickPostHog
import com.rennomex.multiplatform.ui.posthog.trackStoryPageImpressionPostHog
import com.rennomex.multiplatform.ui.posthog.trackStorySectionImpressionPostHog
import com.rennomex.multiplatform.ui.posthog.trackStoryToolbarClickPostHog
import com.rennomex.multiplatform.ui.posthog.trackStoryWidgetClickPostHog
import obdebex.ground_multiplatform.generated.resources.dialog_analysis_limit_text
import obdebex.ground_multiplatform.generated.resources.dialog_analysis_limit_title
import obdebex.ground_multiplatform.generated.resources.dialog_show_less_subscribe_description
import obdebex.ground_multiplatform.generated.resources.dialog_show_less_subscribe_title
import obdebex.ground_multiplatform.generated.resources.most_written_about
import obdebex.ground_multiplatform.generated.resources.not_now
import obdebex.ground_multiplatform.generated.resources.please_restart_try_later
import obdebex.ground_multiplatform.generated.resources.save_story
import obdebex.ground_multiplatform.generated.resources.something_went_wrong
import obdebex.ground_multiplatform.generated.resources.unsave_story
import obdebex.ground_multiplatform.generated.resources.upgrade
import kotlin.time.Clock
import kotlin.time.Instant
import kotlinx.collections.immutable.persistentMapOf
import kotlinx.collections.immutable.toPersistentList
import com.rennomex.multiplatform.ui.compose.navigation.CoverageSection
import com.rennomex.multiplatform.ui.compose.navigation.CoverageTab
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import unnamed.DialogMessage

/**
 * Holds the screen's state for one story id taken from the saved state. When betaMembership is
 * null, showLessLikeThis always fetches the story's interests before it opens the removal dialog.
 */
class StoryScreenV1ViewModel(
    savedStateHandle: SavedStateHandle,
    internal val storyRoomRepository: StoryRoomRepository,
    private val storyCoverageRepository: StoryCoverageRepository,
    internal val discoveryRepository: DiscoveryRepository,
    private val collectionRepository: CollectionRepository,
    internal val storyRepository: StoryRepository,
    private val interestRepository: InterestRepository,
    internal val localPreferencesRepository: LocalPreferencesRepository,
    private val appPreferences: AppPreferences,
    private val paidFeatureStorage: PaidFeatureStorage,
    internal val stringProvider: StringProvider,
    internal val logger: MultiplatformLogger,
    private val betaMembership: BetaMembership? = null,
) : ViewModel() {
    /**
     * Applies the removal dialog's two lists in order, show-less first and then restore. Each
     * repository call returns a Boolean, and check turns false into an IllegalStateException, so a
     * refused write lands in the generic catch. If the show-less write fails, the restore write is
     * never attempted. Only when both lists succeed, or are empty, does the cache refresh, the
     * flag get written, the dialog close and the snackbar appear.
     */
    private suspend fun saveInterestRemovalDialog(changes: InterestRemovalChanges) {
        try {
            if (changes.interestsToShowLess.isNotEmpty()) {
                // An empty show-less list skips the repository call entirely instead of sending an
                // empty request.
                check(interestRepository.showLessInterests(changes.interestsToShowLess)) {
                    "Showing fewer selected interests failed"
                }
            }
            if (changes.interestsToRestore.isNotEmpty()) {
                check(interestRepository.restoreLessInterests(changes.interestsToRestore)) {
                    "Restoring selected interests failed"
                }
            }
            // The cache is refreshed only after both writes succeed, so a failed save leaves it
            // untouched.
            storyRepository.updateCache()
            // The init observer restarts the collection follow-state refresh whenever
            // changeEventFlow reports this key.
            localPreferencesRepository.setBoolean("following_changed", true)
            _dialogState.value = null
            // The snackbar text depends only on whether anything was hidden. For example,
            // show-less [a] with restore [b] gives restore_topics, and show-less [] with restore
            // [b] gives interest_restore_toast.
            _snackBarMessage.value = SnackBarMessage(
                message = stringProvider.getString(
                    if (changes.interestsToShowLess.isNotEmpty()) {
                        Res.string.restore_topics
                    } else {
                        Res.string.interest_restore_toast
                    },
                )
            )
        } catch (error: CancellationException) {
            // Cancellation, for example from resetState cancelling removalSaveJob, is rethrown so
            // it is neither logged nor turned into a reopened dialog.
            throw error
        } catch (error: Throwable) {
            logger.logError(error, "StoryScreenV1ViewModel.saveInterestRemovalDialog failed")
            // If the removal dialog is no longer showing, the elvis return leaves the dialog slot
            // as it is. Otherwise the dialog is rewrapped with isSaving cleared, so
            // saveInterestRemovalDialog accepts another attempt.
            _dialogState.value = (currentInterestRemovalDialog ?: return).copy(isSaving = false)
                .let(FeedStoryMenuDialogState::InterestRemoval)
                .let(StoryScreenV1DialogState::Feed)
        }
    }

    /**
     * The screen starts in Loading. Only loadStory puts it back to Loading, handleRootLoadError
     * sets Error, and the root response sets Content. Every section load after that copies its own
     * field into Content and leaves the other states untouched.
     */
    private val _uiState = MutableStateFlow<StoryScreenV1UiState>(
        StoryScreenV1UiState.Loading,
    )

    val uiState: StateFlow<StoryScreenV1UiState> = _uiState.asStateFlow()

    /**
     * A single dialog slot, where null means no dialog. Each show call replaces whatever dialog
     * was open, so only one can be visible at a time.
     */
    private val _dialogState = MutableStateFlow<StoryScreenV1DialogState?>(null)

    val dialog: StateFlow<StoryScreenV1DialogState?> = _dialogState.asStateFlow()

    /**
     * A single snackbar slot: a newer message overwrites an unshown one, and the UI empties the
     * slot through clearSnackMessage.
     */
    private val _snackBarMessage = MutableStateFlow<SnackBarMessage?>(null)

    val snackBarMessage: StateFlow<SnackBarMessage?> = _snackBarMessage.asStateFlow()

    /**
     * Navigation and share requests are queued here. trySend never suspends the caller, and
     * receiveAsFlow hands each effect to one collector only.
     */
    private val effectChannel: Channel<StoryScreenV1Effect> = Channel(Channel.BUFFERED)

    val effects: Flow<StoryScreenV1Effect> = effectChannel.receiveAsFlow()

    /**
     * Null while the screen is Loading or Error, which makes most public actions return early
     * before the root story arrives.
     */
    private val currentContent: StoryScreenV1UiState.Content?
        get() = _uiState.value as? StoryScreenV1UiState.Content

    /**
     * Unwraps Feed, then InterestRemoval, then its state. Any other dialog, or no dialog, yields
     * null, which the removal actions treat as "nothing to edit".
     */
    private val currentInterestRemovalDialog: InterestRemovalDialogState?
        get() = (_dialogState.value as? StoryScreenV1DialogState.Feed)
            ?.state
            ?.let { it as? FeedStoryMenuDialogState.InterestRemoval }
            ?.state

    /**
     * Base analytics context read from the saved state. storyAnalyticsContext copies it with the
     * loaded story id.
     */
    private val analyticsContext: StoryPostHogContext = savedStateHandle.requireStoryPostHogContext()

    /**
     * Reset by loadStory, so each newly loaded story can emit one page impression.
     */
    private var pageImpressionTracked: Boolean = false

    /**
     * Holds (sectionType, localized title) pairs already reported, so each pair is tracked once
     * per loaded story. It is emptied in loadStory.
     */
    private val trackedSectionImpressions: MutableSet<Pair<String, String>> = mutableSetOf()

    /**
     * Restamped in loadStory. It feeds storyAgeSeconds and the session key built in
     * trackPageImpression.
     */
    private var pageStartTime: Instant = Clock.System.now()

    /**
     * Null until a follow-state refresh succeeds. While null, withFollowState leaves collections
     * as the server sent them and updateCollectionFollow does not touch the set.
     */
    private var followedCollectionIds: Set<String>? = null

    /**
     * Replaced on every refresh, and the previous refresh is cancelled first, so only the latest
     * list of followed ids is written.
     */
    internal var followRefreshJob: Job? = null

    /**
     * Set only by initialize. retry reuses it to reload the same story.
     */
    private var currentStoryId: String? = null

    /**
     * Each loader increments its counter before launching and compares it again after awaiting. A
     * response whose counter or story id is outdated is dropped. For example, a root request 2
     * that finishes after request 3 has started is ignored.
     */
    private var rootRequestId: Long = 0

    private var propertiesRequestId: Long = 0

    private var coverageRequestId: Long = 0

    private var relatedRequestId: Long = 0

    private var mostWrittenRequestId: Long = 0

    /**
     * Incremented by the first-page collections load and by loadStory. loadMoreGroundCollections
     * reads it without incrementing, so a first-page reload invalidates any page still in flight.
     */
    private var collectionsRequestId: Long = 0

    // Number of collections already loaded, used as the offset of the next page.
    private var loadedCollectionsCount: Int = 0

    /**
     * This job and the seven below it are the data loads that cancelJobs stops. The user-action
     * jobs further down are cancelled by resetState instead.
     */
    private var rootJob: Job? = null

    private var propertiesJob: Job? = null

    /**
     * Parent of the two tracking coroutines started by refreshStoryData.
     */
    private var sectionsJob: Job? = null

    private var coverageJob: Job? = null

    private var relatedJob: Job? = null

    private var mostWrittenJob: Job? = null

    private var collectionsJob: Job? = null

    /**
     * Prevents overlapping page requests. The first-page load also cancels it, because the page
     * offset is reset there.
     */
    private var moreCollectionsJob: Job? = null

    /**
     * The raw summary from the last successful coverage load. It is kept so refreshEntitlement can
     * remap it after entitlements change and so analytics can read source counts and captions.
     * loadStory clears it.
     */
    private var coverageSummary: CoverageAnalysisSummary? = null

    private var lessLikeThisJob: Job? = null

    private var removalSaveJob: Job? = null

    /**
     * One pending save per story id. A new save for the same id cancels the earlier one, so the
     * last tap wins.
     */
    private val storySaveJobs: MutableMap<String, Job> = linkedMapOf()

    /**
     * A per-story counter that lets a finishing save confirm it is still the newest request for
     * that id before it touches the UI.
     */
    private val storySaveRequestIds: MutableMap<String, Long> = linkedMapOf()

    /**
     * Holds at most one follow or unfollow job per collection id. A finished job stays in the map
     * but is no longer active, so it does not block a later call.
     */
    private val collectionFollowJobs: MutableMap<String, Job> = linkedMapOf()

    init {
        // requireStoryId may yield null, in which case the observer below still starts but no
        // story is loaded.
        val storyId = savedStateHandle.requireStoryId()
        // This observer lives as long as viewModelScope. Each event with the "following_changed"
        // key restarts the follow-state refresh, and null events fail the key comparison.
        localPreferencesRepository.changeEventFlow
            .onEach { event ->
                if (event?.key == "following_changed") {
                    refreshCollectionFollowStates()
                }
            }.launchIn(viewModelScope)

        // A missing story id was already reported by requireStoryId; nothing is loaded then.
        storyId?.let(::initialize)
    }

    /**
     * Loads the Story Room screen model for the supplied story id unless it is already loaded.
     */
    private fun initialize(storyId: String) {
        // Repeating the current id does nothing, so the same story is not loaded twice.
        if (storyId == currentStoryId) return
        currentStoryId = storyId
        loadStory(storyId)
    }

    private fun emitShareStory(data: StoryScreenV1ShareData) {
        // A blank id drops both the analytics event and the share effect.
        if (data.storyId.isBlank()) return
        logger.logAmplitudeEvent("EvRoom-Share", persistentMapOf("Module" to "EvRoom", "Id" to data.storyId))
        effectChannel.trySend(StoryScreenV1Effect.ShareStory(data))
    }

    /**
     * The dialog starts with topics that are already hidden marked as ADDED and all other topics
     * as DEFAULT, so the initial selection mirrors the user's saved preferences.
     */
    private fun toRemovableInterest(interest: Interest) =
        RemovableInterest(
            interest.id,
            interest.name,
            interest.icon,
            interest.follow,
            if (interest.showLess) {
                InterestRemovalState.ADDED
            } else {
                InterestRemovalState.DEFAULT
            },
        )

    /**
     * Cancels long-lived data observations while preserving immediate user actions already in flight.
     */
    private fun cancelJobs() {
        // Cancellation only takes effect at suspension points, so loadStory also increments the
        // request counters that every callback checks after it resumes.
        rootJob?.cancel()
        propertiesJob?.cancel()
        sectionsJob?.cancel()
        coverageJob?.cancel()
        relatedJob?.cancel()
        mostWrittenJob?.cancel()
        collectionsJob?.cancel()
        moreCollectionsJob?.cancel()
    }

    /**
     * Clears transient dialog and snackbar side effects and cancels pending user actions,
     * without disturbing loaded data streams.
     */
    private fun resetState() {
        _dialogState.value = null
        _snackBarMessage.value = null
        lessLikeThisJob?.cancel()
        removalSaveJob?.cancel()
        // Each pending save is cancelled before the map is emptied, so no cancelled job's handle
        // outlives the reset.
        storySaveJobs.values.forEach { it.cancel() }
        storySaveJobs.clear()
        // Emptying the counters restarts numbering at 1 for every story. The cancelled jobs above
        // never reach their counter check.
        storySaveRequestIds.clear()
        // Pending follow requests are cancelled too, so a collection's follow state is not changed
        // after the reset.
        collectionFollowJobs.values.forEach { it.cancel() }
        collectionFollowJobs.clear()
    }

    /**
     * Dismisses all active modal dialogue.
     */
    fun clearDialogs() {
        _dialogState.value = null
    }

    /**
     * Dismisses the transient snackbar message after the composable has shown it.
     */
    fun clearSnackMessage() {
        _snackBarMessage.value = null
    }

    /**
     * Dismisses the story menu without affecting other dialogs.
     */
    fun clearStoryMenu() {
        val feedDialog = _dialogState.value as? StoryScreenV1DialogState.Feed
        // Only the two story-menu variants are closed. An interest-removal, subscription or
        // collection dialog stays open.
        if (feedDialog?.state is FeedStoryMenuDialogState.StoryMenu ||
            feedDialog?.state is FeedStoryMenuDialogState.StoryMenuV1
        ) {
            _dialogState.value = null
        }
    }

    /**
     * Returns true only when the requested Collections response matches the loaded story and active request.
     */
    private fun isCurrentCollectionsRequest(storyId: String, requestId: Long): Boolean =
        currentContent?.story?.id == storyId && collectionsRequestId == requestId

    /**
     * Returns true only when the requested coverage summary response matches the loaded story and active request.
     */
    private fun isCurrentCoverageRequest(storyId: String, requestId: Long): Boolean =
        currentContent?.story?.id == storyId && coverageRequestId == requestId

    /**
     * Returns true only when the requested Most Written response matches the loaded story and active request.
     */
    private fun isCurrentMostWrittenRequest(storyId: String, requestId: Long): Boolean =
        currentContent?.story?.id == storyId && mostWrittenRequestId == requestId

    /**
     * Returns true only when the requested properties response matches the loaded story and active request.
     */
    private fun isCurrentPropertiesRequest(storyId: String, requestId: Long): Boolean =
        currentContent?.story?.id == storyId && propertiesRequestId == requestId

    /**
     * Returns true only when the requested Related response matches the loaded story and active request.
     */
    private fun isCurrentRelatedRequest(storyId: String, requestId: Long): Boolean =
        currentContent?.story?.id == storyId && relatedRequestId == requestId

    /**
     * Returns true only when the requested root response matches the current story and active request.
     */
    internal fun isCurrentRootRequest(storyId: String, requestId: Long): Boolean =
        currentStoryId == storyId && rootRequestId == requestId

    /**
     * Nothing changes in the UI before the request. On success only the preference flag is
     * written, and on failure the collection is set to the opposite of the requested state and an
     * error snackbar is shown.
     */
    fun followCollection(
        collection: GroundCollection,
        follow: Boolean,
    ) {
        if (collection.id.isBlank()) return
        // A repeated tap while a request for the same collection is running is ignored, not
        // queued.
        if (collectionFollowJobs[collection.id]?.isActive == true) {
            return
        }
        collectionFollowJobs[collection.id] = viewModelScope.launch {
            try {
                if (follow) {
                    discoveryRepository.followCollection(collection.id)
                } else {
                    discoveryRepository.unfollowCollection(collection.id)
                }
                // The flag is written only after the follow or unfollow call returns without
                // throwing.
                localPreferencesRepository.setBoolean("following_changed", true)
            } catch (e: CancellationException) {
                // Cancellation from resetState is rethrown, so a cancelled follow request is
                // neither logged nor rolled back.
                throw e
            } catch (throwable: Throwable) {
                logger.logError(
                    throwable,
                    "StoryScreenV1ViewModel.followCollection(id=${collection.id}, follow=$follow) failed",
                )
                // For example, a failed follow (follow=true) marks the collection as not followed
                // in both lists, in an open collection dialog, and in the known id set if one has
                // been loaded.
                updateCollectionFollow(collectionId = collection.id, follow = !follow)
                val message = stringProvider.getString(
                    Res.string.something_went_wrong,
                )
                _snackBarMessage.value = SnackBarMessage(message = message)
            }
        }
    }

    internal fun loadCoverageSummary(storyId: String) {
        // Any earlier coverage request is cancelled, and the pre-increment below gives this
        // request a fresh number.
        coverageJob?.cancel()
        val requestId = ++coverageRequestId
        // The Loading marker is written only when content already exists. Before the root loads,
        // the state is left alone.
        _uiState.update { state ->
            if (state is StoryScreenV1UiState.Content) {
                state.copy(coverageSummary = CoverageAnalysisSummaryLoadState.Loading)
            } else {
                state
            }
        }
        coverageJob = viewModelScope.launch {
            try {
                val summary = storyCoverageRepository.getCoverageAnalysisSummary(storyId)
                // Checked after the suspend call, because loadStory or a later call to this method
                // may have started a newer request in the meantime.
                if (!isCurrentCoverageRequest(storyId = storyId, requestId = requestId)) return@launch
                // The raw summary is stored before mapping, so refreshEntitlement and analytics
                // can use it later.
                coverageSummary = summary
                _uiState.update { state ->
                    if (state is StoryScreenV1UiState.Content) {
                        state.copy(
                            coverageSummary = CoverageAnalysisSummaryLoadState.Content(
                                summary.toCoverageAnalysisSummaryUi(),
                            ),
                        )
                    } else {
                        state
                    }
                }
            } catch (e: CancellationException) {
                throw e
            } catch (throwable: Throwable) {
                // Logging happens for every failure, but the Unavailable marker is written only
                // for the current request.
                logger.logError(throwable, "Loading Story Room coverage summary failed for $storyId")
                if (!isCurrentCoverageRequest(storyId = storyId, requestId = requestId)) return@launch
                _uiState.update { state ->
                    if (state is StoryScreenV1UiState.Content) {
                        state.copy(coverageSummary = CoverageAnalysisSummaryLoadState.Unavailable)
                    } else {
                        state
                    }
                }
            }
        }
    }

    internal fun loadGroundCollections() {
        // Both the first-page job and the pagination job are cancelled, because the offset is
        // reset below and a late extra page would otherwise be appended at the wrong position.
        collectionsJob?.cancel()
        moreCollectionsJob?.cancel()
        // Without loaded content nothing starts and the request counter is not incremented.
        val storyId = currentContent?.story?.id ?: return
        val requestId = ++collectionsRequestId
        // The offset restarts at zero together with the new request number.
        loadedCollectionsCount = 0
        _uiState.update { state ->
            if (state is StoryScreenV1UiState.Content) {
                state.copy(groundCollections = StoryScreenV1ModuleState.Loading)
            } else {
                state
            }
        }
        collectionsJob = viewModelScope.launch {
            try {
                // Requests the first page: offset 0 and at most STORY_COLLECTIONS_PAGE_SIZE items.
                val result = discoveryRepository.getGroundCollectionsPage(0, STORY_COLLECTIONS_PAGE_SIZE)
                if (!isCurrentCollectionsRequest(storyId = storyId, requestId = requestId)) return@launch
                // The offset becomes the number of raw items received. For example, three items
                // make the next page start at offset 3.
                loadedCollectionsCount = result.collections.size
                _uiState.update { state ->
                    if (state is StoryScreenV1UiState.Content) {
                        // The mapper output is passed through withFollowState so collections show
                        // follow states that are already known locally.
                        val collectionsUi = result.toCollectionsUi()
                        state.copy(
                            groundCollections = StoryScreenV1ModuleState.Content(
                                collectionsUi.copy(
                                    collections = collectionsUi.collections
                                        .map { it.withFollowState() }
                                        .toPersistentList(),
                                ),
                            ),
                        )
                    } else {
                        state
                    }
                }
            } catch (e: CancellationException) {
                throw e
            } catch (throwable: Throwable) {
                logger.logError(throwable, "Loading Story Room Ground Collections failed")
                if (!isCurrentCollectionsRequest(storyId = storyId, requestId = requestId)) return@launch
                _uiState.update { state ->
                    if (state is StoryScreenV1UiState.Content) {
                        state.copy(groundCollections = StoryScreenV1ModuleState.Unavailable)
                    } else {
                        state
                    }
                }
            }
        }
    }

    fun loadMoreGroundCollections() {
        val content = currentContent ?: return
        // Pagination needs a first page already in Content. In Loading or Unavailable this call
        // does nothing.
        val data = (content.groundCollections as? StoryScreenV1ModuleState.Content)?.data ?: return
        // Stops when the server reported no further pages or when a page is already marked as
        // loading.
        if (!data.hasMore || data.loadingMore) return
        if (moreCollectionsJob?.isActive == true) return
        val storyId = content.story.id
        // The counter is read, not incremented, so the first page and its extra pages share one
        // request number until the next reload.
        val requestId = collectionsRequestId
        _uiState.update { state ->
            if (state is StoryScreenV1UiState.Content) {
                // Sets loadingMore on the snapshot taken above, so the UI can show a loading row
                // while the next page is fetched.
                state.copy(groundCollections = StoryScreenV1ModuleState.Content(data.copy(loadingMore = true)))
            } else {
                state
            }
        }
        moreCollectionsJob = viewModelScope.launch {
            try {
                // The offset is the running count of raw items received so far. After a first page
                // of 3, this asks for the items starting at offset 3.
                val result = discoveryRepository.getGroundCollectionsPage(
                    loadedCollectionsCount,
                    STORY_COLLECTIONS_PAGE_SIZE,
                )
                if (!isCurrentCollectionsRequest(storyId = storyId, requestId = requestId)) return@launch
                // Raw page items are converted individually and given the locally known follow
                // state.
                val newCollections = result.collections.map { it.toGroundCollectionFromObject().withFollowState() }
                // The offset grows by the number of raw items, even when distinctBy below drops
                // some of them.
                loadedCollectionsCount += result.collections.size
                _uiState.update { state ->
                    val current = state as? StoryScreenV1UiState.Content ?: return@update state
                    val currentData = (current.groundCollections as? StoryScreenV1ModuleState.Content)?.data
                    if (currentData == null) {
                        current
                    } else {
                        current.copy(
                            groundCollections = StoryScreenV1ModuleState.Content(
                                currentData.copy(
                                    collections = (currentData.collections + newCollections)
                                        .distinctBy { it.id }
                                        .toPersistentList(),
                                    hasMore = result.hasMore,
                                    loadingMore = false,
                                ),
                            ),
                        )
                    }
                }
            } catch (e: CancellationException) {
                throw e
            } catch (throwable: Throwable) {
                logger.logError(throwable, "Loading more Story Room collections failed")
                if (!isCurrentCollectionsRequest(storyId = storyId, requestId = requestId)) return@launch
                // On failure only loadingMore is cleared. hasMore stays true, so another call can
                // request the same offset again.
                _uiState.update { state ->
                    val current = state as? StoryScreenV1UiState.Content ?: return@update state
                    val currentData = (current.groundCollections as? StoryScreenV1ModuleState.Content)?.data
                    if (currentData == null) {
                        current
                    } else {
                        current.copy(
                            groundCollections = StoryScreenV1ModuleState.Content(
                                currentData.copy(loadingMore = false),
                            ),
                        )
                    }
                }
            }
        }
    }

    internal fun loadMostWrittenAbout() {
        mostWrittenJob?.cancel()
        // Returns before touching the counter when no story has loaded.
        val storyId = currentContent?.story?.id ?: return
        val requestId = ++mostWrittenRequestId
        _uiState.update { state ->
            if (state is StoryScreenV1UiState.Content) {
                state.copy(mostWrittenAbout = StoryScreenV1ModuleState.Loading)
            } else {
                state
            }
        }
        mostWrittenJob = viewModelScope.launch {
            try {
                // The request takes no story id, but its result is still dropped if the loaded
                // story changed while it was running.
                val result = discoveryRepository.getMostWrittenAbout()
                if (!isCurrentMostWrittenRequest(storyId = storyId, requestId = requestId)) return@launch
                // A null result leads to Unavailable instead of an empty section.
                val section = result?.let {
                    // The compact-card preference and the localized title are read when the
                    // response arrives.
                    it.toStoriesSectionUi(
                        appPreferences.isCompactCardsEnabled(),
                        stringProvider.getString(Res.string.most_written_about),
                    )
                }
                _uiState.update { state ->
                    if (state is StoryScreenV1UiState.Content) {
                        state.copy(
                            mostWrittenAbout = if (section != null) {
                                StoryScreenV1ModuleState.Content(section)
                            } else {
                                StoryScreenV1ModuleState.Unavailable
                            },
                        )
                    } else {
                        state
                    }
                }
            } catch (e: CancellationException) {
                throw e
            } catch (throwable: Throwable) {
                logger.logError(throwable, "Loading Story Room Most Written About failed")
                if (!isCurrentMostWrittenRequest(storyId = storyId, requestId = requestId)) return@launch
                _uiState.update { state ->
                    if (state is StoryScreenV1UiState.Content) {
                        state.copy(mostWrittenAbout = StoryScreenV1ModuleState.Unavailable)
                    } else {
                        state
                    }
                }
            }
        }
    }

    private fun loadProperties(story: StoryScreenV1StoryUi) {
        // The previous properties request is cancelled, and the loaded properties stay visible
        // while the new request runs, marked only by propertiesLoading.
        propertiesJob?.cancel()
        val requestId = ++propertiesRequestId
        _uiState.update { state ->
            if (state is StoryScreenV1UiState.Content) {
                state.copy(propertiesLoading = true)
            } else {
                state
            }
        }
        propertiesJob = viewModelScope.launch {
            try {
                // The response is mapped together with the root story before the freshness check,
                // so a mapping exception also goes through the error branch below.
                val properties = storyRepository.getStoryProperties(story.id).toStoryProperties(story)
                if (!isCurrentPropertiesRequest(storyId = story.id, requestId = requestId)) return@launch
                _uiState.update { state ->
                    if (state is StoryScreenV1UiState.Content) {
                        state.copy(properties = properties, propertiesLoading = false)
                    } else {
                        state
                    }
                }
            } catch (e: CancellationException) {
                throw e
            } catch (throwable: Throwable) {
                logger.logError(throwable, "Loading Story Room properties failed for ${story.id}")
                // On failure the earlier properties, or null, stay in place and only the loading
                // flag is cleared.
                if (!isCurrentPropertiesRequest(storyId = story.id, requestId = requestId)) return@launch
                _uiState.update { state ->
                    if (state is StoryScreenV1UiState.Content) {
                        state.copy(propertiesLoading = false)
                    } else {
                        state
                    }
                }
            }
        }
    }

    private fun loadRelated(storyId: String) {
        // Cancels the earlier related load. Its result would be rejected by the counter check
        // anyway.
        relatedJob?.cancel()
        val requestId = ++relatedRequestId
        _uiState.update { state ->
            if (state is StoryScreenV1UiState.Content) {
                state.copy(related = StoryScreenV1ModuleState.Loading)
            } else {
                state
            }
        }
        relatedJob = viewModelScope.launch {
            try {
                // Read during mapping: the compact-card preference at the time the response
                // arrives.
                val related = storyRoomRepository.getRelatedStories(storyId)
                    .toRelatedUi(appPreferences.isCompactCardsEnabled())
                if (!isCurrentRelatedRequest(storyId = storyId, requestId = requestId)) return@launch
                _uiState.update { state ->
                    if (state is StoryScreenV1UiState.Content) {
                        // Only collection sections get the locally known follow state. Story
                        // sections pass through unchanged.
                        val sections = related.sections
                            .map { section ->
                                if (section is StoryScreenV1RelatedSectionUi.Collection) {
                                    section.copy(
                                        collection = section.collection.copy(
                                            collection = section.collection.collection.withFollowState(),
                                        ),
                                    )
                                } else {
                                    section
                                }
                            }
                            .toPersistentList()
                        state.copy(related = StoryScreenV1ModuleState.Content(related.copy(sections = sections)))
                    } else {
                        state
                    }
                }
            } catch (e: CancellationException) {
                throw e
            } catch (throwable: Throwable) {
                logger.logError(throwable, "Loading Story Room related stories failed for $storyId")
                if (!isCurrentRelatedRequest(storyId = storyId, requestId = requestId)) return@launch
                _uiState.update { state ->
                    if (state is StoryScreenV1UiState.Content) {
                        state.copy(related = StoryScreenV1ModuleState.Unavailable)
                    } else {
                        state
                    }
                }
            }
        }
    }

    fun openCollection(collectionId: String) {
        // Blank ids are ignored before any effect is queued. The other open methods below follow
        // the same rule.
        if (collectionId.isBlank()) return
        effectChannel.trySend(StoryScreenV1Effect.OpenCollection(collectionId))
    }

    /**
     * Opens the Source Coverage navigation boundary using the original Story identity.
     */
    fun openCoverage(target: CoverageAnalysisSummaryTarget) {
        // Without loaded content, neither analytics nor navigation happen.
        val story = currentContent?.story ?: return
        storyAnalyticsContext()?.let { context ->
            when (target) {
                // The coverage and full-analysis cards report the same widget event with a source
                // count. Factuality and ownership cards report no widget event.
                CoverageAnalysisSummaryTarget.COVERAGE,
                CoverageAnalysisSummaryTarget.FULL_ANALYSIS,
                -> logger.trackStoryWidgetClickPostHog(
                    context = context,
                    widgetType = "coverage",
                    sourceCount = coverageSummary?.coverage?.totalSources
                        ?.coerceIn(0L, Int.MAX_VALUE.toLong())
                        ?.toInt()
                        ?: 0,
                    widgetSource = "breakdown",
                )
                CoverageAnalysisSummaryTarget.BIAS -> logger.trackStoryWidgetClickPostHog(
                    context = context,
                    widgetType = "bias",
                )
                else -> Unit
            }
        }
        // The full-analysis card also reports a full-coverage button click with the "breakdown"
        // source.
        if (target == CoverageAnalysisSummaryTarget.FULL_ANALYSIS) {
            trackFullCoverageButton(buttonSource = "breakdown")
        }
        // Paywalled targets open the subscription flow instead of the coverage screen.
        val requiredTier = requiredTierFor(target)
        // When a tier is required, the subscription effect is queued instead of navigation, but
        // the analytics events above have already been sent.
        if (requiredTier != null) {
            openSubscription(requiredTier)
            return
        }
        // Coverage always opens on the breakdown tab, and the card's section, which may be null,
        // picks where the screen starts.
        effectChannel.trySend(
            StoryScreenV1Effect.OpenCoverage(story.id, CoverageTab.BREAKDOWN, target.coverageSection),
        )
    }

    fun openFeedback(storyId: String) {
        if (storyId.isBlank()) return
        effectChannel.trySend(StoryScreenV1Effect.OpenStoryFeedback(storyId))
    }

    fun openInterest(interestId: String) {
        if (interestId.isBlank()) return
        effectChannel.trySend(StoryScreenV1Effect.OpenInterest(interestId))
    }

    fun openStory(storyId: String) {
        if (storyId.isBlank()) return
        effectChannel.trySend(StoryScreenV1Effect.OpenStory(storyId))
    }

    private fun openSubscription(tier: StoryRoomRequiredTier) {
        // Used by openCoverage once requiredTierFor has chosen a tier.
        effectChannel.trySend(StoryScreenV1Effect.OpenSubscription(tier))
    }

    fun openSubscription(tier: String) {
        // Matches the given string against each tier's routeTier. An unknown string sends no
        // effect.
        StoryRoomRequiredTier.entries
            .firstOrNull { requiredTier -> requiredTier.routeTier == tier }
            ?.let { openSubscription(it) }
    }

    /**
     * Starts a new deterministic load for the requested story and rejects older responses.
     */
    private fun loadStory(storyId: String) {
        // Order matters: running loads and pending actions stop first, and the counters are
        // incremented next, so no late response from the previous story can land.
        cancelJobs()
        resetState()
        // Captured locally, so the coroutine compares against the number it started with, not
        // against the field's later value.
        val requestId = (rootRequestId + 1)
        rootRequestId = requestId
        // Every section counter is incremented too, which invalidates section responses from the
        // previous story even though no new section request has started yet.
        propertiesRequestId += 1
        coverageRequestId += 1
        relatedRequestId += 1
        mostWrittenRequestId += 1
        collectionsRequestId += 1
        // The previous story's analytics state is cleared, so impressions and source counts are
        // not carried over.
        coverageSummary = null
        pageImpressionTracked = false
        pageStartTime = Clock.System.now()
        trackedSectionImpressions.clear()
        // The screen falls back to Loading, which makes currentContent null until the new root
        // arrives.
        _uiState.value = StoryScreenV1UiState.Loading
        rootJob = viewModelScope.launch {
            try {
                val root = storyRoomRepository.getStory(storyId)
                // A root response for a story or request that has been replaced is dropped without
                // any state change.
                if (!isCurrentRootRequest(storyId = storyId, requestId = requestId)) return@launch
                val content = StoryScreenV1UiState.Content(story = root.toStoryUi(stringProvider))
                // Content must be published before the section loads below, because
                // loadMostWrittenAbout and loadGroundCollections return early without it and the
                // other loads check the story id against it.
                _uiState.value = content
                // The five section loads start their own coroutines, so they run concurrently and
                // none waits for another.
                loadProperties(content.story)
                loadCoverageSummary(content.story.id)
                loadRelated(content.story.id)
                loadMostWrittenAbout()
                loadGroundCollections()
                // The open and view tracking calls start last and do not affect the UI state.
                refreshStoryData(content.story.id)
            } catch (e: CancellationException) {
                throw e
            } catch (throwable: Throwable) {
                // Errors, including mapping errors from toStoryUi, go through the freshness check
                // inside handleRootLoadError.
                handleRootLoadError(storyId = storyId, requestId = requestId, error = throwable)
            }
        }
    }

    /**
     * Restarts the supervised story sections job for the given story.
     */
    internal fun refreshStoryData(storyId: String) {
        // Any earlier tracking run is cancelled before the new one starts.
        sectionsJob?.cancel()
        sectionsJob = viewModelScope.launch {
            // supervisorScope keeps one child's failure from cancelling its sibling. Both children
            // also catch their own failures.
            supervisorScope {
                launchStoryTracking(storyId)
            }
        }
    }

    /**
     * Starts both tracking calls as separate coroutines so one failing or hanging does not delay
     * the other; failures are only logged, cancellation is rethrown.
     */
    private fun CoroutineScope.launchStoryTracking(storyId: String) {
        launch {
            try {
                // Failures are logged per call, so a failed open tracking does not stop the view
                // event below.
                storyRoomRepository.trackOpen(storyId)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                logger.logError(e, "Tracking Story Room open failed for $storyId")
            }
        }
        launch {
            try {
                storyRepository.viewEvent(storyId)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                logger.logError(e, "Marking Story Room story viewed locally failed for $storyId")
            }
        }
    }

    private fun refreshCollectionFollowStates() {
        followRefreshJob?.cancel()
        followRefreshJob = viewModelScope.launch {
            try {
                // A null response counts as no followed collections, so every shown collection is
                // then marked as not followed.
                val followedCollections = collectionRepository.getFollowedCollections().orEmpty()
                val followedIds = followedCollections.map { it.id }.toSet()
                // Checked after the suspend call, so a refresh that a newer one has replaced
                // cannot overwrite followedCollectionIds or the UI.
                currentCoroutineContext().ensureActive()
                followedCollectionIds = followedIds
                val content = currentContent
                val groundCollections = (content?.groundCollections as? StoryScreenV1ModuleState.Content)
                    ?.data
                    ?.collections
                    ?: emptyList()
                val relatedCollections = (content?.related as? StoryScreenV1ModuleState.Content)
                    ?.data
                    ?.collections
                    ?: emptyList()
                val dialogCollection = (_dialogState.value as? StoryScreenV1DialogState.Collection)?.collection
                // Collects ids from the collections list, the related collection sections and any
                // open collection dialog, with duplicates removed so each id is updated once.
                val collectionIds = (
                    groundCollections.map { it.id } +
                        relatedCollections.map { it.collection.id } +
                        listOfNotNull(dialogCollection?.id)
                    ).distinct()
                // Each id triggers a separate state update. For example, three listed collections
                // plus one related collection cause four update passes.
                collectionIds.forEach { collectionId ->
                    updateCollectionFollow(collectionId, collectionId in followedIds)
                }
            } catch (e: CancellationException) {
                throw e
            } catch (throwable: Throwable) {
                logger.logError(
                    throwable,
                    "Refreshing Story Room collection follow states failed",
                )
            }
        }
    }

    /**
     * Reapplies the current entitlement state to the already loaded coverage summary.
     */
    fun refreshEntitlement() {
        // Does nothing until a coverage summary has loaded successfully at least once for this
        // story.
        val summary = coverageSummary ?: return
        // The paid-feature flags are read again during mapping, so paywall tiers reflect the
        // current entitlements.
        _uiState.update { currentState ->
            if (currentState is StoryScreenV1UiState.Content) {
                currentState.copy(
                    coverageSummary = CoverageAnalysisSummaryLoadState.Content(
                        summary.toCoverageAnalysisSummaryUi(),
                    ),
                )
            } else {
                currentState
            }
        }
    }

    fun reportCollection(collection: GroundCollection) {
        if (collection.id.isBlank()) return
        // Blank ids are ignored. Otherwise the collection feedback screen is requested.
        effectChannel.trySend(StoryScreenV1Effect.OpenCollectionFeedback(collection.id))
    }

    fun retry() {
        val currentState = uiState.value
        // Nothing happens when no story id was ever initialized.
        val storyId = currentStoryId ?: return
        // A retry only applies from the Error state. During Loading or Content it is ignored.
        if (currentState is StoryScreenV1UiState.Error) {
            loadStory(storyId)
        }
    }

    /**
     * Decides whether a summary card is paywalled. Coverage, full analysis and bias are always
     * open, while factuality and ownership need their paid feature to be enabled.
     */
    private fun requiredTierFor(target: CoverageAnalysisSummaryTarget): StoryRoomRequiredTier? = when (target) {
        CoverageAnalysisSummaryTarget.COVERAGE,
        CoverageAnalysisSummaryTarget.FULL_ANALYSIS,
        CoverageAnalysisSummaryTarget.BIAS,
        -> null
        CoverageAnalysisSummaryTarget.FACTUALITY ->
            StoryRoomRequiredTier.PREMIUM.takeIf {
                // For example, with "factualityData" disabled the factuality card requires
                // PREMIUM, and with it enabled the card returns null and opens directly.
                paidFeatureStorage.getFeature("factualityData").enabled.not()
            }
        CoverageAnalysisSummaryTarget.OWNERSHIP ->
            StoryRoomRequiredTier.VANTAGE.takeIf {
                paidFeatureStorage.getFeature("ownershipData").enabled.not()
            }
    }

    fun saveInterestRemovalDialog() {
        val removalDialog = currentInterestRemovalDialog ?: return
        // Saving needs pending changes and no save already in progress according to the dialog.
        if (!removalDialog.hasChanges || removalDialog.isSaving) return
        // The job check also blocks a second save when the dialog state and the job disagree.
        if (removalSaveJob?.isActive == true) return
        // The dialog is marked as saving before the coroutine starts, so the UI can block further
        // edits immediately.
        _dialogState.value = StoryScreenV1DialogState.Feed(
            state = FeedStoryMenuDialogState.InterestRemoval(
                removalDialog.copy(isSaving = true),
            ),
        )
        // The changes are captured now, so toggles made while the save runs are not included.
        val changes = removalDialog.changes
        // Called synchronously before the save starts, whatever the save's outcome.
        storyRepository.clearAll()
        // The save applies the show-less and restore lists, refreshes the cache and closes the
        // dialog; on failure it logs and reopens the dialog with isSaving cleared.
        removalSaveJob = viewModelScope.launch {
            saveInterestRemovalDialog(changes)
        }
    }

    fun saveStory(
        storyId: String,
        shouldSave: Boolean,
    ) {
        // Blank ids are rejected before logging, so no event is sent for them.
        if (storyId.isBlank()) return
        logger.logAmplitudeEvent("EvRoom-Follow", persistentMapOf("Type" to if (shouldSave) "Follow" else "Unfollow"))
        // Cancelling the older save for this story means only the newest requested state is
        // written.
        storySaveJobs.remove(storyId)?.cancel()
        // Counts per story: the first save for an id gets 1 and the next one gets 2. The map is
        // emptied by resetState.
        val requestId = (storySaveRequestIds[storyId] ?: 0L) + 1L
        storySaveRequestIds[storyId] = requestId
        // The optimistic update happens only when the root story has this id and its properties
        // are loaded. Saves for other stories change no screen state.
        val previousProperties = currentContent?.takeIf { content ->
            content.story.id == storyId
        }?.properties
        if (previousProperties != null) {
            // Shows the new saved state at once and sets bookmarkSaving, which makes
            // toggleBookmark ignore further taps.
            _uiState.update { state ->
                if (state is StoryScreenV1UiState.Content) {
                    state.copy(
                        properties = previousProperties.copy(youFollow = shouldSave),
                        bookmarkSaving = true,
                    )
                } else {
                    state
                }
            }
        }
        storySaveJobs[storyId] = viewModelScope.launch {
            try {
                // All three calls must succeed. The preference flag is written only after the
                // cache refresh.
                storyRoomRepository.setStoryFollowed(storyId, shouldSave)
                storyRepository.updateCache()
                localPreferencesRepository.setBoolean("following_changed", true)
                // The request counter is checked after the writes, so a superseded or reset save
                // neither clears the spinner nor shows a message.
                if (storySaveRequestIds[storyId] != requestId) return@launch
                _uiState.update { state ->
                    if (state is StoryScreenV1UiState.Content && state.story.id == storyId) {
                        state.copy(bookmarkSaving = false)
                    } else {
                        state
                    }
                }
                val message = stringProvider.getString(
                    if (shouldSave) {
                        Res.string.save_story
                    } else {
                        Res.string.unsave_story
                    },
                )
                _snackBarMessage.value = SnackBarMessage(message = message)
            } catch (e: CancellationException) {
                throw e
            } catch (throwable: Throwable) {
                logger.logError(
                    throwable,
                    "StoryScreenV1ViewModel.saveStory(storyId=$storyId, shouldSave=$shouldSave) failed",
                )
                // For example, a save that shows youFollow=true optimistically is rolled back to
                // the stored false. Without earlier properties only the snackbar appears.
                if (storySaveRequestIds[storyId] != requestId) return@launch
                _uiState.update { state ->
                    if (
                        state is StoryScreenV1UiState.Content &&
                        previousProperties != null &&
                        state.story.id == storyId
                    ) {
                        state.copy(
                            properties = previousProperties,
                            bookmarkSaving = false,
                        )
                    } else {
                        state
                    }
                }
                val message = stringProvider.getString(
                    Res.string.something_went_wrong,
                )
                _snackBarMessage.value = SnackBarMessage(message = message)
            }
        }
    }

    fun shareCollection(collection: GroundCollection) {
        // Unlike the other actions, this one logs and queues the share even when the collection id
        // is blank.
        logger.logAmplitudeEvent("Browse-Share", persistentMapOf("View" to "EvRoom", "Id" to collection.id))
        effectChannel.trySend(
            StoryScreenV1Effect.ShareCollection(
                StoryScreenV1CollectionShareData(
                    collectionId = collection.id,
                    title = collection.title,
                    shareUrl = collection.shareUrl,
                    imageUrl = collection.imageUrl,
                ),
            ),
        )
    }

    /**
     * Shares the originating root story using the headline identity rendered in the UI.
     */
    fun shareRootStory() {
        // Needs loaded content. The first media image, if any, goes with the share.
        val story = currentContent?.story ?: return
        // The root share includes the analytics context, and emitShareStory drops it if the id is
        // blank.
        emitShareStory(
            StoryScreenV1ShareData(
                storyId = story.id,
                headline = story.headline,
                shareUrl = story.shareUrl,
                imageUrl = story.media.firstOrNull()?.imageUrl,
                analyticsContext = storyAnalyticsContext(),
            ),
        )
    }

    fun shareStory(story: StoryCardV1) {
        // Missing headline or share URL become empty strings. No analytics context goes with card
        // shares.
        emitShareStory(
            StoryScreenV1ShareData(
                storyId = story.id,
                headline = story.headline ?: "",
                shareUrl = story.shareUrl ?: "",
                imageUrl = story.imageUrl,
            ),
        )
    }

    fun showCollectionMenu(collection: GroundCollection) {
        // Replaces any open dialog. The follow-state refresh also updates this dialog's
        // collection.
        _dialogState.value = StoryScreenV1DialogState.Collection(
            collection = collection,
        )
    }

    fun showLessLikeThis(storyId: String) {
        // Read before the dialog is replaced below, so the position comes from whatever dialog is
        // open right now.
        val visibilityPosition = _dialogState.value.topicVisibilityPosition()
        if (storyId.isBlank()) return
        // The beta path opens the dialog right away with no interests and only the visibility
        // context, without fetching anything.
        if (betaMembership?.showTopicVisibility() == true) {
            val state = InterestRemovalDialogState(
                interests = emptyList(),
                topicVisibilityContext = TopicVisibilityContext(
                    storyId = storyId,
                    source = storyAnalyticsContext()?.source.orEmpty(),
                    position = visibilityPosition,
                ),
            )
            _dialogState.value = StoryScreenV1DialogState.Feed(
                state = FeedStoryMenuDialogState.InterestRemoval(state),
            )
            return
        }
        // A repeated request cancels the earlier fetch, so only the latest dialog opens.
        lessLikeThisJob?.cancel()
        lessLikeThisJob = viewModelScope.launch {
            try {
                // The dialog's interests come from a fresh properties request, not from the
                // properties already shown.
                val properties = storyRepository.getStoryProperties(storyId)
                val state = InterestRemovalDialogState(
                    topicVisibilityContext = TopicVisibilityContext(
                        storyId = storyId,
                        source = storyAnalyticsContext()?.source.orEmpty(),
                        position = visibilityPosition,
                    ),
                    interests = properties.interests
                        .filterNot { it.type == SOURCE_INTEREST_TYPE }
                        .map { interest -> toRemovableInterest(interest.toInterest()) },
                )
                _dialogState.value = StoryScreenV1DialogState.Feed(
                    state = FeedStoryMenuDialogState.InterestRemoval(state),
                )
            } catch (e: CancellationException) {
                throw e
            } catch (throwable: Throwable) {
                logger.logError(
                    throwable,
                    "StoryScreenV1ViewModel.showLessLikeThis(storyId=$storyId) failed",
                )
                val message = stringProvider.getString(
                    Res.string.something_went_wrong,
                )
                // On failure no dialog opens, and only the generic error snackbar appears.
                _snackBarMessage.value = SnackBarMessage(message = message)
            }
        }
    }

    /**
     * Opens the story menu for the root story.
     */
    fun showRootStoryMenu() {
        val content = currentContent ?: return
        val story = content.story ?: return
        // When the root story cannot be converted into a card, no menu opens.
        val storyCard = story.toStoryCardV1() ?: return
        _dialogState.value = StoryScreenV1DialogState.Feed(
            state = FeedStoryMenuDialogState.StoryMenuV1(
                story = storyCard,
            ),
        )
    }

    fun showStoryMenu(story: StoryCardV1) {
        _dialogState.value = StoryScreenV1DialogState.Feed(
            state = FeedStoryMenuDialogState.StoryMenuV1(
                story = story,
            ),
        )
    }

    /**
     * Presents the subscription-required dialog matching the given source.
     */
    fun showSubscriptionRequired(source: SubscriptionRequiredSource) {
        // Only the analysis, blindspot and show-less sources have dialog texts. Any other source
        // returns without logging.
        val alert = when (source) {
            is SubscriptionRequiredSource.Analysis,
            is SubscriptionRequiredSource.Blindspot,
            -> DialogMessage(
                title = Res.string.dialog_analysis_limit_title,
                text = Res.string.dialog_analysis_limit_text,
            )
            is SubscriptionRequiredSource.ShowLess -> DialogMessage(
                title = Res.string.dialog_show_less_subscribe_title,
                text = Res.string.dialog_show_less_subscribe_description,
            )
            else -> return
        }
        // Each branch reads trackingAction from its own subtype, so the smart cast applies per
        // source type.
        val action = when (source) {
            is SubscriptionRequiredSource.Analysis -> source.trackingAction
            is SubscriptionRequiredSource.Blindspot -> source.trackingAction
            is SubscriptionRequiredSource.ShowLess -> source.trackingAction
            else -> return
        }
        logger.logAmplitudeEvent(
            "SubscriptionAlert",
            persistentMapOf("Section" to "EvRoom", "Action" to action),
        )
        // Strings are resolved inside a coroutine, so the dialog appears after the analytics event
        // is logged.
        viewModelScope.launch {
            val required = SubscriptionRequired(
                title = stringProvider.getString(alert.title),
                text = stringProvider.getString(alert.text),
                action = stringProvider.getString(Res.string.upgrade),
                cancel = stringProvider.getString(Res.string.not_now),
                tier = source.tier,
            ).withSource(source, stringProvider)
            _dialogState.value = StoryScreenV1DialogState.Feed(
                state = FeedStoryMenuDialogState.SubscriptionRequiredDialog(required),
            )
        }
    }

    /**
     * Builds analytics context for the currently loaded story, or null before the story loads.
     */
    fun storyAnalyticsContext(): StoryPostHogContext? {
        // Returns null until content exists, which silently skips the tracking helpers that depend
        // on it.
        val storyId = currentContent?.story?.id ?: return null
        return analyticsContext.copy(storyId = storyId)
    }

    fun toggleAllRemovalInterests() {
        val removalDialog = currentInterestRemovalDialog ?: return
        // Stays a no-op when no removal dialog is open.
        _dialogState.value = StoryScreenV1DialogState.Feed(
            state = FeedStoryMenuDialogState.InterestRemoval(
                removalDialog.toggleAllInterestSelections(),
            ),
        )
    }

    /**
     * Captures a bookmark intent from the current root-story saved state.
     */
    fun toggleBookmark() {
        val content = currentContent ?: return
        val properties = content.properties ?: return
        // Taps are ignored while an earlier bookmark save for the root story is still running.
        if (content.bookmarkSaving) return
        storyAnalyticsContext()?.let { context ->
            logger.trackStoryToolbarClickPostHog(
                context = context,
                type = "bookmark",
                action = if (properties.youFollow) "unsave" else "save",
            )
        }
        saveStory(
            storyId = content.story?.id ?: return,
            shouldSave = !properties.youFollow,
        )
    }

    fun toggleRemovalInterest(interestId: String) {
        val removalDialog = currentInterestRemovalDialog ?: return
        // The dialog state decides what happens to the given id. When no removal dialog is open,
        // nothing changes.
        _dialogState.value = StoryScreenV1DialogState.Feed(
            state = FeedStoryMenuDialogState.InterestRemoval(
                removalDialog.toggleInterestSelection(interestId),
            ),
        )
    }

    /**
     * Tracks a click on the full coverage button from the given source.
     */
    fun trackFullCoverageButton(buttonSource: String) {
        // Nothing is tracked before the story has loaded.
        val context = storyAnalyticsContext() ?: return
        logger.trackStoryButtonClickPostHog(
            context = context,
            buttonType = "full_coverage",
            buttonSource = buttonSource,
        )
    }

    /**
     * Emits the story page impression once root content is available.
     *
     * The `pageImpressionTracked` guard allows only one capture per loaded story.
     */
    fun trackPageImpression(summaryState: StoryGroundSummaryUiState) {
        if (pageImpressionTracked) return
        // Returning here before content exists leaves the flag unset, so a later call after
        // loading can still track.
        if (currentContent == null) return
        // The flag is set before any fields are read, so the impression is sent at most once per
        // load.
        pageImpressionTracked = true
        val startedAt = pageStartTime
        val story = currentContent?.story ?: return
        // A summary or perspectives state that is not Content reports null.
        val summary = (summaryState.summary as? StoryRoomLoadState.Content)?.data
        val perspectives = (summaryState.perspectives as? StoryRoomLoadState.Content)?.data
        logger.trackStoryPageImpressionPostHog(
            StoryPageImpressionPostHogProperties(
                story.id,
                analyticsContext.source,
                analyticsContext.sectionSource,
                coverageSummary.coverageCaptions(),
                story.tags.map { it.name },
                storyAgeSeconds(),
                "$startedAt;${story.id}",
                buildSectionAvailability(story, coverageSummary, summary, perspectives),
            ),
        )
    }

    /**
     * Captures an analytics impression for a rendered Story Room section.
     */
    fun trackSectionImpression(sectionType: String, sectionTitleLocalized: String) {
        val context = storyAnalyticsContext() ?: return
        // Set.add returns false for a pair already seen, so repeated renders of a section send one
        // event.
        if (!trackedSectionImpressions.add(sectionType to sectionTitleLocalized)) return
        logger.trackStorySectionImpressionPostHog(
            context = context,
            sectionType = sectionType,
            sectionTitleLocalized = sectionTitleLocalized,
            storyRecencyOnOpen = storyAgeSeconds(),
        )
    }

    /**
     * Captures a source-card click without changing the open-link behaviour.
     */
    fun trackSourceCardClick(url: String?) {
        val context = storyAnalyticsContext() ?: return
        logger.trackStoryCardClickPostHog(
            context = context,
            cardType = "source",
            url = url?.takeIf { it.isNotBlank() },
        )
    }

    internal suspend fun handleRootLoadError(
        storyId: String,
        requestId: Long,
        error: Throwable,
    ) {
        // A stale error is neither logged nor shown, so the new request's state is kept.
        if (!isCurrentRootRequest(storyId = storyId, requestId = requestId)) return
        logger.logError(error, "Loading Story Room root failed for $storyId")
        _uiState.value = StoryScreenV1UiState.Error(
            title = stringProvider.getString(
                Res.string.something_went_wrong,
            ),
            message = stringProvider.getString(
                Res.string.please_restart_try_later,
            ),
        )
    }

    /**
     * Age of the story in seconds at the time the page was opened.
     */
    private fun storyAgeSeconds(): Double {
        // No content, or no start time, gives 0.0.
        val publishedAt = currentContent?.story?.startEpochMilliseconds ?: return 0.0
        // For example, a page start at 1,000,000 ms and a story start at 940,000 ms give 60.0
        // seconds. A start time after the page opened is clamped to 0.0.
        return (pageStartTime.toEpochMilliseconds() - publishedAt).coerceAtLeast(0L) / 1000.0
    }

    /**
     * Maps the summary to UI state, marking paywalled sections with their required tier.
     */
    private fun CoverageAnalysisSummary.toCoverageAnalysisSummaryUi(): CoverageAnalysisSummaryUi {
        // The entitlements are read at mapping time, which is why refreshEntitlement can simply
        // remap.
        val hasFactuality = paidFeatureStorage.getFeature("factualityData").enabled
        val hasOwnership = paidFeatureStorage.getFeature("ownershipData").enabled
        // takeUnless passes a tier only for a missing feature: PREMIUM for factuality and VANTAGE
        // for ownership, otherwise null.
        return toCoverageAnalysisSummaryUi(
            StoryRoomRequiredTier.PREMIUM.takeUnless { hasFactuality },
            StoryRoomRequiredTier.VANTAGE.takeUnless { hasOwnership },
        )
    }

    internal fun updateCollectionFollow(collectionId: String, follow: Boolean) {
        // The known id set is edited only when it has been loaded. A null set stays null.
        followedCollectionIds = followedCollectionIds?.let { ids ->
            if (follow) {
                ids + collectionId
            } else {
                ids - collectionId
            }
        }
        // Updates the matching collection in both the collections list and the related collection
        // sections. Loading and Unavailable modules are returned unchanged.
        _uiState.update { currentState ->
            val content = currentState as? StoryScreenV1UiState.Content ?: return@update currentState
            content.copy(
                groundCollections = when (val state = content.groundCollections) {
                    is StoryScreenV1ModuleState.Content -> state.copy(
                        data = state.data.copy(
                            collections = state.data.collections
                                .map { collection ->
                                    if (collection.id == collectionId) {
                                        collection.copy(youFollow = follow)
                                    } else {
                                        collection
                                    }
                                }
                                .toPersistentList(),
                        ),
                    )
                    StoryScreenV1ModuleState.Loading,
                    StoryScreenV1ModuleState.Unavailable,
                    -> state
                },
                related = when (val state = content.related) {
                    is StoryScreenV1ModuleState.Content -> state.copy(
                        data = state.data.copy(
                            sections = state.data.sections
                                .map { section ->
                                    if (section is StoryScreenV1RelatedSectionUi.Collection &&
                                        section.collection.collection.id == collectionId
                                    ) {
                                        section.copy(
                                            collection = section.collection.copy(
                                                collection = section.collection.collection.copy(
                                                    youFollow = follow,
                                                ),
                                            ),
                                        )
                                    } else {
                                        section
                                    }
                                }
                                .toPersistentList(),
                        ),
                    )
                    StoryScreenV1ModuleState.Loading,
                    StoryScreenV1ModuleState.Unavailable,
                    -> state
                },
            )
        }
        // Only an open collection dialog for the same id is updated. Any other dialog is returned
        // as it was.
        _dialogState.update { dialogState ->
            (dialogState as? StoryScreenV1DialogState.Collection)
                ?.takeIf { it.collection.id == collectionId }
                ?.let { collectionDialog ->
                    collectionDialog.copy(
                        collection = collectionDialog.collection.copy(youFollow = follow),
                    )
                }
                ?: dialogState
        }
    }

    // Applies the locally known follow state to a collection, if one has been loaded.
    private fun GroundCollection.withFollowState(): GroundCollection {
        // Until follow states have been loaded, the server's own youFollow value is kept.
        val followedIds = followedCollectionIds ?: return this
        val follow = id in followedIds
        // Returns the same instance when the state already matches, and copies only when it
        // differs.
        return if (youFollow == follow) this else copy(youFollow = follow)
    }

    private companion object {
        const val SILENT_FOLLOW_ERROR_CODE: Int = 88
        /**
         * Interest type excluded from the show-less dialog in showLessLikeThis.
         */
        const val SOURCE_INTEREST_TYPE: String = "source"
        /**
         * Number of collections requested per page, for the first load and for each extra page.
         */
        const val STORY_COLLECTIONS_PAGE_SIZE: Int = 3
    }
}

/** The coverage section a summary card opens at; the coverage and full-analysis cards open at the top. */
private val CoverageAnalysisSummaryTarget.coverageSection: CoverageSection?
    get() = when (this) {
        CoverageAnalysisSummaryTarget.BIAS -> CoverageSection.BIAS
        CoverageAnalysisSummaryTarget.FACTUALITY -> CoverageSection.FACTUALITY
        CoverageAnalysisSummaryTarget.OWNERSHIP -> CoverageSection.OWNERSHIP
        // A null section makes the coverage screen open without targeting a specific section.
        CoverageAnalysisSummaryTarget.COVERAGE, CoverageAnalysisSummaryTarget.FULL_ANALYSIS -> null
    }
