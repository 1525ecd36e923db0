/*
 * Explore item tap; position stays an Int in the logged map.
 */
package com.rennomex.multiplatform.ui.posthog

data class ExploreItemClickPostHogProperties(
    val itemType: String,
    val itemId: String,
    val position: Int,
    val source: String,
    val surface: String,
    val feedFamily: String,
    val feedType: String,
    val feedId: String,
)
