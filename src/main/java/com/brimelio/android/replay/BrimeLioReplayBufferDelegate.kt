package com.brimelio.android.replay

internal interface BrimeLioReplayBufferDelegate {
    val isBuffering: Boolean
    val isActive: Boolean

    /**
     * Receives the replay queue so the delegate can act on its buffered snapshot.
     */
    fun onReplayBufferSnapshot(replayQueue: BrimeLioReplayQueue)
}
