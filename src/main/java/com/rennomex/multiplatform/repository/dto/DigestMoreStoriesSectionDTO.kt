/*
 * Serializable section with a required title and a required list of story groups.
 */
package com.rennomex.multiplatform.repository.dto

import kotlinx.serialization.Serializable

@Serializable
data class DigestMoreStoriesSectionDTO(
    val title: String,
    val digestStoryGroups: List<DigestStoryGroupDTO>,
)
