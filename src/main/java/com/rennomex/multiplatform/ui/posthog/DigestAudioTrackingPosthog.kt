/*
 * Logs audio player actions: digestAudioEventName picks a "media:player_*" event for each
 * DigestAudioAction, and trackDigestAudioPostHog builds that event's properties from a
 * DigestAudioPlaybackEvent. Five keys are always present and the rest depend on the action.
 */
package com.rennomex.multiplatform.ui.posthog

import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.ui.playback.DigestAudioAction
import com.rennomex.multiplatform.ui.playback.DigestAudioPlaybackEvent
import kotlin.math.abs
import kotlinx.collections.immutable.toPersistentMap

/**
 * No else branch, so every DigestAudioAction must be listed for this to compile.
 */
fun DigestAudioAction.digestAudioEventName(): String =
    when (this) {
      DigestAudioAction.Start -> "media:player_start"
      DigestAudioAction.End -> "media:player_end"
      DigestAudioAction.Play -> "media:player_play"
      DigestAudioAction.Pause -> "media:player_pause"
      DigestAudioAction.Stop -> "media:player_stop"
      DigestAudioAction.Skip -> "media:player_skip"
      DigestAudioAction.Seek -> "media:player_seek"
    }

fun MultiplatformLogger.trackDigestAudioPostHog(event: DigestAudioPlaybackEvent) {
  logPostHogEvent(
      eventName = event.action.digestAudioEventName(),
      properties =
          buildMap {
                put("id", event.track.digestId)
                put("url", event.track.streamUrl)
                put("type", "audio")
                // Milliseconds become seconds as a Double after clamping negatives to zero, so
                // 90500 ms gives 90.5 and -20 gives 0.0.
                put("duration_sec", event.durationMs.coerceAtLeast(0L) / 1000.0)
                put("surface", event.surface.analyticsValue)

                // Start and End carry no position_sec.
                if (event.action != DigestAudioAction.Start && event.action != DigestAudioAction.End) {
                  put("position_sec", event.positionMs.coerceAtLeast(0L) / 1000.0)
                }

                // Only Stop, Skip and Seek report whether playback was playing or paused.
                if (event.action in setOf(DigestAudioAction.Stop, DigestAudioAction.Skip, DigestAudioAction.Seek)) {
                  put("playback_state", if (event.isPlaying) "playing" else "paused")
                }

                if (event.action == DigestAudioAction.Skip) {
                  event.skipIntervalSeconds?.let { intervalSeconds ->
                    val value = intervalSeconds.toLong()
                    // The sign sets direction and the magnitude is logged, so -15 gives backward
                    // with interval 15; zero counts as forward.
                    put("direction", if (value < 0) "backward" else "forward")
                    put("interval", abs(value))
                  }
                }

                if (event.action == DigestAudioAction.Seek) {
                  // Without a seekProgress no progress_to is written; values outside 0 to 1 are
                  // clamped, so 1.3 becomes 1.0.
                  event.seekProgress?.let { progress ->
                    put("progress_to", progress.toDouble().coerceIn(0.0, 1.0))
                  }
                }
              }
              .toPersistentMap(),
  )
}
