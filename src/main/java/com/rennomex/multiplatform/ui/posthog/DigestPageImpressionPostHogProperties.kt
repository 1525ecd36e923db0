/*
 * Digest page impression; read minutes are logged as read_duration_min.
 */
package com.rennomex.multiplatform.ui.posthog

data class DigestPageImpressionPostHogProperties(
    val digestId: String,
    val entryPoint: String,
    val itemCount: Int,
    val readDurationMinutes: Int,
)
