/*
 * Contract for a digest audio player. It exposes its state as a StateFlow and its interactions as
 * a SharedFlow of events, and it offers playback controls that each name the surface the request
 * came from.
 */
package com.rennomex.multiplatform.ui.playback

import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

interface DigestAudioPlayer {
    val state: StateFlow<DigestAudioPlaybackState>
    val events: SharedFlow<DigestAudioPlaybackEvent>

    fun isSupported(): Boolean

    fun play(
        track: DigestAudioTrack,
        surface: DigestAudioSurface,
    )

    /**
     * Surface-taking controls default to MiniPlayer when the caller names no surface.
     */
    fun pause(surface: DigestAudioSurface = DigestAudioSurface.MiniPlayer)

    fun resume(surface: DigestAudioSurface = DigestAudioSurface.MiniPlayer)

    fun togglePlayPause(surface: DigestAudioSurface = DigestAudioSurface.MiniPlayer)

    fun seekTo(
        positionMs: Long,
        surface: DigestAudioSurface = DigestAudioSurface.MiniPlayer,
    )

    fun replay(surface: DigestAudioSurface = DigestAudioSurface.MiniPlayer)

    fun close(surface: DigestAudioSurface = DigestAudioSurface.MiniPlayer)

    fun clearError()
}
