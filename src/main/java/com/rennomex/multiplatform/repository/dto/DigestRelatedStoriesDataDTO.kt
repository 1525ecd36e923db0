/*
 * Wraps the related-stories payload, which stays null when the JSON omits that field.
 */
package com.rennomex.multiplatform.repository.dto

import kotlinx.serialization.Serializable

@Serializable
data class DigestRelatedStoriesDataDTO(
    val relatedStories: DigestRelatedStoriesDTO? = null
)
