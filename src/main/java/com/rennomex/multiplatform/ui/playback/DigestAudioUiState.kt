package com.rennomex.multiplatform.ui.playback

/**
 * The screen's view of the digest audio subsystem: the feature flags, the shared player state and
 * whether a playback error should be shown.
 */
public data class DigestAudioUiState(
    val isEnabled: Boolean = false,
    val shouldHighlightListen: Boolean = false,
    val playback: DigestAudioPlaybackState = DigestAudioPlaybackState(),
    val shouldShowPlaybackError: Boolean = false,
) {
    /** True while [digestId] is the track loaded into the shared player. */
    public fun isListeningTo(digestId: String): Boolean = playback.track?.digestId == digestId
}
