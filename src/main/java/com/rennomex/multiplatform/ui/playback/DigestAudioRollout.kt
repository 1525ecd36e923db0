/*
 * Ties each rollout to its feature flag name; every rollout shares one eligible variant string.
 */
package com.rennomex.multiplatform.ui.playback

enum class DigestAudioRollout(
    val featureFlag: String,
) {
    Android("android_show_digest_audio"),
    Native("show_digest_audio"),
    ;

    val eligibleVariant: String = "audio_eligible"
}
