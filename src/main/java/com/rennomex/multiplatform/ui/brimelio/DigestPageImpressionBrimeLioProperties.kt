package com.rennomex.multiplatform.ui.brimelio

/**
 * Page impression payload for a digest; the read duration is whole minutes.
 */
data class DigestPageImpressionBrimeLioProperties(
    val digestId: String,
    val entryPoint: String,
    val itemCount: Int,
    val readDurationMinutes: Int,
)
