/*
 * Loads a story's ground summary and its perspectives side by side and exposes them as one
 * StateFlow of UI state, while one-shot navigation effects go out through a buffered channel. Each
 * load cancels its earlier job and bumps a per-section request id, so a response is applied only
 * while both that id and the current story still match. The raw repository results are cached, so
 * refreshEntitlement can re-map them when the user's subscription changes, locking or unlocking
 * content without a new fetch. User actions first check the loaded content and log an analytics
 * click, then send either the matching effect or, for locked content, a free-trial effect.
 */
package com.rennomex.multiplatform.ui.viewmodel

import com.rennomex.multiplatform.repository.exception.StoryRoomApiException
import com.rennomex.multiplatform.ui.core.AppPreferences
import com.rennomex.multiplatform.ui.core.getSubscription
import com.rennomex.multiplatform.ui.subscription.SubscriptionStatus
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.rennomex.multiplatform.repository.StoryRoomRepository
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.repository.storyroom.StoryPerspectives
import com.rennomex.multiplatform.repository.storyroom.StoryRoomSummary
import com.rennomex.multiplatform.ui.posthog.StoryPostHogContext
import com.rennomex.multiplatform.ui.posthog.trackStoryButtonClickPostHog
import com.rennomex.multiplatform.ui.posthog.trackStoryCardClickPostHog
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * True if a section that has a required tier is locked, or if the going-deeper block or the
 * timeline is locked; a missing block counts as unlocked, and a section with no required tier
 * never counts.
 */
fun GroundSummaryV1Ui.hasLockedContent(): Boolean =
    sections.any { it.requiredTier != null && it.locked } ||
            goingDeeper?.locked == true ||
            timeline?.locked == true

/**
 * Premium, Vantage, Supporter, Mixed and Institutional grant access; every other status falls to
 * the else branch and does not.
 */
fun AppPreferences.hasPremiumStoryRoomAccess(): Boolean =
    when (user.getSubscription()) {
        SubscriptionStatus.PREMIUM,
        SubscriptionStatus.VANTAGE,
        SubscriptionStatus.SUPPORTER,
        SubscriptionStatus.MIXED,
        SubscriptionStatus.INSTITUTIONAL -> true

        else -> false
    }

/**
 * Gives NOT_FOUND only when the caller allows it and the error is a StoryRoomApiException with
 * status 404; a 404 with notFoundSupported false, and any other failure, becomes FAILED.
 */
fun Throwable.toStoryRoomLoadError(notFoundSupported: Boolean): StoryRoomLoadError =
    if (notFoundSupported && this is StoryRoomApiException && statusCode == 404) {
        StoryRoomLoadError.NOT_FOUND
    } else {
        StoryRoomLoadError.FAILED
    }

class StoryGroundSummaryViewModel(
    savedStateHandle: SavedStateHandle,
    private val repository: StoryRoomRepository,
    private val appPreferences: AppPreferences,
    private val logger: MultiplatformLogger,
) : ViewModel() {
    /**
     * Only this class writes the state, through update or full replacement; the UI reads the
     * read-only uiState.
     */
    private val mutableUiState = MutableStateFlow(StoryGroundSummaryUiState())
    val uiState: StateFlow<StoryGroundSummaryUiState> = mutableUiState.asStateFlow()

    /**
     * Buffered so effects sent before the UI starts collecting are kept, and receiveAsFlow hands
     * each effect to a single collector, so it is handled once.
     */
    private val effectChannel = Channel<StoryGroundSummaryEffect>(Channel.BUFFERED)
    val effects: Flow<StoryGroundSummaryEffect> = effectChannel.receiveAsFlow()

    /**
     * Built once from the navigation arguments; postHogContextFor copies it with the story id for
     * each tracked click.
     */
    private val postHogContext = savedStateHandle.requireStoryPostHogContext()

    /**
     * The story that the running jobs belong to; the request checks compare against it so results
     * for any other story are dropped.
     */
    private var currentStoryId: String? = null
    private var summaryJob: Job? = null
    private var perspectivesJob: Job? = null

    // Bumped on every load so that responses of superseded requests are dropped.
    private var summaryRequestId = 0L
    private var perspectivesRequestId = 0L
    /**
     * Raw results kept so refreshEntitlement can rebuild the UI models for a new subscription
     * without fetching again; initialize clears them when the story changes.
     */
    private var loadedSummary: StoryRoomSummary? = null
    private var loadedPerspectives: StoryPerspectives? = null

    /**
     * The listener is registered before the first load, so a user change at any time re-maps
     * whatever is cached; only changes keyed "user" pass the filter.
     */
    init {
        appPreferences
            .settingsChanges()
            .filter { change -> change.key == "user" }
            .onEach { refreshEntitlement() }
            .launchIn(viewModelScope)
        // A missing storyId becomes an empty string, which initialize turns into NOT_FOUND for
        // both sections.
        initialize(savedStateHandle.requireStoryId().orEmpty())
    }

    /**
     * Retries only the sections that are now in Error, leaving loaded or still-loading sections
     * alone; a null or blank current story does nothing.
     */
    fun retry() {
        val storyId = currentStoryId?.takeIf { it.isNotBlank() } ?: return
        if (mutableUiState.value.summary is StoryRoomLoadState.Error) {
            loadSummary(storyId)
        }
        if (mutableUiState.value.perspectives is StoryRoomLoadState.Error) {
            loadPerspectives(storyId)
        }
    }

    fun retrySummary() {
        val storyId = currentStoryId?.takeIf { it.isNotBlank() } ?: return
        if (mutableUiState.value.summary is StoryRoomLoadState.Error) loadSummary(storyId)
    }

    fun retryPerspectives() {
        val storyId = currentStoryId?.takeIf { it.isNotBlank() } ?: return
        if (mutableUiState.value.perspectives is StoryRoomLoadState.Error) loadPerspectives(storyId)
    }

    /**
     * Needs summary content, a story id and canExpand. The click is logged as show_less when
     * already expanded, otherwise show_details, and locked content opens the PREMIUM free trial
     * instead of toggling.
     */
    fun toggleExpanded() {
        val uiState = mutableUiState.value
        val summary =
            (uiState.summary as? StoryRoomLoadState.Content<GroundSummaryV1Ui>)?.data
                ?: return
        val storyId = uiState.storyId ?: return
        if (!summary.canExpand) return
        logger.trackStoryButtonClickPostHog(
            postHogContextFor(storyId),
            if (uiState.expanded) "show_less" else "show_details",
        )
        if (summary.hasLockedContent()) {
            openLocked(StoryRoomRequiredTier.PREMIUM)
        } else {
            mutableUiState.update { state -> state.copy(expanded = !state.expanded) }
        }
    }

    /**
     * Does nothing without summary content or a timeline; a locked timeline opens the PREMIUM free
     * trial, otherwise the timeline for this story.
     */
    fun openEarlierEvents() {
        val uiState = mutableUiState.value
        val summary =
            (uiState.summary as? StoryRoomLoadState.Content<GroundSummaryV1Ui>)?.data
                ?: return
        val storyId = uiState.storyId ?: return
        val timeline = summary.timeline ?: return
        logger.trackStoryButtonClickPostHog(
            postHogContextFor(storyId),
            "earlier_events",
        )
        if (timeline.locked) {
            openLocked(StoryRoomRequiredTier.PREMIUM)
        } else {
            effectChannel.trySend(StoryGroundSummaryEffect.OpenTimeline(storyId))
        }
    }

    /**
     * Unlike the other actions it needs no loaded content, only a non-blank story id.
     */
    fun openFeedback() {
        val storyId = mutableUiState.value.storyId?.takeIf { it.isNotBlank() } ?: return
        logger.trackStoryButtonClickPostHog(
            postHogContextFor(storyId),
            "feedback_story",
        )
        effectChannel.trySend(StoryGroundSummaryEffect.OpenFeedback(storyId))
    }

    /**
     * Blank ids and ids not among the loaded cards are ignored before logging, so no click is
     * tracked for a stale card. The lock applies to the whole perspectives block, not to single
     * cards.
     */
    fun openPerspective(positionId: String) {
        if (positionId.isBlank()) return
        val uiState = mutableUiState.value
        val perspectives =
            (uiState.perspectives as? StoryRoomLoadState.Content<PerspectivesV1Ui>)?.data
                ?: return
        val storyId = uiState.storyId ?: return
        if (perspectives.cards.none { it.id == positionId }) return
        logger.trackStoryCardClickPostHog(
            postHogContextFor(storyId),
            "perspective",
            cardId = positionId,
        )
        if (perspectives.locked) {
            openLocked(StoryRoomRequiredTier.PREMIUM)
        } else {
            effectChannel.trySend(StoryGroundSummaryEffect.OpenPerspective(storyId, positionId))
        }
    }

    /**
     * Blank URLs are dropped, and no analytics click is logged for links.
     */
    fun openRichLink(url: String) {
        if (url.isNotBlank()) {
            effectChannel.trySend(StoryGroundSummaryEffect.OpenRichLink(url))
        }
    }

    /**
     * Public, so the screen can also request the paywall directly; every call inside this class
     * passes PREMIUM.
     */
    fun openLocked(requiredTier: StoryRoomRequiredTier) {
        effectChannel.trySend(StoryGroundSummaryEffect.OpenFreeTrial(requiredTier))
    }

    /**
     * Rebuilds each cached section with the current access flag and leaves sections that never
     * loaded untouched. Losing access also sets expanded to false, while gaining access keeps it
     * as it was.
     */
    fun refreshEntitlement() {
        val withoutPremiumAccess = isWithoutPremiumAccess()
        loadedSummary?.let { summary ->
            mutableUiState.update { state ->
                state.copy(
                    summary =
                        StoryRoomLoadState.Content(
                            summary.toGroundSummaryV1Ui(withoutPremiumAccess),
                        ),
                    expanded = state.expanded && !withoutPremiumAccess,
                )
            }
        }
        loadedPerspectives?.let { perspectives ->
            mutableUiState.update { state ->
                state.copy(
                    perspectives =
                        StoryRoomLoadState.Content(
                            perspectives.toPerspectivesV1Ui(withoutPremiumAccess),
                        ),
                )
            }
        }
    }

    /**
     * Cancels both loads and closes the channel; any later trySend then fails without throwing.
     */
    override fun onCleared() {
        summaryJob?.cancel()
        perspectivesJob?.cancel()
        effectChannel.close()
        super.onCleared()
    }

    /**
     * Called here only from init, while currentStoryId is still null, so the refresh branch runs
     * only if this is called again with the same id.
     */
    private fun initialize(storyId: String) {
        if (storyId == currentStoryId) {
            refreshEntitlement()
            return
        }
        currentStoryId = storyId
        loadedSummary = null
        loadedPerspectives = null
        // Cancelling both jobs and bumping both ids first makes any response still in flight for
        // the previous story fail its request check.
        summaryJob?.cancel()
        perspectivesJob?.cancel()
        summaryRequestId += 1
        perspectivesRequestId += 1
        // For a blank id this Loading state is replaced at once by the NOT_FOUND state below.
        mutableUiState.value =
            StoryGroundSummaryUiState(
                storyId = storyId,
                summary = StoryRoomLoadState.Loading,
                perspectives = StoryRoomLoadState.Loading,
            )
        if (storyId.isBlank()) {
            val error = StoryRoomLoadError.NOT_FOUND
            mutableUiState.value =
                StoryGroundSummaryUiState(
                    storyId = storyId,
                    summary = StoryRoomLoadState.Error(error),
                    perspectives = StoryRoomLoadState.Error(error),
                )
            return
        }
        loadSummary(storyId)
        loadPerspectives(storyId)
    }

    /**
     * Each call cancels the previous job and takes a new id. Example: two quick calls get ids 4
     * and 5, so if the first response still arrives, 4 no longer matches 5 and it is discarded.
     */
    fun loadPerspectives(storyId: String) {
        perspectivesJob?.cancel()
        perspectivesRequestId += 1
        val requestId = perspectivesRequestId
        mutableUiState.update { state ->
            state.copy(perspectives = StoryRoomLoadState.Loading)
        }
        perspectivesJob =
            viewModelScope.launch {
                try {
                    val perspectives = repository.getPerspectives(storyId)
                    // Checked after the suspending call, because a newer load or a story change
                    // may have happened while waiting.
                    if (!isCurrentPerspectivesRequest(storyId, requestId)) return@launch
                    loadedPerspectives = perspectives
                    mutableUiState.update { state ->
                        state.copy(
                            perspectives =
                                perspectives?.let {
                                    // Access is read when the response arrives, so a subscription
                                    // change during the request is reflected; a null result
                                    // becomes NOT_FOUND.
                                    StoryRoomLoadState.Content(it.toPerspectivesV1Ui(isWithoutPremiumAccess()))
                                } ?: StoryRoomLoadState.Error(StoryRoomLoadError.NOT_FOUND),
                        )
                    }
                } catch (cancellation: CancellationException) {
                    // Rethrown so that cancelling a superseded job is neither logged nor shown as
                    // an error, which the generic catch below would otherwise do.
                    throw cancellation
                } catch (throwable: Throwable) {
                    // A stale failure is still logged, but only the current request changes the
                    // state; here a 404 API error becomes NOT_FOUND.
                    logger.logError(throwable, "Loading story perspectives failed for $storyId")
                    if (isCurrentPerspectivesRequest(storyId, requestId)) {
                        mutableUiState.update { state ->
                            state.copy(
                                perspectives =
                                    StoryRoomLoadState.Error(throwable.toStoryRoomLoadError(true)),
                            )
                        }
                    }
                }
            }
    }

    /**
     * Same cancel-and-bump scheme as loadPerspectives, but the result is mapped with no null
     * branch, and every failure, 404 included, becomes FAILED.
     */
    fun loadSummary(storyId: String) {
        summaryJob?.cancel()
        summaryRequestId += 1
        val requestId = summaryRequestId
        mutableUiState.update { state ->
            state.copy(summary = StoryRoomLoadState.Loading)
        }
        summaryJob =
            viewModelScope.launch {
                try {
                    val summary = repository.getSummary(storyId)
                    if (!isCurrentSummaryRequest(storyId, requestId)) return@launch
                    loadedSummary = summary
                    mutableUiState.update { state ->
                        state.copy(
                            summary =
                                StoryRoomLoadState.Content(
                                    summary.toGroundSummaryV1Ui(isWithoutPremiumAccess()),
                                ),
                        )
                    }
                } catch (cancellation: CancellationException) {
                    throw cancellation
                } catch (throwable: Throwable) {
                    logger.logError(throwable, "Loading Ground Summary failed for $storyId")
                    if (isCurrentSummaryRequest(storyId, requestId)) {
                        // Also sets expanded to false, so a later successful load starts
                        // collapsed.
                        mutableUiState.update { state ->
                            state.copy(
                                summary = StoryRoomLoadState.Error(StoryRoomLoadError.FAILED),
                                expanded = false,
                            )
                        }
                    }
                }
            }
    }

    /**
     * True only while the story is still current and no newer summary request has started.
     */
    fun isCurrentSummaryRequest(
        storyId: String,
        requestId: Long,
    ): Boolean = currentStoryId == storyId && summaryRequestId == requestId

    fun isCurrentPerspectivesRequest(
        storyId: String,
        requestId: Long,
    ): Boolean = currentStoryId == storyId && perspectivesRequestId == requestId

    /**
     * Read from preferences on every call, so each mapping uses the subscription at that moment.
     */
    fun isWithoutPremiumAccess(): Boolean = !isPremiumStoryRoomUser()

    /**
     * Copies the base context per click, so analytics carry the story id taken from the UI state.
     */
    fun postHogContextFor(storyId: String): StoryPostHogContext = postHogContext.copy(storyId = storyId)

    private fun isPremiumStoryRoomUser(): Boolean = appPreferences.hasPremiumStoryRoomAccess()
}
