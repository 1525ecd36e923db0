/*
 * Explore collection card, used for both the impression and click events.
 */
package com.rennomex.multiplatform.ui.posthog

data class ExploreCollectionCardPostHogProperties(
    val cardType: String,
    val cardId: String,
    val surface: String,
    val source: String,
    val feedFamily: String,
    val feedType: String,
    val feedId: String,
)
