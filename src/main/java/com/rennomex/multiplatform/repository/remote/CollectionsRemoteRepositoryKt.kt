@file:JvmName("CollectionsRemoteRepositoryKt")

package com.rennomex.multiplatform.repository.remote

import com.rennomex.multiplatform.repository.dto.GroundCollectionDTO
import com.rennomex.multiplatform.repository.dto.GroundCollectionWithStoriesDTO
import com.rennomex.multiplatform.repository.dto.GroundCollectionsPageDTO

/**
 * Pages over the full list already in memory; offset and limit never reach the server. Example: 7
 * collections, offset 3, limit 3 gives indexes 3..5, next offset 6, hasMore true. drop and take
 * throw on a negative offset or limit; an offset past the end gives an empty page with hasMore
 * false.
 */
fun List<GroundCollectionDTO>.buildGroundCollectionsPage(
  offset: Int,
  limit: Int
): GroundCollectionsPageDTO =
  drop(offset)
    .take(limit)
    .mapIndexed { index, collection ->
      GroundCollectionWithStoriesDTO(
        collection = collection,
        stories = collection.previewStories,
        index = index + offset
      )
    }
    .let { collectionsPageItems ->
      val nextOffset = offset + collectionsPageItems.size
      GroundCollectionsPageDTO(
        collections = collectionsPageItems,
        nextOffset = nextOffset,
        hasMore = nextOffset < this.size
      )
    }
