/*
 * Drives a story timeline screen: initialize picks a story, and loadStory fetches its summary and
 * publishes Loading, Content or Error through uiState. A request counter and the current story id
 * let a finished load drop its result once a newer load or story has replaced it. The cached
 * summary lets refreshEntitlement recompute the locked flag without refetching. One-shot effects
 * go through a buffered channel that onCleared closes.
 */
package com.rennomex.multiplatform.ui.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.rennomex.multiplatform.repository.StoryRoomRepository
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.repository.storyroom.StoryRoomSummary
import com.rennomex.multiplatform.ui.core.AppPreferences
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class StoryTimelineViewModel(
    private val repository: StoryRoomRepository,
    private val appPreferences: AppPreferences,
    private val logger: MultiplatformLogger
) : ViewModel() {
    private val _uiState = MutableStateFlow(StoryTimelineUiState())
    val uiState: StateFlow<StoryTimelineUiState> = _uiState.asStateFlow()
    /**
     * Buffered so trySend can queue an effect while no collector is active.
     */
    private val _effects = Channel<StoryRoomDetailEffect>(Channel.BUFFERED)
    val effects: Flow<StoryRoomDetailEffect> = _effects.receiveAsFlow()

    private var currentStoryId: String? = null
    private var currentSummary: StoryRoomSummary? = null
    private var loadJob: Job? = null
    /**
     * Bumped by each new load and by a blank id. For example, loads for "a" then "b" get 1 and 2,
     * so a late result for "a" is discarded.
     */
    private var requestId: Long = 0

    init {
        appPreferences.settingsChanges()
            .filter { it.key == "user" }
            .onEach { refreshEntitlement() }
            .launchIn(viewModelScope)
    }

    fun initialize(storyId: String) {
        // Repeating the same id skips refetching. If its summary has not loaded yet,
        // refreshEntitlement changes nothing.
        if (storyId == currentStoryId) {
            refreshEntitlement()
            return
        }

        currentStoryId = storyId
        // Cleared so refreshEntitlement cannot apply the previous story's summary to this one.
        currentSummary = null
        if (storyId.isBlank()) {
            // A blank id never reaches the repository. Cancelling and bumping requestId stop a
            // pending load from overwriting NOT_FOUND.
            loadJob?.cancel()
            requestId += 1
            _uiState.value = StoryTimelineUiState(
                storyId = storyId,
                timeline = StoryRoomLoadState.Error(StoryRoomLoadError.NOT_FOUND)
            )
            return
        }
        loadStory(storyId)
    }

    override fun onCleared() {
        loadJob?.cancel()
        _effects.close()
        super.onCleared()
    }

    fun openLockedContent() {
        // Only a loaded, locked timeline sends the free-trial effect. Loading or error states do
        // nothing.
        if ((_uiState.value.timeline as? StoryRoomLoadState.Content)?.data?.locked == true) {
            _effects.trySend(StoryRoomDetailEffect.OpenFreeTrial(StoryRoomRequiredTier.PREMIUM))
        }
    }

    fun refreshEntitlement() {
        val summary = currentSummary ?: return
        // Re-derives locked from the cached summary, so an access change needs no fetch. A summary
        // without a timeline becomes NOT_FOUND.
        _uiState.update { state ->
            state.copy(
                timeline = summary.toGroundSummaryV1Ui(
                    locked = !appPreferences.hasPremiumStoryRoomAccess()
                ).timeline?.let { timeline ->
                    StoryRoomLoadState.Content(timeline)
                } ?: StoryRoomLoadState.Error(StoryRoomLoadError.NOT_FOUND)
            )
        }
    }

    fun retry() {
        val storyId = currentStoryId?.takeIf { it.isNotBlank() } ?: return
        // Reloads only from an error state, so retrying while loading or showing content does
        // nothing.
        if (_uiState.value.timeline is StoryRoomLoadState.Error) {
            loadStory(storyId)
        }
    }

    private fun loadStory(storyId: String) {
        loadJob?.cancel()
        val currentRequestId = ++requestId
        _uiState.value = StoryTimelineUiState(
            storyId = storyId,
            timeline = StoryRoomLoadState.Loading
        )
        loadJob = viewModelScope.launch {
            try {
                val summary = repository.getSummary(storyId)
                val model = summary.toGroundSummaryV1Ui(
                    locked = !appPreferences.hasPremiumStoryRoomAccess()
                )
                // A newer request or another story has superseded this one
                if (!isCurrentRequest(storyId, currentRequestId)) return@launch

                // Stored only after the staleness check, so it always matches currentStoryId.
                currentSummary = summary
                _uiState.update { state ->
                    state.copy(
                        timeline = model.timeline?.let { timeline ->
                            StoryRoomLoadState.Content(timeline)
                        } ?: StoryRoomLoadState.Error(StoryRoomLoadError.NOT_FOUND)
                    )
                }
            } catch (cause: CancellationException) {
                // Rethrown so cancellation is neither logged nor shown as FAILED.
                throw cause
            } catch (cause: Throwable) {
                logger.logError(cause, "Loading story timeline failed for $storyId")
                // Stale failures are still logged, but only the current request may show FAILED.
                if (isCurrentRequest(storyId, currentRequestId)) {
                    _uiState.update { state ->
                        state.copy(timeline = StoryRoomLoadState.Error(StoryRoomLoadError.FAILED))
                    }
                }
            }
        }
    }

    private fun isCurrentRequest(
        storyId: String,
        currentRequestId: Long
    ): Boolean {
        // The id catches story switches, and the counter catches repeated loads of the same story,
        // such as retry.
        return currentStoryId == storyId && requestId == currentRequestId
    }
}
