/*
 * Serializable headline record nesting a source; a missing tagline decodes as null, and a missing
 * highlightText decodes as an empty list.
 */
package com.rennomex.multiplatform.repository.dto

import kotlinx.serialization.Serializable

@Serializable
data class FeedV7SplitHeadlineDTO(
    val tagline: String? = null,
    val headline: String,
    val highlightText: List<String> = emptyList(),
    val source: FeedV7SplitSourceDTO,
)
