/*
 * Feed card click event properties; cardType defaults to "item", and storyId, entityId and source
 * may be null.
 */
package com.rennomex.multiplatform.ui.posthog

data class FeedCardClickPostHogProperties(
    val storyId: String? = null,
    val position: Int,
    val feedType: String,
    val surface: String,
    val cardType: String = "item",
    val entityId: String? = null,
    val source: String? = null,
)
