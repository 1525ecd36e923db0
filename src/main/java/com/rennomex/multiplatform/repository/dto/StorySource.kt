package com.rennomex.multiplatform.repository.dto

import kotlinx.serialization.Serializable

/**
 * Decoding fails without name, icon, interestId and sourceId; the nullable fields may be absent
 * and become null.
 */
@Serializable
data class StorySource(
    /**
     * Name of the media source
     */
    val name: String,
    val icon: String,
    val interestId: String,
    /**
     * A unique source id representing this particular source.
     */
    val sourceId: String,
    val placeTier: String? = null,
    val bias: String? = null,
    val sourceCountry: SourceCountry? = null,
    /**
     * Story title.
     */
    val title: String? = null,
)
