/*
 * Names each kind of playback interaction reported in playback events.
 */
package com.rennomex.multiplatform.ui.playback

enum class DigestAudioAction {
    Start,
    End,
    Play,
    Pause,
    Stop,
    Skip,
    Seek,
}
