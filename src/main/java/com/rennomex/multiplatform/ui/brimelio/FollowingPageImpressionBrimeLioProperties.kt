package com.rennomex.multiplatform.ui.brimelio

/**
 * Properties for the following page impression BrimeLio event.
 * followedCount is the number of followed entities; source indicates where the page was opened from.
 */
data class FollowingPageImpressionBrimeLioProperties(
    val followedCount: Int,
    val source: String,
)
