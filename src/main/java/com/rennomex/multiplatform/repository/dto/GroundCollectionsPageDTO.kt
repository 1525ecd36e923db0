/*
 * One page of collections with their stories, the next offset, and whether more remain.
 */
package com.rennomex.multiplatform.repository.dto

data class GroundCollectionsPageDTO(
    val collections: List<GroundCollectionWithStoriesDTO>,
    val nextOffset: Int,
    val hasMore: Boolean
)
