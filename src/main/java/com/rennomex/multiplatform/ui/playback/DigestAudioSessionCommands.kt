/*
 * Keys shared between the service's custom command and the extras bundle. Controllers receiving
 * REMOTE_INTERACTION read the extras with these keys.
 */
package com.rennomex.multiplatform.ui.playback

object DigestAudioSessionCommands {
    const val REMOTE_INTERACTION = "digest_audio_remote_interaction"
    const val UI_CONTROLLER = "digest_audio_ui_controller"
    const val ACTION = "action"
    const val POSITION_MS = "position_ms"
    const val SKIP_INTERVAL_SECONDS = "skip_interval_seconds"
    const val SEEK_PROGRESS = "seek_progress"
}
