/*
 * Serializable bundle of a section list and a required, non-null continuation token string.
 */
package com.rennomex.multiplatform.repository.dto

import kotlinx.serialization.Serializable

@Serializable
data class FeedV7BriefingDataDTO(
    val sections: List<FeedV7SectionDTO>,
    val continuationToken: String
)
