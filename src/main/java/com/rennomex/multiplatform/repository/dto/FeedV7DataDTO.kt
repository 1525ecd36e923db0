/*
 * Describes one decoded feed page as components by key, one optional section or a list of
 * sections, story items and a continuation token.
 */
package com.rennomex.multiplatform.repository.dto

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

/**
 * Every field has a default, so missing keys decode as empty or null, and items can also be read
 * from a "stories" key.
 */
@Serializable
data class FeedV7DataDTO(
    val componentMap: Map<String, FeedV7ComponentDTO> = emptyMap(),
    val section: FeedV7SectionDTO? = null,
    val sections: List<FeedV7SectionDTO> = emptyList(),
    @JsonNames("stories") val items: List<FeedV7StoryDTO> = emptyList(),
    val continuationToken: String? = null,
)
