/*
 * Immutable value describing one sort choice: its SortOder key, title, availability, tier and
 * default flag.
 */
package com.rennomex.event.domain

import com.rennomex.multiplatform.repository.type.SortOder

data class StorySourceSort(
    val sortOder: SortOder,
    val title: String,
    val available: Boolean,
    val tier: String,
    val isDefault: Boolean,
)
