/*
 * Fetches collection data over HTTP through CollectionsApi, using the client held by
 * HttpClientConfigurator. Each method throws unless the response status is OK, then decodes the
 * body into DTOs. The full collections list is fetched on every call and is either paged locally
 * by buildGroundCollectionsPage or filtered to followed entries. Single collections and story
 * feeds are returned as decoded.
 */
@file:JvmName("CollectionsRemoteRepositoryKt")

package com.rennomex.multiplatform.repository.remote

import com.rennomex.multiplatform.repository.api.CollectionsApi
import com.rennomex.multiplatform.repository.client.HttpClientConfigurator
import com.rennomex.multiplatform.repository.dto.GroundCollectionDTO
import com.rennomex.multiplatform.repository.dto.GroundCollectionFeedResponseDTO
import com.rennomex.multiplatform.repository.dto.GroundCollectionFeedStoryDTO
import com.rennomex.multiplatform.repository.dto.GroundCollectionResponseDTO
import com.rennomex.multiplatform.repository.dto.GroundCollectionsPageDTO
import com.rennomex.multiplatform.repository.dto.GroundCollectionsResponseDTO
import com.rennomex.multiplatform.repository.extensions.isFollowing

import io.ktor.client.call.body
import io.ktor.http.HttpStatusCode
import com.rennomex.multiplatform.repository.dto.GroundCollectionWithStoriesDTO

class CollectionsRemoteRepository(private val httpClientConfigurator: HttpClientConfigurator) {
  /**
   * Paging happens on the client: the whole list is requested with a preview story count of
   * COLLECTION_STORY_PREVIEW_LIMIT, then sliced by offset and limit.
   */
  suspend fun getCollections(offset: Int, limit: Int): GroundCollectionsPageDTO {
    val response = CollectionsApi.getCollections(
      httpClient = httpClientConfigurator.httpClient,
      previewStoryCount = COLLECTION_STORY_PREVIEW_LIMIT
    )
    if (response.status != HttpStatusCode.OK) throw Exception("getCollections() request failed")
    return response
      .call
      .body<GroundCollectionsResponseDTO>()
      .data
      .collections
      .buildGroundCollectionsPage(offset, limit)
  }

  suspend fun getFollowedCollections(): List<GroundCollectionDTO> {
    // No preview count is passed here. Followed status is decided per decoded collection by
    // isFollowing.
    val response = CollectionsApi.getCollections(
      httpClient = httpClientConfigurator.httpClient
    )

    if (response.status != HttpStatusCode.OK) throw Exception("getFollowedCollections() request failed")

    return response
      .call
      .body<GroundCollectionsResponseDTO>()
      .data
      .collections
      .filter { collection -> collection.isFollowing() }
  }

  suspend fun getCollection(collectionId: String): GroundCollectionResponseDTO {
    val response = CollectionsApi.getCollection(
      httpClient = httpClientConfigurator.httpClient,
      collectionId = collectionId
    )

    if (response.status != HttpStatusCode.OK) {
      throw Exception("getCollection($collectionId) request failed")
    }

    return response.call.body<GroundCollectionResponseDTO>()
  }

  /**
   * Unlike getCollections, limit and offset go to the API, so the server does the paging. Offset
   * defaults to 0.
   */
  suspend fun getCollectionStoryFeed(
    collectionId: String,
    limit: Int,
    offset: Int = 0
  ): List<GroundCollectionFeedStoryDTO> {
    val response = CollectionsApi.getCollectionFeed(
      httpClient = httpClientConfigurator.httpClient,
      collectionId = collectionId,
      limit = limit,
      offset = offset
    )
    if (response.status != HttpStatusCode.OK) {
      throw Exception("getCollectionStoryFeed($collectionId) request failed")
    }

    return response
      .call
      .body<GroundCollectionFeedResponseDTO<GroundCollectionFeedStoryDTO>>()
      .data
      .items
  }

  companion object {
    private const val COLLECTION_STORY_PREVIEW_LIMIT = 3
  }
}

/**
 * Example: with 10 collections, offset 8 and limit 5 keep 2 items with indices 8 and 9, giving
 * nextOffset 10 and hasMore false. An offset past the end gives an empty page with nextOffset
 * equal to offset. A negative offset or limit makes drop or take throw.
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
      // hasMore compares against the size of the whole receiver list, not the page.
      GroundCollectionsPageDTO(
        collections = collectionsPageItems,
        nextOffset = nextOffset,
        hasMore = nextOffset < this.size
      )
    }
