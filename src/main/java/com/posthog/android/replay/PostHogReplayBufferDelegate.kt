/*
 * Contract that reports buffering and active state and takes snapshots of a replay queue.
 */
package com.posthog.android.replay

internal interface PostHogReplayBufferDelegate {
    val isBuffering: Boolean
    val isActive: Boolean

    fun onReplayBufferSnapshot(replayQueue: PostHogReplayQueue)
}
