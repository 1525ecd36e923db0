/*
 * Snapshot of the player's current track, progress and status flags; the defaults describe an
 * empty, idle player.
 */
package com.rennomex.multiplatform.ui.playback

data class DigestAudioPlaybackState(
    val track: DigestAudioTrack? = null,
    val isPlaying: Boolean = false,
    val isBuffering: Boolean = false,
    val positionMs: Long = 0L,
    val durationMs: Long = 0L,
    val hasError: Boolean = false,
    val hasEnded: Boolean = false,
)
