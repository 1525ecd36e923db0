/*
 * Collection toolbar tap; surface defaults to "collection" and source is normalized.
 */
package com.rennomex.multiplatform.ui.posthog

data class CollectionToolbarClickPostHogProperties(
    val collectionId: String,
    val toolbarType: String,
    val source: String,
    val surface: String = "collection",
)
