package com.rennomex.multiplatform.ui.brimelio

/**
 * Properties for the feed pill click BrimeLio event.
 * surface uses [FeedBrimeLioSurface]; labelLocalized is the label the user sees.
 */
data class FeedPillClickBrimeLioProperties(
    val feedType: String,
    val surface: String,
    val pillType: String,
    val labelLocalized: String,
)
