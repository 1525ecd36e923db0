/*
 * Gives the UI access to digest audio playback by passing each user action straight to a
 * DigestAudioCoordinator and exposing that coordinator's state flow. The view model holds no
 * playback state of its own.
 */
package com.rennomex.multiplatform.ui.viewmodel

import androidx.lifecycle.ViewModel
import com.rennomex.multiplatform.ui.domain.briefing.Last24Briefing
import com.rennomex.multiplatform.ui.domain.briefing.Last24Widget
import com.rennomex.multiplatform.ui.playback.DigestAudioCoordinator
import com.rennomex.multiplatform.ui.playback.DigestAudioUiState
import kotlinx.coroutines.flow.StateFlow

class DigestAudioViewModel(
    private val coordinator: DigestAudioCoordinator,
) : ViewModel() {
    /**
     * This is the coordinator's own StateFlow instance, so every state change comes from the
     * coordinator.
     */
    val uiState: StateFlow<DigestAudioUiState> = coordinator.uiState

    fun onWidgetImpression(widget: Last24Widget) {
        coordinator.onWidgetImpression(widget)
    }

    fun listen(widget: Last24Widget) {
        coordinator.listen(widget)
    }

    fun listen(briefing: Last24Briefing) {
        coordinator.listen(briefing)
    }

    fun togglePlayPause() {
        coordinator.togglePlayPause()
    }

    fun replay() {
        coordinator.replay()
    }

    fun seekTo(positionMs: Long) {
        coordinator.seekTo(positionMs)
    }

    fun closePlayer() {
        coordinator.closePlayer()
    }

    fun errorShown() {
        coordinator.errorShown()
    }
}
