/*
 * Holds one feed section decoded by kotlinx.serialization, with its call to action, groups, items
 * and filters.
 */
package com.rennomex.multiplatform.repository.dto

import kotlinx.serialization.Serializable

/**
 * The id, type and title fields must be present; any other field left out of the input becomes
 * null or an empty list.
 */
@Serializable
data class FeedV7SectionDTO(
    val id: String,
    val type: String,
    val title: String,
    val description: String? = null,
    val cta: FeedV7CtaDTO? = null,
    val componentIds: List<String> = emptyList(),
    val groupByField: String? = null,
    val groups: List<FeedV7GroupDTO> = emptyList(),
    val items: List<FeedV7ComponentDTO> = emptyList(),
    val filters: List<FeedV7FilterDTO> = emptyList(),
)
