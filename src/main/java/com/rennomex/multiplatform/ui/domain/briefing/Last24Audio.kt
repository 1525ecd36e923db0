/*
 * Pairs an audio stream URL with its length in whole seconds.
 */
package com.rennomex.multiplatform.ui.domain.briefing

data class Last24Audio(
    val streamUrl: String,
    val durationSeconds: Long,
)
