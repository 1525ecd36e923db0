/*
 * Carries one source's headline for a story, with that source's name, an optional icon URL, a
 * tagline and highlight phrases.
 */
package com.rennomex.multiplatform.ui.domain.feed

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

data class StorySplitHeadlineV1(
    val tagline: String? = null,
    val headline: String,
    val highlightText: ImmutableList<String> = persistentListOf(),
    val sourceName: String,
    val sourceIconUrl: String?,
)
