package com.rennomex.multiplatform.ui.domain.feed

import kotlinx.collections.immutable.ImmutableMap
import kotlinx.collections.immutable.persistentMapOf

/**
 * Call-to-action button that can navigate to:
 * - Deep links (uri)
 * - Other feeds (feedRef) - e.g., Top, Collection, Entity
 */
data class FeedCtaV1(
    val label: String,
    val uri: String? = null,
    val feedRef: FeedReferenceV1? = null,
    /** Extra params */
    val params: ImmutableMap<String, String> = persistentMapOf()
)
