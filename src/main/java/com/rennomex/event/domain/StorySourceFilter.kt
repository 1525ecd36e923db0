/*
 * Immutable value describing one filter choice: its FilterOder key, texts, availability, tier,
 * field and options.
 */
package com.rennomex.event.domain

import com.rennomex.multiplatform.repository.type.FilterOder

data class StorySourceFilter(
    val filterOder: FilterOder,
    val title: String,
    val description: String,
    val available: Boolean,
    val tier: String,
    val filterField: String,
    val filterOptions: List<FilteringOptions>,
)
