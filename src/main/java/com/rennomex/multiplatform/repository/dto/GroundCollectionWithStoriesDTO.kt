/*
 * Holds one collection with its list of stories and an integer index.
 */
package com.rennomex.multiplatform.repository.dto

data class GroundCollectionWithStoriesDTO(
    val collection: GroundCollectionDTO,
    val stories: List<GroundCollectionStoryDTO>,
    val index: Int
)
