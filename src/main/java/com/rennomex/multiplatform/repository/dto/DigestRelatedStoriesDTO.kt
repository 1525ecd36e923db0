/*
 * Serializable related-stories payload: a string-keyed map of stories plus a list of more-stories
 * sections.
 */
package com.rennomex.multiplatform.repository.dto

import kotlinx.serialization.Serializable

@Serializable
data class DigestRelatedStoriesDTO(
    val storyMap: Map<String, FeedV7StoryDTO>,
    val moreStoriesSections: List<DigestMoreStoriesSectionDTO>
)
