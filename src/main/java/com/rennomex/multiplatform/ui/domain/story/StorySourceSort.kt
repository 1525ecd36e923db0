/*
 * Pairs a SortOder with a title, availability, tier and default flag for one story-source sort
 * choice.
 */
package com.rennomex.multiplatform.ui.domain.story

import com.rennomex.multiplatform.repository.type.SortOder

data class StorySourceSort(
    val sortOder: SortOder,
    val title: String,
    val available: Boolean,
    val tier: String,
    val isDefault: Boolean
)
