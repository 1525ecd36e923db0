/*
 * Holds one story-source filter: its FilterOder, display text, availability, tier, the field it
 * targets and the options it offers.
 */
package com.rennomex.multiplatform.ui.domain.story

import com.rennomex.multiplatform.repository.type.FilterOder
import kotlinx.serialization.Serializable

@Serializable
data class StorySourceFilter(
    val filterOder: FilterOder,
    val title: String,
    val description: String,
    val available: Boolean,
    val tier: String,
    val filterField: String,
    val filterOptions: List<FilteringOptions>
)
