/*
 * Coordinates digest audio for the UI by mirroring the player's state into a UI state flow, gating
 * listening behind a feature-flag rollout, and recording the first widget impression in local
 * preferences. Three coroutines start on the main scope at construction. One passes each player
 * event to trackDigestAudioPostHog on the logger, one copies playback state while latching errors,
 * and one re-evaluates the flag on each flag revision. Both listen overloads go through
 * playOrResume, and dispose cancels all three jobs.
 */
package com.rennomex.multiplatform.ui.playback

import com.rennomex.multiplatform.repository.LocalPreferencesRepository
import com.rennomex.multiplatform.repository.core.MultiplatformCoroutines
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.ui.domain.briefing.Last24Audio
import com.rennomex.multiplatform.ui.domain.briefing.Last24Briefing
import com.rennomex.multiplatform.ui.domain.briefing.Last24Widget
import com.rennomex.multiplatform.ui.posthog.MultiplatformPostHog
import com.rennomex.multiplatform.ui.posthog.PostHogFeatureFlagUpdates
import com.rennomex.multiplatform.ui.posthog.trackDigestAudioPostHog
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.update

class DigestAudioCoordinator(
    private val player: DigestAudioPlayer,
    private val postHog: MultiplatformPostHog,
    private val preferences: LocalPreferencesRepository,
    private val logger: MultiplatformLogger,
    private val coroutines: MultiplatformCoroutines,
    private val rollout: DigestAudioRollout = DigestAudioRollout.Android,
) {
    private val scope = coroutines.main
    /**
     * Seeded from the player's current state so uiState holds real playback data before any
     * collector runs.
     */
    private val uiStateFlow = MutableStateFlow(
        DigestAudioUiState(
            playback = player.state.value,
        ),
    )
    val uiState: StateFlow<DigestAudioUiState> = uiStateFlow.asStateFlow()
    /**
     * Guards the preference write so it happens at most once per coordinator instance.
     */
    private var impressionTracked = false
    /**
     * Null means the exposed preference has not been read yet; it is read once, when the flag is
     * first found enabled.
     */
    private var exposedCache: Boolean? = null
    /**
     * UNDISPATCHED starts collecting right away, inside the constructor, up to the first
     * suspension.
     */
    private val eventsJob = scope.launch(start = CoroutineStart.UNDISPATCHED) {
        player.events.collect(logger::trackDigestAudioPostHog)
    }
    private val stateJob = scope.launch(start = CoroutineStart.UNDISPATCHED) {
        player.state.collect { playback ->
            uiStateFlow.update {
                it.copy(
                    playback = playback,
                    shouldShowPlaybackError = it.shouldShowPlaybackError || (
                        playback.hasError && !it.playback.hasError
                        ),
                )
            }
        }
    }
    private val flagJob = scope.launch {
        // With an unsupported player this job ends here and never updates isEnabled or
        // shouldHighlightListen.
        if (!player.isSupported()) return@launch
        try {
            postHog.awaitInitialization()
            val updates = postHog as? PostHogFeatureFlagUpdates
            // Re-evaluates the rollout each time the feature flags are reloaded.
            (updates?.featureFlagRevision ?: flowOf(0L)).collect {
                // Enabled only when the flag is on and its variant equals rollout.eligibleVariant.
                val enabled = postHog.isFeatureEnabled(rollout.featureFlag) &&
                    postHog.isFeatureFlag(rollout.featureFlag) == rollout.eligibleVariant
                if (enabled && exposedCache == null) {
                    exposedCache = withContext(coroutines.ioContext) {
                        preferences.getBoolean(DIGEST_AUDIO_EXPOSED_PREFERENCE, false)
                    }
                }
                uiStateFlow.update {
                    // Highlight needs the stored preference to be false; exposedCache is not
                    // refreshed after onWidgetImpression writes true.
                    it.copy(isEnabled = enabled, shouldHighlightListen = enabled && exposedCache == false)
                }
            }
        } catch (error: CancellationException) {
            throw error
        } catch (error: Exception) {
            logger.logError(error, "Could not initialize Digest audio controls")
        }
    }

    fun onWidgetImpression(widget: Last24Widget) {
        // Skips when audio is disabled, the widget has no audio, or an impression was already
        // recorded.
        if (!uiState.value.isEnabled || widget.audio == null || impressionTracked) return
        impressionTracked = true
        scope.launch {
            withContext(coroutines.ioContext) {
                preferences.setBoolean(DIGEST_AUDIO_EXPOSED_PREFERENCE, true)
            }
        }
    }

    fun listen(widget: Last24Widget) =
        playOrResume(digestId = widget.id, title = widget.title, audio = widget.audio, surface = DigestAudioSurface.BriefingFeed)

    fun listen(briefing: Last24Briefing) =
        playOrResume(digestId = briefing.id, title = briefing.title, audio = briefing.audio, surface = DigestAudioSurface.DigestPage)

    fun togglePlayPause() = player.togglePlayPause()
    fun seekTo(positionMs: Long) = player.seekTo(positionMs)

    fun replay() {
        player.replay()
    }

    fun errorShown() {
        uiStateFlow.update { it.copy(shouldShowPlaybackError = false) }
    }

    fun closePlayer() {
        player.close()
        uiStateFlow.update { it.copy(shouldShowPlaybackError = false) }
    }

    private fun playOrResume(
        digestId: String,
        title: String,
        audio: Last24Audio?,
        surface: DigestAudioSurface,
    ) {
        if (!uiState.value.isEnabled || audio == null) return
        val playback = uiState.value.playback
        // The same digest that is neither errored nor ended is resumed if paused and otherwise
        // left alone; an errored or ended track is restarted through play.
        if (playback.track?.digestId == digestId && !playback.hasError && !playback.hasEnded) {
            if (!playback.isPlaying) player.resume(surface)
            return
        }
        // Cleared before a new track so an error latched from the previous track is not shown.
        uiStateFlow.update { it.copy(shouldShowPlaybackError = false) }
        player.play(
            track = DigestAudioTrack(
                digestId = digestId,
                title = title,
                streamUrl = audio.streamUrl,
                durationSeconds = audio.durationSeconds,
            ),
            surface = surface,
        )
    }

    fun dispose() {
        eventsJob.cancel()
        stateJob.cancel()
        flagJob.cancel()
    }

    companion object {
        const val DIGEST_AUDIO_FEATURE_FLAG = "android_show_digest_audio"
        const val DIGEST_AUDIO_EXPOSED_PREFERENCE = "digest_audio_exposed"
    }
}
