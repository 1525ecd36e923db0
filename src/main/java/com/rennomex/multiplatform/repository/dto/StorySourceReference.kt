package com.rennomex.multiplatform.repository.dto

import kotlinx.serialization.Serializable

/**
 * Individual source item referenced by a story.
 */
@Serializable
data class StorySourceReference(
    val sourceId: String,
    val interestId: String,
    val refId: String,
    val title: String,
    val description: String? = null,
    val date: String,
    val sourceName: String,
    val sourceIcon: String,
    val placeLabel: String? = null,
    val placeTier: String? = null,
    val bias: String? = null,
    /** Optional country of the source. */
    val sourceCountry: SourceCountry? = null,
)
