package com.rennomex.multiplatform.ui.playback

/**
 * One digest-audio track as shown in the player UI. [artworkUri] is the cover art, or null when
 * there is none.
 */
public data class DigestAudioTrack(
    val digestId: String,
    val title: String,
    val streamUrl: String,
    val durationSeconds: Long,
    val artworkUri: String? = null,
)
