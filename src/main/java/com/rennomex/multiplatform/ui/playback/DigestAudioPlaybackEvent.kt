/*
 * Records one playback interaction, where it came from, and the position, duration and playing
 * flag when it happened.
 */
package com.rennomex.multiplatform.ui.playback

data class DigestAudioPlaybackEvent(
    val action: DigestAudioAction,
    val surface: DigestAudioSurface,
    val track: DigestAudioTrack,
    val positionMs: Long,
    val durationMs: Long,
    val isPlaying: Boolean,
    val seekProgress: Double? = null,
    val skipIntervalSeconds: Long? = null,
)
