/*
 * Holds the screen state for one perspective of a story, picked by a story id and a position id,
 * and loads it from the repository. initialize either keeps the current pair and only refreshes
 * entitlement, or shows NOT_FOUND for blank ids, or calls loadPerspective. loadPerspective cancels
 * the previous job, raises requestId and publishes Loading before it fetches. The loaded
 * perspectives are cached so that refreshEntitlement, which runs on every "user" settings change,
 * can rebuild the content with the current premium lock without fetching again. Requests to open a
 * free trial go out once each through a buffered channel exposed as effects.
 */
package com.rennomex.multiplatform.ui.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.rennomex.multiplatform.repository.StoryRoomRepository
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.repository.manager.PaidFeatureStorage
import com.rennomex.multiplatform.repository.storyroom.StoryPerspectives
import com.rennomex.multiplatform.ui.core.AppPreferences
import kotlinx.coroutines.CancellationException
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

class StoryPerspectiveViewModel(
    private val repository: StoryRoomRepository,
    private val appPreferences: AppPreferences,
    private val paidFeatureStorage: PaidFeatureStorage,
    private val logger: MultiplatformLogger
): ViewModel() {
    private var storyId: String? = null
    private var positionId: String? = null
    /**
     * Raised on every load and on every blank-id reset; a coroutine writes its result only while
     * its captured id still matches, so responses to superseded requests are dropped.
     */
    private var requestId = 0L
    private var loadJob: Job? = null
    /**
     * Cleared whenever the ids change, so refreshEntitlement cannot rebuild content from a
     * previous story or position.
     */
    private var perspectives: StoryPerspectives? = null
    private val uiStateFlow = MutableStateFlow(StoryPerspectiveUiState())
    val uiState: StateFlow<StoryPerspectiveUiState> = uiStateFlow.asStateFlow()

    /**
     * trySend queues effects in the buffer until the screen collects them; receiveAsFlow hands
     * each effect to a single collector.
     */
    private val effectChannel = Channel<StoryRoomDetailEffect>(Channel.BUFFERED)
    val effects: Flow<StoryRoomDetailEffect> = effectChannel.receiveAsFlow()

    /**
     * Re-applies the lock and paid-feature flags for the whole ViewModel lifetime whenever the
     * "user" setting changes.
     */
    init {
        appPreferences.settingsChanges()
            .filter { it.key == "user" }
            .onEach { refreshEntitlement() }
            .launchIn(viewModelScope)
    }

    fun initialize(storyId: String, positionId: String) {
        if (storyId == this.storyId && positionId == this.positionId) {
            refreshEntitlement()
            return
        }
        this.storyId = storyId
        this.positionId = positionId
        this.perspectives = null
        // Blank ids cannot be loaded, so any running load is cancelled and requestId is raised,
        // which makes an in-flight coroutine treat itself as stale.
        if (storyId.isBlank() || positionId.isBlank()) {
            loadJob?.cancel()
            requestId += 1L
            uiStateFlow.value = StoryPerspectiveUiState(
                storyId = storyId,
                positionId = positionId,
                perspective = StoryRoomLoadState.Error(StoryRoomLoadError.NOT_FOUND),
                hideSourcesUnlocked = isBlockedSourceLimitEnabled(),
                editBiasRatingUnlocked = isCustomizeBiasEnabled(),
            )
            return
        }

        loadPerspective(storyId, positionId)
    }

    override fun onCleared() {
        loadJob?.cancel()
        effectChannel.close()
        super.onCleared()
    }

    fun openSourceMenuSubscription(requiredTier: StoryRoomRequiredTier) {
        effectChannel.trySend(
            StoryRoomDetailEffect.OpenFreeTrial(requiredTier = requiredTier)
        )
    }

    fun openLockedContent() {
        // Only loaded content marked locked opens the trial; Loading, Error or unlocked content
        // does nothing.
        val locked = (uiStateFlow.value.perspective as? StoryRoomLoadState.Content)?.data?.locked == true
        if (locked) {
            effectChannel.trySend(
                StoryRoomDetailEffect.OpenFreeTrial(requiredTier = StoryRoomRequiredTier.PREMIUM)
            )
        }
    }

    fun refreshEntitlement() {
        // Before initialize has set a position id there is nothing to refresh.
        val pid = positionId ?: return
        uiStateFlow.update { state ->
            val perspective = perspectives?.toPerspectiveDetailV1Ui(pid, locked = !appPreferences.hasPremiumStoryRoomAccess())
            state.copy(
                perspective = perspective?.let { StoryRoomLoadState.Content(it) } ?: state.perspective,
                hideSourcesUnlocked = isBlockedSourceLimitEnabled(),
                editBiasRatingUnlocked = isCustomizeBiasEnabled(),
            )
        }
    }

    fun retry() {
        val storyId = storyId ?: return
        val positionId = positionId ?: return
        // Reloads only from an Error state; calls while Loading or showing content are ignored.
        if (uiStateFlow.value.perspective is StoryRoomLoadState.Error && storyId.isNotBlank() && positionId.isNotBlank()) {
            loadPerspective(storyId, positionId)
        }
    }

    private fun loadPerspective(storyId: String, positionId: String) {
        loadJob?.cancel()
        // Example: request 3 is still in flight when a new initialize makes it 4; when 3 returns,
        // isCurrentRequest fails and its result is discarded.
        val currentRequestId = ++requestId
        uiStateFlow.value = StoryPerspectiveUiState(
            storyId = storyId,
            positionId = positionId,
            perspective = StoryRoomLoadState.Loading,
            hideSourcesUnlocked = isBlockedSourceLimitEnabled(),
            editBiasRatingUnlocked = isCustomizeBiasEnabled(),
        )
        loadJob = viewModelScope.launch {
            try {
                val loadedPerspectives = repository.getPerspectives(storyId)
                // A null result, from the repository or from the mapping, becomes NOT_FOUND below.
                val perspective = loadedPerspectives?.toPerspectiveDetailV1Ui(positionId, locked = !appPreferences.hasPremiumStoryRoomAccess())
                // Checked after the suspending fetch and before the cache is written, so a late
                // superseded result neither caches nor publishes.
                if (!isCurrentRequest(storyId = storyId, positionId = positionId, currentRequestId = currentRequestId)) {
                    return@launch
                }
                perspectives = loadedPerspectives
                uiStateFlow.update {
                        it.copy(
                            perspective = perspective?.let { ui -> StoryRoomLoadState.Content(ui) }
                                ?: StoryRoomLoadState.Error(StoryRoomLoadError.NOT_FOUND),
                        )
                    }
            } catch (throwable: CancellationException) {
                // Rethrown so that a cancel from loadPerspective, initialize or onCleared ends the
                // coroutine instead of showing a load error.
                throw throwable
            } catch (throwable: Throwable) {
                // Logged even for stale requests; the state changes only if the request is still
                // current.
                logger.logError(throwable, "Loading story perspective failed for $storyId/$positionId")
                if (isCurrentRequest(storyId = storyId, positionId = positionId, currentRequestId = currentRequestId)) {
                    uiStateFlow.update {
                        it.copy(
                            perspective = StoryRoomLoadState.Error(
                                throwable.toStoryRoomLoadError(notFoundSupported = true),
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * Ids are compared as well as the counter, so a change of ids also marks a request as stale.
     */
    private fun isCurrentRequest(storyId: String, positionId: String, currentRequestId: Long): Boolean =
        this.storyId == storyId && this.positionId == positionId && requestId == currentRequestId

    private fun isCustomizeBiasEnabled(): Boolean =
        paidFeatureStorage.getFeature("customizeBias").enabled

    private fun isBlockedSourceLimitEnabled(): Boolean =
        paidFeatureStorage.getFeature("blockedSourceLimit").enabled
}
